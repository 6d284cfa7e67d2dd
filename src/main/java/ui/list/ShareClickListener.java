/*
 * Share-button handler for one password row that builds a plain-text summary of the credential and
 * passes it to the adapter's shareCallback.
 */
package ui.list;

import android.util.Log;
import android.view.View;

import com.elbebex.passwordmanager.models.Password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
        public final Password credential;
        public final PasswordViewHolder holder;
        public final PasswordAdapter adapter;


        public ShareClickListener(Password credential, PasswordViewHolder holder, PasswordAdapter adapter) {
            this.credential = credential;
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View view) {
            PasswordViewHolder passwordViewHolder = this.holder;
            Intrinsics.checkNotNullParameter(passwordViewHolder, "$this_with");
            PasswordAdapter passwordAdapter = this.adapter;
            Intrinsics.checkNotNullParameter(passwordAdapter, "this$0");
            Password credential = this.credential;
            Log.d("adapter", "onBindViewHolder: " + credential.app);
            // The password comes from the row's field rather than the credential, so whatever the
            // field currently shows is shared; for app Mail, user a and field x, the text is "app
            // = Mail\nusername = a\npassword = x".
            String text = "app = " + credential.app + "\nusername = " + credential.username + "\npassword = " + passwordViewHolder.binding.passwordEt.getText();
            Function1 shareCallback = passwordAdapter.shareCallback;
            // With no callback set, the click has no effect beyond the log line.
            if (shareCallback != null) {
                shareCallback.invoke(text);
            }
        }
    }
