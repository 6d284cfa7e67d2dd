/*
 * Row holder for the FAQ list that keeps its FaqItemBinding, whose root view becomes the holder's
 * item view.
 */
package ui.list;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.FaqItemBinding;

public final class FaqViewHolder extends RecyclerView.ViewHolder {

    public final FaqItemBinding binding;

    public FaqViewHolder(FaqItemBinding faqItemBinding) {
        super((ConstraintLayout) faqItemBinding.root);
        this.binding = faqItemBinding;
    }
}
