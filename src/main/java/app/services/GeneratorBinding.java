/*
 * Inflates the password generator layout and groups its views into two untyped section bindings,
 * so callers reach every view through lengthSection or passwordSection and cast it. inflate looks
 * each view up by ID once, builds both sections, then wraps them with the root. The fields are
 * final and never reassigned.
 */
package app.services;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import bindings.SevenViewBinding;
import bindings.FiveViewBinding;

import com.elbebex.passwordmanager.R;

/**
 * Binding of activity_password_generator. lengthSection is a SevenViewBinding: a the section, b the length
 * slider, c the "Password Length" label, e/d/f/g the upper case, lower case, digits and symbols
 * boxes. passwordSection is a FiveViewBinding: k the section, l the generate button, m the copy button, n the
 * card and o the password text.
 */
public final class GeneratorBinding {
    public final LinearLayout root;
    public final Object lengthSection;
    public final Object passwordSection;

    /**
     * The sections arrive typed but are stored as Object, so PasswordGeneratorActivity casts them
     * back to SevenViewBinding and FiveViewBinding before use.
     */
    public GeneratorBinding(LinearLayout root, SevenViewBinding lengthSection, FiveViewBinding passwordSection) {
        this.root = root;
        this.lengthSection = lengthSection;
        this.passwordSection = passwordSection;
    }

    public final View getRoot() {
        return root;
    }

    public static GeneratorBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root stays detached until the
        // activity passes it to setContentView.
        View root = inflater.inflate(R.layout.activity_password_generator, null, false);
        // cb_upper goes in fourth and cb_lower fifth; SevenViewBinding keeps the fourth in e and
        // the fifth in d, which yields the field mapping described above.
        SevenViewBinding lengthSection = new SevenViewBinding(root.findViewById(R.id.length_section), root.findViewById(R.id.slider_length),
                root.findViewById(R.id.tv_length), root.findViewById(R.id.cb_upper), root.findViewById(R.id.cb_lower),
                root.findViewById(R.id.cb_digits), root.findViewById(R.id.cb_symbols));
        FiveViewBinding passwordSection = new FiveViewBinding(root.findViewById(R.id.password_section), root.findViewById(R.id.btn_generate),
                root.findViewById(R.id.btn_copy), root.findViewById(R.id.password_card), root.findViewById(R.id.tv_password));
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new GeneratorBinding((LinearLayout) root, lengthSection, passwordSection);
    }
}
