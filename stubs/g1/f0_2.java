// Stand-in for androidx.navigation.NavController under its obfuscated name.
package g1;

import android.os.Bundle;

import androidx.navigation.NavController;

import navigation.NavigationController;

public final class f0_2 extends NavigationController {
    public f0_2(NavController controller) {
        super(controller);
    }

    public final void k(int resId, Bundle args) {
        controller.navigate(resId, args);
    }
}
