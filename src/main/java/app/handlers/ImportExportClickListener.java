/*
 * Click listener for the import/export screen's two actions, chosen by kind. Kind 0 builds a
 * confirmation dialog: its Export button runs CsvExportListener on the same activity, and its
 * Cancel button only dismisses the dialog. Any other kind launches the activity's import picker
 * for text MIME types.
 */
package app.handlers;

import android.view.View;

import com.elbebex.passwordmanager.R;
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity;

import app.dialog.DialogBuilder;
import app.dialog.DialogParams;

public final class ImportExportClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final ImportExportActivity activity;

    public ImportExportClickListener(ImportExportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects export; every other value, such as 1 or 2, falls through to the import
        // branch.
        switch(kind) {
            case 0: {
                // asks for confirmation before writing the backup
                String message = activity.getString(R.string.export_info);
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Export Data";
                params.message = message;
                CsvExportListener exportListener = new CsvExportListener(activity);
                params.positiveText = "Export";
                params.positiveListener = exportListener;
                DismissListener dismissListener = new DismissListener();
                params.negativeText = "Cancel";
                params.negativeListener = dismissListener;
                builder.create().show();
                break;
            }
            default: {
                activity.importLauncher.launch("text/*");
                break;
            }
        }
    }
}
