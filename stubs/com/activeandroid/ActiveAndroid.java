// Stand-in for ActiveAndroid's entry point: holds the app's one SQLite database and creates each
// model table the first time it is used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "models.db";

    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (helper != null) {
            helper.close();
        }
        helper = new Helper(app != null ? app : context);
        createdTables.clear();
    }

    static synchronized SQLiteDatabase open(TableInfo table) {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(table.getName())) {
            db.execSQL(table.createSql());
            createdTables.add(table.getName());
        }
        return db;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        /**
         * Empty in this stub, unlike ActiveAndroid's helper, which creates every model table here;
         * in this stub open creates them instead.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
