package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.PinFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePinCoroutine(private val fragment: PinFragment, private val pin: String) {

    suspend fun run() {

        fragment.dataStoreManager.write("pin", pin)
        fragment.dataStoreManager.write("init", "Yes")
        updateLayoutVisibility(fragment, showFingerprint = true, showPassword = false)

        withContext(Dispatchers.Main) {
            pinCreated(fragment)
        }

    }
}
