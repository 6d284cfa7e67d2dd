// Stand-in for androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate: the Context.dataStore delegate for one file name.
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

class PrefName(@JvmField val name: String) :
        ReadOnlyProperty<Context, DataStore<Preferences>> by preferencesDataStore(name)
