/*
 * Drives MainActivity past the PIN and checks that credentials stored in the Room database,
 * encrypted with the keystore key, show in the password list and can be changed through its rows
 * and its add and edit form. Tests write rows straight through the DAO on a worker thread and then
 * poll the RecyclerView, which they measure and lay out by hand, until the screen shows the
 * change, so the list's tracking of the database is itself under test. Navigation is judged by the
 * NavController's current destination, dialogs and toasts through Robolectric shadows, and
 * settings through the DataStore files the activity reads. emptyDatabase clears the tables before
 * each test, and the storage tests close and reset PasswordDatabase.instance themselves because
 * they replace the database file.
 */
package com.elbebex.passwordmanager

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.decryptPassword
import app.handlers.dataStore as mainActivityStore
import app.coroutines.encrypt
import app.util.CipherUtil
import com.elbebex.passwordmanager.TestApp.await
import com.elbebex.passwordmanager.TestApp.idle
import com.elbebex.passwordmanager.TestApp.navController
import com.elbebex.passwordmanager.data.dataStore
import com.elbebex.passwordmanager.db.PasswordDatabase
import com.elbebex.passwordmanager.models.Password
import com.elbebex.passwordmanager.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.KeyStore
import java.security.Provider
import java.security.Security
import host.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import ui.list.PasswordAdapter
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PasswordsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = PasswordDatabase.companion.getDatabase(app).passwordDao

    // Room refuses the main thread, which is the test's.
    private fun <T> bg(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun all() = bg { dao.loadAll() }

    /**
     * The default password is "pw-" plus the app name, so the list test can wait until every row's
     * password text starts with "pw-", i.e. shows decrypted text.
     */
    private fun add(app: String, category: String, user: String = "me", pass: String = "pw-$app", info: String? = "") {
        val (iv, sealed) = encrypt(pass)
        bg { dao.insert(Password(null, app, user, sealed, iv, info, category, System.currentTimeMillis())) }
    }

    /**
     * The list is measured and laid out at 1080 by 5000 before its children are read, so they
     * match the adapter's current items; the tall height leaves room for every row the tests add.
     */
    private fun rows(a: MainActivity): List<View> {
        // Returns no rows while the list is not in the activity, e.g. while the form is on screen.
        val list = a.findViewById<RecyclerView>(R.id.rv_passwords) ?: return emptyList()
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list.children.toList()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun apps(a: MainActivity) = rows(a).map { it.text(R.id.tv_app_name) }
    /**
     * Finds a category button by its visible label, such as "All" or "Social".
     */
    private fun radio(a: MainActivity, label: String) =
        a.findViewById<RadioGroup>(R.id.rg_category).children.first { (it as RadioButton).text == label } as RadioButton
    private fun type(a: MainActivity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * The id of the destination on screen, or null when there is none yet.
     */
    private fun at(a: MainActivity) = navController(a).currentDestination?.id

    private fun openList(): MainActivity = TestApp.openPastPin().get()

    // Lets snackbars time out, so that none is left on screen for the next test.
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Before
    fun emptyDatabase() {
        PasswordDatabase.instance?.let { db -> bg { db.clearAllTables() } }
    }

    @Test
    fun storageMigratesAVersion1FileToVersion3() {
        // Closing and forgetting the singleton makes the next getDatabase open the file written
        // here rather than reuse the open connection.
        PasswordDatabase.instance?.close()
        PasswordDatabase.instance = null
        app.deleteDatabase("password_database.db")
        app.openOrCreateDatabase("password_database.db", 0, null).apply {
            // A version 1 table: no category and no timestamp column.
            execSQL("CREATE TABLE passwords (id INTEGER PRIMARY KEY AUTOINCREMENT, app TEXT NOT NULL, username TEXT NOT NULL, password BLOB NOT NULL, encryptionIV BLOB NOT NULL, info TEXT)")
            execSQL("INSERT INTO passwords (app, username, password, encryptionIV) VALUES ('Instagram', 'a', x'01', x'02'), ('Bank', 'b', x'01', x'02')")
            version = 1
            close()
        }
        val rows = all()
        // The migration sets "Instagram" to Social and "Bank" to Other, and gives every row a
        // positive timestamp.
        assertEquals(mapOf("Instagram" to "Social", "Bank" to "Other"), rows.associate { it.app to it.category })
        assertTrue(rows.all { it.timestamp > 0 })
        // The file ends at version 3, two steps on from 1.
        assertEquals(3, PasswordDatabase.instance!!.openHelper.readableDatabase.version)
    }

    @Test
    fun storageRefusesAFileWhoseSchemaDoesNotMatch() {
        PasswordDatabase.instance?.close()
        PasswordDatabase.instance = null
        app.deleteDatabase("password_database.db")
        app.openOrCreateDatabase("password_database.db", 0, null).apply {
            // version 2 without the category column that migration 1->2 would have added
            execSQL("CREATE TABLE passwords (id INTEGER PRIMARY KEY AUTOINCREMENT, app TEXT NOT NULL, username TEXT NOT NULL, password BLOB NOT NULL, encryptionIV BLOB NOT NULL, info TEXT)")
            version = 2
            close()
        }
        // Room's schema check fails on the mismatched table with an IllegalStateException whose
        // message contains "Expected".
        val error = assertThrows(IllegalStateException::class.java) { all() }
        assertTrue(error.message!!.contains("Expected"))
        // The broken file is closed and deleted so later tests get a fresh database.
        PasswordDatabase.instance?.close()
        PasswordDatabase.instance = null
        app.deleteDatabase("password_database.db")
    }

    @Test
    fun encryptionUsesTheKeystoreKeyAndRoundTrips() {
        openList()
        // Opening the list makes the key "MyKeyAlias" in the Android keystore.
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("MyKeyAlias"))
        // The inputs are empty, short, exactly 16 bytes and multibyte UTF-8.
        for (text in listOf("", "secret", "exactly16chars!!", "ünïcødé")) {
            val (iv, sealed) = encrypt(text)
            assertEquals(16, iv.size)
            // The ciphertext is a multiple of 16 bytes and always longer than the input: "" gives
            // at least 16 bytes and "exactly16chars!!" at least 32.
            assertEquals(0, sealed.size % 16)
            assertTrue(sealed.size > text.toByteArray().size)
            assertEquals(text, decryptPassword(iv, sealed))
            // decryptPassword and CipherUtil.decrypt take the IV and the ciphertext in opposite
            // orders, and both must recover the text.
            assertEquals(text, CipherUtil.decrypt(sealed, iv))
        }
        // A keystore error at the next start keeps the stored key instead of making a new one.
        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("MyKeyAlias", null)
        // The replacement provider offers only an AES KeyGenerator, so MainActivity's keystore
        // lookups fail at this start; install afterwards brings the full provider back, and the
        // alias must still hold the same key.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "key generator only") {
            init { put("KeyGenerator.AES", AndroidKeyStoreProvider.Generator::class.java.name) }
        })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AndroidKeyStoreProvider.install()
        assertEquals(key, KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("MyKeyAlias", null))
        val backup = CipherUtil.encryptForBackup("secret")
        assertEquals("secret", CipherUtil.decryptFromBackup(backup))
        // Replacing the last eight characters of a backup string with "AAAAAAAA" makes
        // decryptFromBackup throw.
        assertThrows(Exception::class.java) { CipherUtil.decryptFromBackup(backup.dropLast(8) + "AAAAAAAA") }
    }

    @Test
    fun listShowsEveryCredentialAndFollowsChanges() {
        val a = openList()
        add("Instagram", "Social")
        add("Mail", "Other", user = "bob", info = "work")
        // Waits until there are two rows and both show the decrypted password.
        await("two rows, decrypted") { rows(a).size == 2 && rows(a).all { it.text(R.id.et_pswd).startsWith("pw-") } }
        val mail = rows(a).first { it.text(R.id.tv_app_name) == "Mail" }
        assertEquals("bob", mail.text(R.id.tv_username))
        assertEquals("Other", mail.text(R.id.category_tv))
        // The expected background color of the "Other" badge.
        assertEquals(0xFF616161.toInt(), (mail.findViewById<View>(R.id.category_tv).background as GradientDrawable).color!!.defaultColor)
        assertEquals("work", mail.text(R.id.tv_info))
        assertTrue(mail.text(R.id.tv_timestamp).startsWith("Last Updated: "))
        assertEquals("pw-Mail", mail.text(R.id.et_pswd))
        val instagram = rows(a).first { it.text(R.id.tv_app_name) == "Instagram" }
        // Instagram was added with empty info, and its info view is hidden.
        assertEquals(View.GONE, instagram.findViewById<View>(R.id.tv_info).visibility)
        // A row recycled from Mail for a credential without info hides Mail's info.
        add("Note", "Social", info = null)
        await("three rows") { rows(a).size == 3 }
        val list = a.findViewById<RecyclerView>(R.id.rv_passwords)
        val adapter = list.adapter as PasswordAdapter
        // A holder made straight from the adapter is bound first to Mail, which has info, and then
        // to Note, which has none; positions come from the adapter's current list.
        val holder = adapter.onCreateViewHolder(list!!, 0)
        for (name in listOf("Mail", "Note")) adapter.onBindViewHolder(holder, adapter.items.currentList.indexOfFirst { (it as Password).app == name })
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tv_info).visibility)
        val stored = all().first { it.app == "Mail" }
        // A change made only through the DAO, with no UI action, must reach the list.
        bg { dao.update(stored.copy(username = "alice", timestamp = stored.timestamp + 1)) }
        await("changed row") { rows(a).any { it.text(R.id.tv_username) == "alice" } }
    }

    @Test
    fun filterShowsOneCategoryThenAllAgain() {
        val a = openList()
        add("Instagram", "Social")
        add("Mail", "Other")
        await("two rows") { rows(a).size == 2 }
        radio(a, "Social").performClick()
        await("Social only") { apps(a) == listOf("Instagram") }
        radio(a, "All").performClick()
        await("all rows") { apps(a).sorted() == listOf("Instagram", "Mail") }
        // Choosing again drops the observer of the earlier choice, so "All" no longer refills the list.
        radio(a, "Social").performClick()
        await("Social again") { apps(a) == listOf("Instagram") }
        // The LiveData observed for the "All" choice has no observers left.
        assertFalse(a.viewModel.allPasswords.hasObservers())
        add("Bank", "Other")
        add("Facebook", "Social")
        // Bank, in Other, stays hidden while Facebook appears, so the Social filter keeps
        // following new rows.
        await("new Social row") { apps(a).sorted() == listOf("Facebook", "Instagram") }
    }

    @Test
    fun rowActionsShowCopyShareAndDelete() {
        val a = openList()
        add("Mail", "Other", user = "bob", pass = "s3cret")
        await("decrypted row") { rows(a).singleOrNull()?.text(R.id.et_pswd) == "s3cret" }
        val row = rows(a).single()
        val options = row.findViewById<View>(R.id.show_options_layout)
        // The options button toggles the options panel between VISIBLE and GONE.
        row.findViewById<View>(R.id.btn_show_options).performClick()
        assertEquals(View.VISIBLE, options.visibility)
        row.findViewById<View>(R.id.btn_show_options).performClick()
        assertEquals(View.GONE, options.visibility)

        // Clicking the row itself copies the decrypted password to the clipboard.
        row.performClick()
        assertEquals("s3cret", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Password copied", ShadowToast.getTextOfLatestToast())

        row.findViewById<View>(R.id.btn_share_pswd).performClick()
        // Sharing starts a chooser titled "Sharing Credentials" around a send intent whose text
        // holds app, username and password on three lines.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals("Sharing Credentials", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("app = Mail\nusername = bob\npassword = s3cret", send.getStringExtra(Intent.EXTRA_TEXT))

        // The delete runs with the Other filter active; once the row is gone, the "All" button is
        // checked again.
        radio(a, "Other").performClick()
        // The negative answer comes first and must leave the row, so the second pass can find it
        // and delete it with the positive answer.
        for (answer in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            rows(a).single().findViewById<View>(R.id.btn_delete_pswd).performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Confirm Deleting password", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
            assertEquals("Are you sure you want to delete password for Mail", dialog.findViewById<TextView>(android.R.id.message)!!.text)
            dialog.getButton(answer).performClick()
            idle()
        }
        await("deleted") { all().isEmpty() && rows(a).isEmpty() }
        assertTrue(radio(a, "All").isChecked)
    }

    @Test
    fun addSavesANewEncryptedCredential() {
        val a = openList()
        a.findViewById<View>(R.id.btn_add_pswd).performClick()
        idle()
        assertEquals(R.id.newPasswordFragment, at(a))
        assertEquals("Save", a.findViewById<Button>(R.id.btn_save).text)
        type(a, R.id.et_app, "github")
        type(a, R.id.et_username, "bob")
        type(a, R.id.et_password, "hunter2")
        a.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("password saved", ShadowToast.getTextOfLatestToast())
        // The app typed as "github" is listed as "Github", and with no category chosen the row is
        // saved as "Other".
        await("back on the list with the new row") { at(a) == R.id.allPasswordFragment && apps(a) == listOf("Github") }
        val saved = all().single()
        assertEquals("Other", saved.category)
        // Read as ISO_8859_1, one character per byte, the stored bytes never contain the plain
        // password.
        assertFalse(String(saved.password, Charsets.ISO_8859_1).contains("hunter2"))
        assertEquals("hunter2", decryptPassword(saved.encryptionIV, saved.password))
    }

    @Test
    fun editFillsTheFormAndUpdatesTheSameId() {
        val a = openList()
        add("Mail", "Social", user = "bob", pass = "s3cret", info = "old")
        await("row") { rows(a).size == 1 }
        val before = all().single()
        rows(a).single().findViewById<View>(R.id.btn_edit_pswd).performClick()
        // The form is filled once the stored password has been decrypted into it, so the test
        // waits for that text.
        await("decrypted into the form") { a.findViewById<TextView>(R.id.et_password)?.text.toString() == "s3cret" }
        assertEquals("Update", a.findViewById<Button>(R.id.btn_save).text)
        assertEquals("bob", a.findViewById<TextView>(R.id.et_username).text.toString())
        assertEquals("Social", a.findViewById<TextView>(R.id.et_category).text.toString())
        // The padded username is stored as "alice", trimmed.
        type(a, R.id.et_username, "  alice ")
        // Two milliseconds pass so currentTimeMillis moves past the stored timestamp and the later
        // greater-than check can hold.
        Thread.sleep(2)
        a.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Credentials Updated", ShadowToast.getTextOfLatestToast())
        await("updated") { at(a) == R.id.allPasswordFragment && all().single().username == "alice" }
        val after = all().single()
        // Same id before and after, so saving the edit updates the row instead of inserting a new
        // one.
        assertEquals(before.id, after.id)
        assertTrue(after.timestamp > before.timestamp)
        assertEquals("s3cret", decryptPassword(after.encryptionIV, after.password))
    }

    @Test
    fun saveRefusesEmptyFieldsAndBackStoresNothing() {
        val a = openList()
        a.findViewById<View>(R.id.btn_add_pswd).performClick()
        idle()
        type(a, R.id.et_app, "x")
        a.findViewById<View>(R.id.btn_save).performClick()
        idle()
        // Only the empty fields get an error, and the form stays on screen.
        assertNull(a.findViewById<EditText>(R.id.et_app).error)
        assertNotNull(a.findViewById<EditText>(R.id.et_username).error)
        assertNotNull(a.findViewById<EditText>(R.id.et_password).error)
        assertEquals(R.id.newPasswordFragment, at(a))
        a.findViewById<View>(R.id.btn_back).performClick()
        await("back") { at(a) == R.id.allPasswordFragment }
        // Leaving with Back after the refused save stores nothing.
        assertTrue(all().isEmpty())
    }

    @Test
    fun listFollowsTheScreenshotSetting() {
        // Writes the settings store's "Screenshot" flag, which is separate from the store the
        // first-open tip uses.
        fun setting(on: Boolean) = runBlocking { app.dataStore.edit { it[booleanPreferencesKey("Screenshot")] = on } }
        fun secure(a: MainActivity) = a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        // "Screenshot" is the settings switch "Allow screenshots"
        try {
            setting(false)
            val a = openList()
            await("FLAG_SECURE set") { secure(a) }
            // The setting is turned on, then the test leaves the list and comes back, and waits
            // for FLAG_SECURE to be cleared on return.
            setting(true)
            a.findViewById<View>(R.id.btn_add_pswd).performClick()
            idle()
            a.findViewById<View>(R.id.btn_back).performClick()
            await("FLAG_SECURE cleared") { at(a) == R.id.allPasswordFragment && !secure(a) }
        } finally {
            // Reset in finally so that later tests start with screenshots off, even if an
            // assertion fails.
            setting(false)
        }
    }

    @Test
    fun firstOpenTipShowsOnceUntilMainActivityIsDestroyed() {
        // Removing "open" from MainActivity's own store makes this start behave as the first, so
        // the tip must show.
        runBlocking { app.mainActivityStore.edit { it.remove(stringPreferencesKey("open")) } }
        val controller = TestApp.openPastPin(tip = "Tap a card to copy its password")
        val a = controller.get()
        // Showing the tip stores "Yes" under "open", so it does not show again while MainActivity
        // lives.
        await("flag stored") { runBlocking { a.readSetting("open") } == "Yes" }
        // Destroying the activity removes the flag again, so the tip shows at the next start.
        controller.pause().stop().destroy()
        await("flag removed") { runBlocking { a.readSetting("open") } == null }
    }
}
