/*
 * Creates and versions the SQLite schema for the app's local data: cities, provinces, user
 * remarks, clubs, members, players and scorecards. SQLiteOpenHelper calls onCreate on a fresh
 * database and onUpgrade when the stored version is below VERSION. The DAOs each build their own
 * helper with the one-argument constructor, while getInstance keeps one shared helper. All table
 * definitions live here, so any column name a DAO reads must match these statements.
 */
package com.ralvevo.haoqiu.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class DBOpenHelper extends SQLiteOpenHelper {
	public static final String DBNAME = "haoqiu.db";

	/**
	 * Declared volatile so the double-checked locking in getInstance hands other threads a fully
	 * built helper.
	 */
	private static volatile DBOpenHelper uniqueInstance;

	public static DBOpenHelper getInstance(Context context) {
		if (uniqueInstance == null) {
			synchronized (DBOpenHelper.class) {
				if (uniqueInstance == null) {
					// The singleton names its database by an absolute path under the app's files
					// directory. The one-argument constructor passes the bare DBNAME, which
					// SQLiteOpenHelper resolves in its default database directory, so the two can
					// point at different files.
					uniqueInstance = new DBOpenHelper(context, context.getFilesDir().getAbsolutePath()+"/"+DBNAME, VERSION);
				}
			}
		}
		return uniqueInstance;
	}

	public DBOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	private DBOpenHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Raising this number makes existing installs run onUpgrade. For example, a database stored at
	 * version 1 and opened with 2 calls onUpgrade(db, 1, 2).
	 */
	public static final int VERSION = 2;

	private static final String CURR_DB_VERSION = "5.5";

	/*******
	 * 数据库创建
	 */

	@Override
	public void onCreate(SQLiteDatabase db) {
		createDataBaseBySql(db);
	}

	private void createDataBaseBySql(SQLiteDatabase db) {
		GLog.i("DB", "enter create");
		GLog.d("DB enter create");
		db.execSQL("create table citys(_id integer primary key autoincrement,city_id integer,city_name text, is_hot_city text,first_letter text, pinyin text,simple_pin text,latitude text,longitude text,province_id Integer,support_coach Integer)");// 支持教练
		db.execSQL("create table provinces(_id integer primary key autoincrement,province_id integer,province_name text,international integer)");
		db.execSQL("create table users(_id integer primary key autoincrement,self_member_id integer,member_id integer,member_name text)");
		GLog.i("DB", "create table club(id integer primary key autoincrement,  club_id integer,club_name text, city_id integer, type integer,longitude text,latitude text,address text,club_image text)");
		db.execSQL("create table club(id integer primary key autoincrement,  club_id integer,club_name text, city_id integer, type integer,longitude text,latitude text,address text,club_image text)");
		GLog.i("DB", "create table member(id integer primary key autoincrement, name text,type integer)");
		db.execSQL("create table member(id integer primary key autoincrement, name text,type integer)");
		db.execSQL("create table player(id integer primary key autoincrement, _name text, _phone text, member_id integer, self_member_id integer,tee_color ineger)");
		// Uses "if not exists" so the same statement can run in onUpgrade without failing on
		// databases that already have the table.
		db.execSQL("create table if not exists scorecard(id integer primary key autoincrement,member_id integer,card_id integer,message text)");
	}

	/******
	 * 数据库升级
	 */

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		GLog.i("DB", "enter upgrade");
		GLog.d("DB enter upgrade");
		// Every upgrade drops player whatever oldVersion and newVersion are, so saved players are
		// lost. The other tables keep their rows and are not altered.
		db.execSQL("drop table if exists player");
		db.execSQL("create table player(id integer primary key autoincrement, _name text, _phone text, member_id integer, self_member_id integer,tee_color ineger)");
		db.execSQL("create table if not exists scorecard(id integer primary key autoincrement,member_id integer,card_id integer,message text)");
	}
}
