// Stand-in for kotlin.jvm.internal.PropertyReference1Impl (a top-level property, flags 1) under the name the decompiled code uses.
package app.lambda;

import app.reflect.Property;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class PropertyRef1 extends PropertyReference1Impl implements Property {
    public PropertyRef1(Class owner, String name, String signature) {
        super(owner, name, signature, 1);
    }
}
