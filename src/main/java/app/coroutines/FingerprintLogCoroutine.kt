package app.coroutines

import android.util.Log
import com.elbebex.passwordmanager.data.DataStoreManager
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment

suspend fun SettingsFragment.FingerprintLogCoroutine() {
    val settingsHelper = DataStoreManager(
        requireContext(),
        4
    )
    // The setting is read only to log it; nothing is changed here.
    val value = settingsHelper.readSetting("Fingerprint")
    Log.d("security", "onCreateView: $value")
}
