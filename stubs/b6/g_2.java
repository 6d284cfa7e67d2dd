// Stand-in for kotlin.coroutines.CoroutineContext.Key under its obfuscated name.
package b6;

public interface g_2 {
}
