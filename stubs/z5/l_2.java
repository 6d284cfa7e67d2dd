// Stand-in for kotlin.collections.EmptyMap under its obfuscated name.
package z5;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class l_2 {
    public static final Map INSTANCE = MapsKt.emptyMap();
}
