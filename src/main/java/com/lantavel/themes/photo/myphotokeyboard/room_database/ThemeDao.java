/*
 * Room access to the applied themes table, read in full and added to one row at a time.
 */
package com.lantavel.themes.photo.myphotokeyboard.room_database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;

import java.util.List;

@Dao
public interface ThemeDao {
    /**
     * There is no ORDER BY, so SQLite decides the row order.
     */
    @Query("SELECT * FROM table_my_theme")
    List<ThemeModel> getAllTheme();

    @Insert
    void insertTheme(ThemeModel themeModel);
}
