package app.handlers;

import app.preferences.MutablePrefs;
import app.preferences.TypedKey;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that deletes one key from the preferences it is given.
 */
public final class RemovePreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TypedKey key;

    public Object preferences;

    public RemovePreferenceAction(TypedKey key, Continuation completion) {
        // Arity 2: the preferences and the continuation.
        super(2, completion);
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // The incoming result is checked before the preferences are touched.
        ResultKt.throwOnFailure(result);
        MutablePrefs prefs = (MutablePrefs) preferences;
        // The preferences must be mutable before the key is removed; a missing key is not an
        // error.
        prefs.ensureMutable();
        prefs.values.remove(key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        RemovePreferenceAction action = new RemovePreferenceAction(key, completion);
        action.preferences = value;

        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        RemovePreferenceAction action = (RemovePreferenceAction) create(preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
