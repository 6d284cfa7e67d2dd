/*
 * Click handler for a password row's delete and edit buttons, bound to one adapter and one
 * credential: delete hands the credential to the adapter's deleteCallback, and edit navigates to
 * the new-password screen carrying it.
 */
package ui.list;

import android.os.Bundle;
import android.view.View;

import com.elbebex.passwordmanager.R;
import com.elbebex.passwordmanager.models.Password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialClickListener implements View.OnClickListener {
    public final PasswordAdapter adapter;
    public final Password credential;
    // 0: delete, otherwise: edit
    public final int kind;


    public CredentialClickListener(PasswordAdapter adapter, Password credential, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.credential = credential;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Password credential = this.credential;
        PasswordAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 deleteCallback = adapter.deleteCallback;
                // With no delete callback set, the click is ignored.
                if (deleteCallback != null) {
                    Intrinsics.checkNotNullExpressionValue(credential, "credential");
                    deleteCallback.invoke(credential);
                    return;
                }
                return;
            // Any kind other than 0, not only 1, edits.
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Bundle bundle = new Bundle();
                // This is the same "credential" key that ActionClickListener uses for a blank
                // entry, so the destination gets this existing Password instead.
                bundle.putSerializable("credential", credential);
                adapter.navController.navigate(R.id.action_allPasswordFragment_to_newPasswordFragment, bundle);
                return;
        }
    }
}
