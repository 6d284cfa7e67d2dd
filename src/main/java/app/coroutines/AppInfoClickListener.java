/*
 * Turns a click on an app-info entry into an outgoing intent chosen by index and starts it from
 * the fragment's context. Each branch null-checks the fragment, fetches the context, builds its
 * own intent and calls startActivity, so no state is kept between clicks.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elbebex.passwordmanager.ui.fragments.AppInfoFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * index 0 opens the store listing, 1 opens a share chooser, and any other value opens an email
 * draft.
 */
public final class AppInfoClickListener implements View.OnClickListener {
    public final int index;
    public final AppInfoFragment fragment;

    public AppInfoClickListener (AppInfoFragment appInfoFragment, int index) {
        this.index = index;
        this.fragment = appInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                final int initialDoubleValue = AppInfoFragment.initialValue;

                // Fails at once if the fragment reference is null, before any context is needed.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                // requireContext throws IllegalStateException when the fragment is not attached,
                // so a click after detaching throws instead of doing nothing.
                Context context = fragment.requireContext();
                Uri uri =
                        Uri.parse("https://play.google" +
                                          ".com/store/apps/details?id=com.example" +
                                          ".passwordmanager");
                // A VIEW action with a web URI lets the system pick an app that handles the link.
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(goToMarket);
                break;
            }
            case 1: {
                final int initialDoubleValue = AppInfoFragment.initialValue;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                Context context = fragment.requireContext();

                Intent shareApp = new Intent();
                shareApp.setAction("android.intent.action.SEND");
                shareApp.putExtra("android.intent.extra.TEXT",
                        "Download Secure Password Manager app to save passwords locally in a secured way!\n\n" +
                                "https://play" +
                                ".google" +
                                ".com/store/apps/details?id=com.example.passwordmanager");
                shareApp.setType("text/plain");

                // Wrapping the intent in a chooser makes the system show the picker every time,
                // rather than reusing a default app for SEND.
                context.startActivity(Intent.createChooser(shareApp,
                                                           "Share this App"));
                break;
            }
            default: {
                final int initialDoubleValue = AppInfoFragment.initialValue;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                Context context = fragment.requireContext();

                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                // SENDTO with a bare mailto: URI limits handlers to apps that accept email, while
                // recipient, subject and body go in as extras.
                emailIntent.setData(Uri.parse("mailto:"));
                String recipient = "contact@developer.example";
                // EXTRA_EMAIL expects a String array, even for a single recipient.
                emailIntent.putExtra("android.intent.extra.EMAIL",
                                     new String[]{recipient});
                emailIntent.putExtra("android.intent.extra.SUBJECT",
                                     "Contact App developer");
                emailIntent.putExtra("android.intent.extra.TEXT",
                                     "Hi developer...\n");

                context.startActivity(emailIntent);
                break;
            }
        }
    }
}
