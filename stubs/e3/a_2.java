// Stand-in for androidx.viewbinding.ViewBindings under its obfuscated name.
package e3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class a_2 {
    public static View A(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
