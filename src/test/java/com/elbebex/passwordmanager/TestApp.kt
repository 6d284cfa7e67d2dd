/*
 * Helpers shared by the Robolectric tests: stepping the main looper, polling with a deadline,
 * finding snackbars by walking the window's views, reaching the NavController, and bringing
 * MainActivity past the enter-PIN screen to the password list. await drives everything else. It
 * idles the looper between short real-time sleeps so that background coroutines can post their
 * results. awaitSnackbar and openPastPin build on await, and snackbars also moves the looper clock
 * so that snackbar timeouts run while polling.
 */
package com.elbebex.passwordmanager

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elbebex.passwordmanager.data.DataStoreManager
import com.elbebex.passwordmanager.ui.activities.MainActivity
import host.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// Shared by the tests: the app's start as a user sees it, past the PIN screen.
object TestApp {
    /**
     * The PIN that openPastPin stores and types; tests pass it to put and reset as the current
     * PIN.
     */
    const val PIN = "1234"

    /**
     * Runs the main-looper tasks that are due now, without moving the looper clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Runs the main looper until cond holds; background work (DataStore, Room) gets up to 30 s.
    fun await(what: String = "condition", cond: () -> Boolean) {
        // The deadline is in wall time. idle() moves no clock, so await on its own never fires
        // delayed main-looper tasks.
        val end = System.currentTimeMillis() + 30_000
        idle()
        while (!cond()) {
            // check throws IllegalStateException naming what was awaited, which fails the test.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The 10 ms sleep gives background threads time to post work before the next idle.
            Thread.sleep(10)
            idle()
        }
    }

    // Runs the clock until a snackbar with exactly this text shows, then until it has gone: Material
    // holds a queued snackbar only by a weak reference, so the garbage collector may drop one asked
    // for while another is still on screen.
    fun awaitSnackbar(a: Activity, text: String) {
        await(text) { snackbars(a).contains(text) }
        awaitNoSnackbar(a)
    }

    fun awaitNoSnackbar(a: Activity) = await("no snackbar") { snackbars(a).isEmpty() }

    // The texts of the snackbars in the activity's window, after 50 ms more on the clock.
    private fun snackbars(a: Activity): List<String> {
        // Every call moves the looper clock 50 ms, so the snackbar's own timeout runs while await
        // polls: twenty polls add one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Depth-first over the view tree: a snackbar_text view gives its text, a ViewGroup gives
        // its children's texts, and any other view gives nothing.
        fun texts(v: View): List<String> =
            if (v.id == com.google.android.material.R.id.snackbar_text) listOf((v as TextView).text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        return texts(a.window.decorView)
    }

    /**
     * Throws if the container holds no NavHostFragment, because the cast fails.
     */
    fun navController(a: MainActivity): NavController =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    // The device's keystore is installed, a PIN is stored as the create-PIN screen would, then the
    // PIN is typed on the enter-PIN screen; returns once the password list shows.
    fun openPastPin(tip: String? = null): ActivityController<MainActivity> {
        AndroidKeyStoreProvider.install()
        val settings = DataStoreManager(RuntimeEnvironment.getApplication(), 4)
        // runBlocking waits for both writes before the activity is built, so the activity starts
        // on the enter screen.
        runBlocking { settings.write("pin", PIN); settings.write("init", "Yes") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        // ?. treats a layout that is not inflated yet as not shown.
        await("enter-PIN screen") { a.findViewById<View>(R.id.enterPinLayout)?.visibility == View.VISIBLE }
        a.findViewById<EditText>(R.id.enterPin).setText(PIN)
        // There is no idle here because await idles before its first check.
        a.findViewById<View>(R.id.enterBtn).performClick()
        await("password list") { navController(a).currentDestination?.id == R.id.allPasswordFragment }
        // The list's first-open tip decides on its own coroutine; a tip that is given must show. Once
        // its flag is stored it has shown, and once it has gone no later snackbar is queued behind it.
        tip?.let { awaitSnackbar(a, it) }
        await("first-open tip") { runBlocking { a.readSetting("open") } != null }
        awaitNoSnackbar(a)
        return controller
    }
}
