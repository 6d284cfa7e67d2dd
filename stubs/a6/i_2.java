// Stand-in for kotlin.collections.builders.SetBuilder (the set behind buildSet { }) under its obfuscated name.
package a6;

import java.util.LinkedHashSet;

public final class i_2 extends LinkedHashSet {
}
