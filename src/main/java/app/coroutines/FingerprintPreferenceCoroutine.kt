package app.coroutines

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.elbebex.passwordmanager.data.dataStore
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment

/**
 * Only 101 and 100 are written. Any other value leaves the stored Fingerprint setting unchanged.
 */
suspend fun SetFingerprint( fingerprint: Int, fragment: SettingsFragment ) {
    if (fingerprint == 101) {
        val preferenceKey = intPreferencesKey("Fingerprint")
        fragment.dataStoreManager.context.dataStore.edit { it[preferenceKey] = 101 }
    }
    if (fingerprint == 100) {
        val preferenceKey = intPreferencesKey("Fingerprint")
        fragment.dataStoreManager.context.dataStore.edit { it[preferenceKey] = 100 }
    }
}
