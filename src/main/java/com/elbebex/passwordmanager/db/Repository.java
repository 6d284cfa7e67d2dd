/*
 * Wraps a PasswordDao and fetches its getAllPasswords LiveData once, in the constructor, exposing
 * it as allPasswords so every reader gets that same LiveData object.
 */
package com.elbebex.passwordmanager.db;

import androidx.lifecycle.LiveData;

import com.elbebex.passwordmanager.models.Password;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Repository {
    public final PasswordDao passwordDao;

    public Repository(PasswordDao passwordDao) {
        Intrinsics.checkNotNullParameter(passwordDao, "passwordDao");
        this.passwordDao = passwordDao;
        allPasswords = passwordDao.getAllPasswords();
    }

    public final LiveData<List<Password>> allPasswords;
}
