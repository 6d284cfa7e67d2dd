// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name the code uses.
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogBuilder extends AlertDialog.Builder {
    // The builder's params; create() hands them to the real setters.
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * Values passed to the inherited setters are overwritten here by params, even null ones,
     * unlike AlertDialog.Builder.
     */
    @Override
    public AlertDialog create() {
        DialogParams p = (DialogParams) params;
        setTitle(p.title);
        setMessage(p.message);
        setPositiveButton(p.positiveText, p.positiveListener);
        setNegativeButton(p.negativeText, p.negativeListener);
        return super.create();
    }
}
