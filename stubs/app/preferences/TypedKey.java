// Stand-in for androidx.datastore.preferences.core.Preferences.Key: wraps the real key and is equal to it.
package app.preferences;

import androidx.datastore.preferences.core.Preferences;

public final class TypedKey {
    public final Preferences.Key key;

    public TypedKey(Preferences.Key key) {
        this.key = key;
    }

    // Equal to the real key, so a preferences map finds its entry under either.
    @Override
    public boolean equals(Object other) {
        return key.equals(other instanceof TypedKey ? ((TypedKey) other).key : other);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
