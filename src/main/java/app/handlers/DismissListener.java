/*
 * Dialog button listener that simply closes the dialog it was clicked in, whichever button id it
 * receives.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int clickId) {
        dialogInterface.dismiss();
    }
}
