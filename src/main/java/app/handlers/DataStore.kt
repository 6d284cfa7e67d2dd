package app.handlers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// MainActivity's own store ("app_pin"): the PIN of older versions and the "open" flag of the first-open tip.
val Context.dataStore: DataStore<Preferences> by DataStoreProperties.pinDataStore
