/*
 * Stores clubs in a local SQLite table where each row carries a type tag, so the full list
 * (TYPE_ALL) and a history list (TYPE_HISTORY) live side by side and one club can appear under
 * both. resetAll replaces every row of one type, while insert and update add clubs one at a time,
 * replacing any row with the same club id and type. Queries filter by type and optionally name or
 * id, map rows to Club objects, and close the helper afterwards; errors are printed and yield
 * empty or null results.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.domain.teetime.Club;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class ClubDAO {

    /**
     * Values written into the type column and matched by every query and delete.
     */
    public final static int TYPE_ALL = 1;
    public final static int TYPE_HISTORY = 2;
    private DBOpenHelper dbHelper;
    private SQLiteDatabase mDb;

    public ClubDAO(Context ctx) {

        // Builds its own helper instead of the getInstance call CityDAO uses; each write or query
        // closes it when done.
        dbHelper = new DBOpenHelper(ctx);
    }

    /**
     * 清空，并插入
     */
    public void resetAll(List<Club> list, int type) {
        try {
            // A null list returns before anything is deleted; an empty list clears every row of
            // this type and inserts nothing.
            if (list == null)
                return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from club where type = " + type);

            // Each statement runs on its own with no transaction, so a failure partway leaves the
            // delete and any inserts already done, and skips closeDB.
            for (Club e : list) {
                db.execSQL("insert into club (club_id, club_name, city_id, type,longitude,latitude,address,club_image) values (?,?, ?, ?,?,?,?,?)",
                        new Object[]{e.getClub_id(), e.getClub_name(), e.getCity_id(), type, e.getLongitude(), e.getLatitude(), e.getAddress(), e.getClub_image()});
            }

            if (GLog.IS_DEBUG)
                GLog.v("创建球场数据表成功！");
            closeDB();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Null or empty lists do nothing; each element goes through insert, which opens and closes the
     * database per club.
     */
    public void update(List<Club> list, int type) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                insert(list.get(i), type);
            }
        }
    }

    public void insert(Club club, int type) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // An existing row is deleted and a new one inserted rather than updated, so the club
            // becomes a new row in the table.
            if (exist(db, club.getClub_id(), type))
                db.execSQL("delete from club where type =" + type
                        + " and club_id=" + club.getClub_id());
            db.execSQL("insert into club (club_id, club_name, city_id, type,longitude,latitude,address,club_image) values (?,?, ?, ?,?,?,?,?)",
                    new Object[]{club.getClub_id(), club.getClub_name(), club.getCity_id(), type, club.getLongitude(), club.getLatitude(), club.getAddress(), club.getClub_image()});

            closeDB();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查询本地是否存在
     */
    public boolean exist(SQLiteDatabase db, int id, int type) {
        // Uses the caller's open database and leaves it open; an exception during the check counts
        // as not found, so insert then adds a row without deleting the old one.
        try {
            String sql = "select * from club  where club_id = " + id + " and type = " + type;
            Cursor c = db.rawQuery(sql, null);
            if (c.moveToNext()) {
                c.close();
                return true;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 按名称和类型查询球场
     *
     * @return 查询到出结果
     */
    public List<Club> query(String name, int type) {
        List<Club> result = new ArrayList<Club>();
        try {
            // Null, empty, or names containing a single quote return an empty list without
            // querying, since the name is placed directly between quotes in the LIKE pattern.
            if (null != name && name.length() > 0 && name.indexOf('\'') < 0) {
                mDb = dbHelper.getReadableDatabase();
                String sql = "select * from club where club_name like '%" + name + "%' and type = " + type;
                Cursor c = mDb.rawQuery(sql, null);
                while (c.moveToNext()) {
                    Club club = new Club();
                    club.setClub_id(c.getInt(c.getColumnIndex("club_id")));
                    club.setClub_name(c.getString(c.getColumnIndex("club_name")));
                    club.setCity_id(c.getString(c.getColumnIndex("city_id")));
                    club.setLongitude(c.getString(c.getColumnIndex("longitude")));
                    club.setLatitude(c.getString(c.getColumnIndex("latitude")));
                    club.setAddress(c.getString(c.getColumnIndex("address")));
                    club.setClub_image(c.getString(c.getColumnIndex("club_image")));
                    result.add(club);
                }
                if (GLog.IS_DEBUG)
                    GLog.v("查询球场数据库！");
                c.close();
                closeDB();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 按类型查询球场，历史记录按倒序
     *
     * @return 查询到出结果
     */
    public List<Club> query(int type) {
        List<Club> result = new ArrayList<Club>();
        try {
            mDb = dbHelper.getReadableDatabase();
            String sql = "select * from club where type = " + type;
            // History rows come highest id first; TYPE_ALL rows carry no ORDER BY, so their order
            // is whatever SQLite returns.
            if (type == TYPE_HISTORY)
                sql += " order by id desc";
            Cursor c = mDb.rawQuery(sql, null);
            while (c.moveToNext()) {
                Club club = new Club();
                club.setClub_id(c.getInt(c.getColumnIndex("club_id")));
                club.setClub_name(c.getString(c.getColumnIndex("club_name")));
                club.setCity_id(c.getString(c.getColumnIndex("city_id")));
                club.setLongitude(c.getString(c.getColumnIndex("longitude")));
                club.setLatitude(c.getString(c.getColumnIndex("latitude")));
                club.setAddress(c.getString(c.getColumnIndex("address")));
                club.setClub_image(c.getString(c.getColumnIndex("club_image")));
                result.add(club);
            }
            if (GLog.IS_DEBUG)
                GLog.v("查询球场数据库！");
            c.close();
            closeDB();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Club queryById(int id) {
        Club result = null;
        try {
            mDb = dbHelper.getReadableDatabase();
            // Only TYPE_ALL rows are searched; with no match the result stays null, and with
            // several the last one read is returned.
            String sql = "select * from club where club_id = " + id + " and type = " + TYPE_ALL;
            Cursor c = mDb.rawQuery(sql, null);
            while (c.moveToNext()) {
                result = get(c);
            }
            if (GLog.IS_DEBUG)
                GLog.v("查询球场数据库！");
            c.close();
            closeDB();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Same column mapping that the two query methods write out inline.
     */
    private Club get(Cursor c) {
        Club club = new Club();
        club.setClub_id(c.getInt(c.getColumnIndex("club_id")));
        club.setClub_name(c.getString(c.getColumnIndex("club_name")));
        club.setCity_id(c.getString(c.getColumnIndex("city_id")));
        club.setLongitude(c.getString(c.getColumnIndex("longitude")));
        club.setLatitude(c.getString(c.getColumnIndex("latitude")));
        club.setAddress(c.getString(c.getColumnIndex("address")));
        club.setClub_image(c.getString(c.getColumnIndex("club_image")));
        return club;
    }

    public void closeDB() {
        dbHelper.close();
    }
}
