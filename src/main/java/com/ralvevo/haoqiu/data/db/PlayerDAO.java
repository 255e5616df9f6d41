/*
 * Keeps a list of players for each account in the player table. Rows are keyed by the logged-in
 * account's member id from UserManager, plus the player's member id and display name. insert works
 * as an upsert: it looks the player up with query(int,int,String), then inserts, updates or
 * deletes depending on whether a row exists and whether the name is empty. Every method closes the
 * helper when done, so the lookup inside insert closes it and the next write reopens it. Failures
 * are logged and swallowed.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerDAO {
	
	private final DBOpenHelper dbHelper;
	private SQLiteDatabase mDb;
	private static final Logger log = LoggerFactory.getLogger(PlayerDAO.class);
	
	public PlayerDAO(Context context){
		dbHelper = new DBOpenHelper(context);
	}
	
	public void insert(Context context, UserDetailBase u){
		// The lookup uses the current account id, the player's member id and the display name. A
		// non-null result means the row already exists.
		UserDetailBase userRemark = query(UserManager.getMemberId(context), u.getMember_id(), u.getDisplay_name());
		if(null == userRemark){ 
			try {

				SQLiteDatabase db = dbHelper.getWritableDatabase();
				
				// With no phone, _phone is left out of the insert and stays null in the new row.
				if(StringUtils.isEmpty(u.getMobile_phone())){
					db.execSQL(
							"insert into player (self_member_id,_name,member_id,tee_color) values (?,?,?,?)",
							new Object[] {UserManager.getMemberId(context), u.getDisplay_name(), u.getMember_id(), u.getTee_color()});
				}else{
					db.execSQL(
							"insert into player (self_member_id,_phone,_name,member_id,tee_color) values (?,?,?,?,?)",
							new Object[] {UserManager.getMemberId(context), u.getMobile_phone(), u.getDisplay_name(), u.getMember_id(), u.getTee_color()});
				}
				closeDB();
			} catch (Exception e) {
				closeDB();
				log.error(e.getMessage(), e);
			}
		}else{
			// An existing row whose incoming display name is empty is removed rather than updated.
			if(StringUtils.isEmpty(u.getDisplay_name())){
				delete(context, u);
			}else{
				update(context, u);
			}
		}
		
		
	}
	
	/**
	 * Deletes every row of the current account that has this display name, whatever its member id.
	 */
	public void delete(Context context, UserDetailBase player) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL("delete from player where _name = ? and  self_member_id = ?",
					new Object[] {player.getDisplay_name(), UserManager.getMemberId(context)});
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Clears the player table for all accounts, not just the current one.
	 */
	public void delete(){
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL("delete from player");
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			closeDB();
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * The where clause matches on the same display name that is written back, so _name never
	 * actually changes.
	 */
	public void update(Context context, UserDetailBase player) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			if(StringUtils.isEmpty(player.getMobile_phone())){
				db.execSQL("update player set _name = ? , tee_color = ? where _name = ? and  self_member_id = ? and member_id = ?",
						new Object[] {player.getDisplay_name(), player.getTee_color(), player.getDisplay_name(),
								UserManager.getMemberId(context), player.getMember_id()});
			}else{
				// Rows are matched on name and member ids, so phone and tee_color are both
				// rewritten here.
				db.execSQL("update player set _name = ?, _phone = ? , tee_color = ? where _name = ? and  self_member_id = ? and member_id = ?",
						new Object[] {player.getDisplay_name(), player.getMobile_phone(), player.getTee_color(),
								player.getDisplay_name(), UserManager.getMemberId(context), player.getMember_id()});
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
			log.error(e.getMessage(), e);
		}
	}

	public ArrayList<UserDetailBase> query(Context context) {
		ArrayList<UserDetailBase> userDetailBases = new ArrayList<UserDetailBase>();
		// A member id of 0 counts as no logged-in account and returns an empty list without
		// opening the database.
		if(UserManager.getMemberId(context) == 0){
			return userDetailBases;
		}
		
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from player where self_member_id = "+UserManager.getMemberId(context);
			Cursor cursor = mDb.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				userDetailBases.add(get(cursor));
			}
			cursor.close();
			closeDB();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			closeDB();
		}
		
		return userDetailBases;
	}

	/**
	 * Maps one player row. The autoincrement id and self_member_id are not copied.
	 */
	private UserDetailBase get(Cursor cursor) {
		UserDetailBase userDetailBase = new UserDetailBase();
		userDetailBase.setDisplay_name(cursor.getString(cursor.getColumnIndex("_name")));
		userDetailBase.setMobile_phone(cursor.getString(cursor.getColumnIndex("_phone")));
		userDetailBase.setMember_id(cursor.getInt(cursor.getColumnIndex("member_id")));
		userDetailBase.setTee_color(cursor.getInt(cursor.getColumnIndex("tee_color")));
		return userDetailBase;
	}
	
	/**
	 * Returns the last matching row, or null when no row matches or the query fails.
	 */
	public UserDetailBase query(int self_member_id ,int member_id, String display_name){
		UserDetailBase mUserDetailBase = null;
		
		try {
			mDb = dbHelper.getReadableDatabase();
			String sql = "select * from player where _name = ? and  self_member_id = "+self_member_id
					+" and member_id = "+member_id;
			// String.valueOf turns a null name into the text "null", so a null name matches only
			// rows whose name is literally that text.
			Cursor cursor = mDb.rawQuery(sql, new String[] {String.valueOf(display_name)});
			while (cursor.moveToNext()) {
				mUserDetailBase = get(cursor);
			}
			cursor.close();
			 closeDB();
		} catch (Exception e) {
			closeDB();
			log.error(e.getMessage(), e);
		}
		return mUserDetailBase;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
			dbHelper.close();
	}
}
