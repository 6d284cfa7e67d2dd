package app.handlers;

import app.lambda.PropertyRef1;
import app.prefs.PrefName;
import app.reflect.Property;
import app.tools.Utils;

public abstract class DataStoreProperties {
    /**
     * Property metadata backing the Context dataStore delegate.
     */
    public static final Property[] dataStoreDelegates = new Property[]{new PropertyRef1(DataStoreProperties.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};
    /**
     * Preference name under which the app PIN is stored.
     */
    public static final PrefName pinKey = Utils.createPrefName("app_pin");
}
