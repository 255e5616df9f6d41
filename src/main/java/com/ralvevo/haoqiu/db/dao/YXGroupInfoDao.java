/*
 * Maps YXGroupInfoEntity to the groupinfo table for greenDAO: seven columns keyed by IM_GROUP_ID,
 * with createTable and dropTable for schema setup. The greenDAO base class calls bindValues to
 * fill insert and update statements. It calls readEntity and readKey to turn query rows into
 * entities, and updateKeyAfterInsert after an insert. One column order ties these together:
 * Property ordinals 0 to 6, the columns in createTable, bind indices 1 to 7 and cursor offsets 0
 * to 6 must all line up, so a new column has to go in the same place in each.
 */
package com.ralvevo.haoqiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "groupinfo".
 */
public class YXGroupInfoDao extends AbstractDao<YXGroupInfoEntity, Long> {

    public static final String TABLENAME = "groupinfo";

    /**
     * Properties of entity YXGroupInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Im_group_id as the primary key; it is the only primitive,
         * non-nullable property, matching the NOT NULL column.
         */
        public final static Property Im_group_id = new Property(0, long.class, "im_group_id", true, "IM_GROUP_ID");
        public final static Property Im_group_name = new Property(1, String.class, "im_group_name", false, "IM_GROUP_NAME");
        public final static Property Im_group_head_pic = new Property(2, String.class, "im_group_head_pic", false, "IM_GROUP_HEAD_PIC");
        public final static Property Im_group_connect_id = new Property(3, Integer.class, "im_group_connect_id", false, "IM_GROUP_CONNECT_ID");
        public final static Property Extended1 = new Property(4, String.class, "extended1", false, "EXTENDED1");
        public final static Property Extended2 = new Property(5, String.class, "extended2", false, "EXTENDED2");
        public final static Property Extended3 = new Property(6, String.class, "extended3", false, "EXTENDED3");
    }


    public YXGroupInfoDao(DaoConfig config) {
        super(config);
    }

    public YXGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists makes a second creation a no-op instead of an SQL error; dropTable's
        // ifExists does the same for a missing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'groupinfo' (" + //
                "'IM_GROUP_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: im_group_id
                "'IM_GROUP_NAME' TEXT," + // 1: im_group_name
                "'IM_GROUP_HEAD_PIC' TEXT," + // 2: im_group_head_pic
                "'IM_GROUP_CONNECT_ID' INTEGER," + // 3: im_group_connect_id
                "'EXTENDED1' TEXT," + // 4: extended1
                "'EXTENDED2' TEXT," + // 5: extended2
                "'EXTENDED3' TEXT);"); // 6: extended3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'groupinfo'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, YXGroupInfoEntity entity) {
        // greenDAO reuses compiled statements, and null fields below are left unbound, so without
        // clearBindings a value bound for an earlier entity would be written into this row;
        // cleared parameters bind as NULL.
        stmt.clearBindings();

        // Bind indices are ordinal plus one, e.g. extended1 with ordinal 4 binds at 5; the primary
        // key is bound unconditionally.
        stmt.bindLong(1, entity.getIm_group_id());

        String im_group_name = entity.getIm_group_name();
        if (im_group_name != null) {
            stmt.bindString(2, im_group_name);
        }

        String im_group_head_pic = entity.getIm_group_head_pic();
        if (im_group_head_pic != null) {
            stmt.bindString(3, im_group_head_pic);
        }

        Integer im_group_connect_id = entity.getIm_group_connect_id();
        if (im_group_connect_id != null) {
            stmt.bindLong(4, im_group_connect_id);
        }

        String extended1 = entity.getExtended1();
        if (extended1 != null) {
            stmt.bindString(5, extended1);
        }

        String extended2 = entity.getExtended2();
        if (extended2 != null) {
            stmt.bindString(6, extended2);
        }

        String extended3 = entity.getExtended3();
        if (extended3 != null) {
            stmt.bindString(7, extended3);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public YXGroupInfoEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; the
        // isNull checks keep NULL as null, since getInt on a NULL IM_GROUP_CONNECT_ID would give
        // 0.
        YXGroupInfoEntity entity = new YXGroupInfoEntity( //
                cursor.getLong(offset + 0), // im_group_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // im_group_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // im_group_head_pic
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // im_group_connect_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extended1
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extended2
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // extended3
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YXGroupInfoEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setIm_group_id(cursor.getLong(offset + 0));
        entity.setIm_group_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIm_group_head_pic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIm_group_connect_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExtended1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtended2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtended3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(YXGroupInfoEntity entity, long rowId) {
        // IM_GROUP_ID is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowid
        // returned by the insert is the group id itself.
        entity.setIm_group_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(YXGroupInfoEntity entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getIm_group_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true permits update() on this table, which has a primary key to match rows by.
        return true;
    }

}
