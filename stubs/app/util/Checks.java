// Stand-in for kotlin.jvm.internal.Intrinsics and kotlin.math.MathKt statics merged under one name.
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Intrinsics.stringPlus with its arguments swapped: the second string comes first.
    public static String concat(String suffix, String prefix) {
        return Intrinsics.stringPlus(prefix, suffix);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
