/*
 * Caches the province dictionary in the provinces table and reads it back as DictProvince objects.
 * insertProvinces swaps the whole table for a new list in one transaction. querryProvinceAll and
 * queryProvinceByProvinceId read the table, and both map rows through setDictProvince. Each method
 * gets its database from the helper and closes the helper at the end. Read errors are printed and
 * give an empty list or null.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.domain.teetime.DictProvince;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;

public class ProvinceDAO {

	private DBOpenHelper dbHelper;
	private SQLiteDatabase mDb;

	public ProvinceDAO(Context context) {
		dbHelper = new DBOpenHelper(context);
	}

	public void insertProvinces(ArrayList<DictProvince> provinceList) {
		// Opened before the try, so a failure to open the database reaches the caller instead of
		// being printed.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// A null list ends the transaction and closes without changes; existing
			// provinces stay.
			if (null == provinceList) {
				db.endTransaction();
				closeDB();
				return;
			}
			// The delete and the inserts share one transaction: an exception before
			// setTransactionSuccessful leaves the previous provinces in place.
			db.execSQL("delete from provinces");
			for (DictProvince province : provinceList) {
				db.execSQL("insert into provinces (province_id,province_name,international) values (?,?,?)", new Object[]{
						province.getProvince_id(), province.getProvince_name(), province.getInternational()
				});
			}
			// Logs only when GLog.IS_DEBUG is set.
			if (GLog.IS_DEBUG)
				GLog.v("创建省份数据表成功！");
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
			if (db.inTransaction())
				db.endTransaction();
			closeDB();
		}
	}

	/**
	 * 返回所有省份
	 * 
	 * @return
	 */
	public ArrayList<DictProvince> querryProvinceAll() {
		ArrayList<DictProvince> proList = new ArrayList<DictProvince>();
		try {
			mDb = dbHelper.getReadableDatabase();
			Cursor cursor = mDb.rawQuery("select * from provinces", null);
			while (cursor.moveToNext()) {
				proList.add(setDictProvince(cursor));
			}
			if (GLog.IS_DEBUG)
				GLog.v("查询城市数据库！");
			cursor.close();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return proList;
	}

	/**
	 * 通过省id返回省份数据
	 * 
	 * @param provinceId
	 * @return
	 */
	public DictProvince queryProvinceByProvinceId(String provinceId) {
		// Stays null when no row matches. If several rows share the id, the last one read wins.
		DictProvince province = null;
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from provinces where province_id = ?";
			// The id is bound as text. SQLite gives it the integer column's affinity when
			// comparing, so "11" matches province_id 11.
			Cursor cursor = mDb.rawQuery(sql, new String[]{provinceId});
			while (cursor.moveToNext()) {
				province = setDictProvince(cursor);
			}
			if (GLog.IS_DEBUG)
				GLog.v("查询省份数据库！");
			cursor.close();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return province;
	}

	/**
	 * Maps province_id, province_name and international. The row's _id is not copied.
	 */
	private DictProvince setDictProvince(Cursor cursor) {
		DictProvince province = new DictProvince();
		province.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
		province.setProvince_name(cursor.getString(cursor.getColumnIndex("province_name")));
		province.setInternational(cursor.getInt(cursor.getColumnIndex("international")));
		return province;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
			dbHelper.close();
	}
}
