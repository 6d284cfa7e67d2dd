package com.elbebex.passwordmanager.db;

import androidx.lifecycle.b0_2;

import z5.n_2;

public final class Repository {
    public final PasswordDao passwordDao;

    public Repository(PasswordDao passwordDao) {
        n_2.p(passwordDao, "passwordDao");
        this.passwordDao = passwordDao;
        // Fetched once in the constructor; every reader shares this object.
        allPasswords = passwordDao.getAllPasswords();
    }

    public final b0_2 allPasswords;
}
