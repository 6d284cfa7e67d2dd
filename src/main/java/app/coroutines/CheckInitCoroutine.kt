package app.coroutines

import com.elbebex.passwordmanager.ui.fragments.PinFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInitCoroutine(private val fragment: PinFragment) {

    suspend fun run() {
        val init = fragment.dataStoreManager.readString("init")
        println("init = $init")
        if (init.isEmpty()) withContext(Dispatchers.Main) { pinDisable(fragment) }
        else withContext(Dispatchers.Main) { pinEnable(fragment) }
    }

}
