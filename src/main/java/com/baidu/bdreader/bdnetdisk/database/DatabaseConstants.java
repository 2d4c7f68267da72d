package com.baidu.bdreader.bdnetdisk.database;

public final class DatabaseConstants {
	

	/**
	 * 数据定义，一旦发布后若要修改任意表定义，须
	 * 
	 * 1、递增 {@link #NOW_DATABASE_VERSION} 
	 * 
	 * 2、撰写填写onUpgrade内容
	 * 
	 * 3.添加 create table
	 */
	/* 当前数据库版本 */
	public static final int NOW_DATABASE_VERSION = DatabaseConstants.DATABASE_VERSION_1_0_0;
	

	/* 1.0.0 版本号 */
	public static final int DATABASE_VERSION_1_0_0 = 100;
	
	

	/**
	 * 数据库名称
	 */
	public static final String DATABASE_NAME = "reader.db";
	

}
