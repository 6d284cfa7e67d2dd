// Stand-in for kotlin.collections.builders.ListBuilder (the list behind buildList { }) under its obfuscated name.
package a6;

import java.util.ArrayList;

/**
 * ArrayList's add and remove never check isReadOnly here; ListBuilder's mutators throw once the
 * list is built.
 */
public final class b_2 extends ArrayList {
    // The parent builder of a sub-list; a top-level builder has none.
    public Object backing;
    // Set once the list is built; later changes throw.
    public boolean isReadOnly;

    public final void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException();
    }
}
