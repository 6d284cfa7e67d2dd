package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial

suspend fun SettingsFragment.ScreenshotSwitchCoroutine() {
    val switch = binding!!.screenshotSwitch as SwitchMaterial
    val value = dataStoreManager.readBoolean("Screenshot") as Boolean
    // The stored flag is copied straight onto the switch; no default is applied here.
    switch.isChecked = value
}
