/*
 * Shows saved credentials as cards with an options panel. Lists given to submitList go through an
 * AsyncListDiffer built with ItemDiffCallback, and the count and bound rows always come from its
 * current list. Each bind fills the texts, starts LoadPasswordCoroutine for the password field,
 * colours it by theme and attaches fresh click listeners. Those listeners reach back into the
 * adapter's three callbacks and navController, so the owner sets the callbacks, and a null
 * callback makes its click do nothing.
 */
package ui.list;

import android.view.LayoutInflater;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.elbebex.passwordmanager.R;
import com.elbebex.passwordmanager.models.Category;
import com.elbebex.passwordmanager.models.Password;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.PasswordItemBinding;

import data.FaqData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import diff.ItemDiffCallback;

public final class PasswordAdapter extends RecyclerView.Adapter {

    /**
     * Only the exact string "Day" gives black password text; any other value, null included, gives
     * white text and white icons.
     */
    public final String theme;
    public final NavController navController;
    public final AsyncListDiffer items;
    /**
     * Receives the password field's text when a card is tapped.
     */
    public Function1 editCallback;
    /**
     * Receives the Password of a row whose delete button is pressed.
     */
    public Function1 deleteCallback;

    /**
     * Receives the formatted app, username and password text from the share button.
     */
    public Function1 shareCallback;


    public PasswordAdapter(String str, NavController navController) {
        this.theme = str;
        this.navController = navController;

        ItemDiffCallback diff = new ItemDiffCallback();
        // The differ sends its update notifications to this adapter.
        AsyncListDiffer asyncListDiffer = new AsyncListDiffer(this, diff);
        this.items = asyncListDiffer;
    }


    // The list is diffed against the current one off the main thread, then shown.
    public final void submitList(java.util.List list) {
        this.items.submitList(list);
    }

