/*
 * Click handler with two uses picked by kind: a password card tap, which passes the row's field
 * text to the adapter's editCallback, and a PIN submit, which rejects empty input with a toast or
 * launches VerifyPinCoroutine in the fragment's view lifecycle scope.
 */
package ui.list;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.elbebex.passwordmanager.ui.activities.MainActivity;
import com.elbebex.passwordmanager.ui.fragments.PinFragment;

import app.coroutines.VerifyPinCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import databinding.FragmentPinBinding;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Owner and payload are an adapter and a holder for kind 0, and a PinFragment and a
     * MainActivity otherwise.
     */
    public final Object owner;
    // 0: password card click, otherwise: PIN submit
    public final int kind;
    public final Object payload;


    public ViewClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        int kind = this.kind;
        final Object payload = this.payload;
        switch (kind) {
            case 0:
                final PasswordAdapter passwordAdapter = (PasswordAdapter) owner;
                final PasswordViewHolder passwordViewHolder = (PasswordViewHolder) payload;
                Intrinsics.checkNotNullParameter(passwordAdapter, "this$0");
                Intrinsics.checkNotNullParameter(passwordViewHolder, "$this_with");
                // Without an edit callback, the tap does nothing.
                Function1 editCallback = passwordAdapter.editCallback;
                if (editCallback != null) {
                    // String.valueOf turns a null text into the string "null", so the callback
                    // never receives null.
                    editCallback.invoke(String.valueOf(passwordViewHolder.binding.passwordEt.getText()));
                    return;
                }
                return;
            // Every kind other than 0 is treated as a PIN submit.
            default:
                PinFragment pinFragment = (PinFragment) owner;
                MainActivity mainActivity = (MainActivity) payload;
                int defaultInt = PinFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                Intrinsics.checkNotNullParameter(mainActivity, "$curActivity");
                FragmentPinBinding pinBinding = pinFragment.getBinding();
                // Throws if the fragment has no binding.
                Intrinsics.checkNotNull(pinBinding);
                String textValue = String.valueOf(pinBinding.enterPin.getText());
                // Only zero length is rejected; spaces, or fewer than four digits, still go on to
                // VerifyPinCoroutine.
                boolean isBlank = textValue.length() == 0;
                if (isBlank) {
                    Toast.makeText(pinFragment.requireContext(), "Please enter 4 digit PIN", Toast.LENGTH_SHORT).show();
                } else {
                    LifecycleOwner viewLifecycleOwner = pinFragment.getViewLifecycleOwner();
                    // The view lifecycle scope cancels the check when the fragment's view is
                    // destroyed.
                    LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new VerifyPinCoroutine(pinFragment, textValue, mainActivity, null));
                }
                return;
        }
    }
}
