/*
 * Looks up city codes by name in a local SQLite database. The first lookup opens the database
 * through CityDBHelper, whose onCreate builds the table and imports the bundled CSV; later lookups
 * read the existing file. Each call opens and closes its own helper, so no connection stays open
 * between calls.
 */
package com.dallerio.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallerio.basic.bean.CommConfigLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The local city dictionary: a SQLite table filled from assets/city_location.csv
 * (itemCode,itemName,levelFlag; levelFlag 1 = municipality, 2 = prefecture city, 3 = county-level city).
 */
public class SqLitDBUtil {

    private static final String DB_NAME = "city_location.db";
    /**
     * Raising this makes onUpgrade drop the table and re-import the CSV on the next open.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "comm_config_location";
    private static final String CSV = "city_location.csv";

    /**
     * The dictionary entry whose name is cityName, or null when there is none.
     */
    public static CommConfigLocation getLocation(String cityName, Context context) {
        // null cannot serve as a selection argument, so the method returns early.
        if (cityName == null) {
            return null;
        }
        // The helper gets the application context, which it keeps for reading assets in onCreate,
        // so no activity is held.
        CityDBHelper helper = new CityDBHelper(context.getApplicationContext());
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.query(TABLE, new String[]{"item_code", "level_flag"},
                    "item_name = ?", new String[]{cityName}, null, null, null, "1");
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 is item_code and column 1 is level_flag, in the order of the
                    // projection.
                    return new CommConfigLocation(cursor.getString(0), cursor.getString(1));
                }
                return null;
            } finally {
                cursor.close();
            }
        } finally {
            // The helper is closed even when the query throws, so the database is not left open.
            helper.close();
        }
    }

    private static class CityDBHelper extends SQLiteOpenHelper {

        /**
         * Used only to open the asset during onCreate.
         */
        private final Context context;

        CityDBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // item_code is the primary key, so each code is stored at most once.
            db.execSQL("CREATE TABLE " + TABLE + " (item_code TEXT PRIMARY KEY, item_name TEXT NOT NULL, level_flag TEXT)");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CSV), StandardCharsets.UTF_8));
                try {
                    reader.readLine(); // header
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Fields are split on plain commas and trimmed only at the ends of the
                        // line. split drops trailing empty fields, so "a,b," yields two fields and
                        // the line is skipped.
                        String[] fields = line.trim().split(",");
                        if (fields.length < 3) {
                            continue;
                        }
                        ContentValues values = new ContentValues();
                        values.put("item_code", fields[0]);
                        values.put("item_name", fields[1]);
                        values.put("level_flag", fields[2]);
                        // insert() returns -1 instead of throwing on a constraint error, so a
                        // repeated item_code keeps the first row and the import continues.
                        db.insert(TABLE, null, values);
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                // The failure surfaces from getReadableDatabase in getLocation.
                throw new IllegalStateException("cannot read assets/" + CSV, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
