/*
 * Imports a CSV backup the user picks. importLauncher's result runs importFromCsv, which reads
 * rows on the IO dispatcher. Each password is opened with the backup key and sealed again with
 * this device's keystore key before being added through PasswordViewModel, so rows exported by
 * another install become readable here. operationState goes to IN_PROGRESS before the work and to
 * DONE afterwards, both on the main thread, and the progress bar follows it. The stored
 * credentials are loaded on creation and again after a successful import.
 */
package com.elbebex.passwordmanager.ui.activities

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import bindings.SevenViewBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutines.encrypt
import app.data.CsvSchema
import app.data.OperationState
import app.handlers.ImportExportClickListener
import app.handlers.LazyDataStoreFile
import app.handlers.LiveDataObserverAdapter
import app.handlers.ProgressVisibilityHandler
import app.handlers.ViewModelLazyHelper
import app.handlers.loadPasswords
import app.util.CipherUtil
import com.elbebex.passwordmanager.R
import com.elbebex.passwordmanager.models.Password
import com.opencsv.CSVReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodels.PasswordViewModel
import java.io.InputStreamReader

class ImportExportActivity : AppCompatActivity() {
    @JvmField
    val logTag = "ImportExportActivity"
    val tag = logTag

    // the stored credentials, loaded when the screen opens and again after an import
    @JvmField
    var passwords: List<Password> = emptyList()

    /**
     * ViewModelLazy takes the store, factory and extras producers in that order; the view model is
     * created on the first read of value and reused afterwards.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: Lazy<PasswordViewModel> = ViewModelLazy(
        PasswordViewModel::class,
        ViewModelLazyHelper(this, 1) as () -> ViewModelStore,
        ViewModelLazyHelper(this, 0) as () -> ViewModelProvider.Factory,
        LazyDataStoreFile(null, 0, this) as () -> CreationExtras
    )

    /**
     * Set in onCreate before any listener or observer can read it.
     */
    lateinit var binding: SevenViewBinding

    // state of the running import; the progress bar follows it
    val operationState = MutableLiveData<OperationState>()

    /**
     * Registered as a field initializer because registration has to happen before the activity
     * starts; a cancelled pick delivers null and nothing happens.
     */
    @JvmField
    val importLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) importFromCsv(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_import_export, null, false)
        // Slot a is the root, b the export button, c the import button and f the progress bar; d,
        // e and g are unused.
        binding = SevenViewBinding(root, root.findViewById(R.id.btn_export), root.findViewById(R.id.btn_import), null, null,
            root.findViewById(R.id.progress_bar), null)
        setContentView(root)

        (binding.b as Button).setOnClickListener(ImportExportClickListener(this, 0))
        (binding.c as Button).setOnClickListener(ImportExportClickListener(this, 1))
        // Observed with this activity as owner, so updates reach the handler only while the screen
        // is started, and observation stops when it is destroyed.
        operationState.observe(this, LiveDataObserverAdapter(0, ProgressVisibilityHandler(this, 0)))

        // The first load runs on the IO dispatcher so the database read stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            loadPasswords(this@ImportExportActivity)
        }
    }

    // Reads a backup written by the export: the header row is checked and skipped, and every other
    // row is stored as a new credential encrypted with this device's key. A row that cannot be
    // read is logged and skipped.
    fun importFromCsv(uri: Uri) {
        // Set directly because this runs on the main thread; the IO coroutine below switches back
        // to Main before touching the value again.
        operationState.value = OperationState.IN_PROGRESS
        lifecycleScope.launch(Dispatchers.IO) {
            var imported = 0
            var skipped = 0
            var message: String
            try {
                // use closes the reader and the stream even when the header check or a read
                // throws.
                CSVReader(InputStreamReader(contentResolver.openInputStream(uri), Charsets.UTF_8)).use { reader ->
                    if (!CsvSchema.HEADER.contentEquals(reader.readNext())) {
                        throw IllegalArgumentException("missing header")
                    }
                    var row = reader.readNext()
                    while (row != null) {
                        // Each row has its own try, so one bad row is counted and skipped without
                        // stopping the rest.
                        try {
                            viewModel.value.addPassword(toPassword(row))
                            imported++
                        } catch (e: Exception) {
                            Log.e(tag, "importFromCsv: row skipped ${e.message}")
                            skipped++
                        }
                        row = reader.readNext()
                    }
                }
                // Example: 10 data rows with 2 bad ones give "Imported 8 passwords, 2 invalid rows
                // skipped".
                message = "Imported $imported passwords"
                if (skipped > 0) message += ", $skipped invalid rows skipped"
                loadPasswords(this@ImportExportActivity)
            } catch (e: Exception) {
                Log.e(tag, "importFromCsv: import exception ${e.message}")
                message = "Import failed: not a backup file"
            }
            // LiveData values and Toasts are set from the main thread.
            withContext(Dispatchers.Main) {
                operationState.value = OperationState.DONE
                Toast.makeText(this@ImportExportActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Columns as CsvExportListener writes them: all Base64 except the id and the backup-encrypted password.
    private fun toPassword(row: Array<String>): Password {
        // A row with 6 or 8 values throws here and is counted as skipped.
        if (row.size != CsvSchema.HEADER.size) throw IllegalArgumentException("expected ${CsvSchema.HEADER.size} columns")
        // Malformed Base64 throws IllegalArgumentException, which also makes the row skipped.
        val decode = { column: String -> String(Base64.decode(column, Base64.DEFAULT), Charsets.UTF_8) }
        // row[0], the exported id, is never read; the new row gets a null id, and SQLite assigns
        // the next one on insert.
        val app = decode(row[1])
        val username = decode(row[2])
        val info = decode(row[4])
        val category = decode(row[5])
        // The timestamp column holds Base64 of decimal text; anything that is not a number throws
        // NumberFormatException.
        val timestamp = decode(row[6]).toLong()
        // encrypt returns (iv, ciphertext), so second fills the password slot and first the IV
        // slot; swapping them would make the row unreadable.
        val encrypted = encrypt(CipherUtil.decryptFromBackup(row[3]))
        return Password(null, app, username, encrypted.second, encrypted.first, info, category, timestamp)
    }
}
