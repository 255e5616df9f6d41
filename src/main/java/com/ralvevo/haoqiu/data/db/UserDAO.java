/*
 * Stores the remark names an account gives to other members in the users table. There is one row
 * for each pair of the account's member id and the other member's id. insert(UserRemark) checks
 * for an existing pair with query(int,int), then inserts, updates or deletes; insert(ArrayList)
 * replaces the whole table. Every method closes the helper when it finishes, so each call opens
 * the database afresh. Errors are logged and swallowed.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserDAO {

	private final DBOpenHelper dbHelper;
	private SQLiteDatabase mDb;
	private static final Logger log = LoggerFactory.getLogger(UserDAO.class);

	public UserDAO(Context context) {
		dbHelper = new DBOpenHelper(context);
	}

	/**
	 * Bulk replace in one transaction: the rows of every account are deleted, then the list is
	 * written. An empty list leaves the table empty.
	 */
	public void insert(ArrayList<UserRemark> arrayList) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// A null list ends the transaction without marking it successful and closes; users stays
			// unchanged.
			if (null == arrayList) {
				db.endTransaction();
				closeDB();
				return;
			}
			db.execSQL("delete from users");
			for (UserRemark u : arrayList) {
				db.execSQL(
						"insert into users (self_member_id,member_id,member_name) values (?,?,?)",
						new Object[] { u.getSelf_member_id(),
								u.getMember_id(), u.getName_remark() });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			// db stays null when opening fails, and inTransaction is false if beginTransaction
			// itself threw.
			if (db != null && db.inTransaction())
				db.endTransaction();
			closeDB();
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Removes the remarks of all accounts, not only the logged-in one.
	 */
	public void delete() {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL("delete from users");
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			closeDB();
			log.error(e.getMessage(), e);
		}
	}

	public void insert(UserRemark userRemark) {

		// The lookup closes the helper, and the write in the chosen branch reopens it.
		UserRemark u = query(userRemark.getSelf_member_id(),
				userRemark.getMember_id());
		if (null == u) {
			// 如果没有就插入
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.execSQL("insert into users (self_member_id,member_id,member_name) values (?,?,?)",
						new Object[] { userRemark.getSelf_member_id(),
								userRemark.getMember_id(),
								userRemark.getName_remark() });
				closeDB();
			} catch (Exception e) {
				closeDB();
				log.error(e.getMessage(), e);
			}

		} else {
			// 如果已有，就更新，或者删除
			if (StringUtils.isEmpty(userRemark.getName_remark())) {
				// 备注名字为空字符串，执行删除
				delete(userRemark);
			} else {
				// 备注名字不为空字符串，执行更新
				update(userRemark);
			}
		}
	}

	public void update(UserRemark remark) {

		// Opened outside the try, so a failure to open reaches the caller.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// The integer ids are joined into the SQL, and only the remark text is bound.
			String sql = "update users set member_name = ? where member_id = "
					+ remark.getMember_id() + " and self_member_id = "
					+ remark.getSelf_member_id();
			db.execSQL(sql, new Object[] { remark.getName_remark() });
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			// The finally marks the transaction successful whether or not the update threw, then
			// ends it and closes the helper.
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		}

	}

	public void delete(UserRemark remark) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			String sql = "delete from users " + "where member_id = " + remark.getMember_id()
					+ " and  self_member_id = " + remark.getSelf_member_id();
			db.execSQL(sql);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}finally{
			// Same pattern as update: the transaction is committed and the helper closed in every
			// case.
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		}
	}

	/**
	 * 查询当前登录用户的备注列表
	 * 
	 * @param context
	 * @return
	 */
	public ArrayList<UserRemark> query(Context context) {
		ArrayList<UserRemark> userRemarks = new ArrayList<UserRemark>();

		int self_member_id = UserManager.getMemberId(context);
		if (self_member_id == 0) {
			// 没有登录
			return userRemarks;
		}
		try {
			mDb = dbHelper.getReadableDatabase();
			
			String sql = "select * from users where self_member_id = "
					+ UserManager.getMemberId(context);
			
			Cursor cursor = mDb.rawQuery(
					sql, null);
			while (cursor.moveToNext()) {
				userRemarks.add(get(cursor));
			}
			cursor.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			// Closing in finally means a failed read still releases the helper and returns the
			// rows collected so far.
			closeDB();
		}
		return userRemarks;
	}

	private UserRemark get(Cursor cursor) {
		UserRemark u = new UserRemark();
		u.setName_remark(cursor.getString(cursor.getColumnIndex(
				"member_name")));
		u.setMember_id(cursor.getInt(cursor.getColumnIndex(
				"member_id")));
		u.setSelf_member_id(cursor.getInt(cursor.getColumnIndex(
				"self_member_id")));
		return u;
	}

	/**
	 * Returns the last matching row, or null. insert(UserRemark) uses it to test whether the pair
	 * already exists.
	 */
	public UserRemark query(int self_member_id, int member_id) {
		UserRemark userRemark = null;
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from users where member_id =" 
					+ member_id + " and  self_member_id = "
					+ self_member_id;
			Cursor cursor = mDb.rawQuery(
					sql, null);
			while (cursor.moveToNext()) {
				userRemark = get(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			closeDB();
		}
		return userRemark;
	}
	
	

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		dbHelper.close();
	}
}
