/*
 * Stores a new PIN and writes "Yes" under "init", which makes CheckInitCoroutine take its enabled
 * branch on later runs. It then updates the layout and runs the PIN-created step on the main
 * dispatcher.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.PinFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePinCoroutine(private val fragment: PinFragment, private val pin: String) : suspend (CoroutineScope) -> Unit {
    // Java launches it as a coroutine block: new SavePinCoroutine(fragment, pin, null).
    constructor(fragment: PinFragment, pin: String, completion: Continuation<*>?) : this(fragment, pin)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        fragment.dataStoreManager.write("pin", pin)
        fragment.dataStoreManager.write("init", "Yes")
        // This call runs on the caller's dispatcher, unlike the PIN-created step, which is wrapped
        // in withContext(Dispatchers.Main).
        PinFragment.updateLayoutVisibility(fragment, true, false)

        withContext(Dispatchers.Main) {
            PinCreatedCoroutine(fragment, null).invokeSuspend(Unit)
        }

    }
}
