/*
 * Applies one diff response for a shared directory to the local providers and reports whether more
 * diff pages remain. The JSON is parsed and checked first. If the server asks for a reset, the
 * directory's local rows are cleared; then each entry becomes an insert or a delete, image entries
 * are mirrored to the cloud-file image table, and finally the new cursor is stored. The cursor
 * write is last, so any failure earlier throws before the cursor moves. Two AppConfig4 flags keyed
 * by the server path decide reset clearing, bulk inserts and image mirroring; here they are only
 * read, apart from removing one on reset.
 */
package com.baidu.netdisk.sharedirectory.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabaseContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.DiffResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareFileResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class DiffSubDirectoryParser implements IApiResultParseable<Boolean> {
	private static final String TAG = "DiffSubDirectoryParser";

	/**
	 * Every local write goes through this resolver: the directory rows, the cloud image rows and
	 * the cursor row.
	 */
	private final ContentResolver contentResolver;
	/**
	 * Written as owner_uk on each inserted directory row; DiffSubDirectoryParser receives it from
	 * the uk part of the view key.
	 */
	private final long mOwnerUk;

	/**
	 * Delegates straight to parseDiff.
	 */
	@Override
	public Boolean parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
		return parseDiff(response);
	}

	/**
	 * The view key given by the API call. It serves as the base directory URI, the key of the
	 * cursor row, and the suffix of the AppConfig4 flag names.
	 */
	private final String serverPath;
    private final String mBduss;

	public DiffSubDirectoryParser(final ContentResolver resolver, final String userBduss, final String dirKey, long ownerUk) {
		this.contentResolver = resolver;
        this.mBduss = userBduss;
		this.serverPath = dirKey;
		this.mOwnerUk = ownerUk;
	}


    /**
     * 解析diff文件的结果
     *
     * @param response 解析diff文件的请求结果
     */
    public Boolean parseDiff(final ApiResponse response) throws JSONException, RemoteException, IOException {
		// Parsing and errno checks throw before any write, so a malformed or error response leaves
		// local data unchanged.
		final DiffResponse diffResponse = readResponse(response);
		// Clearing runs before entries are applied, so after a reset the entries in the same
		// response repopulate the emptied directory.
		clearOnReset(diffResponse);


		applyEntries(diffResponse);
		// Runs only if both batches succeeded, so a failed apply leaves the old cursor for the
		// next diff.
		updateCursor(diffResponse);

		return diffResponse.hasMore;
	}

	private DiffResponse readResponse(ApiResponse response) throws IOException, JSONException, RemoteException {
		DiffResponse diffResponse;
		// JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so they
		// must be caught first to map JsonIOException to IOException rather than JSONException.
		try {
			final String result = response.getContent();
			Logger2.d(TAG, "result:" + result);
			diffResponse = new Gson().fromJson(result, DiffResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}

		// Gson returns null for null or empty content, which is reported as a JSON failure. A
		// nonzero errno becomes the exception built by NetworkErrorHandler.
		if (diffResponse == null) {
			throw new JSONException("DiffSubDirectoryParser Response is null.");
		} else if (diffResponse.errno != 0) {
			throw NetworkErrorHandler.createException(diffResponse.errno, null, diffResponse);
		}

		Logger2.d(TAG, "diffResponse:" + diffResponse);
		return diffResponse;
	}

	/**
	 * Inserts one row with the server path, the new cursor and the current time into the per-user
	 * differences URI. The log shows the Uri returned by insert.
	 */
	private void updateCursor(DiffResponse diffResponse) {
		final ContentValues values = new ContentValues();
		values.put("server_path", serverPath);
		values.put("cursor", diffResponse.cursor);
		values.put("last_diff_time", TimeUtils2.getTime());
		final Uri cursorUri = ShareDirectoryContract.CursorUris.buildDifferencesUri(mBduss);
		Logger2.d(TAG, "updateLocalCursor:" + contentResolver.insert(cursorUri, values));
	}

	private void clearOnReset(DiffResponse diffResponse) {
		final String diId = "diff_result_" + serverPath;
		// Both conditions are needed: a reset with the diff_result flag unset deletes nothing. The
		// flag is removed and committed so the removal persists, which means the entries in this
		// response then take the bulk-insert path and skip image mirroring.
		if (diffResponse.isReset && AppConfig4.getInstance().getBoolean(diId)) {
			final Uri directoryUri = ShareDirectoryContract.Directories.buildServerPathUri(serverPath, mBduss);
			Logger2.d(TAG, "delete:" + contentResolver.delete(directoryUri, null, null));
			AppConfig4.getInstance().remove(diId);
			AppConfig4.getInstance().commit();
			Logger2.d(TAG, "reset");
		}
	}

	private void applyEntries(DiffResponse diffResponse) throws JSONException {
		final Map<String, ShareFileResponse> entries = diffResponse.entries;
		// A response without entries writes no rows, but parseDiff still updates the cursor
		// afterwards.
		if (entries == null) {
			return;
		}
		final int count = entries.entrySet().size();
		final ArrayList<ContentProviderOperation> fileOperations = new ArrayList<>(count);
		final ArrayList<ContentProviderOperation> cloudFileOperation = new ArrayList<>();
		final ArrayList<ContentValues> bulkInsertValues = new ArrayList<>(count);

		// Only the map values are used; the keys are ignored.
		for (final Map.Entry<String, ShareFileResponse> entry : entries.entrySet()) {
			final ShareFileResponse item = entry.getValue();
			// Empty paths are skipped, because the parent URI and the delete selection are both
			// derived from the path.
			if (TextUtils.isEmpty(item.path)) {
				Logger2.w(TAG, "文件路径为空");
				continue;
			}

			final String parentPath = FileUtils2.getParentPath(item.path);
			final Uri baseUri;
			// When no parent path is derived, the entry is filed under the diff's own server path.
			if (TextUtils.isEmpty(parentPath)) {
				baseUri = ShareDirectoryContract.Directories.buildServerPathUri(serverPath, mBduss);
			} else {
				baseUri = ShareDirectoryContract.Directories.buildServerPathUri(parentPath, mBduss);
			}

			if (item.isDelete == 0) {
				final ContentValues values = new ContentValues();
				values.put("server_path", item.path);
				values.put("fid", item.fid);
				values.put("file_name", item.name);
				values.put("parent_path", parentPath);
				values.put("server_ctime", item.ctime);
				values.put("server_mtime", item.mtime);
				values.put("isdir", item.isDir);
				values.put("file_md5", item.md5);
				values.put("file_size", item.size);
				values.put("file_category", item.category);
				values.put("file_property", item.share);
				values.put("owner_uk", mOwnerUk);
				// Decided per entry, and each undecided check sends a probe bulk insert. Queued
				// values are all inserted later through the serverPath URI, whereas fileOperations
				// keep each entry's own parent URI.
				if (tryBulkInsert(baseUri)) {
					bulkInsertValues.add(values);
				} else {
					fileOperations.add(ContentProviderOperation.newInsert(baseUri)
							.withValues(values).build());
				}

				// 图片文件（分类3）同步到云图数据库
				if (item.category == 3 && item.isDir == 0) {
					// Uses an update, so only images already present in the cloud table change;
					// addUpdateOperation adds nothing unless isCloudImageSynced is true.
					addUpdateOperation(cloudFileOperation, item);
				}
			} else {
				fileOperations.add(ContentProviderOperation.newDelete(baseUri)
						.withSelection("server_path=? COLLATE NOCASE", new String[]{item.path}).build());
				if (item.category == 3 && item.isDir == 0) {
					addDeleteOperation(cloudFileOperation, item);
					// Cache invalidation happens for every deleted non-directory image, even when
					// addDeleteOperation queued nothing.
					CloudFileCacheManager.getInstance().invalidate(item.path, false);
				}
			}
		}

		// The bulk insert runs before the batch, so queued inserts land before the batched inserts
		// and deletes are applied.
		if (!bulkInsertValues.isEmpty()) {
			final Uri rootUri = ShareDirectoryContract.Directories.buildServerPathUri(serverPath, mBduss);
			contentResolver.bulkInsert(rootUri, bulkInsertValues.toArray(new ContentValues[bulkInsertValues.size()]));
		}

		// Provider failures are rethrown as JSONException, which stops the cloud batch and the
		// cursor update.
		try {
			contentResolver.applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, fileOperations);
		} catch (android.os.RemoteException e) {
			Logger2.w(TAG, "applyBatch", e);
			throw new JSONException(e.getMessage());
		} catch (OperationApplicationException e) {
			Logger2.w(TAG, "applyBatch", e);
			throw new JSONException(e.getMessage());
		}

		// This batch is separate from the directory batch, so if it fails the directory changes
		// have already been applied.
		try {
			final ContentProviderResult[] results = contentResolver.applyBatch(
					CloudFileDatabaseContract.CONTENT_AUTHORITY, cloudFileOperation);
			Logger2.d(TAG, "results:" + results);
		} catch (android.os.RemoteException e) {
			Logger2.w(TAG, "applyBatch", e);
			throw new JSONException(e.getMessage());
		} catch (OperationApplicationException e) {
			Logger2.w(TAG, "applyBatch", e);
			throw new JSONException(e.getMessage());
		}
	}

	/**
	 * Deletes matching cloud image rows by case-insensitive path, but only once isCloudImageSynced
	 * allows it.
	 */
	private void addDeleteOperation(ArrayList<ContentProviderOperation> cloudFileOperation, ShareFileResponse item) {
		if (isCloudImageSynced()) {
			final Uri deleteUri = CloudFileDatabaseContract.buildImageFilesUri(mBduss);
			cloudFileOperation.add(ContentProviderOperation.newDelete(deleteUri)
				.withSelection("server_path=? COLLATE NOCASE", new String[]{item.path}).build());
		}
	}

	private void addUpdateOperation(ArrayList<ContentProviderOperation> cloudFileOperation, ShareFileResponse item) {
		if (isCloudImageSynced()) {
			final ContentValues values = new ContentValues();
			values.put("server_path", item.path);
			// The cloud table names the id column fs_id, while the directory table uses fid.
			values.put("fs_id", item.fid);
			values.put("file_name", item.name);
			values.put("parent_path",
					FileUtils2.getParentPath(item.path));
			values.put("server_ctime", item.ctime);
			values.put("server_mtime", item.mtime);
			values.put("file_md5", item.md5);
			values.put("file_size", item.size);
			final Uri insertUri = CloudFileDatabaseContract.buildImageFilesUri(mBduss);
			cloudFileOperation.add(ContentProviderOperation.newUpdate(insertUri)
					.withValues(values)
					.withSelection("server_path=? COLLATE NOCASE", new String[]{item.path})
					.build());
		}
	}

	/**
	 * True only when both the first image sync flag and the diff_result flag are set for this
	 * server path.
	 */
	private boolean isCloudImageSynced() {
		final AppConfig4 appConfig = AppConfig4.getInstance();
		final String isSyncedKey = "is_diff_cloud_image_success_"
				+ serverPath;
		final boolean hasFirstSynced = appConfig.getBoolean(isSyncedKey);
		final String diId = "diff_result_" + serverPath;
		final boolean diffResult = appConfig.getBoolean(diId);

		return hasFirstSynced && diffResult;
	}

	private boolean tryBulkInsert(Uri uri) {
		final String diId = "diff_result_" + serverPath;
		final boolean diffResult = AppConfig4.getInstance().getBoolean(diId);
		// Once the diff_result flag is set, inserts always go through individual batch operations.
		if (diffResult) {
			return false;
		}
		// Probes the target URI with DatabaseChecks probe values. A provider return of -2 chooses
		// batch operations; any other result chooses bulk insert.
		final int result = contentResolver.bulkInsert(uri, DatabaseChecks.buildProbeValues());

		return result != -2;
	}
}
