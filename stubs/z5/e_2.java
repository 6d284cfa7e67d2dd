// Stand-in for Kotlin top-level functions that R8 merged under one obfuscated name:
// launch, closeFinally and the set builder's finisher.
package z5;

import java.io.Closeable;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class e_2 {
    // The mask only says which arguments were left at their defaults; a null context is the empty one.
    public static Job I(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext launchContext = context != null ? context : EmptyCoroutineContext.INSTANCE;
        return BuildersKt.launch(scope, launchContext, CoroutineStart.DEFAULT, block);
    }

    public static void l(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static Set g(Set set) {
        return set;
    }
}
