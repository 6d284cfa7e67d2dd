/*
 * Room declarations for the passwords table: the two LiveData queries re-emit whenever the table
 * changes, while loadAll and the three writes block until done. Update and delete locate the row
 * by id.
 */
package com.elbebex.passwordmanager.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.elbebex.passwordmanager.models.Password;

import java.util.List;

/**
 * Queries on the `passwords` table. PasswordDao_Impl is the code Room generates from these
 * declarations.
 */
@Dao
public interface PasswordDao {
    @Query("SELECT * FROM passwords")
    LiveData<List<Password>> getAllPasswords();

    /**
     * A null category binds NULL, and `category = NULL` is never true in SQL, so it yields an
     * empty list.
     */
    @Query("SELECT * FROM passwords WHERE category = :category")
    LiveData<List<Password>> getByCategory(String category);

    @Query("SELECT * FROM passwords")
    List<Password> loadAll();

    @Insert
    void insert(Password password);

    @Update
    void update(Password password);

    @Delete
    void delete(Password password);
}
