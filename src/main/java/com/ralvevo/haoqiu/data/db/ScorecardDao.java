/*
 * Saves scorecard messages for each card and account in the scorecard table, and looks them up or
 * deletes them by one column. Column names from callers pass through checkColumn before they are
 * joined into the SQL, while the value is always bound as a parameter. Each method closes the
 * database it opened. Exceptions, including an unknown column, are printed and swallowed.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ScorecardDao {

	private DBOpenHelper openHelper;
	private Context context;
	
	public ScorecardDao(Context context){
		this.context = context;
		openHelper = new DBOpenHelper(context);
	}
	/**
	 * 插入
	 * @param message
	 * @param card_id
	 */
	public void insertData(String message, int card_id){
		try {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			// member_id comes from the logged-in account, not from the caller.
			db.execSQL("insert into scorecard(member_id,card_id,message) values(?,?,?)", new Object[]{UserManager.getMemberId(context), card_id, message});
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询
	 * @param key
	 * @param value
	 * @return
	 */
	public List<String> queryData(String key, String value){
		List<String> messages = new ArrayList<String>();
		try {
			// An empty key or value returns an empty list without touching the database.
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {		
				String sql = "select * from scorecard " + "where " + checkColumn(key) + "=?";
				SQLiteDatabase db = openHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery(sql, new String[]{value});
				while (cursor.moveToNext()) {
					messages.add(cursor.getString(cursor.getColumnIndex("message")));
				}
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}
	
	public void deleteData(String key, String value){
		try {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			String sql = "delete from scorecard where " + checkColumn(key) + "=?";
			// Unlike queryData, an empty or null key reaches checkColumn and throws there. The
			// catch below then means nothing is deleted.
			db.execSQL(sql, new Object[]{value});
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Allows only id, member_id, card_id and message. Any other name, including null, throws
	 * IllegalArgumentException.
	 */
	private static String checkColumn(String key) {
		if ("id".equals(key) || "member_id".equals(key) || "card_id".equals(key) || "message".equals(key)) {
			return key;
		}
		throw new IllegalArgumentException("Unknown scorecard column: " + key);
	}
}
