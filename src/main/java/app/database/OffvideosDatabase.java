/*
 * Tracks videos for offline use in one SQLite table with an autoincrement serial, a unique id and
 * text columns such as name, quality, paid and status. Ids are underscore-separated strings that
 * the methods split into parts. isPaid falls back to, and getDownloadState also checks, the row
 * whose id is the first two parts. A status of the form 'onprogress_N' is compared numerically
 * with the third part of the requested id. takeNextQueued returns the earliest queued row by
 * serial, updateStatus rewrites one row's status, and removeQueuedIds deletes the queued and
 * in-progress rows.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class OffvideosDatabase extends SQLiteOpenHelper {

    /**
     * Schema version 3; a device holding a lower version runs onUpgrade on first open.
     */
    public OffvideosDatabase(@Nullable Context context) {
        super(context, "nesooffv.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table offvideos_table (serial INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, name TEXT, dur TEXT, course TEXT," +
                " quality TEXT, paid TEXT, status TEXT, lv TEXT, imgURL TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS offvideos_table");
        // Repeats the onCreate statement after dropping the table, so upgraded and fresh installs
        // share one schema as long as both strings stay identical; upgrading discards every stored
        // row.
        db.execSQL("create table offvideos_table (serial INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, name TEXT, dur TEXT, course TEXT," +
                " quality TEXT, paid TEXT, status TEXT, lv TEXT, imgURL TEXT)");
    }

    @Nullable
    public Cursor getCourseVideos(String cid){
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are ordered by id as text, so 'c_10' sorts before 'c_2'. When the course has no
        // rows the method returns null rather than an empty cursor; a non-null cursor is left open
        // for the caller to read and close.
        Cursor res = db.rawQuery("SELECT * from offvideos_table where course = ? order by id",new String[]{cid});
        if(res.getCount()==0){
            return null;
        }else {
            return res;
        }
    }

    public void updateStatus(String id, String status){
        SQLiteDatabase db = this.getWritableDatabase();
        // Values are bound as arguments, so status and id need no quoting; an id with no row
        // updates nothing.
        db.execSQL("UPDATE offvideos_table SET status = ? WHERE id = ?",new Object[]{status,id});
    }

    @Nullable
    public String takeNextQueued(){
        SQLiteDatabase db  = this.getWritableDatabase();
        // Ordering by serial with limit 1 picks the earliest inserted queued row, giving
        // first-in-first-out order.
        Cursor res = db.rawQuery("SELECT id, name, quality from offvideos_table where status = 'queued' order by serial limit 1",null);
        if(res.getCount()==0){
            res.close();
            return null;
        }else {
            res.moveToNext();
            // Joins id, name and quality with the literal text 'split', so 'c_3', 'Intro' and
            // '720' become 'c_3splitIntrosplit720'. Callers must split on the same text, and any
            // value that itself contains 'split' yields extra parts.
            String rt = res.getString(0)+"split"+res.getString(1)+"split"+res.getString(2);
            res.close();
            return rt;
        }

    }

    @Nullable
    public ArrayList<String> removeQueuedIds(){
        SQLiteDatabase db  = this.getWritableDatabase();
        // Status must equal 'queued' or 'onprogress' exactly, so a status such as 'onprogress_40',
        // the form getDownloadState reads, does not match here.
        Cursor res = db.rawQuery("SELECT id from offvideos_table where status= 'queued' OR status= 'onprogress'",null);
        ArrayList<String> rt = new ArrayList<>();
        // Returns null, not an empty list, when no row matches.
        if(res.getCount()==0){
            return null;
        }else {
            while (res.moveToNext()){
                // Each matching row is deleted as it is read, and its id is added to the returned
                // list.
                db.delete("offvideos_table","id=?",new String[]{res.getString(0)});
                rt.add(res.getString(0));
            }
            return rt;
        }
    }

    @Nullable
    public String getStatus(String vid){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("SELECT status from offvideos_table where id=?",new String[]{vid});
        // null distinguishes 'no row for this id' from any stored status.
        if(res.getCount()==0) {
            res.close();
            return null;
        }
        res.moveToNext();
        String rt = res.getString(0);
        res.close();
        return rt;
    }

    @Nullable
    public String getQuality(String vid){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cu = db.rawQuery("SELECT quality from offvideos_table where id= ?",new String[]{vid});
        // Returns null when no row has this id.
        if(cu.getCount()==0){
            return null;
        }else{
            cu.moveToNext();
            return cu.getString(0);
        }
    }

    public boolean isPaid(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("SELECT paid from offvideos_table where id=?",new String[]{id});
        res.moveToNext();
        // When the exact id has no row, the query is repeated for the id's first two underscore
        // parts, so 'c_3_2' checks 'c_3' and the id needs at least two parts. parseBoolean is true
        // only for 'true' in any case, so other stored text or null reads as false.
        if(res.getCount()!=0){
            boolean rt = Boolean.parseBoolean(res.getString(0));
            res.close();
            return rt;
        }else{
            String temp = id.split("_")[0]+"_"+id.split("_")[1];
            res = db.rawQuery("SELECT paid from offvideos_table where id=?",new String[]{temp});
            res.moveToNext();
            boolean rt = Boolean.parseBoolean(res.getString(0));
            res.close();
            return rt;
        }
    }

    public String getDownloadState(String vid){
        // download state: downloaded, queued or notAvailable
        SQLiteDatabase db = this.getWritableDatabase();
        // One query looks up both the two-part prefix and the full id, so 'c_3_2' matches rows
        // 'c_3' and 'c_3_2'; only the first row returned is examined.
        Cursor cursor = db.rawQuery("SELECT id, status from offvideos_table where id = ? OR id=?",
                new String[]{vid.split("_")[0]+"_"+vid.split("_")[1], vid});
        if(cursor.getCount()==0){
            cursor.close();
            return "notAvailable";
        }else {
            cursor.moveToNext();
            // The branch depends on how many underscore parts the matched row's id has, not on the
            // requested vid.
            if (cursor.getString(0).split("_").length==2){

                if (cursor.getString(1).matches("downloaded")){
                    cursor.close();
                    return "downloaded";
                }else if(cursor.getString(1).contains("onprogress_")){
                    // For vid 'c_3_2', a prefix-row status of 'onprogress_5' gives 2 <= 5 and the
                    // method returns 'downloaded'. A status of 'onprogress_1' gives 2 <= 1, which
                    // is false, so it returns 'queued'.
                    boolean b = (Integer.parseInt(vid.split("_")[2]) <= Integer.parseInt(cursor.getString(1).split("_")[1]));
                    cursor.close();
                    if (b) {
                        return "downloaded";
                    }else {
                        return "queued";
                    }
                }else {
                    // Any other status on a two-part row, such as 'queued', reports 'queued'.
                    return "queued";
                }

            }else if(cursor.getString(0).split("_").length==3){
                // The pattern has no special characters, so matches() is true only when the whole
                // status equals 'downloaded'.
                if (cursor.getString(1).matches("downloaded")){
                    cursor.close();
                    return "downloaded";
                }else {
                    cursor.close();
                    return "queued";
                }
            }
            // Reached when the matched row's id has neither two nor three underscore parts.
            return "notAvailable";
        }

    }

}