    @Override
    public final int getItemCount() {
        // Reads the differ's current list, which still holds the previous list while a diff is
        // running.
        return this.items.getCurrentList().size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PasswordViewHolder passwordViewHolder = (PasswordViewHolder) viewHolder;
        // position indexes the differ's current list, the same list getItemCount reports, so the
        // two stay consistent.
        Password credential = (Password) this.items.getCurrentList().get(position);
        PasswordItemBinding passwordItemBinding = passwordViewHolder.binding;
        ((TextView) passwordItemBinding.appTv).setText(credential.app);
        TextView usernameTv = (TextView) passwordItemBinding.usernameTv;
        usernameTv.setText(credential.username);
        LinkedHashMap categories = FaqData.categories;



        // A category with no entry in FaqData.categories gets no background, so a recycled row
        // drops the previous one. The category text is always set.
        Object category = categories.get(credential.category);
        if (category != null) {
            ((TextView) passwordItemBinding.categoryTv).setBackgroundResource(((Category) category).backgroundRes);
        } else {
            ((TextView) passwordItemBinding.categoryTv).setBackgroundResource(0);
        }
        ((TextView) passwordItemBinding.categoryTv).setText(credential.category);
        // Each bind makes its own main-dispatcher scope and launches LoadPasswordCoroutine for
        // this credential and holder; the adapter keeps no reference to that job.
        CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // CoroutineStart.DEFAULT schedules the body on the main dispatcher rather than running it
        // inline.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadPasswordCoroutine(credential, passwordViewHolder, null));


        String info = credential.info;
        View infoView = passwordItemBinding.infoTv;
        // Empty or null info hides the view, so a recycled row shows none of the previous info.
        if (info == null || info.length() == 0) {
            ((TextView) infoView).setVisibility(View.GONE);
        } else {
            TextView infoTv = (TextView) infoView;
            infoTv.setVisibility(View.VISIBLE);
            infoTv.setText(info);
        }
        ((MaterialCardView) passwordItemBinding.card).setOnClickListener(new ViewClickListener(this, 0, passwordViewHolder));
        // Only the non-Day branch sets drawables, so the Day theme keeps the icons the layout was
        // inflated with.
        if (Intrinsics.areEqual(this.theme, "Day")) {
            TextView passwordEt = (TextView) passwordItemBinding.passwordEt;
            passwordEt.setTextColor(Color.BLACK);
        } else {
            TextView passwordEt = (TextView) passwordItemBinding.passwordEt;
            passwordEt.setTextColor(Color.WHITE);
            // Relative bounds put the icon at the start edge: the left in left-to-right layouts
            // and the right in right-to-left ones.
            passwordEt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_outline_lock_24_white, 0, 0, 0);
            ((TextView) infoView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_outline_info_24_white, 0, 0, 0);
            usernameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_profile_white, 0, 0, 0);
        }
        ((FloatingActionButton) passwordItemBinding.shareButton).setOnClickListener(new ShareClickListener(credential, passwordViewHolder, this));
        ((FloatingActionButton) passwordItemBinding.deleteButton).setOnClickListener(new CredentialClickListener(this, credential, 0));
        ((FloatingActionButton) passwordItemBinding.editButton).setOnClickListener(new CredentialClickListener(this, credential, 1));
        ((FloatingActionButton) passwordItemBinding.showOptionsButton).setOnClickListener(new ActionClickListener( 0, passwordViewHolder));
        TextView timestampTv = (TextView) passwordItemBinding.timestampTv;
        // hh is the 12-hour clock with an AM/PM marker, so an update at 14:05 shows as 02:05 PM;
        // the pattern ends with a space, so the text does too, and month names follow the default
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a ", Locale.getDefault());
        // The timestamp is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        long longValue = credential.timestamp;
        timestampTv.setText("Last Updated: " + simpleDateFormat.format(Long.valueOf(longValue)));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws at once when parent is null.
        Intrinsics.checkNotNullParameter(parent, "parent");

        // The row is inflated without attaching it, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.password_item, parent, false);
        // missingId tracks the id being looked up. If a view is missing, the exception names the first
        // one absent.
        int missingId = R.id.btn_delete_pswd;
        // Each lookup runs only after the previous one succeeds, in the order below.
        FloatingActionButton deleteButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_delete_pswd);

        if (deleteButton != null) {
            missingId = R.id.btn_edit_pswd;
            FloatingActionButton editButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_edit_pswd);

            if (editButton != null) {
                missingId = R.id.btn_share_pswd;
                FloatingActionButton shareButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_share_pswd);
                if (shareButton != null) {
                    missingId = R.id.btn_show_options;
                    FloatingActionButton showOptionsButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_show_options);

                    if (showOptionsButton != null) {
                        missingId = R.id.category_tv;
                        TextView categoryTv = (TextView) ViewBindings.findChildViewById(view, R.id.category_tv);

                        if (categoryTv != null) {
                            // The root is the card itself and goes into the binding twice, as root
                            // and as card.
                            MaterialCardView materialCardView = (MaterialCardView) view;
                            missingId = R.id.et_pswd;
                            TextInputEditText passwordEt = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_pswd);

                            if (passwordEt != null) {
                                missingId = R.id.pswd_layout;
                                TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.pswd_layout);

                                if (passwordLayout != null) {
                                    missingId = R.id.show_options_layout;
                                    LinearLayoutCompat showOptionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.show_options_layout);
                                    if (showOptionsLayout != null) {
                                        missingId = R.id.tv_app_name;
                                        TextView appTv = (TextView) ViewBindings.findChildViewById(view, R.id.tv_app_name);

                                        if (appTv != null) {
                                            missingId = R.id.tv_info;
                                            TextView infoTv = (TextView) ViewBindings.findChildViewById(view, R.id.tv_info);
                                            if (infoTv != null) {
                                                missingId = R.id.tv_timestamp;
                                                TextView timestampTv = (TextView) ViewBindings.findChildViewById(view, R.id.tv_timestamp);
                                                if (timestampTv != null) {
                                                    missingId = R.id.tv_username;
                                                    TextView usernameTv = (TextView) ViewBindings.findChildViewById(view, R.id.tv_username);
                                                    if (usernameTv != null) {
                                                        // Reached only when all twelve lookups succeed;
                                                        // pswd_layout must exist but is not kept in the
                                                        // binding.
                                                        PasswordItemBinding binding = new PasswordItemBinding(materialCardView, deleteButton, editButton, shareButton, showOptionsButton, categoryTv, materialCardView, passwordEt, showOptionsLayout, appTv, infoTv, timestampTv, usernameTv);

                                                        return new PasswordViewHolder(binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing id in lookup order; for example, category_tv when all four
        // buttons are found but it is not.
        String resourceName = view.getResources().getResourceName(missingId);
        String concat = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(concat);
    }
}
