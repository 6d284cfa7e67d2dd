// Stand-in for androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory under its obfuscated name.
package androidx.lifecycle;

import android.app.Application;

public final class w0_2 extends ViewModelProvider.AndroidViewModelFactory {
    // The shared instance, made on first use.
    public static w0_2 c;

    public w0_2(Application application) {
        super(application);
    }
}
