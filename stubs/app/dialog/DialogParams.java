// Stand-in for androidx.appcompat.app.AlertController.AlertParams (AlertDialog.Builder's P) under the name the code uses.
package app.dialog;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
