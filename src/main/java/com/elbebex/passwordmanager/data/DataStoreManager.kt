/*
 * Gives one-shot suspend access to the "settings" Preferences DataStore. Each read takes the first
 * snapshot of data, which waits for the file to load and then stops collecting, so later changes
 * appear only on the next read. Writes go through edit, which returns once the change is
 * committed. Every instance uses the same file, whatever classId it is built with.
 */
package com.elbebex.passwordmanager.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

// The settings store's own file, apart from MainActivity's "app_pin" store.
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Reads and writes the app settings: "init" and "pin" (String), "Fingerprint" (Int, 101 on,
 * 100 off) and "Screenshot" (Boolean). A key that was never written reads as "", 0 or false.
 */
open class DataStoreManager(val context: Context, @Suppress("UNUSED_PARAMETER") classId: Int) {

    private suspend fun preferences(): Preferences = context.dataStore.data.first()

    // Keys are rebuilt from the name on every call, so writer and reader only need to agree on the
    // string and the value type.
    suspend fun readString(key: String): String = preferences()[stringPreferencesKey(key)] ?: ""

    suspend fun readInt(key: String): Int = preferences()[intPreferencesKey(key)] ?: 0

    suspend fun readBoolean(key: String): Boolean = preferences()[booleanPreferencesKey(key)] ?: false

    // Fingerprint is the only setting read this way, and it is stored as an Int.
    suspend fun readSetting(key: String): Any? = readInt(key)

    // Only String values are ever written through this class.
    suspend fun write(key: String, value: String) {
        context.dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun saveSetting(key: String, value: String) = write(key, value)
}
