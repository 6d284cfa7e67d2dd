/*
 * Handles a button press on the password generator screen in one of two ways. It either fills the
 * password text view with a freshly generated value, or copies that view's current text to the
 * system clipboard and confirms with a snackbar. Both modes reach the same text view through the
 * activity's binding.
 */
package app.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import bindings.FiveViewBinding
import com.elbebex.passwordmanager.ui.activities.PasswordGeneratorActivity
import com.google.android.material.snackbar.Snackbar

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
                ((activity.binding.passwordSection as FiveViewBinding).o as TextView).apply {
                    val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The copied text is the TextView's current value, read through apply's
                    // receiver; the clip label is only metadata.
                    manager.setPrimaryClip(ClipData.newPlainText("new password", text))
                    Snackbar.make(activity.binding.root, "Password Copied!", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun generate(){
        try {
            val newPass = activity.generatePassword()
            ((activity.binding.passwordSection as FiveViewBinding).o as TextView).text = newPass
        }catch (e: Exception){
            // An exception whose message is exactly "Collection is empty." becomes "No option
            // selected"; any other, including one with a null message, becomes "Unknown error".
            // The text view keeps its previous password because the assignment was skipped.
            val error = when (e.localizedMessage) {
                "Collection is empty." -> "No option selected"
                else -> "Unknown error"
            }
            Snackbar.make(activity.binding.root, "Error: $error", Snackbar.LENGTH_LONG).show()
            Log.d("pswd", "onCreate: ${e.localizedMessage}")
        }
    }
}
