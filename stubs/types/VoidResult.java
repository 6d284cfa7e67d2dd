// Stand-in for kotlin.Unit: the single value a body returns when it has no result.
package types;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
