/*
 * Enables or disables the PIN screen's biometric button from the stored "Fingerprint" integer.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.PinFragment

class FingerprintButtonCoroutine(private val fragment: PinFragment) {

    suspend fun run() {
        val binding = fragment.binding!!
        val fingerPrintButton = binding.biometricBtn
        val pref = fragment.dataStoreManager.readInt("Fingerprint")
        // Only the two values checked here change the button; any other value leaves its current
        // state.
        if (pref == 101) {
            fingerPrintButton.isEnabled = true
        }
        if (pref == 100) {
            fingerPrintButton.isEnabled = false
        }

    }

}
