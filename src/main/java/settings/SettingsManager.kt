package settings

import android.content.Context
import com.elbebex.passwordmanager.data.DataStoreManager

// The settings store under the name the PIN screens use.
class SettingsManager(context: Context, classId: Int) : DataStoreManager(context, classId)
