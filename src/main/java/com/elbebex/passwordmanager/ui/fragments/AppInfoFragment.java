/*
 * Builds the app info screen by inflating its layout, checking that six child views exist,
 * wrapping them with the root in a SevenViewBinding, and then wiring three click listeners and the
 * version label. Each listener is given this fragment, so its action runs against the live
 * fragment. If a view is missing, inflation stops at the first one and throws an exception naming
 * that view's ID.
 */
package com.elbebex.passwordmanager.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bindings.SevenViewBinding;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.coroutines.AppInfoClickListener;

import com.elbebex.passwordmanager.R;

import androidx.viewbinding.ViewBindings;

/**
 * Screen with app details and share, contact and logo actions; the layout passed to the
 * constructor is the same one onCreateView inflates.
 */
public final class AppInfoFragment extends Fragment {
    public static final int initialValue = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; code reading it outside that span gets null.
     */
    public SevenViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_app_info, group, false);
        // id always holds the ID being looked up, so the error at the end can name the first
        // absent view; for example, if logo_img is missing, id is R.id.logo_img when the nesting
        // falls through.
        int id = R.id.contact_btn;
        Button contactButton = (Button) ViewBindings.findChildViewById(root, R.id.contact_btn);
        if (contactButton != null) {
            id = R.id.img_card;
            CardView imageCard = (CardView) ViewBindings.findChildViewById(root, R.id.img_card);
            if (imageCard != null) {
                id = R.id.logo_img;
                ImageView logoImage = (ImageView) ViewBindings.findChildViewById(root, R.id.logo_img);
                if (logoImage != null) {
                    id = R.id.name_tv;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(root, R.id.name_tv);
                    if (nameText != null) {
                        id = R.id.share_btn;
                        Button shareButton = (Button) ViewBindings.findChildViewById(root, R.id.share_btn);
                        if (shareButton != null) {
                            id = R.id.version_tv;
                            TextView versionText = (TextView) ViewBindings.findChildViewById(root, R.id.version_tv);
                            if (versionText != null) {
                                // Reached only when every lookup returned non-null; the views are
                                // passed in the order the binding constructor takes them.
                                SevenViewBinding newBinding = new SevenViewBinding((ConstraintLayout) root, contactButton, imageCard, logoImage,
                                        nameText, shareButton, versionText);
                                this.binding = newBinding;
                                // The second argument selects which action the listener performs
                                ((ImageView) this.binding.e).setOnClickListener(new AppInfoClickListener(this, 0));

                                ((Button) binding.f).setOnClickListener(new AppInfoClickListener(this, 1));

                                ((Button) binding.b).setOnClickListener(new AppInfoClickListener(this, 2));

                                ((TextView) binding.g).setText("version 3.2.1");

                                SevenViewBinding rootBinding = this.binding;
                                ConstraintLayout layout = (ConstraintLayout) rootBinding.a;

                                // Returns the binding's root, which is the inflated view cast to
                                // ConstraintLayout.
                                return (View) layout;
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null; getResourceName turns the numeric ID into its
        // package-qualified name for the message.
        String resourceName = root.getResources().getResourceName(id);
        NullPointerException missingView = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw missingView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public AppInfoFragment() {
        super(R.layout.fragment_app_info);
    }
}
