/*
 * Robolectric tests that launch MainActivity and drive PIN creation, PIN entry, fingerprint login,
 * the screenshot and fingerprint switches and PIN reset. They work by typing into fields, clicking
 * views and polling the main looper. Before each test the settings store (app.dataStore) is
 * emptied and the PIN key is removed from the second store imported as mainStore. A test then
 * either seeds values through put or uses TestApp.openPastPin to reach the password list. Results
 * are read from toasts, snackbars, the current navigation destination, window flags and the
 * preferences read back through prefs; typing never submits anything, and only click idles the
 * looper.
 */
package com.elbebex.passwordmanager

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.handlers.dataStore as mainStore
import com.elbebex.passwordmanager.TestApp.PIN
import com.elbebex.passwordmanager.TestApp.await
import com.elbebex.passwordmanager.TestApp.idle
import com.elbebex.passwordmanager.TestApp.navController
import com.elbebex.passwordmanager.data.dataStore
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.navigation.NavigationView
import host.AndroidKeyStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// PIN screens and settings, each run from the app's start.
@RunWith(RobolectricTestRunner::class)
class PinAndSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A fresh snapshot on every call, taken by blocking until the store emits its first value; a
     * write the app starts on its own coroutine may not be in it yet, which is why stored values
     * are checked inside await.
     */
    private val prefs get() = runBlocking { app.dataStore.data.first() }
    private fun pin() = prefs[stringPreferencesKey("pin")]
    /**
     * The key type follows the value: put("Fingerprint" to 100) writes an int key, and any other
     * value is cast to String, so a Boolean throws ClassCastException inside the edit. All pairs
     * are written in one edit.
     */
    private fun put(vararg kv: Pair<String, Any>) = runBlocking {
        app.dataStore.edit { p -> kv.forEach { (k, v) -> when (v) {
            is Int -> p[intPreferencesKey(k)] = v
            else -> p[stringPreferencesKey(k)] = v as String
        } } }
    }

    // Lets snackbars time out, so that none is left on screen for the next test.
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /**
     * Runs before every test, so no test sees a PIN or setting left by another; createPin relies
     * on this to open on the create screen. Only the pin key is removed from mainStore.
     */
    @Before
    fun clean() {
        AndroidKeyStoreProvider.install()
        runBlocking { app.dataStore.edit { it.clear() }; app.mainStore.edit { it.remove(stringPreferencesKey("pin")) } }
    }

    /**
     * setup() takes the activity through create, start, resume and visible; a test may build a
     * second activity against the same stores, as resetPin does.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()
    private fun at(a: MainActivity) = navController(a).currentDestination?.id
    /**
     * A view that is not inflated yet (null) counts as not shown.
     */
    private fun shown(a: MainActivity, id: Int) = a.findViewById<View>(id)?.visibility == View.VISIBLE
    private fun type(a: MainActivity, vararg f: Pair<Int, String>) = f.forEach { (id, t) -> a.findViewById<EditText>(id).setText(t) }
    /**
     * Clicks synchronously, then idles the main looper once so work posted by the handler runs;
     * results from coroutines may still need await.
     */
    private fun click(a: MainActivity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    /**
     * Only the most recent toast is compared, so repeating the previous toast's text would pass at
     * once even if no new toast came.
     */
    private fun toast(text: String) = await(text) { ShadowToast.getTextOfLatestToast() == text }
    private fun snack(a: MainActivity, text: String) = TestApp.awaitSnackbar(a, text)
    private fun enterPin(a: MainActivity, p: String) { type(a, R.id.enterPin to p); click(a, R.id.enterBtn) }
    private fun settings(a: MainActivity) {
        // Opens settings through the drawer's menu item without opening the drawer. The wait also
        // needs btn_allow_ss, so the fragment's views exist before callers look them up.
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.settings_item, 0)
        await("settings") { at(a) == R.id.settingsFragment && a.findViewById<View>(R.id.btn_allow_ss) != null }
    }
    private fun resetScreen(a: MainActivity) {
        // Must be called while settings is showing; it waits for pin_reset_btn for the same reason
        // settings waits for its switch.
        click(a, R.id.btn_pin_reset)
        await("reset screen") { at(a) == R.id.resetPinFragment && a.findViewById<View>(R.id.pin_reset_btn) != null }
    }
    /**
     * confirm defaults to new, so reset(a, PIN, "5678") types 5678 twice. All three fields are
     * rewritten on every call, so no earlier text carries over.
     */
    private fun reset(a: MainActivity, old: String, new: String, confirm: String = new) {
        type(a, R.id.et_old_pin to old, R.id.et_new_pin to new, R.id.et_confirm_pin to confirm); click(a, R.id.pin_reset_btn)
    }

    @Test
    fun createPin() {
        val a = start().get()
        // With no PIN stored, the create layout shows and the enter layout is hidden.
        await("create screen") { shown(a, R.id.createPinLayout) && !shown(a, R.id.enterPinLayout) }
        type(a, R.id.newPin to "2468", R.id.confirmPin to "2468"); click(a, R.id.createPinBtn)
        toast("App PIN created")
        await("enter screen") { shown(a, R.id.enterPinLayout) && !shown(a, R.id.createPinLayout) }
        // The PIN is stored as the typed string, and init is set to "Yes", which later tests seed
        // to reach the enter screen.
        assertEquals("2468", pin()); assertEquals("Yes", prefs[stringPreferencesKey("init")])
    }

    @Test
    fun createPinValidation() {
        val a = start().get()
        await("create screen") { shown(a, R.id.createPinLayout) }
        // The create path reads newPin and confirmPin only.
        type(a, R.id.enterPin to "1234"); click(a, R.id.createPinBtn); toast("PIN not entered")
        // The toasts trace the check order: an empty newPin (the first step left it empty) gives
        // "PIN not entered", two digits give the length toast, and 1234 against 1243 gives the
        // mismatch toast. None of the three stores a PIN.
        type(a, R.id.newPin to "12", R.id.confirmPin to "12"); click(a, R.id.createPinBtn); toast("Enter 4 digit PIN")
        type(a, R.id.newPin to "1234", R.id.confirmPin to "1243"); click(a, R.id.createPinBtn); toast("Pin not matching")
        assertNull(pin())
    }

    @Test
    fun enterPin() {
        // A stored PIN together with init "Yes" makes the app open on the enter screen rather than
        // the create screen.
        put("pin" to PIN, "init" to "Yes")
        val a = start().get()
        await("enter screen") { shown(a, R.id.enterPinLayout) && !shown(a, R.id.createPinLayout) }
        // An empty entry and a wrong PIN each leave the enter screen up; only the stored PIN moves
        // on to the password list.
        enterPin(a, ""); toast("Please enter 4 digit PIN")
        enterPin(a, "9999"); toast("Incorrect PIN")
        enterPin(a, PIN)
        await("list") { at(a) == R.id.allPasswordFragment }
    }

    @Test
    fun enterPinFallsBackToMainActivityStore() {
        // The settings store has init but no PIN; the only PIN is in mainStore, and the enter
        // screen still accepts it.
        put("init" to "Yes")
        runBlocking { app.mainStore.edit { it[stringPreferencesKey("pin")] = "4321" } }
        val a = start().get()
        await("enter screen") { shown(a, R.id.enterPinLayout) }
        enterPin(a, "4321")
        await("list") { at(a) == R.id.allPasswordFragment }
        // Resetting copies that PIN into the settings store before comparing.
        settings(a); resetScreen(a); reset(a, "4321", "1111")
        snack(a, "App PIN successfully changed!")
        assertEquals("1111", pin())
    }

    @Test
    fun fingerprintLogin() {
        // As the assertions trace, Fingerprint 100 leaves the biometric button disabled and 101
        // enables it.
        put("pin" to PIN, "init" to "Yes", "Fingerprint" to 100)
        val c = start(); val a = c.get()
        val btn = a.findViewById<View>(R.id.biometric_btn)
        await("enter screen") { shown(a, R.id.enterPinLayout) }
        assertFalse(btn.isEnabled)
        // Each put is followed by pause().resume(), because the test expects the button to follow
        // the stored value only once the activity resumes.
        put("Fingerprint" to 101); c.pause().resume()
        await("button enabled on resume") { btn.isEnabled }
        put("Fingerprint" to 100); c.pause().resume()
        await("button disabled on resume") { !btn.isEnabled }
        put("Fingerprint" to 101); c.pause().resume()
        await("button enabled on resume") { btn.isEnabled }
        click(a, R.id.biometric_btn)
        await("prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A failed attempt and an error with code 1 each log "Login failed" under the tag "sec."
        // and leave the PIN screen up, hence the count of 2.
        ShadowBiometricPrompt.failCurrentSessionOnce(); idle()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(1, "busy"); idle()
        assertEquals(2, ShadowLog.getLogsForTag("sec.").count { it.msg == "Login failed" })
        assertEquals(R.id.pinFragment, at(a))
        click(a, R.id.biometric_btn)
        await("prompt again") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A successful prompt alone reaches the list; no PIN is typed.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        await("list") { at(a) == R.id.allPasswordFragment }
    }

    @Test
    fun screenshotSwitch() {
        val a = TestApp.openPastPin().get()
        // Kotlin's infix and binds tighter than !=, so this reads (flags and FLAG_SECURE) != 0.
        fun secure() = a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        fun stored() = prefs[booleanPreferencesKey("Screenshot")]
        // With no Screenshot key stored, the window starts secure and the switch starts unchecked.
        await("blocked by default") { secure() }
        settings(a)
        val switch = a.findViewById<CompoundButton>(R.id.btn_allow_ss)
        assertFalse(switch.isChecked)
        // Checking the switch stores true, which the test treats as screenshots allowed.
        click(a, R.id.btn_allow_ss)
        await("allowed stored") { stored() == true }
        snack(a, "Screenshot setting saved")
        // The window flag is checked back on the password list, after navigating up from settings.
        navController(a).navigateUp()
        await("screenshots allowed") { at(a) == R.id.allPasswordFragment && !secure() }
        settings(a)
        val again = a.findViewById<CompoundButton>(R.id.btn_allow_ss)
        // A settings screen opened again shows the stored true in its switch.
        await("switch shows stored value") { again.isChecked }
        click(a, R.id.btn_allow_ss)
        await("blocked stored") { stored() == false }
        navController(a).navigateUp()
        await("screenshots blocked") { at(a) == R.id.allPasswordFragment && secure() }
    }

    /**
     * The Robolectric shadow of the platform BiometricManager, used here to make authentication
     * unavailable.
     */
    private fun biometrics() = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))

    @Test
    fun fingerprintSwitch() {
        // Seeding 101 before openPastPin makes the switch start checked; each click flips the
        // stored value between 100 and 101 and shows the matching snackbar.
        put("Fingerprint" to 101)
        val a = TestApp.openPastPin().get()
        settings(a)
        val switch = a.findViewById<CompoundButton>(R.id.btn_fingerprint_lock)
        await("101 shows checked") { switch.isChecked }
        click(a, R.id.btn_fingerprint_lock)
        snack(a, "Fingerprint Disabled")
        await("100 stored") { prefs[intPreferencesKey("Fingerprint")] == 100 }
        click(a, R.id.btn_fingerprint_lock)
        snack(a, "Fingerprint Enabled")
        await("101 stored") { prefs[intPreferencesKey("Fingerprint")] == 101 }
    }

    @Test
    fun fingerprintSwitchUnavailable() {
        // With authentication refused, each authenticator type gives its own reason: 0 gives "No
        // hardware available", 1 gives "Feature currently not available" and 7 gives "Other". The
        // snackbar text has a newline before the reason.
        biometrics().setCanAuthenticate(false)
        for ((code, reason) in listOf(0 to "No hardware available", 1 to "Feature currently not available", 7 to "Other")) {
            biometrics().setAuthenticatorType(code)
            // A new activity is built each round, but the store is not cleared between rounds, so
            // the null check holds across all three attempts.
            val a = TestApp.openPastPin().get()
            settings(a); click(a, R.id.btn_fingerprint_lock)
            snack(a, "Cannot enable Fingerprint \n$reason")
            assertNull(prefs[intPreferencesKey("Fingerprint")])
        }
    }

    @Test
    fun resetPin() {
        val c = TestApp.openPastPin(); val a = c.get()
        settings(a); resetScreen(a)
        // Cancel returns to settings without changing the PIN, and the reset screen is then opened
        // again.
        click(a, R.id.btn_reset_cancel)
        await("back to settings") { at(a) == R.id.settingsFragment }
        resetScreen(a); reset(a, PIN, "5678")
        snack(a, "App PIN successfully changed!")
        // After a successful change the app goes back to settings, with the new PIN stored.
        await("back to settings") { at(a) == R.id.settingsFragment }
        assertEquals("5678", pin())
        // A second activity in the same test opens on the enter screen, where the old PIN now
        // fails and the new one passes.
        val b = start().get()
        await("enter screen") { shown(b, R.id.enterPinLayout) }
        enterPin(b, PIN); toast("Incorrect PIN")
        enterPin(b, "5678")
        await("list") { at(b) == R.id.allPasswordFragment }
    }

    @Test
    fun resetPinValidation() {
        val a = TestApp.openPastPin().get()
        settings(a); resetScreen(a)
        // Every call rewrites all three fields. The messages show the check order: old present,
        // new present, confirmation present, new length, match, and only then the old PIN itself,
        // so "0000" with a valid new pair reaches the last check.
        reset(a, "", ""); snack(a, "Old Pin is required")
        reset(a, PIN, ""); snack(a, "New Pin is required")
        reset(a, PIN, "5678", ""); snack(a, "Confirmation for New Pin is required")
        reset(a, PIN, "56"); snack(a, "Invalid new PIN 4 digits required")
        reset(a, PIN, "5678", "5679"); snack(a, "Pin not matching!")
        reset(a, "0000", "5678"); snack(a, "Old PIN not matching")
        // No failed attempt changed the stored PIN.
        assertEquals(PIN, pin())
    }
}
