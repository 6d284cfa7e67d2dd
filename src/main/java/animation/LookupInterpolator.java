/*
 * Maps animation progress in [0, 1] to an output by splitting the input range into values.length -
 * 1 equal segments and passing the segment's two end values and the position within it to
 * MathHelpers.interpolate.
 */
package animation;

import mathutil.MathHelpers;

import android.view.animation.Interpolator;

/** Interpolates linearly between evenly spaced values of a lookup table. */
public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) return 1f;
        else if (input <= 0) return 0f;
        final int indexValue = (int) ((values.length - 1) * input);
        // Clamping to length - 2 keeps index + 1 in range; with five values, input 0.6 gives index
        // 2, segmentStart 0.5 and fraction 0.4.
        final int index = Math.min(indexValue, values.length - 2);
        final float segmentStart = index * step;
        float fraction = input - segmentStart;
        fraction /= step;
        final float nextValue = values[index + 1];
        final float value = values[index];
        return MathHelpers.interpolate(nextValue, value, fraction, value);
    }
}
