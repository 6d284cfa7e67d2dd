// Stand-in for kotlin.jvm.functions.Function0 under the name the decompiled code uses.
package app.functions;

import kotlin.jvm.functions.Function0;

public interface NullaryFunction extends Function0<Object> {
}
