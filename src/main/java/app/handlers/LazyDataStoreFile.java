/*
 * A no-argument Kotlin function whose result depends on kind. Kinds 0 and 1 return ViewModel
 * CreationExtras. For these, context holds an optional producer function and source holds the
 * ComponentActivity whose defaults are used when the producer is absent or yields null. Any other
 * kind returns a DataStore file. For that case, context is a Context and source a PrefName, and
 * the file is placed at datastore/<name>.preferences_pb under the application's files directory.
 */
package app.handlers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.File;

import app.prefs.PrefName;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyDataStoreFile extends Lambda implements Function0 {
    public final int kind;
    public final Object context;
    public final Object source;

    public LazyDataStoreFile(final Object context, int kind, Object source) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    // uses the producer's extras if any, else the activity's defaults
    public final CreationExtras creationExtras() {
        // Both branches are identical, so kind does not change which extras come back.
        switch (kind) {
            case 0: {
                Function0 extrasProducer = (Function0) context;
                CreationExtras extras;
                if (extrasProducer != null) {
                    extras = (CreationExtras) extrasProducer.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((ComponentActivity) source).getDefaultViewModelCreationExtras();
                return extras;
            }
            default: {
                Function0 extrasProducer = (Function0) context;
                CreationExtras extras;
                if (extrasProducer != null) {
                    extras = (CreationExtras) extrasProducer.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((ComponentActivity) source).getDefaultViewModelCreationExtras();
                return extras;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return creationExtras();
            case 1:
                return creationExtras();
            default: {
                // For example, a PrefName named app_pin yields datastore/app_pin.preferences_pb
                // inside the app's files directory.
                Context appContext = (Context) context;
                String name = ((PrefName) source).name;
                String fileName = Intrinsics.stringPlus(name, ".preferences_pb");
                // Going through getApplicationContext() makes the path the same whichever Context
                // was passed in.
                return new File(appContext.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
            }
        }
    }
}
