/*
 * Shows an info snackbar only once. If the "open" setting is absent, it shows the message on the
 * main thread and then stores "open" as "Yes", so every later call returns at the early check.
 */
package app.coroutines

import android.util.Log
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.handlers.SetPreferenceAction
import app.handlers.dataStore
import com.elbebex.passwordmanager.ui.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showInfoSnackbar(mainActivity: MainActivity, view: View, message: String) {
    val read: String? = mainActivity.readSetting("open")
    Log.d("prefs", "showInfoSnackbar: $read")
    // The snackbar is shown only until the "open" flag has been stored once
    if (read != null) return
    // The flag is written only after the snackbar has been shown, so if the edit throws, the
    // snackbar appears again on the next call.
    withContext(Dispatchers.Main) { SnackbarCoroutine(view, message, null).invokeSuspend(Unit) }
    val key = stringPreferencesKey("open")
    val dataStore = mainActivity.dataStore
    dataStore.edit { info -> SetPreferenceAction(key, "Yes", null).invoke(info, null) }
}
