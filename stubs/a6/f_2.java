// Stand-in for kotlin.collections.builders.MapBuilder (the map behind buildMap { }) under its obfuscated name.
package a6;

import java.util.LinkedHashMap;

/**
 * Inherited put and remove never check isReadOnly here; MapBuilder's mutators throw once the map
 * is built.
 */
public final class f_2 extends LinkedHashMap {
    // Set once the map is built; later changes throw.
    public boolean isReadOnly;

    public final void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException();
    }
}
