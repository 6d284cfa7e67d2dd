/*
 * Holds one FAQ row's root and its answer and question TextViews, set once; the fields are typed
 * Object, so readers must cast them back to ConstraintLayout or TextView.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one faq_item row. The trailing int of the constructor only tells merged bindings
 * apart and is not kept.
 */
public final class FaqItemBinding {
    public final Object root;
    public final Object tvAns;
    public final Object tvQues;

    public FaqItemBinding(ConstraintLayout root, TextView tvAns, TextView tvQues, int classId) {
        this.root = root;
        this.tvAns = tvAns;
        this.tvQues = tvQues;
    }
}
