/*
 * Looks up a download's row id by its saved file path through the injected content resolver.
 */
package com.baidu.searchbox.novel.download.query;

import android.database.Cursor;

import com.baidu.searchbox.novel.download.ioc.DownloadIoc;
import com.baidu.searchbox.novel.download.model.Downloads;
import com.baidu.searchbox.novel.download.utils.PathHelper;

public class DownloadIdQuery {

	/**
	 * 按照下载文件保存的路径获取下载id
	 * @param path 下载的目标文件
	 * @return 下载id
	 */
	public static long queryIdByPath(String path) {
		Cursor cursor = null;
		// Stays -1 when no row matches, the cursor is null, or any exception is thrown, since the
		// catch swallows it.
		long id = -1;
		try {
			String[] filter ={path};
			cursor = DownloadIoc.getComponent().getContentResolve().query(Downloads.Content.CONTENT_URI, new String[]{"_id"}, "_data= ?", filter, null);
			if (cursor != null && cursor.moveToFirst()) {
				int idColumn = cursor.getColumnIndex("_id");
				id = cursor.getLong(idColumn);
			}
		} catch (Exception e) {
		} finally {
			// Runs on every path, so the cursor is passed for closing even after a failure.
			PathHelper.closeSafely(cursor);
		}
		return id;
	}
	
}
