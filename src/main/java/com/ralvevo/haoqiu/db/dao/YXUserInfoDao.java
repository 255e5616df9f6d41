/*
 * greenDAO data-access object for the userinfo table, which caches account profiles identified by
 * a unique account string, not by a primary key. Properties gives each column an ordinal that must
 * match the column order in createTable, the 1-based bind index in bindValues (ordinal + 1) and
 * the cursor offset in readEntity (offset + ordinal). AbstractDao calls bindValues when writing
 * and the readEntity pair when loading. The key methods all return null because the key type is
 * Void. Adding or moving a column means editing all four places together.
 */
package com.ralvevo.haoqiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "userinfo". The table has no key column; YX_ACCOUNT is UNIQUE, so insertOrReplace
 * replaces the row of the same account.
 */
public class YXUserInfoDao extends AbstractDao<YXUserInfoEntity, Void> {

    /**
     * The same literal is written out again in createTable and dropTable, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "userinfo";

    /**
     * Properties of entity YXUserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, the Java type, the field name, a primary-key flag
         * (false for every column here) and the column name.
         */
        public final static Property Yx_account = new Property(0, String.class, "yx_account", false, "YX_ACCOUNT");
        public final static Property MemberId = new Property(1, Integer.class, "memberId", false, "MEMBER_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property NiceName = new Property(3, String.class, "niceName", false, "NICE_NAME");
        public final static Property RemarkName = new Property(4, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property Head_pic = new Property(5, String.class, "head_pic", false, "HEAD_PIC");
        public final static Property IsFollowed = new Property(6, Integer.class, "isFollowed", false, "IS_FOLLOWED");
        /**
         * CreatDate is the only primitive property, matching its NOT NULL column. It is therefore
         * never null and is bound on every write.
         */
        public final static Property CreatDate = new Property(7, long.class, "creatDate", false, "CREAT_DATE");
        public final static Property Extended1 = new Property(8, String.class, "extended1", false, "EXTENDED1");
        public final static Property Extended2 = new Property(9, String.class, "extended2", false, "EXTENDED2");
        public final static Property Extended3 = new Property(10, String.class, "extended3", false, "EXTENDED3");
    }


    /**
     * Builds the DAO from a config alone, with no owning DaoSession.
     */
    public YXUserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO bound to the given DaoSession.
     */
    public YXUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted table name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY, so SQLite identifies rows by the implicit rowid.
        // YX_ACCOUNT UNIQUE is the only duplicate check, and it allows any number of rows with a
        // NULL account.
        db.execSQL("CREATE TABLE " + constraint + "'userinfo' (" + //
                "'YX_ACCOUNT' TEXT UNIQUE," + // 0: yx_account
                "'MEMBER_ID' INTEGER," + // 1: memberId
                "'PHONE' TEXT," + // 2: phone
                "'NICE_NAME' TEXT," + // 3: niceName
                "'REMARK_NAME' TEXT," + // 4: remarkName
                "'HEAD_PIC' TEXT," + // 5: head_pic
                "'IS_FOLLOWED' INTEGER," + // 6: isFollowed
                "'CREAT_DATE' INTEGER NOT NULL ," + // 7: creatDate
                "'EXTENDED1' TEXT," + // 8: extended1
                "'EXTENDED2' TEXT," + // 9: extended2
                "'EXTENDED3' TEXT);"); // 10: extended3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'userinfo'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, YXUserInfoEntity entity) {
        // The statement may be reused for several entities, so clearing first keeps values from
        // the previous entity out of the next one. Any parameter left unbound afterwards is
        // written as NULL.
        stmt.clearBindings();

        // Each nullable field is bound only when non-null, leaving the parameter NULL otherwise.
        // The index is the property ordinal plus one, so yx_account (ordinal 0) binds at 1 and
        // memberId (ordinal 1) at 2.
        String yx_account = entity.getYx_account();
        if (yx_account != null) {
            stmt.bindString(1, yx_account);
        }

        Integer memberId = entity.getMemberId();
        if (memberId != null) {
            // The Integer is unboxed and widened to long, the only integer bind SQLiteStatement
            // offers.
            stmt.bindLong(2, memberId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String niceName = entity.getNiceName();
        if (niceName != null) {
            stmt.bindString(4, niceName);
        }

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(5, remarkName);
        }

        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(6, head_pic);
        }

        Integer isFollowed = entity.getIsFollowed();
        if (isFollowed != null) {
            stmt.bindLong(7, isFollowed);
        }
        // Bound with no null check because the getter returns a primitive long. An unset date is
        // stored as 0.
        stmt.bindLong(8, entity.getCreatDate());

        String extended1 = entity.getExtended1();
        if (extended1 != null) {
            stmt.bindString(9, extended1);
        }

        String extended2 = entity.getExtended2();
        if (extended2 != null) {
            stmt.bindString(10, extended2);
        }

        String extended3 = entity.getExtended3();
        if (extended3 != null) {
            stmt.bindString(11, extended3);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is always returned.
        return null;
    }

    /** @inheritdoc */
    @Override
    public YXUserInfoEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of the first userinfo column in the cursor, and each field is read
        // at offset + ordinal; with offset 0, yx_account is at 0 and extended3 at 10. The isNull
        // checks turn SQL NULL into Java null rather than 0. creatDate is read without a check
        // because its column is NOT NULL.
        YXUserInfoEntity entity = new YXUserInfoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // yx_account
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // memberId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // niceName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remarkName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // head_pic
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isFollowed
                cursor.getLong(offset + 7), // creatDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extended1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extended2
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // extended3
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YXUserInfoEntity entity, int offset) {
        // Overwrites every field of the given entity, setting null wherever the column is NULL, so
        // no earlier value survives the call.
        entity.setYx_account(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMemberId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNiceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemarkName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHead_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsFollowed(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatDate(cursor.getLong(offset + 7));
        entity.setExtended1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtended2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtended3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(YXUserInfoEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(YXUserInfoEntity entity) {
        // Always null, because a Void key type has no value for an entity to report.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type are mutable instances.
        return true;
    }

}
