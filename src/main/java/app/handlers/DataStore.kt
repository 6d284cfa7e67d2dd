package app.handlers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// MainActivity's own store: the PIN of older versions and the "open" flag of the first-open tip.
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_pin")
