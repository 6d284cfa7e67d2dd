// Stand-in for kotlin.collections.CollectionsKt.toList under its obfuscated name.
package z5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    public static List h1(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
