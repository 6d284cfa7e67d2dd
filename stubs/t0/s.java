// Stand-in for the fold operation of kotlin's CombinedContext.toString: joins the elements with ", ".
package t0;

import i6.p_2;

public final class s implements p_2 {
    public static final s n = new s();

    @Override
    public Object invoke(Object acc, Object element) {
        String text = (String) acc;
        return text.isEmpty() ? String.valueOf(element) : text + ", " + element;
    }
}
