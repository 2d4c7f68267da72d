/*
 * Parses a search response, filters its file entries and bulk-inserts the entries that remain into
 * a local search table through a ContentResolver. The constructor fixes the user key, category,
 * directory filter and target type. parseSearchResult deserializes with Gson, throws the exception
 * built by NetworkErrorHandler for a nonzero errno, and drops entries by the filter rules. It then
 * converts each remaining CloudFile with toContentValues and inserts them into the SafeBoxSearch
 * URI when mType is 0, or the cloud search URI otherwise. It returns a count, or 0 when nothing
 * was kept or the insert index was negative.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract.SafeBoxSearch;
import com.baidu.netdisk.utils.PathUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class SearchParser implements IApiResultParseable {

	// 解析Search时使用该Tag,用于Logcat过滤使用
	private static final String TAG = "SearchParser";

	/**
	 * Used only for the single bulkInsert in parseSearchResult, while mBduss selects the per-user
	 * target URI.
	 */
	private ContentResolver resolver;
	private String mBduss;

	/**
	 * 搜索的文件分类
	 */
	private int mCategory;

	/**
	 * 过滤目录
	 */
	private boolean mFilterDir;

	/**
	 * 0 写入保险箱库, 其他写入普通搜索库
	 */
	private int mType;

	@Override
	public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
		return parseSearchResult(response);
	}

	public SearchParser(ContentResolver resolver, String bduss, int category, boolean filterDir, int type) {
		this.resolver = resolver;
		this.mBduss = bduss;
		this.mCategory = category;
		this.mFilterDir = filterDir;
		this.mType = type;
	}

	/**
	 * 解析服务器返回的搜索结果
	 * 
	 * @param response
	 *            需要解析的网络返回数据
	 * @return 返回结果中的文件数
	 * @throws JSONException
	 *             当解析Json字符串错误时抛出
	 * @throws RemoteException
	 *             当服务器端返回异常结果时抛出
	 * @throws IOException
	 *             当读取数据发生错误时抛出
	 */
	public Integer parseSearchResult(ApiResponse response) throws JSONException, RemoteException, IOException {
		String content = null;
		GetDirectoryFileListResponse getDirectoryFileListResponse = null;
		// Gson errors become JSONException, except stream errors which become IOException; the
		// subclass catches must come before JsonParseException.
		try {
			content = response.getContent();
			getDirectoryFileListResponse = new Gson().fromJson(content, GetDirectoryFileListResponse.class);
		} catch (JsonSyntaxException ex) {
			throw new JSONException(ex.getMessage());
		} catch (JsonIOException ex) {
			throw new IOException(ex.getMessage());
		} catch (JsonParseException ex) {
			throw new JSONException(ex.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}
		if (null == getDirectoryFileListResponse) {
			throw new JSONException("SearchParser JsonParser is null.");
		}

		if (getDirectoryFileListResponse.errno != 0) {
			throw NetworkErrorHandler.createException(getDirectoryFileListResponse.errno, null,
					getDirectoryFileListResponse);
		}

		List<ContentValues> cvs = new LinkedList<ContentValues>();
		ContentValues cv = null;
		for (CloudFile element : getDirectoryFileListResponse.list) {

			// Entries without a positive id or a non-empty path are skipped before any category
			// test.
			if (element.id <= 0 || TextUtils.isEmpty(element.path)) {
				KernelLog.i(TAG, "parse fid or path is invalid");
				continue;
			}

			// 未设置分类(mCategory==0)时只保留目录
			if (mCategory == 0 && !CloudFileContract.isDirectory(element.isDir)) {
				continue;
			}

			// 设置了分类时，过滤掉分类不同的文件
			if (mCategory > 0 && (element.category != mCategory)) {
				continue;
			}

			// A negative mCategory passes both category checks above, so for it only this flag can
			// drop directories.
			if (mFilterDir && CloudFileContract.isDirectory(element.isDir)) {
				// 过滤掉目录
				continue;
			}

			cv = toContentValues(element);
			cvs.add(cv);
		}

		// An empty batch returns 0 without touching the resolver or building a URI.
		if (cvs.isEmpty()) {
			return 0;
		}

		Uri uri = null;
		if (mType == 0) {
			// 保险箱
			uri = SafeBoxSearch.buildSearchUri(mBduss);
		} else {
			uri = CloudFileContract.CloudSearchContract.getSearchUri(mBduss);
		}

		// elapsedRealtime is monotonic, so the logged cost is not affected by wall-clock changes.
		long startTime = SystemClock.elapsedRealtime();
		int index = resolver.bulkInsert(uri, cvs.toArray(new ContentValues[0]));
		long costTime = SystemClock.elapsedRealtime() - startTime;
		KernelLog.d(TAG, "Search-Module api_insert startTime = " + startTime + " cost = " + costTime);

		// The count is the length of the whole server list, not of the inserted batch. For
		// example, 10 server entries with 3 kept return 10 when bulkInsert reports a non-negative
		// index.
		return (index >= 0) ? getDirectoryFileListResponse.list.length : 0;
	}

	/**
	 * 将返回解析到的CloudFile对象转为ContentValues
	 * 
	 * @param element
	 *            CloudFile对象
	 * @return 返回ContentValues对象
	 */
	private ContentValues toContentValues(CloudFile element) {
		// Both branches write the same path, name, time and fid (as a string) columns, plus md5
		// and size when present. They differ in how isdir is stored and in the extra flag columns.
		ContentValues cv = new ContentValues();

		// The type-0 branch stores isdir as a boolean, the other branch as the integer 1 or 0.
		if(mType == 0) {
			cv.put("server_path", element.path);
			cv.put("parent_path", 
					PathUtils.getParentPath(element.path));
			cv.put("file_name", element.filename);
			cv.put("isdir", CloudFileContract.isDirectory(element.isDir));
			cv.put("file_category", element.category);
			cv.put("file_property", element.property);
			cv.put("server_ctime", element.serverCTime);
			cv.put("server_mtime", element.serverMTime);
			cv.put("client_ctime", element.localCTime);
			cv.put("client_mtime", element.localMTime);
			cv.put("fid", String.valueOf(element.id));

			if (!TextUtils.isEmpty(element.md5)) {
				cv.put("file_md5", element.md5);
			}

			if (element.size >= 0) {
				cv.put("file_size", element.size);
			}

		} else {
			cv.put("server_path", element.path);
			cv.put("parent_path", PathUtils.getParentPath(element.path));
			cv.put("file_name", element.filename);
			int isDir = CloudFileContract.isDirectory(element.isDir) ? 1 :
				0;
			cv.put("isdir", isDir);
			cv.put("file_category", element.category);
			cv.put("file_property", element.property);
			cv.put("server_ctime", element.serverCTime);
			cv.put("server_mtime", element.serverMTime);
			cv.put("client_ctime", element.localCTime);
			cv.put("client_mtime", element.localMTime);
			cv.put("fid", String.valueOf(element.id));

			if (!TextUtils.isEmpty(element.md5)) {
				cv.put("file_md5", element.md5);
			}

			if (element.size >= 0) {
				cv.put("file_size", element.size);
			}
			// A property of -1 sets both flags to 0 and omits show_priority. Any other value is
			// decoded bit by bit: property 9 gives shared-root 1, collection 1 and show_priority
			// 9.
			if (-1 == element.property) {
				cv.put("is_my_shared_root_directory", 0);
			} else {
				cv.put("is_my_shared_root_directory", getMySharedRootFlag(element.property));
			}

			if (-1 == element.property) {
				cv.put("file_is_collection", 0);
			} else {
				cv.put("file_is_collection", getCollectionFlag(element.property));
			}

			if (element.property >= 0) {
				cv.put("show_priority", element.property);
			}
		}

		return cv;
	}

	/**
	 * Returns 1 when the lowest bit (value 1) of property is set, else 0; for example, 6 gives 0
	 * and 7 gives 1.
	 */
	private int getMySharedRootFlag(int property) {
		int flg = 0;
		if ((property & 1) == 1) {
			flg = 1;
		}
		return flg;
	}

	/**
	 * Returns 1 when bit 3 (value 8) of property is set, else 0; for example, 12 gives 1 and 7
	 * gives 0.
	 */
	private int getCollectionFlag(int property) {
		int flg = 0;
		if ((property & 8) == 8) {
			flg = 1;
		}
		return flg;
	}
}
