// Stand-in for the action bar that the obfuscated q_2.u() returns: delegates to the real ActionBar.
package f;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.k4_2;

public final class SupportActionBar {
    public final ActionBar actionBar;
    // The decor toolbar, which holds the display options.
    public final k4_2 G;

    public SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.G = new k4_2(actionBar);
    }

    public final void Z(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
