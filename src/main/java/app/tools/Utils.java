// Statics merged under one name: the preferencesDataStore delegate factory (library) and the app's
// own backup-file helper.
package app.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import app.prefs.PrefName;

public final class Utils {
    // preferencesDataStore(name): the Context.dataStore delegate for the given file name.
    public static PrefName preferencesDataStore(String name) {
        // Each call returns a new PrefName holding only the given file name.
        return new PrefName(name);
    }

    /**
     * Creates a new, empty CSV file in Documents/Backup, or returns null when the folder or the
     * file cannot be created.
     */
    public static File createBackupFile() {
        try {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Backup");
            // isDirectory is checked first because mkdirs also returns false for a folder that
            // already exists, so a false here means creation failed.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            // A second backup within the same millisecond finds the name taken; createNewFile then
            // returns false and the caller gets null.
            File file = new File(folder, "passwords_" + System.currentTimeMillis() + ".csv");
            return file.createNewFile() ? file : null;
        } catch (Exception e) {
            Log.e("Utils", "createBackupFile: " + e.getMessage());
            return null;
        }
    }
}
