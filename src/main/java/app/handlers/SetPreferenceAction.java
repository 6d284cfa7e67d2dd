/*
 * Suspend lambda that stores a fixed string value under one preference key in a DataStore
 * MutablePreferences. create copies the key and value into a new instance bound to the given
 * preferences. invoke runs that instance immediately with Unit, so the write is done before invoke
 * returns Unit.
 */
package app.handlers;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;

    public final Key key;

    public Object preferences;

    public SetPreferenceAction(Key key, String value, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) preferences).set(key, value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // this.value is required here because the parameter named value is the preferences object,
        // not the string to store.
        SetPreferenceAction action = new SetPreferenceAction(key, this.value, completion);
        action.preferences = value;

        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SetPreferenceAction action = (SetPreferenceAction) create(preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
