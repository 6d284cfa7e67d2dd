package storage

import android.content.Context
import com.elbebex.passwordmanager.data.DataStoreManager

// The settings store under the name of SettingsFragment.dataStore.
class PreferenceStore(context: Context, classId: Int) : DataStoreManager(context, classId)
