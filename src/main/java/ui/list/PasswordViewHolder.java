/*
 * Password-list row holder keeping its PasswordItemBinding, whose MaterialCardView root becomes
 * the item view, for the adapter and click listeners.
 */
package ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import databinding.PasswordItemBinding;

public final class PasswordViewHolder extends RecyclerView.ViewHolder {

    public final PasswordItemBinding binding;

    public PasswordViewHolder(PasswordItemBinding passwordItemBinding) {
        super((MaterialCardView) passwordItemBinding.root);
        this.binding = passwordItemBinding;
    }
}
