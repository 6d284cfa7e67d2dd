// Stand-in for Chip's own checked-change listener (the R8 field Chip.s, private onCheckedChangeListener), which has no public getter.
package material;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

public final class ChipListener {
    // The listener set through Chip.setOnCheckedChangeListener, or null.
    public static CompoundButton.OnCheckedChangeListener of(Chip chip) {
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
