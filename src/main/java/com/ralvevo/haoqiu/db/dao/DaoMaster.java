/*
 * Creates, drops and opens the IM database at schema version 1 through greenDAO. The static
 * helpers handle the two DAO tables and the IMTables tables together, and the open helpers call
 * them on create or upgrade. An instance registers the two DAO classes and hands out DaoSessions
 * that share its database and config map.
 */
package com.ralvevo.haoqiu.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the IM database ("userinfo", "groupinfo"); the
 * tables of the old private-chat store (IMTables) are created and dropped with them.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        YXUserInfoDao.createTable(db, ifNotExists);
        YXGroupInfoDao.createTable(db, ifNotExists);
        // IMTables is created along with the DAO tables but is not registered below, so sessions
        // give it no DAO.
        IMTables.createTables(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        YXUserInfoDao.dropTable(db, ifExists);
        YXGroupInfoDao.dropTable(db, ifExists);
        IMTables.dropTables(db, ifExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper requires onUpgrade, which subclasses supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only on a new, empty database, so the tables are created without IF
            // NOT EXISTS.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping with ifExists and then recreating loses every row on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(YXUserInfoDao.class);
        registerDaoClass(YXGroupInfoDao.class);
    }

    public DaoSession newSession() {
        // The default session uses Session identity scope, so each session caches the entities it
        // loads by key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
