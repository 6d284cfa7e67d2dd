/*
 * Drives the import/export screen the way a user reaches it: each test opens MainActivity past the
 * PIN, follows the drawer's Import/Export item to ImportExportActivity, then works its export
 * dialog or file picker. Rows are seeded and read back through the Room DAO on a worker thread,
 * while the activity's `passwords` list and `operationState` are polled with await until the
 * screen catches up. Exports land in Documents/Backup, where the tests parse the CSV,
 * Base64-decode the plain columns and decrypt the password column with CipherUtil. clean runs
 * before every test and empties the tables and deletes that folder, so each test starts with no
 * rows and no backup.
 */
package com.elbebex.passwordmanager

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.decryptPassword
import app.coroutines.encrypt
import app.data.CsvSchema
import app.data.OperationState
import app.util.CipherUtil
import com.elbebex.passwordmanager.TestApp.await
import com.elbebex.passwordmanager.TestApp.idle
import com.elbebex.passwordmanager.db.PasswordDatabase
import com.elbebex.passwordmanager.models.Password
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.navigation.NavigationView
import com.opencsv.CSVReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ImportExportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use goes through getDatabase and gets whatever
     * instance exists at that moment, including one made after clean.
     */
    private val dao get() = PasswordDatabase.companion.getDatabase(app).passwordDao
    /**
     * The folder the export writes into; the first export test expects it to be absent until
     * Export is confirmed, and expects exactly one file after.
     */
    private val backupDir get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Backup")

    // Room refuses the main thread, which is the test's.
    private fun <T> bg(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching on the worker keeps a thrown exception, and getOrThrow rethrows it on the
        // test thread; join guarantees result is set before it is read.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun add(app: String, pass: String, info: String?, category: String) {
        val (iv, sealed) = encrypt(pass)
        // The fixed timestamp lets the export test compare the decoded column with the exact
        // string "1700000000000", and the username is always "me@" plus the app name.
        bg { dao.insert(Password(null, app, "me@$app", sealed, iv, info, category, 1700000000000)) }
    }

    /**
     * NO_WRAP keeps the Base64 text on one line, so it fits a single CSV cell in hand-built import
     * rows.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
    private fun plain(p: Password) = decryptPassword(p.encryptionIV, p.password)

    private lateinit var main: MainActivity

    // The app's start: MainActivity, the PIN, then the drawer's Import/Export item.
    private fun open(loaded: Int = 0, before: () -> Unit = {}): ImportExportActivity {
        main = TestApp.openPastPin().get()
        // before runs once MainActivity is past the PIN but before the Import/Export screen loads,
        // so the rows it adds are among those loaded; loaded must equal their count, because the
        // await waits for that exact size.
        before()
        (main.binding.n as NavigationView).menu.performIdentifierAction(R.id.import_export_item, 0)
        // The menu action only records the Intent in the shadow; the test checks its target and
        // builds the activity from that same Intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ImportExportActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(ImportExportActivity::class.java, intent).setup().get()
        await("passwords loaded") { a.passwords.size == loaded }
        return a
    }

    private fun exportDialog(a: ImportExportActivity): AlertDialog {
        a.findViewById<View>(R.id.btn_export).performClick()
        idle()
        // getLatestDialog returns the most recent dialog, so each call hands back the one this
        // click just opened.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun importFile(a: ImportExportActivity, file: File) {
        a.findViewById<View>(R.id.btn_import).performClick()
        // The import button starts a picker for a result; answering it with RESULT_OK and a file
        // Uri stands for the user choosing that file.
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("text/*", picker.intent.type)
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Checked before waiting for DONE: the progress bar must show as soon as the result is
        // handled and be gone only once the import has finished.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.progress_bar).visibility)
        await("import done") { a.operationState.value == OperationState.DONE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.progress_bar).visibility)
    }

    /**
     * Every call overwrites the same cache file; rows are joined by newlines with none after the
     * last.
     */
    private fun csv(vararg rows: String) = File(app.cacheDir, "in.csv").apply { writeText(rows.joinToString("\n")) }

    // Lets snackbars time out, so that none is left on screen for the next test.
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Before
    fun clean() {
        // instance is null until some test has opened the database, and then there is nothing to
        // clear.
        PasswordDatabase.instance?.let { db -> bg { db.clearAllTables() } }
        backupDir.deleteRecursively()
    }

    @Test
    fun exportAsksThenWritesAnEncryptedBackup() {
        val a = open(loaded = 2) {
            add("Github", "s3cret", "work", "Other")
            // This password holds a comma and a double quote, the two characters CSV must escape,
            // and the row has null info.
            add("Insta", "pa,ss\"word", null, "Social")
        }

        // Loading logs no stored password, in Base64 or as bytes.
        val logged = ShadowLog.getLogs().joinToString("\n") { it.msg }
        // Each stored ciphertext is searched for both as Base64 and in contentToString form.
        for (p in a.passwords) assertFalse(logged.contains(Base64.encodeToString(p.password, Base64.NO_WRAP)) || logged.contains(p.password.contentToString()))
        // The first dialog is cancelled: its negative button closes it and no Backup folder
        // appears.
        val cancel = exportDialog(a)
        assertEquals("Export Data", cancel.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(a.getString(R.string.export_info), cancel.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Export", cancel.getButton(DialogInterface.BUTTON_POSITIVE).text)
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(cancel.isShowing)
        assertFalse(backupDir.exists())

        exportDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val file = backupDir.listFiles()!!.single()
        val rows = CSVReader(file.reader()).readAll()
        assertTrue(CsvSchema.HEADER.contentEquals(rows[0]))
        val decode = { s: String -> String(Base64.decode(s, Base64.DEFAULT)) }
        // Column 1 holds the Base64 app name, so rows are keyed by its decoded text; columns 2, 4,
        // 5 and 6 decode to username, info, category and timestamp.
        val byApp = rows.drop(1).associateBy { decode(it[1]) }
        assertEquals(setOf("Github", "Insta"), byApp.keys)
        val github = byApp.getValue("Github")
        assertEquals(listOf("me@Github", "work", "Other", "1700000000000"), listOf(2, 4, 5, 6).map { decode(github[it]) })
        // Null info is exported as an empty cell, not as Base64 of anything.
        assertEquals("", byApp.getValue("Insta")[4])
        assertFalse(file.readText().contains("s3cret"))
        // Column 3 is read back with CipherUtil.decryptFromBackup, not decryptPassword, and the
        // plain password never appears in the raw file.
        assertEquals("s3cret", CipherUtil.decryptFromBackup(github[3]))
        assertEquals("pa,ss\"word", CipherUtil.decryptFromBackup(byApp.getValue("Insta")[3]))
        TestApp.awaitSnackbar(a, "Saved file ${file.name} to Documents/Backup folder")
    }

    @Test
    fun exportWithoutABackupFolderShowsExportFailed() {
        // A plain file named Backup where the folder should be leaves the export nowhere to write,
        // so it reports failure with a toast.
        backupDir.parentFile!!.mkdirs()
        backupDir.writeText("a file where the folder should be")
        val a = open()
        exportDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Export failed!!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun importRestoresWhatWasExported() {
        val a = open(loaded = 2) {
            add("Github", "s3cret", "work", "Other")
            // A non-ASCII password checks that the round trip keeps UTF-8 intact.
            add("Insta", "pässword", null, "Social")
        }
        exportDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val file = backupDir.listFiles()!!.single()
        // The tables are cleared behind the screen's back, and MainActivity's list must show zero
        // first, so its later count of 2 can only come from the import.
        bg { PasswordDatabase.instance!!.clearAllTables() }
        val list = main.findViewById<RecyclerView>(R.id.rv_passwords)
        await("list emptied") { list.adapter!!.itemCount == 0 }

        importFile(a, file)
        assertEquals("Imported 2 passwords", ShadowToast.getTextOfLatestToast())
        val stored = bg { dao.loadAll() }.sortedBy { it.app }
        assertEquals(listOf("Github", "Insta"), stored.map { it.app })
        assertEquals(listOf("me@Github", "me@Insta"), stored.map { it.username })
        assertEquals(listOf("s3cret", "pässword"), stored.map { plain(it) })
        // The null info of the second row comes back as "", because the export wrote an empty
        // cell.
        assertEquals(listOf("work", ""), stored.map { it.info })
        assertEquals(listOf("Other", "Social"), stored.map { it.category })
        await("list reloaded") { a.passwords.size == 2 }
        await("list shows them") { list.adapter!!.itemCount == 2 }
    }

    @Test
    fun importSkipsMalformedRowsAndRejectsOtherFiles() {
        val a = open()
        // A file whose header is not CsvSchema.HEADER is rejected whole, and no row of it is
        // stored.
        importFile(a, csv("name,password", "Github,s3cret"))
        assertEquals("Import failed: not a backup file", ShadowToast.getTextOfLatestToast())
        assertTrue(bg { dao.loadAll() }.isEmpty())

        // One valid row in backup layout: "7" in column 0, Base64 text fields, a backup-encrypted
        // password, empty info and the Base64 of "5" as timestamp.
        val good = listOf("7", b64("Bank"), b64("me"), CipherUtil.encryptForBackup("pin"), "", b64("Other"), b64("5"))
        val header = CsvSchema.HEADER.joinToString(",")
        importFile(a, csv(header, good.joinToString(","),
            good.take(6).joinToString(","),                                        // a column missing
            good.toMutableList().apply { this[3] = "plain" }.joinToString(","),    // not a backup password
            good.toMutableList().apply { this[6] = b64("soon") }.joinToString(","))) // not a timestamp
        // Each bad row is counted and skipped while the good one is still stored, so one broken
        // row does not abort the whole file.
        assertEquals("Imported 1 passwords, 3 invalid rows skipped", ShadowToast.getTextOfLatestToast())
        val stored = bg { dao.loadAll() }.single()
        assertEquals(listOf("Bank", "me", "pin", "", "Other"), listOf(stored.app, stored.username, plain(stored), stored.info, stored.category))
    }
}
