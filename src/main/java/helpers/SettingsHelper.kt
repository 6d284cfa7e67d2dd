package helpers

import android.content.Context
import com.elbebex.passwordmanager.data.DataStoreManager

// The settings store under the name the settings screen uses.
class SettingsHelper(context: Context, classId: Int) : DataStoreManager(context, classId)
