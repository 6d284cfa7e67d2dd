// Stand-in for kotlin.Unit: the single value a body returns when it has no result.
package app.unit;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
