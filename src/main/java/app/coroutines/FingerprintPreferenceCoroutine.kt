/*
 * Stores an integer under the "Fingerprint" preference key in the DataStore reached through the
 * fragment's dataStoreManager context. The class forwards to SetFingerprint so Java can launch the
 * write as a coroutine block.
 */
package app.coroutines

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.elbebex.passwordmanager.data.dataStore
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SetFingerprint( fingerprint: Int, fragment: SettingsFragment ) {
    // Only 101 and 100 are written. Any other value, such as 5, returns without touching the
    // stored setting.
    if (fingerprint == 101) {
        val preferenceKey = intPreferencesKey("Fingerprint")
        fragment.dataStoreManager.context.dataStore.edit { it[preferenceKey] = 101 }
    }
    if (fingerprint == 100) {
        val preferenceKey = intPreferencesKey("Fingerprint")
        fragment.dataStoreManager.context.dataStore.edit { it[preferenceKey] = 100 }
    }
}

// Java launches this function as a coroutine block: new FingerprintPreferenceCoroutine(101, fragment, null).
class FingerprintPreferenceCoroutine(
    private val fingerprint: Int, private val fragment: SettingsFragment, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetFingerprint(fingerprint, fragment)
}
