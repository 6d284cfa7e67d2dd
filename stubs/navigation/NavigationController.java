// Stand-in for androidx.navigation.NavController: delegates to the real controller it wraps.
package navigation;

import androidx.navigation.NavController;

public class NavigationController {
    public final NavController controller;

    public NavigationController(NavController controller) {
        this.controller = controller;
    }

    public final boolean navigateBack() {
        return controller.navigateUp();
    }
}
