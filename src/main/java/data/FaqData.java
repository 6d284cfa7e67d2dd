/*
 * Static tables built when the class is first loaded: two parallel lists for the FAQ screen, and a
 * category map whose keys also fill the add/edit form's dropdown.
 */
package data;

import com.elbebex.passwordmanager.R;
import com.elbebex.passwordmanager.models.Category;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Questions and answers shown on the FAQ screen, and the categories a credential can belong to.
 * questions.get(i) is answered by answers.get(i).
 */
public final class FaqData {
    /**
     * Arrays.asList is fixed-size: set works, but add and remove throw
     * UnsupportedOperationException, so neither list can change length at run time.
     */
    public static final List<String> questions = Arrays.asList(
            "What is the app PIN for?",
            "Can I unlock the app with my fingerprint?",
            "How are my passwords stored?",
            "Can I take screenshots of my passwords?",
            "How do I keep a copy of my passwords?");

    /**
     * Must hold exactly one answer per question, in the same order; the FAQ test compares entry 1
     * of each list.
     */
    public static final List<String> answers = Arrays.asList(
            "The 4 digit PIN you create on the first start opens the app. You can change it in Settings with Reset PIN.",
            "Yes. Turn on the fingerprint lock in Settings, then use the fingerprint button on the PIN screen.",
            "Only on this device. Every password is encrypted with a key kept in the Android Keystore before it is saved.",
            "Only when Allow screenshots is turned on in Settings. Otherwise the password list is hidden from screenshots.",
            "Use Import/Export in the menu. Export writes an encrypted backup file to Documents/Backup, and Import reads it back.");

    // Keyed by the category name stored with each credential; iteration follows insertion order.
    public static final LinkedHashMap<String, Category> categories = new LinkedHashMap<>();

    static {
        // Each key equals its Category's name, so the name saved with a credential finds its
        // entry; putting the same key again would replace the earlier entry.
        categories.put("Social", new Category("Social", R.drawable.category_social));
        categories.put("Other", new Category("Other", R.drawable.category_other));
    }
}
