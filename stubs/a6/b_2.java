// Stand-in for kotlin.collections.builders.ListBuilder (the list behind buildList { }) under its obfuscated name.
package a6;

import java.util.ArrayList;

public final class b_2 extends ArrayList {
    // The parent builder of a sub-list; a top-level builder has none.
    public Object o;
    // Set once the list is built; later changes throw.
    public boolean n;

    // checkIsMutable()
    public final void i() {
        if (n) throw new UnsupportedOperationException();
    }

    public final int b() {
        return size();
    }
}
