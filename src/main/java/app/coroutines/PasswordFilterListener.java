package app.coroutines;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.e1_2;
import androidx.lifecycle.LiveData;

import app.handlers.LiveDataObserverAdapter;
import support.Checks;
import viewmodels.PasswordViewModel;

import com.elbebex.passwordmanager.db.Repository;
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment;

public final class PasswordFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final AllPasswordFragment fragment;

    public PasswordFilterListener (AllPasswordFragment allPasswordFragment) {
        this.fragment = allPasswordFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        final int defaultInt = AllPasswordFragment.DEFAULT_INT;
        Checks.checkParameter(this.fragment, "this$0");

        RadioButton checkedButton = radioGroup != null ?
                (RadioButton) radioGroup.findViewById(i) : null;
        // If no button is found, the text is "null" and that string is used as the category.
        String chip = String.valueOf(checkedButton != null ? checkedButton.getText() : null);
        // "All" loads every password; any other label is used as a category name for the query.
        boolean checkNull = Checks.areEqual(chip, "All");
        if (checkNull) {
            PasswordViewModel viewModel = fragment.viewModel;
            if (viewModel == null) Checks.throwUninitialized("viewModel");
            // Each change adds a new observer bound to the lifecycle from fragment.q().
            viewModel.allPasswords.observe(fragment.q(), new LiveDataObserverAdapter(1, new AllPasswordCallback(fragment, 5)));
        } else {
            PasswordViewModel viewModel = fragment.viewModel;
            if (viewModel == null) Checks.throwUninitialized("viewModel");
            Repository homeRepository = viewModel.repository;
            // Dereferences the repository so that a null one fails here rather than inside the
            // query.
            homeRepository.getClass();
            LiveData liveData = homeRepository.passwordDao.getByCategory(chip);
            e1_2 fragViewLife = fragment.q();
            AllPasswordCallback allPasswordCallback = new AllPasswordCallback(fragment, 6);
            liveData.observe(fragViewLife, new LiveDataObserverAdapter(1, allPasswordCallback));
        }
    }
}
