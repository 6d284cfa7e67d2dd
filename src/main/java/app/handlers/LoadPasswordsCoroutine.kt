package app.handlers

import android.util.Base64
import android.util.Log
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity
import java.util.Arrays

suspend fun loadPasswords(activity: ImportExportActivity) {
    activity.passwords = activity.viewModel.value.repository.passwordDao.loadAll()

    Log.d(activity.tag, "onCreate coroutine: value ${activity.passwords}")
    activity.passwords.forEach {
        val b64text = Base64.encodeToString(it.password, Base64.DEFAULT)
        Log.d(
            activity.tag,
            "onCreate: $b64text"
        )

        Log.e(activity.tag, "onCreate: original ${Arrays.toString(Base64.decode(b64text, Base64.DEFAULT))}")
    }
}
