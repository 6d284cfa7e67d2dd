/*
 * Provides one shared instance, INSTANCE, whose keys start as Kotlin's empty set and whose cache
 * starts as an empty, insertion-ordered map.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class AppState {
    public static final AppState INSTANCE = new AppState();

    public final Set keys;

    public final LinkedHashMap cache;

    public AppState() {
        this.keys = EmptySet.INSTANCE;
        this.cache = new LinkedHashMap();
    }
}
