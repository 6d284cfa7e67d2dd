// Stand-in for the FragmentManager that the obfuscated q_2.r() returns: delegates to the real one.
package f;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class SupportFragments {
    public final FragmentManager manager;

    public SupportFragments(FragmentManager manager) {
        this.manager = manager;
    }

    public final Fragment C(int id) {
        return manager.findFragmentById(id);
    }
}
