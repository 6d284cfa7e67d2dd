/*
 * Decrypts the fragment's credential password using its stored IV, then switches to the main
 * dispatcher to pass the plain text to FillPasswordCoroutine.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.NewPasswordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecryptPasswordCoroutine(private val fragment: NewPasswordFragment) {

    suspend fun run() {
        val input = fragment.credential
        val decryptedPassword = decryptPassword(input.encryptionIV, input.password)

        withContext(Dispatchers.Main) {
            FillPasswordCoroutine(fragment, decryptedPassword, null).invokeSuspend(Unit)
        }
    }

}
