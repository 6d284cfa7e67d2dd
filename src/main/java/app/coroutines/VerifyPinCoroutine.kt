package app.coroutines

import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.elbebex.passwordmanager.ui.fragments.PinFragment

class VerifyPinCoroutine(
    private val fragment: PinFragment, private val pin: String,
    private val activity: MainActivity
) {

    suspend fun run() {

        val old_pin = fragment.dataStoreManager.readString("pin")

        if (old_pin.length > 0) {
            verifyPin(fragment, pin, old_pin)
            return
        }

        val oldPassword = activity.readSetting("pin")

        if (oldPassword != null) {
            verifyPin(fragment, pin, oldPassword)
        }


    }


}
