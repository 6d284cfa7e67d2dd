// Stand-in for kotlinx.coroutines.BuildersKt.launch and androidx.lifecycle.LifecycleOwnerKt.
package support;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutine.Task;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import z5.e_2;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineHelpers {
    public static Task launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return new Task(e_2.I(scope, context, block, mask));
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
