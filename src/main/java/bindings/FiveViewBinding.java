/*
 * A plain holder with no logic: five final fields, set once and typed Object, so each reader casts
 * to the view type it expects, as PasswordGeneratorActivity casts l and m to Button.
 */
package bindings;

/**
 * View binding merged for layouts with five bound views; the fields hold them in the order the
 * constructor receives them.
 */
public final class FiveViewBinding {
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;

    public FiveViewBinding(Object k, Object l, Object m, Object n, Object o) {
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
