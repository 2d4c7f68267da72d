/*
 * Wraps the app-recommend provider for callers. Download rows are added, deleted and updated
 * through the resolver, recommendation rows are read into RecommendApp lists or single values, and
 * the recommends table is rebuilt from a list in one batch. Every read opens a cursor inside try,
 * logs any exception and closes the cursor in finally. It returns the fallback value (an empty
 * list, -1 or false) when the query fails or matches nothing.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.apprecommend.network.model.RecommendApp;

import java.util.ArrayList;

public class AppRecommendProviderHelper {

	private static final String TAG = "AppRecommendProviderHelper";

	/**
	 * 添加下载任务.
	 * 
	 * @param packageName
	 *            app 包名
	 * @param remoteUrl
	 *            app 下载地址
	 */
	public void addDownload(String packageName, String remoteUrl,
			String localUrl) {
		// The date is set here instead of being left to the column default, and every new task
		// starts in state 100. Because package_name is unique with ON CONFLICT REPLACE, adding a
		// package that already has a task replaces that row and gives it a new _id.
		ContentValues values = new ContentValues(5);
		values.put("remote_url", remoteUrl);
		values.put(AppRecommendContract.PackageColumns.PACKAGE_NAME, packageName);
		values.put("local_url", localUrl);
		values.put("date",
				System.currentTimeMillis());
		values.put("state",
				100);

		BaseApplication
				.getInstance()
				.getContentResolver()
				.insert(AppRecommendContract.Downloads.CONTENT_URI, values);
	}

	/** 删除下载任务 **/
	public void deleteDownload(int id) {
		// This goes through the table URI with an _id selection; the provider's downloads/# route
		// would select the same row.
		BaseApplication
				.getInstance()
				.getContentResolver()
				.delete(AppRecommendContract.Downloads.CONTENT_URI,
						"_id=?",
						new String[] { String.valueOf(id) });
	}

	/** 根据包名删除下载列表 **/
	public void deleteDownloadsByPackage(String packageName) {
		// This removes the row for that package; since package_name is unique, there is at most
		// one.
		BaseApplication
				.getInstance()
				.getContentResolver()
				.delete(AppRecommendContract.Downloads.CONTENT_URI,
						AppRecommendContract.PackageColumns.PACKAGE_NAME + "=?",
						new String[] { String.valueOf(packageName) });
	}

	public int updateDownloadState(ContentResolver cr, Uri uri, long id,
			int state, int extraInfoNum) {
		ContentValues values = new ContentValues();
		values.put("state", state);

		// A value of 0 leaves extra_info_num unchanged, so this method cannot set it back to 0.
		if (extraInfoNum != 0) {
			values.put("extra_info_num",
					extraInfoNum);
		}

		// A null URI falls back to the downloads table URI, and with either URI the _id selection
		// limits the update to one row. Because state is always written, the provider also
		// notifies the scheduler and processing URIs.
		if (null == uri) {
			uri = AppRecommendContract.Downloads.CONTENT_URI;
		}

		return cr.update(uri, values, "_id"
				+ "=?", new String[] { String.valueOf(id) });
	}

	public ArrayList<RecommendApp> getRecommendsByFileType(int openType,
			String fileType) {

		ArrayList<RecommendApp> recommendApps = new ArrayList<RecommendApp>();
		// A null or empty fileType returns an empty list without querying.
		if (TextUtils.isEmpty(fileType)) {
			return recommendApps;
		}
		Uri uri = AppRecommendContract.Recommends.CONTENT_URI;
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = BaseApplication.getInstance()
					.getContentResolver();
			// file_types is matched as a case-insensitive substring, so fileType "PDF" matches a
			// stored "doc,pdf". Only rows of the given open type are kept, with the highest sort
			// first.
			cursor = contentResolver.query(uri,
					AppRecommendContract.Recommends.Query.projection,
					"file_types LIKE ? COLLATE NOCASE AND open_type = ?",
					new String[] { "%" + fileType + "%",
							String.valueOf(openType) }, "sort DESC ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					RecommendApp appRecommend = new RecommendApp();
					appRecommend.recommendId = cursor.getLong(cursor
							.getColumnIndex("_id"));
					appRecommend.title = cursor.getString(cursor
							.getColumnIndex("title"));
					appRecommend.downloadUrl = cursor.getString(cursor
							.getColumnIndex("dl_url"));
					appRecommend.iconUrl = cursor.getString(cursor
							.getColumnIndex("icon_url"));
					appRecommend.packageName = cursor.getString(cursor
							.getColumnIndex("pkg_name"));
					appRecommend.openType = cursor.getInt(cursor
							.getColumnIndex("open_type"));
					recommendApps.add(appRecommend);
				}
			}
		} catch (Exception e) {
			Logger2.e(TAG, " db close ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return recommendApps;

	}

	/**
	 * 获取一个推荐应用的版本号
	 * 
	 * @param openType 打开类型
	 */
	public int getVersionCode(String packageName, int openType) {
		Uri uri = AppRecommendContract.Recommends.CONTENT_URI;
		Cursor cursor = null;
		int versionCode = -1;
		try {
			ContentResolver contentResolver = BaseApplication.getInstance()
					.getContentResolver();
			cursor = contentResolver
					.query(uri,
							new String[] { AppRecommendContract.RecommendColumns.versionCodeColumn },
							AppRecommendContract.RecommendColumns.PKG_NAME
									+ " = ? AND "
									+ AppRecommendContract.RecommendColumns.openTypeColumn
									+ " =? ", new String[] { packageName,
									String.valueOf(openType) }, null);
			// Only the first row is read. The unique (pkg_name, open_type) pair allows at most
			// one, and -1 stays when none matches.
			if (cursor != null && cursor.moveToFirst()) {
				versionCode = cursor.getInt(0);
			}

		} catch (Exception e) {
			Logger2.e(TAG, " db close ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return versionCode;
	}

	/**
	 * 获取文件类型对应的推荐app的打开类型
	 */
	public int getOpenTypeByFileType(String fileType) {
		Uri uri = AppRecommendContract.Recommends.CONTENT_URI;
		Cursor cursor = null;
		int openType = -1;
		try {
			ContentResolver contentResolver = BaseApplication.getInstance()
					.getContentResolver();
			cursor = contentResolver
					.query(uri,
							new String[] { AppRecommendContract.RecommendColumns.openTypeColumn },
							AppRecommendContract.RecommendColumns.fileTypesColumn
									+ " LIKE ? COLLATE NOCASE",
							new String[] { "%" + fileType + "%" }, null);
			// Several recommendations may match the file type, and no sort order is given, so this
			// query does not fix which row's open_type comes back.
			if (cursor != null && cursor.moveToFirst()) {
				openType = cursor.getInt(0);
			}
		} catch (Exception e) {
			Logger2.e(TAG, " db close ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return openType;
	}

	public boolean hasRecommends() {

		Uri uri = AppRecommendContract.Recommends.CONTENT_URI;
		Cursor cursor = null;
		int cnt = -1;
		try {
			ContentResolver contentResolver = BaseApplication.getInstance()
					.getContentResolver();
			cursor = contentResolver
					.query(uri,
							new String[] { AppRecommendContract.RecommendColumns.recommendIdColumn },
							null, null, null);
			// This counts all rows. A failed query leaves cnt at -1, which also reads as false.
			if (cursor != null) {
				cnt = cursor.getCount();
			}
		} catch (Exception e) {
			Logger2.e(TAG, " db close ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cnt > 0;
	}

	/******************** 批量操作 *******************************/
	public void replaceRecommends(ArrayList<RecommendApp> appRecommends) {

		// The delete without a selection comes first, so the batch rebuilds the table from the
		// list; a null list leaves only the delete. Two apps in the list with the same pkg_name
		// and open_type collapse to the later one through ON CONFLICT REPLACE.
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		operations.add(ContentProviderOperation.newDelete(
				AppRecommendContract.Recommends.CONTENT_URI).build());
		if (appRecommends != null) {
			for (RecommendApp appRecommend : appRecommends) {
				operations
						.add(ContentProviderOperation
								.newInsert(
										AppRecommendContract.Recommends.CONTENT_URI)
								.withValue(
										AppRecommendContract.RecommendColumns.recommendIdColumn,
										appRecommend.recommendId)
								.withValue(
										AppRecommendContract.RecommendColumns.TITLE,
										appRecommend.title)
								.withValue(
										AppRecommendContract.RecommendColumns.fileTypesColumn,
										appRecommend.fileTypes)
								.withValue(
										AppRecommendContract.RecommendColumns.dlUrlColumn,
										appRecommend.downloadUrl)
								.withValue(
										AppRecommendContract.RecommendColumns.iconUrlColumn,
										appRecommend.iconUrl)
								.withValue(
										AppRecommendContract.RecommendColumns.versionCodeColumn,
										appRecommend.versionCode)
								.withValue(
										AppRecommendContract.RecommendColumns.VERSION_NAME,
										appRecommend.versionName)
								.withValue(
										AppRecommendContract.RecommendColumns.PKG_NAME,
										appRecommend.packageName)
								.withValue(
										AppRecommendContract.RecommendColumns.openTypeColumn,
										appRecommend.openType)
								.withValue(
										AppRecommendContract.RecommendColumns.sortColumn,
										appRecommend.sort).build());
			}
		}
		applyOperations(BaseApplication.getInstance(), operations);
	}

	public void applyOperations(Context context,
			ArrayList<ContentProviderOperation> operations) {
		try {
			// The batch goes to the same authority the provider's matcher uses. Failures are
			// logged and swallowed, so callers get no signal of a failed batch.
			context.getContentResolver().applyBatch(
					AppRecommendContract.CONTENT_AUTHORITY, operations);
		} catch (RemoteException e) {
			Logger2.e(TAG, "", e);
		} catch (OperationApplicationException e) {
			Logger2.e(TAG, "", e);
		}
	}

}
