// Stand-in for Kotlin top-level functions that R8 merged under one obfuscated name:
// findNavController, lifecycleScope, launch, stringPreferencesKey, closeFinally and the set builder's finisher.
package z5;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import java.io.Closeable;
import java.util.Set;

import g1.f0_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class e_2 {
    public static f0_2 t(Fragment fragment) {
        return new f0_2(NavHostFragment.findNavController(fragment));
    }

    public static CoroutineScope A(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    // The mask only says which arguments were left at their defaults; a null context is the empty one.
    public static Job I(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext launchContext = context != null ? context : EmptyCoroutineContext.INSTANCE;
        return BuildersKt.launch(scope, launchContext, CoroutineStart.DEFAULT, block);
    }

    public static Preferences.Key<String> V(String name) {
        return PreferencesKeys.stringKey(name);
    }

    public static void l(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static Set g(Set set) {
        return set;
    }
}
