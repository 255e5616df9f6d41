/*
 * Stores member names in the member table and reads them back as Member objects. Each public
 * method opens the database through its own helper, runs one statement or one transaction, and
 * closes the helper before returning, so calls need no open or close order. Errors are printed and
 * swallowed: writes quietly do nothing, and query returns whatever rows it read before the
 * failure.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.domain.teetime.Member;

import java.util.ArrayList;

public class MemberDAO {
	
	private DBOpenHelper dbHelper;
	private SQLiteDatabase mDb;
	
	public MemberDAO(Context context){
		dbHelper = new DBOpenHelper(context);
	}
	
	/**
	 * Replaces the whole member table with the given list in one transaction. Old rows are deleted
	 * first, so an empty list clears the table. A failure part way rolls back both the delete and
	 * the inserts.
	 */
	public void insert(ArrayList<Member> arrayList){
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// On a null list the transaction is ended without changes and the helper closed;
			// the member table is left as it was.
			if (null == arrayList) {
				db.endTransaction();
				closeDB();
				return;
			}
			db.execSQL("delete from member");
			for (Member u : arrayList) {
				// Only name is written: id comes from autoincrement and type stays null.
				db.execSQL(
						"insert into member (name) values (?)",
						new Object[] { u.getName()});
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
			// db is still null if getWritableDatabase threw, so there is no transaction to end.
			if (db != null) {
				if (db.inTransaction())
					db.endTransaction();
				closeDB();
			}
		}
	}
	
	public void insert(Member u){
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL(
					"insert into member (name) values (?)",
					new Object[] { u.getName()});
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update(Member player) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL("update member set name = ? where  id = ?",
					new Object[] { player.getName(), player.getId() });
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void delete(Member player) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// The integer id is joined into the SQL text, giving for example "delete from member
			// where id = 7".
			db.execSQL("delete from member where id = " + player.getId());
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<Member> query() {
		ArrayList<Member> u = new ArrayList<Member>();
		try {
			mDb = dbHelper.getReadableDatabase();
			Cursor cursor = mDb
					.rawQuery("select * from member order by id desc", null);
			while (cursor.moveToNext()) {
				u.add(get(cursor));
			}
			cursor.close();
			closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return u;
	}

	private Member get(Cursor cursor) {
		Member u = new Member();
		u.setId(cursor.getInt(cursor.getColumnIndex("id")));
		u.setName(cursor.getString(cursor.getColumnIndex("name")));
		return u;
	}

	
	/**
	 * 关闭数据库
	 */
	public void closeDB() {
			dbHelper.close();
	}
}
