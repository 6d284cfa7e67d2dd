/*
 * No-argument function that supplies ViewModel plumbing from a ComponentActivity for a lazy
 * ViewModel lookup. Depending on kind, invoke returns either the activity's default
 * ViewModelProvider.Factory or its ViewModelStore. Each is fetched from the activity on every
 * call, with nothing cached here.
 */
package app.handlers;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLazyHelper extends Lambda implements Function0 {

    public final int kind;

    public final ComponentActivity owner;

    public ViewModelLazyHelper(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    public final ViewModelProvider.Factory defaultViewModelFactory() {
        // Both branches return the same factory, so kind does not change the result.
        switch (kind) {
            case 0:
                return owner.getDefaultViewModelProviderFactory();
            default:
                return owner.getDefaultViewModelProviderFactory();
        }
    }

    public final ViewModelStore viewModelStore() {
        // Both branches return the same store, whatever the kind.
        switch (kind) {
            case 1:
                return owner.getViewModelStore();
            default:
                return owner.getViewModelStore();
        }
    }

    // kinds 0 and 2 yield the factory, the others the store
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return defaultViewModelFactory();
            case 1:
                return viewModelStore();
            case 2:
                return defaultViewModelFactory();
            default:
                return viewModelStore();
        }
    }
}
