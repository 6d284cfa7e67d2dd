// Stand-in for androidx.core.content.ContextCompat's main-executor lookup under its obfuscated name.
package b0;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class e_2 {
    public static Executor a(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
