// Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name.
package z5;

import kotlin.jvm.internal.Intrinsics;

public final class n_2 {
    public static void p(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void o(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // CoroutineContext.DefaultImpls.plus (merged here): the elements of other replace those of
    // context with the same key and come last.
    public static b6.h_2 J(b6.h_2 context, b6.h_2 other) {
        if (other == b6.i_2.k) return context;
        return (b6.h_2) other.d(context, (i6.p_2) (acc, element) -> {
            b6.h_2 removed = ((b6.h_2) acc).q(((b6.f_2) element).getKey());
            return removed == b6.i_2.k ? element : new b6.c_2((b6.f_2) element, removed);
        });
    }
}
