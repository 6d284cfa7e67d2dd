/*
 * Shows a FAQ list and a rating text. onCreateView inflates the layout, checks that three child
 * views exist, stores them in a ThreeViewBinding, and attaches a FaqAdapter with a
 * LinearLayoutManager to the list. The binding is cleared in onDestroyView, so it is null whenever
 * the fragment has no view.
 */
package com.elbebex.passwordmanager.ui.fragments;

import android.text.method.LinkMovementMethod;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.list.FaqAdapter;

import bindings.ThreeViewBinding;

import com.elbebex.passwordmanager.R;

import androidx.viewbinding.ViewBindings;

public final class FAQFragment extends Fragment {
    public ThreeViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_faq, group, false);
        // id tracks the lookup in progress; if rvFaqs is absent, id is still R.id.rvFaqs when the
        // checks fall through to the exception below.
        int id = R.id.rate_tv;
        TextView rateText = (TextView) ViewBindings.findChildViewById(root, R.id.rate_tv);
        if (rateText != null) {
            id = R.id.rvFaqs;
            RecyclerView faqList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvFaqs);
            if (faqList != null) {
                id = R.id.tvFAQ;
                TextView faqTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvFAQ);
                if (faqTitle != null) {
                    ThreeViewBinding faqBinding = new ThreeViewBinding((ConstraintLayout) root, rateText, faqList, faqTitle, 10);
                    this.binding = faqBinding;
                    // The list was passed second to the binding, so it is read back as secondView.
                    RecyclerView recyclerView = (RecyclerView) faqBinding.secondView;
                    recyclerView.setAdapter(new FaqAdapter());
                    // Without a layout manager a RecyclerView lays out no items;
                    // LinearLayoutManager defaults to a vertical list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // Makes links in the rating text clickable
                    ((TextView) binding.firstView).setMovementMethod(LinkMovementMethod.getInstance());

                    ThreeViewBinding rootBinding = this.binding;
                    ConstraintLayout layout = rootBinding.getRoot();
                    return (View) layout;
                }
            }
        }

        // Reached only when a lookup returned null; the message names the ID left in id.
        String resourceName = root.getResources().getResourceName(id);
        NullPointerException missingView = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw missingView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public FAQFragment() {
        super(R.layout.fragment_faq);
    }
}
