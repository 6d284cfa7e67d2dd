package app.handlers

import android.util.Base64
import android.util.Log
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity

/**
 * Replaces the activity's password list with every row from the DAO, then logs the count. For each
 * entry it logs the id and the byte length after a Base64 encode and decode round trip.
 */
suspend fun loadPasswords(activity: ImportExportActivity) {
    activity.passwords = activity.viewModel.value.repository.passwordDao.loadAll()

    Log.d(activity.tag, "onCreate coroutine: value ${activity.passwords.size} passwords")
    activity.passwords.forEach {
        val b64text = Base64.encodeToString(it.password, Base64.DEFAULT)
        Log.d(
            activity.tag,
            "onCreate: password ${it.id} loaded"
        )

        Log.e(activity.tag, "onCreate: original ${Base64.decode(b64text, Base64.DEFAULT).size} bytes")
    }
}
