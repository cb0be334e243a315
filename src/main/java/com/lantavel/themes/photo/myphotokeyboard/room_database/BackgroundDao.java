/*
 * Room access to the saved backgrounds table: a full read and a single-row insert.
 */
package com.lantavel.themes.photo.myphotokeyboard.room_database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;

import java.util.List;

@Dao
public interface BackgroundDao {
    /**
     * Returns every row, with no ORDER BY, so the order is left to SQLite.
     */
    @Query("SELECT * FROM table_my_background")
    List<BackgroundModel> getAllBackground();

    @Insert
    void insertBackground(BackgroundModel backgroundModel);
}
