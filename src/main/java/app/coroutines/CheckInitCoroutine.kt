/*
 * Reads the stored "init" flag and, on the main dispatcher, runs the PIN-disabled step when the
 * flag is empty or the PIN-enabled step otherwise.
 */
package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.PinFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInitCoroutine(private val fragment: PinFragment) {

    suspend fun run() {
        val init = fragment.dataStoreManager.readString("init")
        println("init = $init")
        if (init.isEmpty()) withContext(Dispatchers.Main) { PinDisableCoroutine(fragment, null).invokeSuspend(Unit) }
        else withContext(Dispatchers.Main) { PinEnableCoroutine(fragment, null).invokeSuspend(Unit) }
    }

}
