/*
 * Creates the SQLite file behind the app-recommend provider at schema version 1, building a
 * downloads table and a recommends table in onCreate from the contract's column names.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

class AppRecommendDatabase extends DatabaseOpenHelper {

	private static final String TAG = "AppRecommendDatabase";

	private static final String DATABASE_NAME = "app_recommend.db";

	/**
	 * This is the version passed to the helper; the only schema definition is in createTables.
	 */
	private static final int DATABASE_VERSION = 1;

	AppRecommendDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		createTables(db);
	}

	@Override
	protected IUpgradable getUpgradable() {

		return null;
	}

	/**
	 * Both statements use IF NOT EXISTS, so running them on an existing file leaves the tables
	 * intact. downloads is unique on package_name with ON CONFLICT REPLACE, so inserting a second
	 * row for the same package deletes the old row and gives a new _id; date defaults to the SQL
	 * expression from DateExpressions. recommends is unique on (pkg_name, open_type), so a package
	 * appears once per open type, and its column order matches Recommends.Query.projection indices
	 * 0 to 10.
	 */
	private void createTables(SQLiteDatabase db) {
		/** 下载表 **/
		db.execSQL("CREATE TABLE IF NOT EXISTS downloads("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ AppRecommendContract.PackageColumns.PACKAGE_NAME
				+ " TEXT NOT NULL,"
				+ "local_url"
				+ " TEXT NOT NULL,"
				+ "remote_url"
				+ " TEXT NOT NULL,"
				+ "size"
				+ " INTEGER,"
				+ "state"
				+ " INTEGER NOT NULL,"
				+ "offset_size"
				+ " INTEGER NOT NULL DEFAULT 0,"
				+ "date"
				+ "  BIGINT NOT NULL DEFAULT "
				+ new DateExpressions().currentMillisSql()
				+ ","
				+ "extra_info_num"
				+ " INTEGER NOT NULL DEFAULT 0,"
				+ "priority"
				+ " INTEGER NOT NULL DEFAULT 0," + "UNIQUE("
				+ AppRecommendContract.PackageColumns.PACKAGE_NAME
				+ ") ON CONFLICT REPLACE)");

		/** 推荐表 **/
		db.execSQL("CREATE TABLE IF NOT EXISTS recommends("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"//0
				+ AppRecommendContract.RecommendColumns.recommendIdColumn//1
				+ " TEXT ,"
				+ AppRecommendContract.RecommendColumns.TITLE//2
				+ " TEXT ,"
				+ AppRecommendContract.RecommendColumns.fileTypesColumn//3
				+ " TEXT,"
				+ AppRecommendContract.RecommendColumns.dlUrlColumn//4
				+ " TEXT,"
				+ AppRecommendContract.RecommendColumns.iconUrlColumn//5
				+ " TEXT,"
				+ AppRecommendContract.RecommendColumns.versionCodeColumn//6
				+ " INTEGER,"
				+ AppRecommendContract.RecommendColumns.VERSION_NAME//7
				+ " TEXT,"
				+ AppRecommendContract.RecommendColumns.PKG_NAME//8
				+ " TEXT NOT NULL,"
				+ AppRecommendContract.RecommendColumns.openTypeColumn//9
				+ " INTEGER NOT NULL DEFAULT 0,"
				+ AppRecommendContract.RecommendColumns.sortColumn//10
				+ " INTEGER,"
				+ "UNIQUE("
				+ AppRecommendContract.RecommendColumns.PKG_NAME
				+ ","
				+ AppRecommendContract.RecommendColumns.openTypeColumn
				+ ") ON CONFLICT REPLACE)");
	}
}
