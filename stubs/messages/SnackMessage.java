// Stand-in for com.google.android.material.snackbar.Snackbar.make under the name the decompiled code uses.
package messages;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackMessage {
    public static Snackbar make(View view, String text, int duration) {
        return Snackbar.make(view, text, duration);
    }
}
