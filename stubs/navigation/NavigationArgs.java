// Stand-in for androidx.navigation.NavArgs under the name the decompiled code uses.
package navigation;

import androidx.navigation.NavArgs;

public interface NavigationArgs extends NavArgs {
}
