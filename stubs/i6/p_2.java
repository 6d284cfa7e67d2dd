// Stand-in for kotlin.jvm.functions.Function2 under its obfuscated name; j = invoke.
package i6;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    default Object j(Object first, Object second) {
        return invoke(first, second);
    }
}
