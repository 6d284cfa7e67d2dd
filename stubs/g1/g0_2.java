// Stand-in for androidx.navigation.NavInflater under its obfuscated name: delegates to the real one.
package g1;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

public final class g0_2 {
    public final NavInflater inflater;

    public g0_2(NavInflater inflater) {
        this.inflater = inflater;
    }

    // inflate(graphResId)
    public final NavGraph b(int graphResId) {
        return inflater.inflate(graphResId);
    }
}
