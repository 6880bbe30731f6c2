package org.belvetec.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.callbacks.ActionCallback;

/**
 * The received notifications, one row each in notification_table (time, title, content, is_read,
 * image, icon, intent). onCountChanged runs after each new row.
 */
public class NotificationHelper extends SQLiteOpenHelper {
    public ActionCallback onCountChanged;

    public NotificationHelper(Context context) {
        super(context, "nesonotif.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notification_table (time TEXT, title TEXT, content TEXT, is_read TEXT,"
                + " image TEXT, icon TEXT, intent TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notification_table");
        onCreate(db);
    }

    /** Stores a new unread notification and reports the changed count. */
    public void addNotification(String time, String title, String content, String image, String icon, String intent) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("title", title);
        values.put("content", content);
        values.put("is_read", String.valueOf(false));
        values.put("image", image);
        values.put("icon", icon);
        values.put("intent", intent);
        getWritableDatabase().insert("notification_table", null, values);
        if (onCountChanged != null) {
            onCountChanged.call();
        }
    }

    /** The number of unread notifications. */
    public int getCount() {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "select count(*) from notification_table where is_read != ?", new String[]{"true"})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
