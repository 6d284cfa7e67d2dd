/*
 * Tells DiffUtil when a list row is the same credential and when that row must be redrawn.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import com.elbebex.passwordmanager.models.Password;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are the same credential when their ids match. Password.equals compares only the encrypted
 * bytes, so the timestamp, renewed on every update, is compared as well.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Password> {
    @Override
    public boolean areItemsTheSame(Password oldItem, Password newItem) {
        // Intrinsics.areEqual is null-safe: two unsaved rows with null ids count as the same item.
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(Password oldItem, Password newItem) {
        // Equal bytes with a changed timestamp still redraw the row.
        return Intrinsics.areEqual(oldItem, newItem) && oldItem.timestamp == newItem.timestamp;
    }
}
