/*
 * Dialog-button handler that deletes one password and then resets the list filter. The delete is
 * launched asynchronously, so the radio button is checked before the deletion has necessarily
 * finished.
 */
package app.coroutines;

import android.content.DialogInterface;
import bindings.TwoViewBinding;
import android.widget.RadioButton;

import bindings.SevenViewBinding;
import androidx.lifecycle.ViewModelKt;

import com.elbebex.passwordmanager.models.Password;
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import viewmodels.DeletePasswordCoroutine;
import viewmodels.PasswordViewModel;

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

        // The button index in which is not read, so any button this listener is attached to
        // triggers the delete.
        PasswordViewModel viewModel = this.fragment.viewModel;
        Password password = this.password;
        // throwUninitializedPropertyAccessException always throws, so past this line viewModel is
        // non-null.
        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        // Runs on the IO dispatcher in the view model's scope, so the delete is not tied to the
        // fragment's view and continues while the view model lives.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                          Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeletePasswordCoroutine(viewModel, password, null));

        /* check the filter RadioButton */
        SevenViewBinding binding = fragment.binding;
        // Throws if binding is null.
        Intrinsics.checkNotNull(binding);
        TwoViewBinding binding3 = (TwoViewBinding) binding.f;
        RadioButton checkPasswords = (RadioButton) binding3.b;
        checkPasswords.setChecked(true);
    }
}
