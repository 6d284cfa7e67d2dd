/*
 * Seven final, untyped fields set once; unused slots may be null, as in ImportExportActivity,
 * which leaves d, e and g empty, and each reader casts the slot it needs.
 */
package bindings;

/**
 * View binding merged for layouts with up to seven bound views. The fourth constructor argument is
 * kept in e and the fifth in d; the others keep their order.
 */
public final class SevenViewBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public SevenViewBinding(Object a, Object b, Object c, Object e, Object d, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
