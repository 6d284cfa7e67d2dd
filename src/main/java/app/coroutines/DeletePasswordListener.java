package app.coroutines;

import android.content.DialogInterface;
import android.support.v4.media.b_2;
import android.widget.RadioButton;

import androidx.appcompat.widget.o4_2;
import androidx.lifecycle.ViewModelKt;

import com.elbebex.passwordmanager.models.Password;
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import viewmodels.DeletePasswordCoroutine;
import viewmodels.PasswordViewModel;

/**
 * Dialog button handler that deletes the given password and then re-checks the filter button.
 */
public final class DeletePasswordListener implements DialogInterface.OnClickListener {
    public final AllPasswordFragment fragment;
    public final Password password;

    public DeletePasswordListener(AllPasswordFragment allPasswordFragment, Password password) {
        this.fragment = allPasswordFragment;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int defaultInt = AllPasswordFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.password, "$curPassword");

        PasswordViewModel viewModel = this.fragment.viewModel;
        Password password = this.password;
        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        // The delete runs in the view model's scope on the background dispatcher. This method
        // returns before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                          Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeletePasswordCoroutine(viewModel, password, null));

        /* check the filter RadioButton */
        o4_2 binding = fragment.binding;
        // Throws if the fragment's binding is null when the button is clicked.
        Intrinsics.checkNotNull(binding);
        b_2 binding3 = (b_2) binding.f;
        RadioButton checkPasswords = (RadioButton) binding3.b;
        checkPasswords.setChecked(true);
    }
}
