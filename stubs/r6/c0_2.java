// Stand-in for kotlinx.coroutines.Dispatchers under its obfuscated name.
package r6;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class c0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getIO();
}
