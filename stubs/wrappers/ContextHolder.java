// Stand-in for androidx.biometric.BiometricManager.DefaultInjector: holds the context the manager is built from.
package wrappers;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    // The int is the merged-class id the caller passes; it selects nothing here.
    public ContextHolder(Context context, int classId) {
        this.context = context;
    }
}
