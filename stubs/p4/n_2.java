// Stand-in for com.google.android.material.snackbar.Snackbar under its obfuscated name: wraps the real one.
package p4;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class n_2 {
    public final Snackbar snackbar;

    private n_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    // Snackbar.make(view, text, duration)
    public static n_2 f(View view, String text, int duration) {
        return new n_2(Snackbar.make(view, text, duration));
    }

    // show()
    public final void g() {
        snackbar.show();
    }
}
