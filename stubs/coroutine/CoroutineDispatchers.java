// Stand-in for kotlinx.coroutines.Dispatchers under the name the decompiled code uses.
package coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
