// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name.
package f;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class q_2 extends AppCompatActivity {
    // getSupportActionBar(), or null when the theme has no action bar.
    public final SupportActionBar u() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? new SupportActionBar(actionBar) : null;
    }

    // getSupportFragmentManager()
    public final SupportFragments r() {
        return new SupportFragments(getSupportFragmentManager());
    }
}
