/*
 * Reads the "Fingerprint" setting through a DataStoreManager built from the fragment's context and
 * 4, and logs it under the "security" tag. The class wraps that extension as a suspend block that
 * takes a CoroutineScope, so it can be launched from Java.
 */
package app.coroutines

import android.util.Log
import com.elbebex.passwordmanager.data.DataStoreManager
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SettingsFragment.FingerprintLogCoroutine() {
    val settingsHelper = DataStoreManager(
        requireContext(),
        4
    )
    val value = settingsHelper.readSetting("Fingerprint")
    Log.d("security", "onCreateView: $value")
}

// Java launches this function as a coroutine block: new FingerprintLogCoroutine(fragment, null).
class FingerprintLogCoroutine(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.FingerprintLogCoroutine()
}
