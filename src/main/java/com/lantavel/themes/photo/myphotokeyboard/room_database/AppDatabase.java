package com.lantavel.themes.photo.myphotokeyboard.room_database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;

/**
 * The user's applied themes and saved backgrounds. The screens query it on the main thread.
 */
@Database(entities = {ThemeModel.class, BackgroundModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "keyboard_database";
    private static AppDatabase instance;
    private static Context instanceContext;

    public abstract ThemeDao themeDao();

    public abstract BackgroundDao backgroundDao();

    /**
     * One database per application (a new application, as in each Robolectric test, gets its own).
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instanceContext = context.getApplicationContext();
            instance = Room.databaseBuilder(instanceContext, AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
