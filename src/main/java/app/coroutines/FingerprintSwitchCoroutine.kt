/*
 * Sets the fragment's second-view switch from the stored "Fingerprint" value: 101 checks it, 100
 * unchecks it, and any other number leaves it as it was. binding must be non-null and readSetting
 * must return a Number, or the casts throw.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SettingsFragment.FingerprintSwitchCoroutine() {
    val switch = binding!!.secondView as SwitchMaterial
    val value = (dataStoreManager.readSetting("Fingerprint") as Number).toInt()
    if (value == 101) { switch.isChecked = true }
    if (value == 100) { switch.isChecked = false }
}

// Java launches this function as a coroutine block: new FingerprintSwitchCoroutine(fragment, null).
class FingerprintSwitchCoroutine(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.FingerprintSwitchCoroutine()
}
