/*
 * Keeps five constant int arrays of attribute ids, grouped by the widget or text style they
 * describe, and fills them once in the static initializer when the class first loads.
 */
package attrs;

public abstract class AttrIds {

    public static final int[] toolbarAttrs;
    public static final int[] chipAttrs;
    public static final int[] textAppearanceAttrs;

    public static final int[] editTextAttrs;
    public static final int[] iconAttrs;

    static {
        toolbarAttrs = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969169};

        chipAttrs = new int[]{2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071};

        textAppearanceAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969063, 2130969072,
                2130969073, 2130969074, 2130969777};

        editTextAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};

        // Its first id is also the first entry of toolbarAttrs.
        iconAttrs = new int[]{16843173, 16844052};

    }

}
