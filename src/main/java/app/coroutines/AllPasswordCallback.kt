/*
 * Acts as one callback whose behaviour is fixed by kind when it is built: 0 copies a text value to
 * the clipboard, 1 shares it through a chooser, 2 asks for confirmation before deleting a
 * Password, and any other kind puts a list of passwords into the fragment's adapter. invoke casts
 * the untyped value to the type the chosen kind expects, so the caller must pass a String, a
 * Password or a List<Password> to match.
 */
package app.coroutines

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.elbebex.passwordmanager.models.Password
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment

class AllPasswordCallback(
    private val fragment: com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(kind) {
            // Kinds 0 and 1 both go through handleText, which switches on kind again to pick the
            // clipboard or the share sheet.
            0 -> handleText(value as String)
            1 -> handleText(value as String)
            2 -> {
                // Deleting a Credential
                val password = value as Password
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle("Confirm Deleting password")
                    .setMessage("Are you sure you want to delete password for ${password.app}")
                    .setNegativeButton("NO", null)
                    .setPositiveButton("YES", DeletePasswordListener(fragment, password))
                    .setCancelable(false)
                val dialog = builder.create()
                dialog.show()
                // With setCancelable(false), this means the dialog closes only through its two
                // buttons.
                dialog.setCanceledOnTouchOutside(false)
            }
            else -> submitPasswords(value as List<Password>?)
        }

    }

    private fun submitPasswords(passwords: List<Password>?) {
        // A null list is ignored, so the adapter keeps showing its current list.
        if (passwords == null) return
        fragment.passwordAdapter.submitList(passwords)
    }

    private fun handleText(password: String) {
        when(kind) {
            0 -> {
                val clipboard = fragment.ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("password", password)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(fragment.ctx, "Password copied", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val context = fragment.requireContext()
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, password)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Sharing Credentials")
                context.startActivity(shareIntent)
            }
        }
    }

}
