// Stand-in for androidx.biometric.BiometricManager under its obfuscated name: delegates to BiometricManager.from.
package androidx.biometric;

import wrappers.ContextHolder;

public final class r_2 {
    public final BiometricManager manager;

    public r_2(ContextHolder holder) {
        this.manager = BiometricManager.from(holder.context);
    }

    public final int a(int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
