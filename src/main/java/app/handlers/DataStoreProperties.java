/*
 * Holds static Kotlin property metadata for a dataStore extension on Context, and the preferences
 * DataStore delegate created under the name "app_pin". The array holds exactly one property
 * reference.
 */
package app.handlers;

import app.prefs.PrefName;
import app.tools.Utils;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class DataStoreProperties {
    public static final KProperty[] dataStoreDelegates = new KProperty[]{new PropertyReference1Impl(DataStoreProperties.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    /**
     * The DataStore in which the app PIN is stored.
     */
    public static final PrefName pinDataStore = Utils.preferencesDataStore("app_pin");
}
