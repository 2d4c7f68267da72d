/*
 * Applies an incremental diff of a share directory's cloud images, read from an API response, to
 * local content providers. parseDiff decodes the JSON with Gson, turns server error codes into
 * exceptions, then walks the image list. Valid deleted entries are collected as SQL-escaped paths
 * and removed from the image and directory tables. The other entries are collected and inserted
 * together with their tag and person rows. Both lists are flushed every 400 entries and once more
 * at the end, after which the diff cursor for serverPath is stored and the server's has-more flag
 * is returned.
 */
package com.baidu.netdisk.sharecloudimage.parser;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.AccountErrorCodes;
import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager;
import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.cloudimage.io.model.CloudImageDiff;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.parser.GsonProvider;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareImageDiffParser implements IApiResultParseable {
    private static final String TAG = "DiffParser";

    /**
     * Flush threshold for both the insert list and the delete list. For example, 1000 inserted
     * images are written at 400 and 800 inside the loop, and the remaining 200 are written by the
     * final flush.
     */
    private static final int batchSize = 400;

    private final Context mContext;

    /**
     * First element of the share ids parsed from serverPath; it is written as owner_uk on every
     * person row this parser inserts.
     */
    private final long mOwnerUk;

    private final String mBduss;

    /**
     * Key under which the diff cursor is stored by updateLocalCursor; it is also the source of
     * mOwnerUk.
     */
    private final String serverPath;

    public ShareImageDiffParser(Context context, String bduss, String serverPath) {
        this.mContext = context;
        this.mBduss = bduss;
        this.serverPath = serverPath;
        // Parsed once here, so a serverPath that parseShareIds cannot handle fails at
        // construction, not during parsing.
        mOwnerUk = ShareDirectoryContract.Directories.parseShareIds(serverPath).first;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDiff(response);
    }


    /**
     * Returns a pair whose first value is always false and whose second is the server's has-more
     * flag. Any decode or server error is thrown before a single row is written.
     */
    public Pair<Boolean, Boolean> parseDiff(ApiResponse response) throws JSONException, RemoteException, IOException {
        CloudImage[] images;
        String result = response.getContent();
        Logger2.d(TAG, " parse result:" + result);
        CloudImageDiff imageDiff;
        try {
            // A JsonSyntaxException means the body does not match CloudImageDiff, so the catch
            // below reads errno from the raw JSON instead. new JSONObject can itself throw
            // JSONException if the body is not JSON at all.
            imageDiff = new GsonProvider().create().fromJson(result, CloudImageDiff.class);
        } catch (JsonSyntaxException e) {
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("errno");
            if (errorCode == 0) {
                // The server reports success, so the syntax error is a real parse failure.
                throw new JSONException(e.getMessage());
            }
            // Errno -6 only adds a log line here; it still reaches the exception thrown below.
            if (errorCode == -6) {
                String bduss = AccountUtils.getInstance().getBduss();
                if (!TextUtils.isEmpty(bduss)) {
                    Logger2.e(TAG, "bduss is invaldate, our bduss=" + AccountUtils.getInstance().getBduss());
                }
            }
            Logger2.d(TAG, "errno:" + errorCode);
            // Any nonzero errno from a body that did not match the model becomes the handler's
            // exception for that code.
            throw NetworkErrorHandler.createException(errorCode, null, null);
        } catch (JsonIOException e) {
            // Gson I/O failures surface as IOException, and other Gson or argument failures
            // surface as JSONException, so callers see only the exception types declared on parse.
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (null == imageDiff) {
            throw new JSONException("DiffParser images:null");
        }
        // A diff without an image list is rejected. Account error codes get their specific
        // exception, and anything else is reported as a JSON error that includes the diff's own
        // string form.
        if (null == imageDiff.imageList) {
            if (AccountErrorCodes.isAccountError(imageDiff.errno)) {
                throw NetworkErrorHandler.createException(imageDiff.errno, null, imageDiff);
            }
            throw new JSONException("DiffParser images:" + imageDiff);
        }
        // A list that arrives with a nonzero errno is also rejected before any database work, so a
        // failed response never moves the cursor.
        if (imageDiff.errno != 0) {
            throw NetworkErrorHandler.createException(imageDiff.errno, null, imageDiff);
        }
        images = imageDiff.imageList;

        List<String> deletePathList = new LinkedList<String>();
        List<CloudImage> imagesList = new LinkedList<CloudImage>();
        int imageCount = 0, deleteCount = 0;
        for (CloudImage image : images) {
            // Entries that are null, have a non-positive fsId, have an empty path or have a
            // category other than 3 are skipped without counting toward either batch.
            if (image == null || image.fsId <= 0 || TextUtils.isEmpty(image.path) || image.category != 3) {
                Logger2.d(TAG, "parse fid or path is invalid");
                continue;
            }

            if (image.isDelete()) {
                // Paths are escaped here because deleteImagesByPath and deleteDirectories join
                // them straight into an SQL IN clause rather than passing bind arguments.
                deletePathList.add(DatabaseUtils.sqlEscapeString(image.path));

                deleteCount++;
                // deletePaths clears the list after writing, so the list never holds more than 400
                // paths. The counter is not reset, so the next flush happens at 800, 1200 and so
                // on.
                if (deleteCount % batchSize == 0) {
                    deletePaths(deletePathList);
                }

                // Also marks the deleted path as not loaded in the shared image cache.
                CloudFileCacheManager.getGlide().setImageLoaded(image.path, false);

            } else {
                imagesList.add(image);

                imageCount++;
                if (imageCount % batchSize == 0) {
                    // insertImages clears imagesList, so each batch holds at most 400 images.
                    insertImages(imagesList);

                }
            }
        }
        // Flush the remaining images and deletions, then always store the new cursor,
        // even when the diff contained no images.
        insertImages(imagesList);
        // The final flushes write whatever remains below the batch size; both methods return at
        // once on an empty list.
        deletePaths(deletePathList);
        // Drops the diff's reference to the processed array before the cursor is stored.
        imageDiff.imageList = null;
        // Reached only when every earlier step returned normally, so an exception thrown during
        // the writes leaves the stored cursor unchanged.
        updateLocalCursor(imageDiff.cursor);
        return Pair.create(false, imageDiff.isHasMore);
    }


    /**
     * Inserts a row pairing serverPath with the new cursor into the differences table for this
     * bduss. How an existing row for the same path is handled is up to the provider.
     */
    private void updateLocalCursor(String currentCursor) {
        ContentValues values = new ContentValues();
        values.put("server_path", serverPath);
        values.put("cursor", currentCursor);
        Uri uri = mContext.getContentResolver().insert(ShareImageUris.buildDifferencesUri(mBduss), values);
        Logger2.d(TAG, "updateLocalCursor:" + uri);
    }

    /**
     * Writes the collected images into the database and clears the list to reduce memory consumption.
     */
    private void insertImages(List<CloudImage> imagesList) {
        // Returning early keeps the final flush from calling the provider when the count was an
        // exact multiple of 400 or nothing was inserted.
        if (imagesList.size() == 0) {
            return;
        }
        saveImages(BaseApplication.getContext(), imagesList);
        imagesList.clear();
    }


    /**
     * Deletes the collected paths in one batch and clears the list,
     * to reduce the memory consumption.
     */
    private void deletePaths(List<String> deletePathList) {
        if (deletePathList.isEmpty()) {
            return;
        }
        // The same escaped path list removes rows from both the image table and the directories
        // table before the list is cleared.
        deleteImagesByPath(BaseApplication.getContext(), deletePathList);
        deleteDirectories(mContext, deletePathList);
        deletePathList.clear();
    }


    /**
     * Builds a single image row for the batch path used when bulkInsert is unsupported. A null
     * filename is stored as an empty string.
     */
    private ContentProviderOperation buildInsertOperation(CloudImage image) {
        ContentProviderOperation insert = ContentProviderOperation
                .newInsert(ShareImageUris.buildCloudImagesUri(mBduss))
                .withValue("fs_id", image.fsId)
                .withValue("country", image.getCountry())
                .withValue("province", image.getProvince())
                .withValue("city", image.getCity())
                .withValue("district", image.getDistrict())
                .withValue("street", image.getStreet())
                .withValue("year", image.mYear)
                .withValue("month", image.mMonth)
                .withValue("latitude", image.latitude)
                .withValue("longitude", image.longitude)
                .withValue("recovery", image.recovery)
                .withValue("day", image.mDay)
                .withValue("date_taken", image.getDateTaken())
                .withValue("client_ctime", image.localCTime)
                .withValue("client_mtime", image.localMTime)
                .withValue("file_md5", image.md5)
                // The filename cannot be empty.
                .withValue("file_name", image.filename == null ? "" : image.filename)
                .withValue("server_ctime", image.serverCTime)
                .withValue("server_mtime", image.serverMTime)
                .withValue("server_path", image.path)
                .withValue("file_size", image.size)
                .withValue("image_width", image.getWidth())
                .withValue("image_height", image.getHeight())
                .withValue("parent_path", image.getParentPath())
                .build();
        return insert;
    }


    /**
     * Writes one batch of images. With bulkInsert it sends all image rows in one call and applies
     * the collected tag operations afterwards. Otherwise it applies image and tag operations
     * interleaved in one batch. A JSONException from either batch is logged and not rethrown, so
     * parseDiff continues.
     */
    private void saveImages(Context context, List<CloudImage> cacheOperations) {
        Uri uri = ShareImageUris.buildCloudImagesUri(mBduss);
        // whether to use batch insertion
        ArrayList<ContentProviderOperation> tagsOperation = new ArrayList<ContentProviderOperation>();
        // The probe runs a real bulkInsert against the provider on every call to saveImages.
        if (isBulkInsertSupported(context, uri)) {
            // i advances only for non-null images, so values are packed at the front of the array
            // while j walks the whole list.
            ContentValues[] valuesArray = new ContentValues[cacheOperations.size()];
            for (int i = 0, j = 0; j < cacheOperations.size(); j++) {
                CloudImage cacheOperation = cacheOperations.get(j);
                if (null == cacheOperation) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("fs_id", cacheOperation.fsId);
                values.put("country", cacheOperation.getCountry());
                values.put("province", cacheOperation.getProvince());
                values.put("city", cacheOperation.getCity());
                values.put("district", cacheOperation.getDistrict());
                values.put("street", cacheOperation.getStreet());
                values.put("year", cacheOperation.mYear);
                values.put("month", cacheOperation.mMonth);
                values.put("day", cacheOperation.mDay);
                values.put("date_taken", cacheOperation.getDateTaken());
                values.put("latitude", cacheOperation.latitude);
                values.put("longitude", cacheOperation.longitude);
                values.put("recovery", cacheOperation.recovery);
                values.put("client_ctime", cacheOperation.localCTime);
                values.put("client_mtime", cacheOperation.localMTime);
                values.put("file_md5", cacheOperation.md5);
                values.put("file_name", cacheOperation.filename);
                values.put("server_ctime", cacheOperation.serverCTime);
                values.put("server_mtime", cacheOperation.serverMTime);
                values.put("server_path", cacheOperation.path);
                values.put("file_size", cacheOperation.size);
                values.put("image_width", cacheOperation.getWidth());
                values.put("image_height", cacheOperation.getHeight());
                values.put("parent_path", cacheOperation.getParentPath());
                // cache Tags operation, wait for bulkInsert to complete, and then insert in batches.
                valuesArray[i++] = values;
                ArrayList<ContentProviderOperation> operations = buildTagOperations(cacheOperation);
                if (null != operations) {
                    tagsOperation.addAll(operations);
                }
            }
            // A single bulkInsert call covers the whole batch of images.
            context.getContentResolver().bulkInsert(uri, valuesArray);

        } else {
            try {
                applyOperations(context, buildInsertOperations(cacheOperations));
            } catch (JSONException e) {
                Logger2.e(TAG, "", e);
            }
        }
        // The tag operations run only after the image rows have been written, for both the bulk
        // and non-bulk paths.
        if (tagsOperation.size() > 0) {
            try {
                applyOperations(context, tagsOperation);
            } catch (JSONException e) {
                Logger2.e(TAG, "", e);
            }
        }
    }


    /**
     * Detect if bulkInsert is supported
     *
     * @return boolean true: bulkInsert supported
     */
    private boolean isBulkInsertSupported(Context context, Uri uri) {
        // The provider is expected to answer a bulkInsert of the probe values with -2 when it does
        // not support bulk insertion; any other count is read as supported.
        int count = context.getContentResolver().bulkInsert(uri, DatabaseChecks.buildProbeValues());
        return (count != -2);
    }


    /**
     * Never returns null. The list always starts with two deletes that clear the image's person
     * and tag rows by path, compared case-insensitively. After them comes one insert per tag of
     * type 1 into the tags table or of type 3 into the person table. For example, tags of types 1,
     * 3 and 2 give four operations: the two deletes, one tag insert and one person insert.
     */
    private ArrayList<ContentProviderOperation> buildTagOperations(CloudImage cacheOperation) {
        ArrayList<ContentProviderOperation> tags = new ArrayList<ContentProviderOperation>();
        Uri uriPersons = ShareImageUris.buildImagePersonUri(mBduss);
        Uri uriTags = ShareImageUris.buildTagsUri(mBduss);
        // Delete the person and tag data of the corresponding image according to the path.
        tags.add(ContentProviderOperation.newDelete(uriPersons).withSelection("server_path"
                + "=? COLLATE NOCASE", new String[]{cacheOperation.path}).build());
        tags.add(ContentProviderOperation.newDelete(uriTags).withSelection("server_path" +
                "=? COLLATE NOCASE", new String[]{cacheOperation.path}).build());
        // An image with no tags still gets both deletes, so stale tag and person rows from an
        // earlier sync are removed.
        if (null == cacheOperation.tags || cacheOperation.tags.size() == 0) {
            return tags;
        }
        ContentProviderOperation cacheInsertOp = null;
        for (ImageTag cacheTag : cacheOperation.tags) {
            if (cacheTag.tagType == 1) {
                cacheInsertOp = ContentProviderOperation.newInsert(ShareImageUris.buildTagsUri(mBduss))
                        .withValue("server_path", cacheOperation.path)
                        .withValue("tag_id", cacheTag.tagId)
                        .withValue("date_taken", cacheOperation.getDateTaken())
                        .withValue("parent_path", cacheOperation.getParentPath())
                        .build();
                tags.add(cacheInsertOp);
            } else if (cacheTag.tagType == 3) {
                cacheInsertOp = ContentProviderOperation.newInsert(uriPersons)
                        .withValue("server_path", cacheOperation.path)
                        .withValue("fs_id", cacheOperation.fsId)
                        .withValue("person_id", cacheTag.tagId)
                        .withValue("owner_uk", mOwnerUk)
                        .withValue("parent_path", cacheOperation
                                .getParentPath())
                        .build();
                tags.add(cacheInsertOp);
            }
            // Other tag types are ignored.
        }
        return tags;
    }


    /**
     * Each image contributes its insert followed by its own tag operations, keeping them adjacent
     * in the batch. For example, two images with one type-1 tag each give 2 × (1 + 2 + 1) = 8
     * operations.
     */
    private ArrayList<ContentProviderOperation> buildInsertOperations(List<CloudImage> cacheOperations) {
        ContentProviderOperation cacheInsertOp;
        int operationSize = cacheOperations.size();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(operationSize);
        CloudImage cacheOperation;
        for (int i = 0; i < operationSize; i++) {
            cacheOperation = cacheOperations.get(i);
            // First add to the image table.
            cacheInsertOp = buildInsertOperation(cacheOperation);
            operations.add(cacheInsertOp);

            // Then the person and tag rows of the image.
            ArrayList<ContentProviderOperation> tagOperations = buildTagOperations(cacheOperation);
            if (null != tagOperations) {
                operations.addAll(tagOperations);
            }
        }
        return operations;
    }


    /**
     * Returns false for an empty list without calling the provider. android.os.RemoteException is
     * written in full because the imported RemoteException is the network one. Both batch failures
     * are rethrown as JSONException.
     */
    private boolean applyOperations(Context context, ArrayList<ContentProviderOperation>
            operations) throws JSONException {
        if (operations.isEmpty()) {
            return false;
        }
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch(ShareImageUris
                    .CONTENT_AUTHORITY, operations);
            // The list is cleared only after a successful batch; on failure it keeps its
            // operations.
            operations.clear();
            return results.length != 0;
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }

    }


    private boolean deleteImagesByPath(Context context, List<String> paths) {
        // The joined literals are already quoted by sqlEscapeString. For example, paths /a and /b
        // produce the clause server_path IN ('/a','/b').
        String strPaths = TextUtils.join(",", paths);
        int rows = context.getContentResolver().delete(ShareImageUris.buildCloudImagesUri(mBduss), "server_path"
                + " IN " + "(" + strPaths + ")", null);
        return rows > 0;
    }

    /**
     * Delete the Directories table data.
     *
     * @param deletePathList delete path
     */
    private void deleteDirectories(Context context, List<String> deletePathList) {
        String strPaths = TextUtils.join(",", deletePathList);
        // Uses the same literal IN clause against the directories table of this bduss.
        context.getContentResolver().delete(ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss),
                "server_path" + " IN " + "(" + strPaths + ")", null);
    }

}
