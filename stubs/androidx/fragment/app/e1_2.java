// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner: hands on the lifecycle of the owner it wraps.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class e1_2 implements LifecycleOwner {
    public final LifecycleOwner owner;

    public e1_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
