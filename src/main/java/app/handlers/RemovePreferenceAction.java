/*
 * Suspend lambda that removes one key from a DataStore MutablePreferences, in the shape of an edit
 * block. create makes a fresh instance bound to the given preferences and continuation. invoke
 * runs that instance at once with Unit as the resumed result, so the removal is done before Unit
 * is returned.
 */
package app.handlers;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemovePreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Key key;

    public Object preferences;

    public RemovePreferenceAction(Key key, Continuation completion) {
        super(2, completion);
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the resume value is a failed Result; the Unit passed by invoke goes straight
        // through.
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) preferences;
        prefs.remove(key);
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
        // The key carries over to the new instance; only the preferences and continuation come
        // from the arguments.
        RemovePreferenceAction action = (RemovePreferenceAction) create(preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
