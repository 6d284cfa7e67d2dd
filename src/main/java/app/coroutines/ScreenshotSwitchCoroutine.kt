/*
 * Sets the fragment's first-view switch to the stored "Screenshot" Boolean, and the class wraps
 * this as a suspend block that can be launched. binding must be non-null and readBoolean must
 * return a Boolean, or the casts throw.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SettingsFragment.ScreenshotSwitchCoroutine() {
    val switch = binding!!.firstView as SwitchMaterial
    val value = dataStoreManager.readBoolean("Screenshot") as Boolean
    switch.isChecked = value
}

// Java launches this function as a coroutine block: new ScreenshotSwitchCoroutine(fragment, null).
class ScreenshotSwitchCoroutine(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.ScreenshotSwitchCoroutine()
}
