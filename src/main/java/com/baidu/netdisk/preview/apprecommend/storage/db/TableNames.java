/*
 * Names of the two tables the database helper creates.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

interface TableNames {

	/** 下载表 **/
	String DOWNLOADS_TABLE = "downloads";

	String RECOMMENDS_TABLE = "recommends";
}
