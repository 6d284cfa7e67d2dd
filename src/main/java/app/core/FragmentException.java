/*
 * Abstract unchecked exception that carries its message together with the Fragment it concerns,
 * kept in a public field.
 */
package app.core;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(final Fragment fragment, final String message) {
        super(message);
        this.fragment = fragment;
    }
}
