package org.belvetec.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.belvetec.Neso;

import app.callbacks.ActionCallback;

/**
 * The received notifications, one row each in notification_table (time, title, content, is_read,
 * image, icon, intent). Each new row adds one to the "NESO.NOTIFICATION" count, which
 * NotificationFragment resets once the inbox has been seen; onCountChanged runs after it.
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

    /** Stores a new unread notification, counts it and reports the changed count. */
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
        Neso.preferences.edit().putInt("NESO.NOTIFICATION", getCount() + 1).apply();
        if (onCountChanged != null) {
            onCountChanged.call();
        }
    }

    /** The number of notifications received since the inbox was last seen. */
    public int getCount() {
        return Neso.preferences.getInt("NESO.NOTIFICATION", 0);
    }
}
