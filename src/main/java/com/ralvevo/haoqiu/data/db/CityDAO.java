/*
 * Keeps a local copy of the city list in SQLite and answers lookups against it. insertCitys
 * replaces the whole table in one transaction; the query methods each open a readable database,
 * map every matching row through setDictCity and close the helper before returning. Errors are
 * printed and swallowed, so callers get an empty list, null or an empty DictCity instead of an
 * exception.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;

public class CityDAO {

	private DBOpenHelper dbHelper;
	/**
	 * Reassigned by each query; it holds no state between calls.
	 */
	private SQLiteDatabase mDb;

	public CityDAO(Context ctx) {

		dbHelper = DBOpenHelper.getInstance(ctx);
	}

	/**
	 * 将服务器取出的全部城市存入本地数据库
	 * */
	public void insertCitys(ArrayList<DictCity> result) {

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// A null list ends the transaction with nothing written, so existing rows stay, and
			// the helper is not closed on this path.
			if (result == null) {
				db.endTransaction();
				return;
			}
			// Clearing first inside the same transaction means the table ends up holding exactly
			// the given list; an empty list leaves it empty.
			db.execSQL("delete from citys");
			for (DictCity e : result) {

				db.execSQL(
						"insert into citys (city_id,city_name,is_hot_city,first_letter,pinyin,simple_pin,latitude,longitude,province_id,support_coach) values (?,?,?,?,?,?,?,?,?,?)",
						new Object[] { e.getCity_id(), e.getCity_name(),
								e.getIs_hot_city(), e.getFirst_letter(),
								e.getPinyin(), e.getSimple_pin(),
								e.getLatitude(), e.getLongitude(),
								e.getProvince_id(),e.getSupport_coach() });
			}
			if (GLog.IS_DEBUG)
				GLog.v("创建城市数据表成功！");
			// Marking success before endTransaction commits the delete and inserts; if any insert
			// throws, the catch ends the transaction unmarked and SQLite rolls everything back.
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception ex) {
			ex.printStackTrace();
			if (db != null) {
				if (db.inTransaction())
					db.endTransaction();
				closeDB();
			}
		}

	}

	/**
	 * 根据名称、拼音或简拼查询城市
	 * 
	 * @return 查询到出结果
	 * */
	public ArrayList<DictCity> queryCity(String city) {
		ArrayList<DictCity> result = new ArrayList<DictCity>();
		try {
			// Null or empty input returns an empty list without touching the database.
			if (null != city && city.length() > 0) {
				mDb = dbHelper.getReadableDatabase();
				String sql = "select * from citys where city_name like ? or pinyin like ? or simple_pin like ?";
				// The name matches anywhere, while pinyin and simple_pin only match as a prefix:
				// for input su, pinyin suzhou matches but jiangsu does not.
				Cursor c = mDb.rawQuery(sql, new String[] { "%" + city + "%",
						city + "%", city + "%" });
				while (c.moveToNext()) {
					result.add(setDictCity(c));
				}
				if (GLog.IS_DEBUG)
					GLog.v("查询城市数据库！");
				c.close();
				closeDB();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	public ArrayList<DictCity> queryCityAll() {
		ArrayList<DictCity> result = new ArrayList<DictCity>();
		try {
				mDb = dbHelper.getReadableDatabase();
				String sql = "select * from citys";
				Cursor c = mDb.rawQuery(sql, null);
				while (c.moveToNext()) {
					result.add(setDictCity(c));
				}
				if (GLog.IS_DEBUG)
					GLog.v("查询城市数据库！");
				c.close();
				closeDB();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	/**支持私教的城市列表*/
	public ArrayList<DictCity> queryCoachCityAll() {
		ArrayList<DictCity> result = new ArrayList<DictCity>();
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from citys where support_coach = 1";
			Cursor c = mDb.rawQuery(sql, null);
			while (c.moveToNext()) {
				result.add(setDictCity(c));
			}
			if (GLog.IS_DEBUG)
				GLog.v("查询城市数据库！");
			c.close();
			closeDB();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据城市id查询城市
	 * */
	public DictCity queryCityByCityId(String cityid) {
		DictCity result = null;
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from citys where city_id = ?";
			Cursor c = mDb.rawQuery(sql, new String[] { cityid });
			// If several rows share the id, the last one read wins; no row leaves the result null.
			while (c.moveToNext()) {
				result = setDictCity(c);
			}
			if (GLog.IS_DEBUG)
				GLog.v("查询城市数据库！");
			c.close();
			closeDB();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 根据城市名称查询城市
	 * */
	public DictCity queryCityIdByCityName(String cityName) {
		// Starts as an empty DictCity, so a name with no match returns that empty object rather
		// than null; with several substring matches the last row read is kept.
		DictCity city = new DictCity();
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from citys where city_name like ?";
			Cursor c = mDb.rawQuery(sql, new String[] { "%" + cityName + "%" });
			while (c.moveToNext()) {
				city = setDictCity(c);
			}
			if (GLog.IS_DEBUG)
				GLog.v("查询城市数据库！");
			c.close();
			closeDB();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return city;
	}

	private DictCity setDictCity(Cursor c) {
		DictCity city = new DictCity();
		city.setCity_id(c.getInt(c.getColumnIndex("city_id")));
		city.setCity_name(c.getString(c.getColumnIndex("city_name")));
		city.setFirst_letter(c.getString(c.getColumnIndex("first_letter")));
		// is_hot_city and support_coach are read as text and parsed, so a null or non-numeric
		// value throws; the calling query's catch then returns whatever rows were already mapped.
		city.setIs_hot_city(Integer.parseInt(c.getString(c
				.getColumnIndex("is_hot_city"))));
		city.setPinyin(c.getString(c.getColumnIndex("pinyin")));
		city.setSimple_pin(c.getString(c.getColumnIndex("simple_pin")));
		city.setLatitude(c.getString(c.getColumnIndex("latitude")));
		city.setLongitude(c.getString(c.getColumnIndex("longitude")));
		city.setProvince_id(c.getInt(c.getColumnIndex("province_id")));
		city.setSupport_coach(Integer.parseInt(c.getString(c
				.getColumnIndex("support_coach"))));
		return city;
	}

	public void closeDB() {
		dbHelper.close();
	}

}
