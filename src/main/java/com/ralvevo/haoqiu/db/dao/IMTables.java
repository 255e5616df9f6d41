/*
 * Defines the three local tables for private messages, sessions and cached peer profiles, and
 * converts between their rows and the entity classes. createTables and dropTables run the DDL for
 * all three tables in a fixed order. The toValues overloads build ContentValues for inserts or
 * updates. The read methods rebuild an entity from the row a Cursor is positioned on. Column names
 * are repeated as string literals in the DDL, the toValues method and the read method, so renaming
 * a column means changing all three in step. No state is kept between calls.
 */
package com.ralvevo.haoqiu.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.SessionEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;

/**
 * 私信 (旧 IM) 的三张本地表: message, session, imuser; 建表/删表, 以及实体与行之间的转换。
 * 表与 greenDAO 的表在同一个库里, 由 DaoMaster 一起建、一起删。
 */
public final class IMTables {

    /**
     * Table names, each spliced between single quotes into the DDL, so the strings themselves must
     * not contain a quote.
     */
    public static final String MESSAGE = "message";
    public static final String SESSION = "session";
    public static final String USER = "imuser";

    /**
     * All members are static, so the class is never instantiated.
     */
    private IMTables() {
    }

    /**
     * With ifNotExists false, SQLite raises an error if any of the tables already exists. The
     * method opens no transaction of its own, so if the second statement fails the message table
     * stays created.
     */
    public static void createTables(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted table name, giving for
        // example CREATE TABLE IF NOT EXISTS 'message'.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is an autoincrement local key that readMessage loads into MessageEntity.id.
        // SESSION_ID is neither unique nor indexed here, so many messages share one session id.
        // Every NOT NULL integer column is always supplied by toValues, because the matching
        // entity fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "'" + MESSAGE + "' (" +
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT," +
                "'MSG_ID' INTEGER NOT NULL," +
                "'FROM_ID' INTEGER NOT NULL," +
                "'TO_ID' INTEGER NOT NULL," +
                "'OWN_ID' INTEGER NOT NULL," +
                "'SESSION_ID' TEXT," +
                "'MSG_BODY' TEXT," +
                "'MSG_TYPE' INTEGER NOT NULL," +
                "'CREAT_DATE' INTEGER NOT NULL," +
                "'IS_READ' INTEGER NOT NULL," +
                "'IS_OFFLINE' INTEGER NOT NULL," +
                "'TIM_NODE' TEXT);");
        // SESSION_ID is UNIQUE, so a plain insert of a second row with the same session id fails
        // with a constraint error. Rows whose SESSION_ID is NULL do not conflict with each other,
        // because SQLite treats NULLs as distinct in a UNIQUE column.
        db.execSQL("CREATE TABLE " + constraint + "'" + SESSION + "' (" +
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT," +
                "'SESSION_ID' TEXT UNIQUE," +
                "'PEER_ID' INTEGER NOT NULL," +
                "'PEER_NAME' TEXT," +
                "'SESSION_TITLE' TEXT," +
                "'ICON' TEXT," +
                "'LATEST_MSG' TEXT," +
                "'LATEST_MSG_ID' INTEGER NOT NULL," +
                "'LATEST_MSG_TYPE' INTEGER NOT NULL," +
                "'CREAT_DATE' INTEGER NOT NULL," +
                "'UPDATE_DATE' INTEGER NOT NULL," +
                "'IS_SHOW' INTEGER NOT NULL," +
                "'IS_DELECT' INTEGER NOT NULL);");
        // MEMBER_ID is the caller-supplied primary key, with no autoincrement, so inserting the
        // same member twice violates the key.
        db.execSQL("CREATE TABLE " + constraint + "'" + USER + "' (" +
                "'MEMBER_ID' INTEGER PRIMARY KEY NOT NULL," +
                "'NICE_NAME' TEXT," +
                "'REMARK_NAME' TEXT," +
                "'AVATAR' TEXT," +
                "'IS_FOLLOWED' INTEGER NOT NULL," +
                "'CREAT_DATE' INTEGER NOT NULL);");
    }

    /**
     * With ifExists false, dropping a table that is absent raises an error and the tables after it
     * in the sequence are not dropped.
     */
    public static void dropTables(SQLiteDatabase db, boolean ifExists) {
        String exists = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP TABLE " + exists + "'" + MESSAGE + "'");
        db.execSQL("DROP TABLE " + exists + "'" + SESSION + "'");
        db.execSQL("DROP TABLE " + exists + "'" + USER + "'");
    }

    /**
     * ID is left out so that SQLite assigns it on insert, and an update with these values leaves
     * the existing ID untouched. Null strings are stored as SQL NULL.
     */
    public static ContentValues toValues(MessageEntity m) {
        ContentValues v = new ContentValues();
        v.put("MSG_ID", m.getMsgId());
        v.put("FROM_ID", m.getFromId());
        v.put("TO_ID", m.getToId());
        v.put("OWN_ID", m.getOwnId());
        v.put("SESSION_ID", m.getSessionId());
        v.put("MSG_BODY", m.getMsgBody());
        v.put("MSG_TYPE", m.getMsgType());
        v.put("CREAT_DATE", m.getCreatDate());
        v.put("IS_READ", m.getIsRead());
        v.put("IS_OFFLINE", m.getIsOffline());
        v.put("TIM_NODE", m.getTimNode());
        return v;
    }

    /**
     * Every column is looked up by name with getColumnIndexOrThrow, so the query must select all
     * twelve columns or an IllegalArgumentException is thrown. The cursor must already be moved
     * onto a row.
     */
    public static MessageEntity readMessage(Cursor c) {
        MessageEntity m = new MessageEntity();
        m.setId(c.getInt(c.getColumnIndexOrThrow("ID")));
        m.setMsgId(c.getInt(c.getColumnIndexOrThrow("MSG_ID")));
        m.setFromId(c.getInt(c.getColumnIndexOrThrow("FROM_ID")));
        m.setToId(c.getInt(c.getColumnIndexOrThrow("TO_ID")));
        m.setOwnId(c.getInt(c.getColumnIndexOrThrow("OWN_ID")));
        m.setSessionId(c.getString(c.getColumnIndexOrThrow("SESSION_ID")));
        m.setMsgBody(c.getString(c.getColumnIndexOrThrow("MSG_BODY")));
        m.setMsgType(c.getInt(c.getColumnIndexOrThrow("MSG_TYPE")));
        m.setCreatDate(c.getLong(c.getColumnIndexOrThrow("CREAT_DATE")));
        m.setIsRead(c.getInt(c.getColumnIndexOrThrow("IS_READ")));
        m.setIsOffline(c.getInt(c.getColumnIndexOrThrow("IS_OFFLINE")));
        m.setTimNode(c.getString(c.getColumnIndexOrThrow("TIM_NODE")));
        return m;
    }

    /**
     * ID is left out here for the same reason as in the message overload. Because SESSION_ID is
     * unique, inserting these values for a session that is already stored needs a replace or
     * update instead of a plain insert.
     */
    public static ContentValues toValues(SessionEntity s) {
        ContentValues v = new ContentValues();
        v.put("SESSION_ID", s.getSessionId());
        v.put("PEER_ID", s.getPeerId());
        v.put("PEER_NAME", s.getPeerName());
        v.put("SESSION_TITLE", s.getSessionTitle());
        v.put("ICON", s.getIcon());
        v.put("LATEST_MSG", s.getLatestMsg());
        v.put("LATEST_MSG_ID", s.getLatestMsgId());
        v.put("LATEST_MSG_TYPE", s.getLatestMsgType());
        v.put("CREAT_DATE", s.getCreatDate());
        v.put("UPDATE_DATE", s.getUpdateDate());
        v.put("IS_SHOW", s.getIsShow());
        v.put("IS_DELECT", s.getIsDelect());
        return v;
    }

    /**
     * Reads the same thirteen columns that the session DDL declares, by name, so column order in
     * the query does not matter but every column must be present.
     */
    public static SessionEntity readSession(Cursor c) {
        SessionEntity s = new SessionEntity();
        s.setId(c.getInt(c.getColumnIndexOrThrow("ID")));
        s.setSessionId(c.getString(c.getColumnIndexOrThrow("SESSION_ID")));
        s.setPeerId(c.getInt(c.getColumnIndexOrThrow("PEER_ID")));
        s.setPeerName(c.getString(c.getColumnIndexOrThrow("PEER_NAME")));
        s.setSessionTitle(c.getString(c.getColumnIndexOrThrow("SESSION_TITLE")));
        s.setIcon(c.getString(c.getColumnIndexOrThrow("ICON")));
        s.setLatestMsg(c.getString(c.getColumnIndexOrThrow("LATEST_MSG")));
        s.setLatestMsgId(c.getInt(c.getColumnIndexOrThrow("LATEST_MSG_ID")));
        s.setLatestMsgType(c.getInt(c.getColumnIndexOrThrow("LATEST_MSG_TYPE")));
        s.setCreatDate(c.getLong(c.getColumnIndexOrThrow("CREAT_DATE")));
        s.setUpdateDate(c.getLong(c.getColumnIndexOrThrow("UPDATE_DATE")));
        s.setIsShow(c.getInt(c.getColumnIndexOrThrow("IS_SHOW")));
        s.setIsDelect(c.getInt(c.getColumnIndexOrThrow("IS_DELECT")));
        return s;
    }

    /**
     * Unlike the other overloads, this one includes the key MEMBER_ID, so the entity must carry
     * the member id before insert. A replace-style insert then overwrites that member's existing
     * row.
     */
    public static ContentValues toValues(UserInfoEntity u) {
        ContentValues v = new ContentValues();
        v.put("MEMBER_ID", u.getMemberId());
        v.put("NICE_NAME", u.getNiceName());
        v.put("REMARK_NAME", u.getRemarkName());
        v.put("AVATAR", u.getAvatar());
        v.put("IS_FOLLOWED", u.getIsFollowed());
        v.put("CREAT_DATE", u.getCreatDate());
        return v;
    }

    /**
     * The imuser table has no separate ID column, so the entity's identity comes only from
     * MEMBER_ID.
     */
    public static UserInfoEntity readUser(Cursor c) {
        UserInfoEntity u = new UserInfoEntity();
        u.setMemberId(c.getInt(c.getColumnIndexOrThrow("MEMBER_ID")));
        u.setNiceName(c.getString(c.getColumnIndexOrThrow("NICE_NAME")));
        u.setRemarkName(c.getString(c.getColumnIndexOrThrow("REMARK_NAME")));
        u.setAvatar(c.getString(c.getColumnIndexOrThrow("AVATAR")));
        u.setIsFollowed(c.getInt(c.getColumnIndexOrThrow("IS_FOLLOWED")));
        u.setCreatDate(c.getLong(c.getColumnIndexOrThrow("CREAT_DATE")));
        return u;
    }
}
