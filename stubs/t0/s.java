// Stand-in for the fold operation of kotlin's CombinedContext.toString: joins the elements with ", ".
package t0;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class s implements Function2<String, CoroutineContext.Element, String> {
    public static final s INSTANCE = new s();

    @Override
    public String invoke(String acc, CoroutineContext.Element element) {
        return acc.isEmpty() ? String.valueOf(element) : acc + ", " + element;
    }
}
