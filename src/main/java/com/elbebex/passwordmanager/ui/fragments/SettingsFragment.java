/*
 * Shows the settings screen with a screenshot switch, a fingerprint lock switch and a PIN reset
 * action. onCreateView checks the three views, builds the binding, creates the navigation
 * controller and two storage helpers, launches two coroutines in the fragment's lifecycle scope
 * and sets the PIN reset click listener. onViewCreated then attaches the switch listeners and
 * launches a third coroutine. Every coroutine and listener receives this fragment, so the fields
 * it reads must be set before they are created.
 */
package com.elbebex.passwordmanager.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ui.list.ActionClickListener;

import bindings.ThreeViewBinding;

import app.coroutines.CheckedChangeRouter;
import app.coroutines.FingerprintLogCoroutine;
import app.coroutines.FingerprintSwitchCoroutine;
import app.coroutines.FingerprintToggleListener;
import app.coroutines.ScreenshotSwitchCoroutine;

import com.elbebex.passwordmanager.R;

import helpers.SettingsHelper;

import storage.PreferenceStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.viewbinding.ViewBindings;

public final class SettingsFragment extends Fragment {
    public ThreeViewBinding binding;
    public static final int initialValue = 0;
    public SettingsHelper dataStoreManager;
    public PreferenceStore dataStore;
    public androidx.navigation.NavController navController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, group, false);
        // id names the view being searched for, so a missing btn_pin_reset leaves id as
        // R.id.btn_pin_reset for the exception message.
        int id = R.id.btn_allow_ss;
        SwitchMaterial screenshotSwitch = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.btn_allow_ss);
        if (screenshotSwitch != null) {
            id = R.id.btn_fingerprint_lock;
            SwitchMaterial fingerprintSwitch = (SwitchMaterial) ViewBindings.findChildViewById(root,
                    R.id.btn_fingerprint_lock);
            if (fingerprintSwitch != null) {
                id = R.id.btn_pin_reset;
                TextView pinResetButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_pin_reset);
                if (pinResetButton != null) {
                    // Order matters: firstView is the screenshot switch, secondView the
                    // fingerprint switch and thirdView the PIN reset text. onViewCreated casts by this order.
                    ThreeViewBinding settingsBinding = new ThreeViewBinding((ConstraintLayout) root, screenshotSwitch,
                            fingerprintSwitch, pinResetButton, 11);
                    this.binding = settingsBinding;
                    // findNavController throws IllegalStateException if this fragment is not
                    // inside a navigation host.
                    this.navController = androidx.navigation.fragment.NavHostFragment.findNavController(this);
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached; both helpers are built here, before the coroutines that receive
                    // this fragment are launched.
                    this.dataStoreManager = new SettingsHelper(this.requireContext(), 4);
                    this.dataStore = new PreferenceStore(this.requireContext(), 4);

                    ScreenshotSwitchCoroutine screenshotTask = new ScreenshotSwitchCoroutine(
                            this, null);
                    // The fragment's lifecycleScope is tied to the fragment, not its view, so
                    // these coroutines are cancelled when the fragment is destroyed, not at
                    // onDestroyView.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            screenshotTask);
                    FingerprintSwitchCoroutine fingerprintTask = new FingerprintSwitchCoroutine(
                            this, null);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            fingerprintTask);

                    ((TextView) binding.thirdView).setOnClickListener(new ActionClickListener(2, this));

                    ThreeViewBinding rootBinding = this.binding;
                    ConstraintLayout layout = rootBinding.getRoot();
                    return (View) layout;
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        NullPointerException missingView = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw missingView;
    }

    @Override
    public final void onDestroyView() {
        // After this, onViewCreated would throw on the null binding.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView has returned its view, so binding is set here; the
        // fingerprint listener also gets the root view.
        ThreeViewBinding current = this.binding;
        ((SwitchMaterial) current.secondView).setOnCheckedChangeListener(new FingerprintToggleListener(this, view));

        FingerprintLogCoroutine logTask = new FingerprintLogCoroutine(this, null);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                logTask);

        // firstView is the screenshot switch, following the argument order noted in onCreateView.
        current = this.binding;
        ((SwitchMaterial) current.firstView).setOnCheckedChangeListener(new CheckedChangeRouter(0, this));
    }

    /**
     * Passes the layout to Fragment's constructor, but onCreateView is overridden and inflates the
     * same layout itself.
     */
    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }
}
