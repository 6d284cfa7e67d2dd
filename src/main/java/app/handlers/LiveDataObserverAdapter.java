/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, passing each new value to it and
 * discarding its result. Through FunctionAdapter it exposes the wrapped function as its delegate.
 * Equality and hash code follow that function, so two adapters around the same function compare
 * equal.
 */
package app.handlers;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bridges a Function1 to a LiveData Observer; kind never changes behaviour.
 */
public final class LiveDataObserverAdapter implements androidx.lifecycle.Observer<Object>, FunctionAdapter {
    public final int kind;

    public final Function1 function;

    public LiveDataObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        if (kind != 1) {
            this.function = function;
        } else {
            this.function = function;
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                function.invoke(value);
                break;
            }
            default: {
                function.invoke(value);
                break;
            }
        }
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        // The wrapped function itself is returned, the same object that equals and hashCode
        // compare.
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            default: {
                boolean equal = false;

                // The check accepts any object that is both an Observer and a FunctionAdapter;
                // equality then rests only on the wrapped functions.
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    equal = Intrinsics.areEqual(function, ((LiveDataObserverAdapter) other).function);
                }
                return equal;
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            default: {
                // Hashing the function keeps hashCode consistent with equals, which also compares
                // only the functions.
                return function.hashCode();
            }
        }
    }
}
