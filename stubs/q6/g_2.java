// Stand-in for kotlin.text.StringsKt.isBlank under its obfuscated name.
package q6;

import kotlin.text.StringsKt;

public final class g_2 {
    public static boolean d1(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
