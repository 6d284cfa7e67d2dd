// Stand-in for androidx.datastore.preferences.core.MutablePreferences: wraps the real preferences an edit is given.
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.Map;

public final class MutablePrefs {
    public final MutablePreferences preferences;
    // The real preferences' own map, keyed by Preferences.Key.
    public final Map values;

    public MutablePrefs(MutablePreferences preferences) {
        this.preferences = preferences;
        this.values = preferences.getPreferencesMap$datastore_preferences_core();
    }

    // Throws once the edit is over and the preferences are frozen.
    public void ensureMutable() {
        preferences.checkNotFrozen$datastore_preferences_core();
    }

    public void set(TypedKey key, Object value) {
        preferences.set(key.key, value);
    }
}
