/*
 * Writes the given Boolean under the "Screenshot" preference key in the DataStore reached through
 * the fragment's dataStoreManager context. The class lets Java launch that write as a coroutine
 * block, passing in the fragment and the value.
 */
package app.coroutines

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.elbebex.passwordmanager.data.dataStore
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SetScreenshotBool(fragment: SettingsFragment, screenshot: Boolean) {
    val preferenceKey = booleanPreferencesKey("Screenshot")
    // edit runs as one DataStore transaction, so the value has been persisted by the time this
    // call resumes.
    fragment.dataStoreManager.context.dataStore.edit { it[preferenceKey] = screenshot }
}

// Java launches this function as a coroutine block: new ScreenshotPreferenceCoroutine(fragment, checked, null).
class ScreenshotPreferenceCoroutine(
    private val fragment: SettingsFragment, private val screenshot: Boolean, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetScreenshotBool(fragment, screenshot)
}
