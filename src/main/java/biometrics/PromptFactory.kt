/*
 * Builds a new PromptInfo for the unlock prompt on every call. Because DEVICE_CREDENTIAL is
 * allowed next to strong biometrics, the builder needs no negative button, and the screen lock can
 * stand in for a fingerprint.
 */
package biometrics

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt

object PromptFactory {
    // The same authenticators the settings screen checks before fingerprint can be turned on.
    @JvmStatic
    fun createPromptInfo(): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Unlock")
        .setSubtitle("Use your fingerprint or screen lock")
        .setAllowedAuthenticators(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
        .build()
}
