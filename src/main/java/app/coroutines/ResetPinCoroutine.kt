/*
 * Checks the entered old PIN against the stored one and, when they match, saves the new PIN and
 * runs the PIN-changed step on the main dispatcher. It implements a suspend lambda over
 * CoroutineScope, so a launcher can run it as a coroutine body.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment
import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment.Companion.copyOldPin
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPinCoroutine(
    private val fragment: ResetPinFragment, private val enteredPin: String,
    private val newPin: String
) : suspend (CoroutineScope) -> Unit {
    // Java launches it as a coroutine block: new ResetPinCoroutine(fragment, oldPin, newPin, null).
    constructor(fragment: ResetPinFragment, enteredPin: String, newPin: String, completion: Continuation<*>?) :
        this(fragment, enteredPin, newPin)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var oldPin = fragment.manager.readString("pin")
        // An empty stored PIN triggers copyOldPin, and the PIN is then read again before the
        // comparison.
        if (oldPin.isEmpty()) { copyOldPin(fragment); oldPin = fragment.manager.readString("pin") }

        if (enteredPin != oldPin) {
            Snackbar.make(
                fragment.requireView(), "Old PIN not matching",
                Snackbar.LENGTH_SHORT
            ).show()
            // A mismatch returns here, so the stored PIN stays unchanged.
            return
        }

        fragment.manager.write("pin", newPin)

        withContext(Dispatchers.Main) { PinChangedCoroutine(fragment, null).invokeSuspend(Unit) }


    }


}
