package app.coroutines

import android.view.WindowManager
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment

suspend fun AllPasswordFragment.ScreenshotFlagCoroutine() {
    val read = datastoreManager.readBoolean("Screenshot") as Boolean
    // "Screenshot" true allows screenshots. Otherwise FLAG_SECURE keeps the window out of
    // screenshots and screen recordings.
    if ( !read ) {
        parentActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    } else {
        parentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
