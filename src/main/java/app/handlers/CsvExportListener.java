/*
 * Writes each entry of the import/export screen's password list to a new backup CSV file when the
 * dialog's button is pressed. onClick asks Utils for a file, writes the CsvSchema header, then
 * writes one seven-column row per Password. Each password is decrypted with its own IV and
 * re-encrypted for backup, while the text fields are written as Base64 of their UTF-8 bytes. On
 * success a Snackbar names the file; on any exception the error is logged, the writer closed and a
 * failure Toast shown.
 */
package app.handlers;

import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elbebex.passwordmanager.models.Password;
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity;
import com.google.android.material.snackbar.Snackbar;
import com.opencsv.ICSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import app.csv.CsvFileWriter;
import app.data.CsvSchema;
import app.tools.Utils;
import app.util.CipherUtil;
import kotlin.text.Charsets;

public final class CsvExportListener implements DialogInterface.OnClickListener {
    public final ImportExportActivity activity;

    public CsvExportListener(final ImportExportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int clickId) {
        String tag = activity.logTag;
        // Declared outside the try so the catch block can close a writer that was opened before
        // the failure.
        CsvFileWriter writer = null;
        try {
            File file = Utils.createBackupFile();
            // No backup file could be made, so the same failure Toast is shown and nothing is
            // written.
            if (file == null) {
                Toast.makeText(activity, "Export failed!!", Toast.LENGTH_LONG).show();
                return;
            }
            writer = new CsvFileWriter(new FileWriter(file));
            String[] header = CsvSchema.HEADER;
            // A row that cannot be written fails the whole export below.
            writer.writeRow(header, new StringBuilder(ICSVWriter.INITIAL_STRING_SIZE));
            Iterator iterator = activity.passwords.iterator();
            while (iterator.hasNext()) {
                Password password = (Password) iterator.next();
                byte[] encrypted = password.password;
                long timestamp = password.timestamp;
                // Decrypting with the per-entry IV and re-encrypting for backup means the row
                // holds the backup form, not the stored ciphertext.
                String rawPassword = CipherUtil.decrypt(encrypted, password.encryptionIV);
                String backupPassword = CipherUtil.encryptForBackup(rawPassword);
                // every column except the re-encrypted password is Base64-encoded
                String[] row = new String[7];
                // The id goes out as plain decimal text, unlike the Base64 columns that follow it.
                row[0] = String.valueOf(password.id);
                Charset charset = Charsets.UTF_8;
                row[1] = Base64.encodeToString(password.app.getBytes(charset), Base64.DEFAULT);
                row[2] = Base64.encodeToString(password.username.getBytes(charset), Base64.DEFAULT);
                row[3] = backupPassword;
                String notes = password.info;
                byte[] notesBytes;
                if (notes != null) {
                    notesBytes = notes.getBytes(charset);
                } else {
                    notesBytes = null;
                }
                // A null note becomes an empty cell, so an empty fifth column stands for a missing
                // note.
                row[4] = notesBytes != null ? Base64.encodeToString(notesBytes, Base64.DEFAULT) : "";
                row[5] = Base64.encodeToString(password.category.getBytes(charset), Base64.DEFAULT);
                // The timestamp is first turned into decimal text, then encoded like the other
                // fields; a value of 42 is written as the Base64 of the two characters "42".
                row[6] = Base64.encodeToString(String.valueOf(timestamp).getBytes(charset), Base64.DEFAULT);
                writer.writeRow(row, new StringBuilder(ICSVWriter.INITIAL_STRING_SIZE));
            }
            // Closing here, before the Snackbar, ends writing before success is reported to the
            // user.
            writer.close();
            Snackbar.make((ConstraintLayout) activity.binding.a,
                    "Saved file " + file.getName() + " to Documents/Backup folder", Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure lands here, including a decrypt or encrypt error on a single entry; the
            // partly written file is not deleted.
            Log.e(tag, "exportDataToCSV: export exception " + e.getMessage());
            // The file is released and the user told, as when no file could be made.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
            Toast.makeText(activity, "Export failed!!", Toast.LENGTH_LONG).show();
        }
    }
}
