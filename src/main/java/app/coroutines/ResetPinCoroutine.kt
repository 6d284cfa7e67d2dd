package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPinCoroutine(
    private val fragment: ResetPinFragment, private val enteredPin: String,
    private val newPin: String
) {

    suspend fun run() {
        val oldPin = fragment.manager.readString("pin")
        if (oldPin.isEmpty()) copyOldPin(fragment)

        if (enteredPin != oldPin) {
            Snackbar.make(
                fragment.requireView(), "Old PIN not matching",
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }

        fragment.manager.write("pin", newPin)

        withContext(Dispatchers.Main) { pinChanged(fragment) }


    }


}
