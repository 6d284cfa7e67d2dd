package app.coroutines

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.elbebex.passwordmanager.data.dataStore
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment

suspend fun SetScreenshotBool(fragment: SettingsFragment, screenshot: Boolean) {
    val preferenceKey = booleanPreferencesKey("Screenshot")
    // This is the same "Screenshot" key that the switch and the FLAG_SECURE code read back.
    fragment.dataStoreManager.context.dataStore.edit { it[preferenceKey] = screenshot }
}
