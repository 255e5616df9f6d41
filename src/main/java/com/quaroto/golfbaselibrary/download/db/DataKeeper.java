/*
 * Maps SQLDownLoadInfo to and from one table keyed by (userID, taskID), opened lazily through an
 * SQLiteOpenHelper. A save replaces the whole row, each read returns fresh objects, and nothing is
 * cached, so every call sees the current table.
 */
package com.quaroto.golfbaselibrary.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;

import java.util.ArrayList;

/**
 * Keeps the download records in a small SQLite table, one row per user and task.
 */
public class DataKeeper {

    private static final String DB_NAME = "fileDownloader.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "downloadinfo";

    private final SQLiteOpenHelper helper;

    public DataKeeper(Context context) {
        // Uses the application context, so the helper outlives any activity that built the
        // manager.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite key lets two users hold the same task id, and it makes a second
                // save of the same pair replace the first.
                db.execSQL("CREATE TABLE " + TABLE + " (userID TEXT, taskID TEXT, url TEXT, filePath TEXT,"
                        + " fileName TEXT, fileSize INTEGER, downLoadSize INTEGER, completed INTEGER, ext TEXT,"
                        + " PRIMARY KEY (userID, taskID))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void saveDownLoadInfo(SQLDownLoadInfo info) {
        ContentValues cv = new ContentValues();
        cv.put("userID", info.getUserID());
        cv.put("taskID", info.getTaskID());
        cv.put("url", info.getUrl());
        cv.put("filePath", info.getFilePath());
        cv.put("fileName", info.getFileName());
        cv.put("fileSize", info.getFileSize());
        cv.put("downLoadSize", info.getDownloadSize());
        cv.put("completed", info.getCompleted());
        cv.put("ext", info.getExtFileObject());
        // CONFLICT_REPLACE deletes any row with the same (userID, taskID) and inserts this one, so
        // every column is overwritten, nulls included.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public SQLDownLoadInfo getDownLoadInfo(String userID, String taskID) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "userID = ? AND taskID = ?",
                new String[]{userID, taskID}, null, null, null)) {
            // The key allows at most one match; null when there is none.
            return c.moveToFirst() ? read(c) : null;
        }
    }

    /**
     * An unknown user gives an empty list, never null.
     */
    public ArrayList<SQLDownLoadInfo> getUserDownLoadInfo(String userID) {
        ArrayList<SQLDownLoadInfo> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "userID = ?", new String[]{userID},
                null, null, null)) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    public void deleteDownLoadInfo(String userID, String taskID) {
        // Deleting a pair that is not there changes nothing.
        helper.getWritableDatabase().delete(TABLE, "userID = ? AND taskID = ?", new String[]{userID, taskID});
    }

    /**
     * Looks columns up by name, so their order in the table does not matter; it throws if a column
     * is missing.
     */
    private static SQLDownLoadInfo read(Cursor c) {
        SQLDownLoadInfo info = new SQLDownLoadInfo();
        info.setUserID(c.getString(c.getColumnIndexOrThrow("userID")));
        info.setTaskID(c.getString(c.getColumnIndexOrThrow("taskID")));
        info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
        info.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
        info.setFileName(c.getString(c.getColumnIndexOrThrow("fileName")));
        info.setFileSize(c.getLong(c.getColumnIndexOrThrow("fileSize")));
        info.setDownloadSize(c.getLong(c.getColumnIndexOrThrow("downLoadSize")));
        info.setCompleted(c.getInt(c.getColumnIndexOrThrow("completed")));
        info.setExtFileObject(c.getString(c.getColumnIndexOrThrow("ext")));
        return info;
    }
}
