/*
 * Verifies an entered PIN against the PIN in the fragment's data store. When the store holds no
 * PIN, it falls back to the activity's older "pin" setting. Like the other PIN coroutines, it is a
 * suspend lambda over CoroutineScope for launching.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.elbebex.passwordmanager.ui.fragments.PinFragment
import com.elbebex.passwordmanager.ui.fragments.PinFragment.Companion.verifyPin
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class VerifyPinCoroutine(
    private val fragment: PinFragment, private val pin: String,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    // Java launches it as a coroutine block: new VerifyPinCoroutine(fragment, pin, activity, null).
    constructor(fragment: PinFragment, pin: String, activity: MainActivity, completion: Continuation<*>?) :
        this(fragment, pin, activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val storedPin = fragment.dataStoreManager.readString("pin")

        // A non-empty stored PIN takes precedence, and the older setting is not consulted.
        if (storedPin.length > 0) {
            verifyPin(fragment, pin, storedPin)
            return
        }

        val oldPassword = activity.readSetting("pin")

        // If readSetting also returns null, verifyPin is not called and the run ends silently.
        if (oldPassword != null) {
            verifyPin(fragment, pin, oldPassword)
        }


    }


}
