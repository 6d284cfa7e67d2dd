// Stand-in for kotlin.collections.EmptySet: INSTANCE is kotlin's empty set itself.
package app.util;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Empty {
    public static final Set INSTANCE = SetsKt.emptySet();
}
