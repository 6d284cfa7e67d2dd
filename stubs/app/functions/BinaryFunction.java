// Stand-in for kotlin.jvm.functions.Function2 under the name the decompiled code uses.
package app.functions;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object> {
}
