// Stand-in for kotlin.collections.ArraysKt.asList under its obfuscated name.
package p6;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class h_2 {
    public static List O0(Object[] array) {
        return ArraysKt.asList(array);
    }
}
