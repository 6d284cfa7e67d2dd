/*
 * Builds one Repository over the Room DAO and exposes its list plus insert and update calls;
 * deletion runs through DeletePasswordCoroutine, which reaches repository directly.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.elbebex.passwordmanager.db.PasswordDatabase
import com.elbebex.passwordmanager.db.Repository
import com.elbebex.passwordmanager.models.Password

/**
 * Shared by the list and the add/edit screen. The writes block, so callers run them on
 * Dispatchers.IO; allPasswords is Room's LiveData and follows every change.
 */
class PasswordViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository: Repository = Repository(PasswordDatabase.companion.getDatabase(application).passwordDao)

    @JvmField
    val allPasswords: LiveData<List<Password>> = repository.allPasswords

    /**
     * Runs on the caller's thread and returns when the DAO call does.
     */
    fun addPassword(password: Password) {
        repository.passwordDao.insert(password)
    }

    fun updatePassword(password: Password) {
        repository.passwordDao.update(password)
    }
}
