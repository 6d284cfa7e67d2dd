/*
 * Implements ViewBinding so it can go wherever a binding is expected. getRoot returns the
 * ConstraintLayout, and the three child views are public final fields set once. The trailing
 * classId is accepted and dropped, so both layouts share one class.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by fragment_faq (10) and fragment_settings (11): a ConstraintLayout root and
 * three views, kept in the order the fragment passes them.
 */
public final class ThreeViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    // The int is the merged-class id of the layout; the fields mean the same for both.
    public ThreeViewBinding(ConstraintLayout rootView, View firstView, View secondView, View thirdView,
            int classId) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * The narrower ConstraintLayout return type spares callers a cast, while ViewBinding users
     * still receive a View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
