// Stand-in for an R8 outline of the linear interpolation in androidx.interpolator's LookupTableInterpolator.
package mathutil;

public final class MathHelpers {
    // (a - b) * t + c: with a and b the segment's ends and c = b, the value at fraction t.
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
