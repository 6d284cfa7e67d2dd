// Stand-in for kotlin.reflect.KProperty under the name the decompiled code uses.
package app.reflect;

import kotlin.reflect.KProperty;

public interface Property extends KProperty {
}
