// Stand-in for androidx.lifecycle.ViewModelProvider under its obfuscated name.
package f;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class f_2 extends ViewModelProvider {
    public f_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    public final ViewModel q(Class modelClass) {
        return get(modelClass);
    }
}
