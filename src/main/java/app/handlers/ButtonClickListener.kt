package app.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.TextView
import bindings.FiveViewBinding
import com.elbebex.passwordmanager.ui.activities.PasswordGeneratorActivity
import p4.n_2

// action 0 generates a new password, any other value copies the shown one
class ButtonClickListener(
    val activity: PasswordGeneratorActivity,
    val action: Int
    )
    : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                generate()
            }
            else -> {
                ((activity.binding.c as FiveViewBinding).o as TextView).apply {
                    val manager = activity.getSystemService("clipboard") as ClipboardManager
                    manager.setPrimaryClip(ClipData.newPlainText("new password", text))
                    n_2.f(activity.binding.q(), "Password Copied!", -1).g()
                }
            }
        }
    }

    private fun generate(){
        try {
            val newPass = activity.generatePassword()
            ((activity.binding.c as FiveViewBinding).o as TextView).text = newPass
        }catch (e: Exception){
            val error = when (e.localizedMessage) {
                "Collection is empty." -> "No option selected"
                else -> "Unknown error"
            }
            n_2.f(activity.binding.q(), "Error: $error", 0).g()
            Log.d("pswd", "onCreate: ${e.localizedMessage}")
        }
    }
}
