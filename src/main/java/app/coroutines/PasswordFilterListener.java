/*
 * Switches which password list the fragment shows when a filter radio button is chosen. The
 * checked button's text picks the source: "All" observes the view model's full list, and any other
 * text is passed to the password DAO as a category query. The old observer is removed before the
 * new one is attached, so only one list feeds the fragment at a time.
 */
package app.coroutines;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.handlers.LiveDataObserverAdapter;
import kotlin.jvm.internal.Intrinsics;
import viewmodels.PasswordViewModel;

import com.elbebex.passwordmanager.db.Repository;
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment;

public final class PasswordFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final AllPasswordFragment fragment;
    // The list the last choice observes, and its observer; both are dropped on the next choice.
    private LiveData observed;
    private LiveDataObserverAdapter observer;

    public PasswordFilterListener (AllPasswordFragment allPasswordFragment) {
        this.fragment = allPasswordFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        final int defaultInt = AllPasswordFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");

        RadioButton checkedButton = radioGroup != null ?
                (RadioButton) radioGroup.findViewById(checkedId) : null;
        // If the group or button is null, this yields the text "null", which is not "All" and is
        // queried as a category.
        String category = String.valueOf(checkedButton != null ? checkedButton.getText() : null);
        boolean isAll = Intrinsics.areEqual(category, "All");
        // Skipped on the first call, when nothing has been observed yet.
        if (observed != null) observed.removeObserver(observer);
        if (isAll) {
            PasswordViewModel viewModel = fragment.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // Each change replaces the observer, bound to the lifecycle from fragment.getViewLifecycleOwner().
            observed = viewModel.allPasswords;
            observer = new LiveDataObserverAdapter(1, new AllPasswordCallback(fragment, 5));
            observed.observe(fragment.getViewLifecycleOwner(), observer);
        } else {
            PasswordViewModel viewModel = fragment.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            Repository homeRepository = viewModel.repository;
            // getClass() here only forces a NullPointerException if the repository is null.
            homeRepository.getClass();
            // The button text is used as the category as it stands, e.g. a button labelled "Work"
            // queries category "Work".
            LiveData liveData = homeRepository.passwordDao.getByCategory(category);
            LifecycleOwner fragViewLife = fragment.getViewLifecycleOwner();
            AllPasswordCallback allPasswordCallback = new AllPasswordCallback(fragment, 6);
            observed = liveData;
            observer = new LiveDataObserverAdapter(1, allPasswordCallback);
            liveData.observe(fragViewLife, observer);
        }
    }
}
