// Stand-in for kotlinx.coroutines.BuildersKt.launch and androidx.lifecycle.LifecycleOwnerKt under the
// name SettingsFragment uses, plus the settings store that fragment keeps.
package support;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment;

import coroutine.Task;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.PreferenceStore;

public final class Extensions {
    public static Task launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return CoroutineHelpers.launch(scope, context, block, mask);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return CoroutineHelpers.lifecycleScope(owner);
    }

    public static PreferenceStore preferenceStore(SettingsFragment fragment) {
        return new PreferenceStore(fragment.requireContext(), 4);
    }
}
