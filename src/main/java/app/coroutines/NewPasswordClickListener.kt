/*
 * Handles the two clicks of the credential form: kind 0 navigates up and any other kind saves.
 * Saving reads the form through the fragment's binding and picks update or create from the submit
 * button's text. It then validates with fragment.validateInput, encrypts the password, builds a
 * Password, launches the write through the view model on the IO dispatcher and navigates up.
 */
package app.coroutines

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.elbebex.passwordmanager.models.Password
import com.elbebex.passwordmanager.ui.fragments.NewPasswordFragment
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewPasswordClickListener(
    private val fragment: NewPasswordFragment,
    private val kind: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            // For Back Arrow
            0 -> {
                val navController = fragment.navController
                navController.navigateUp()
            }
            // For New Password Save
            else -> {
                val binding = fragment.binding!!
                val save = binding.submitButton as Button
                // The button label is the only mode signal here: exactly "Update" edits the loaded
                // credential, and any other text creates a new one.
                if (save.text == "Update") {
                    //Update case
                    val app = (binding.appInput as TextInputEditText).text.toString().trim()
                    val username = (binding.usernameInput as TextInputEditText).text.toString().trim()
                    val password = (binding.passwordInput as TextInputEditText).text.toString().trim()
                    val category = (binding.categoryInput as AutoCompleteTextView).text.toString().trim()
                    // This path trims every field before validating it, while the create path
                    // validates the raw text.
                    if (fragment.validateInput(app, username, password)) {
                        val encryptedDetails = encrypt(password)
                        // Reusing the id of the credential being edited ties the new values to
                        // that existing entry.
                        val id = fragment.credential.id
                        // encrypt returns a pair: its second element is stored as the key and its
                        // first element as the IV.
                        val key = encryptedDetails.second
                        val iv = encryptedDetails.first
                        val additionalInfo = binding.infoInput.text.toString().trim()
                        val time: Long = System.currentTimeMillis()
                        val credential = Password(
                            id,
                            app,
                            username,
                            key,
                            iv,
                            additionalInfo,
                            category,
                            time
                        )
                        // The toast appears before the write runs, because updatePassword is only
                        // launched below.
                        Toast.makeText(fragment.context, "Credentials Updated", Toast.LENGTH_SHORT).show()
                        // viewModelScope belongs to the view model, so the write does not depend
                        // on the fragment's view, which navigateUp leaves at once.
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment.viewModel.updatePassword(credential)
                        }
                        fragment.navController.navigateUp()
                    }

                } else {
                    // Create new credential
                    var app = (binding.appInput as TextInputEditText).text.toString()
                    val username = (binding.usernameInput as TextInputEditText).text.toString()
                    val password = (binding.passwordInput as TextInputEditText).text.toString()
                    var category = (binding.categoryInput as AutoCompleteTextView).text.toString()
                    if (fragment.validateInput(app, username, password)) {
                        // Only the password is trimmed before encryption; the username is kept
                        // exactly as typed.
                        val encrypted = encrypt(password.trim())
                        // Upper-cases the first character, so "gmail" becomes "Gmail". The guard
                        // stops substring(0, 1) from throwing on an empty name.
                        if (app.isNotEmpty()) {
                            val first = app.substring(0, 1).uppercase()
                            val rest = app.substring(1)
                            app = first + rest
                        }
                        // The default is applied before trimming, so a blank category such as "  "
                        // is kept here and then trimmed to an empty string below.
                        if (category.isEmpty()) category = "Other"
                        val key = encrypted.second
                        val iv = encrypted.first
                        val additionalInfo = binding.infoInput.text.toString().trim()
                        category = category.trim()
                        val time: Long = System.currentTimeMillis()
                        // Unlike the update path, this path passes null as the id.
                        val credential = Password(null, app, username, key, iv, additionalInfo, category, time)
                        Toast.makeText(fragment.context, "password saved", Toast.LENGTH_SHORT).show()
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            fragment.viewModel.addPassword(credential)
                        }
                        fragment.navController.navigateUp()
                    }
                }
            }
        }
    }

}
