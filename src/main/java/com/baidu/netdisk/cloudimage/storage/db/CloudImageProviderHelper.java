/*
 * Wraps ContentResolver calls to the cloud-image provider for one account. It turns CloudImage,
 * tag, person, POI, media-file and similarity models into ContentValues or
 * ContentProviderOperation lists, and it runs queries, updates and deletes on per-account URIs.
 * The builder methods only assemble operations. Callers collect those operations and pass them to
 * flushOperations, which applies them in one applyBatch under CONTENT_AUTHORITY and empties the
 * list on success. The only state is the account key fixed at construction. The local-backup and
 * similarity methods instead read the key from AccountUtils at call time.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.albumbackup.MediaFile;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudimage.CloudImageCrypto;
import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.model.PoiResponse;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.similarity.io.model.SimilarityModel;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 云图片相关 ContentProvider 操作的辅助类
 */
public class CloudImageProviderHelper {

    private static final String TAG = "CloudImageProviderHelper";

    /**
     * Account key used to build every URI in this helper, except in insertMediaFiles,
     * updateBackupState, deleteByLocalUrl and insertSimilarityResults, which use
     * AccountUtils.getInstance().getBduss() at call time.
     */
    private final String mBduss;

    public CloudImageProviderHelper(final String bduss) {
        mBduss = bduss;
    }

    /**
     * Closes the account's cloud-image database: an update of its databases uri closes it.
     */
    public void clean(Context context) {
        ContentValues values = new ContentValues();
        values.put("empty", "empty");
        context.getContentResolver().update(CloudImageContract.DatabaseUris.buildDatabaseUri(mBduss), values, null, null);
    }

    /**
     * Builds a full file-table row from a fresh server record. Every column comes from cloudImage
     * except fgid and is_optimal, which fall back to oldFile when the new value is empty or not
     * positive. oldFile may be null; in that case the fallback is simply skipped.
     */
    public ContentValues buildFileValues(CloudImage cloudImage, CloudImage oldFile) {
        ContentValues values = new ContentValues();
        values.put("fs_id", cloudImage.fsId);
        values.put("country", cloudImage.getCountry());
        values.put("province", cloudImage.getProvince());
        values.put("city", cloudImage.getCity());
        values.put("district", cloudImage.getDistrict());
        values.put("street", cloudImage.getStreet());
        values.put("formatted_address", cloudImage.formattedAddress);
        values.put("year", cloudImage.mYear);
        values.put("month", cloudImage.mMonth);
        values.put("day", cloudImage.mDay);
        values.put("date_taken", cloudImage.getDateTaken());
        values.put("latitude", cloudImage.latitude);
        values.put("longitude", cloudImage.longitude);
        values.put("recovery", cloudImage.recovery);
        values.put("action_year", cloudImage.actionYear);
        values.put("action_month", cloudImage.actionMonth);
        values.put("action_day", cloudImage.actionDay);
        values.put("action_type", cloudImage.actionType);
        values.put("ctimte", cloudImage.mCTime);
        values.put("client_ctime", cloudImage.localCTime);
        values.put("client_mtime", cloudImage.localMTime);
        values.put("file_md5", cloudImage.md5);
        values.put("file_name", cloudImage.filename);
        values.put("server_ctime", cloudImage.serverCTime);
        values.put("server_mtime", cloudImage.serverMTime);
        values.put("server_path", cloudImage.path);
        values.put("file_size", cloudImage.size);
        values.put("image_width", cloudImage.getWidth());
        values.put("image_height", cloudImage.getHeight());
        values.put("parent_path", cloudImage.getParentPath());
        values.put("file_category", cloudImage.category);
        values.put("duration", cloudImage.duration);
        values.put("image_orientation", cloudImage.orientation);
        values.put("face_info", cloudImage.faceInfo);

        // 新数据为空时沿用旧记录中的值
        String fgid = null;
        // Example: new fgid "" and old fgid "g1" stores "g1". New "g2" wins whatever the old value
        // is. Both empty, or oldFile null, stores null.
        if(!TextUtils.isEmpty(cloudImage.fgid)){
            fgid = cloudImage.fgid;
        } else if (oldFile != null && !TextUtils.isEmpty(oldFile.fgid)){
            fgid = oldFile.fgid;
        }
        values.put("fgid", fgid);

        // Example: new 0 and old 2 stores 2. New -1 with oldFile null stores 0. Any positive new
        // value wins.
        int isOptimal = 0;
        if(cloudImage.isOptimal > 0){
            isOptimal = cloudImage.isOptimal;
        } else if(oldFile != null && oldFile.isOptimal > 0){
            isOptimal = oldFile.isOptimal;
        }
        values.put("is_optimal", isOptimal);

        return values;
    }

    /**
     * Sends an insert with no values to the file cache URI, so nothing is written by this helper.
     * Any effect comes from how the provider handles that URI.
     */
    public void triggerFileUri(Context context) {
        Uri uri = CloudImageContract.CloudImageContractUris.buildCacheUri(mBduss);
        context.getContentResolver().insert(uri, null);
    }

    /**
     * Same no-value insert as triggerFileUri, aimed at the album-files summary cache URI.
     */
    public void triggerSummaryUri(Context context) {
        Uri uri = CloudImageContract.SummaryQueryUris.buildAlbumFilesCacheUri(mBduss);
        context.getContentResolver().insert(uri, null);
    }

    /**
     * Returns null when the image has no tags; otherwise returns a pair of (person rows, tag
     * rows). Tags of type 3 become person rows and type 1 become tag rows; other types are only
     * logged. When a StringBuilder is passed for a kind, rows of that kind are appended to it
     * through CloudImageProvider instead, and the matching list in the pair stays empty. Callers
     * thus choose list or builder output per kind.
     */
    public Pair<List<ContentValues>, List<ContentValues>> splitTagValues(CloudImage cloudImage,
            final StringBuilder personValue, final StringBuilder tagValue) {
        if (cloudImage.tags == null || cloudImage.tags.size() == 0) {
            return null;
        }

        List<ContentValues> personValues = new ArrayList<ContentValues>();
        List<ContentValues> tagValues = new ArrayList<ContentValues>();
        for (ImageTag tag : cloudImage.tags) {
            if (tag.tagType == 3) {
                ContentValues values = new ContentValues();
                values.put("fs_id", cloudImage.fsId);
                values.put("person_id", tag.tagId);
                values.put("parent_path", cloudImage.getParentPath());

                if (personValue == null) {
                    personValues.add(values);
                } else {
                    CloudImageProvider.buildPersonValue(personValue, values);
                }

            } else if (tag.tagType == 1) {
                ContentValues values = new ContentValues();
                values.put("fs_id", cloudImage.fsId);
                values.put("tag_id", tag.tagId);
                values.put("date_taken", cloudImage.getDateTaken());
                values.put("parent_path", cloudImage.getParentPath());

                if (tagValue == null) {
                    tagValues.add(values);
                } else {
                    CloudImageProvider.buildTagValue(tagValue, values);
                }
            } else {
                Logger2.d(TAG, "other tag");
            }
        }

        return new Pair<List<ContentValues>, List<ContentValues>>(personValues, tagValues);
    }

    /**
     * Returns null when poiList is empty. Each PoiResponse converts itself via toPoiTags with the
     * image's fs_id and the builder. The returned lists are collected only when poiValue is null;
     * with a builder, the result is an empty list and the lists from toPoiTags are dropped.
     */
    public List<ContentValues> buildPoiValues(CloudImage cloudImage, final StringBuilder poiValue) {
        if (CollectionUtils.isEmpty(cloudImage.poiList)) {
            return null;
        }

        List<ContentValues> values = new ArrayList<ContentValues>();
        for (PoiResponse response : cloudImage.poiList) {
            List<ContentValues> valueList = response.toPoiTags(cloudImage.fsId, poiValue);

            if (poiValue == null) {
                values.addAll(valueList);
            }
        }

        return values;
    }

    /**
     * With no tags, returns an empty list, so applying it leaves existing rows untouched.
     * Otherwise the first operation deletes every row under uri (no selection), then one insert
     * follows per tag. Applied in order, the rows at uri are replaced by exactly the given tags.
     */
    public ArrayList<ContentProviderOperation> buildImageTagOperations(final Uri uri,
            final ArrayList<ImageTag> imageTags) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        if (imageTags == null || imageTags.size() == 0) {
            return operations;
        }

        operations.add(ContentProviderOperation.newDelete(uri).build());
        for (ImageTag tag : imageTags) {
            ContentValues values = new ContentValues();
            values.put("tag_id", tag.tagId);
            values.put("tag_name", tag.tagName);
            values.put("is_show", tag.isShow);
            values.put("is_modify", tag.isModify);
            operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
        }

        return operations;
    }

    /**
     * When flag is true, a delete of every row under the persons URI comes first. That delete is
     * added before the empty check, so flag true with null or empty persons returns a list that
     * only clears the table. Each person then becomes one insert.
     */
    public ArrayList<ContentProviderOperation> buildPersonOperations(
            final ArrayList<ImagePerson> persons, final boolean flag) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss);

        if (flag) {
            operations.add(ContentProviderOperation.newDelete(uri).build());

        }

        if (persons == null || persons.size() == 0) {
            return operations;
        }

        for (ImagePerson person : persons) {
            ContentValues values = new ContentValues();
            values.put("person_id", person.personId);
            // An empty name is stored as null rather than "".
            values.put("person_name",
                    TextUtils.isEmpty(person.name) ? null : person.name);
            values.put("cover_url", person.coverUrl);
            values.put("uk", person.uk);
            // The phone number is written as given here, whereas updatePerson passes it through
            // CloudImageCrypto.encrypt.
            values.put("phone", person.phoneNum);
            // A person whose uk equals the signed-in account's uk gets relation "myself". This
            // also changes the caller's ImagePerson object, not only the row.
            if (person.uk == AccountUtils.getInstance().getUk()) {
                person.relation = "myself";
            }
            values.put("relation", person.relation);
            values.put("count", person.count);

            operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
        }

        return operations;
    }

    /**
     * Partial update of one person row matched by person_id. Only fields that carry a value are
     * written, so absent fields keep their stored values. name is written when non-null, so "" is
     * stored. coverUrl is written only when non-empty, uk only when nonzero, phone (encrypted) and
     * relation when non-null.
     */
    public void updatePerson(Context context, final ImagePerson person) {
        Uri uri = CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss);

        ContentValues values = new ContentValues();
        if (person.name != null) {
            values.put("person_name", person.name);
        }

        if (!TextUtils.isEmpty(person.coverUrl)) {
            values.put("cover_url", person.coverUrl);
        }

        if (person.uk != 0L) {
            values.put("uk", person.uk);
        }

        if (person.phoneNum != null) {
            values.put("phone", CloudImageCrypto.encrypt(person.phoneNum));
        }

        if (person.relation != null) {
            values.put("relation", person.relation);
        }

        context.getContentResolver().update(uri, values, "person_id=?",
                new String[]{person.personId});
    }

    /**
     * Deletes the person row with oldId from the persons table first. It then rewrites person_id
     * from oldId to newId in the table behind buildPersonUri, where deletePersonsByFsIds also
     * matches rows by fs_id and person_id. The file links thus move to the new id. The two calls
     * are separate, not one batch.
     */
    public void updatePersonId(Context context, final String newId, final String oldId) {
        Uri uri = CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss);
        context.getContentResolver().delete(uri, "person_id=?",
                new String[]{oldId});
        ContentValues values = new ContentValues();
        values.put("person_id", newId);
        uri = CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss);
        context.getContentResolver().update(uri, values, "person_id=?", new String[]{oldId});
    }

    /**
     * Writes fewer columns than buildFileValues: no formatted_address, action fields, ctime,
     * category, duration, orientation, face_info, fgid or is_optimal. A null filename becomes "".
     * withYieldAllowed(true) lets the provider yield its transaction at this operation during a
     * long batch.
     */
    public ContentProviderOperation buildInsertOperation(CloudImage cloudImage) {
        return ContentProviderOperation
                .newInsert(CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(mBduss))
                .withValue("fs_id", cloudImage.fsId)
                .withValue("country", cloudImage.getCountry())
                .withValue("province", cloudImage.getProvince())
                .withValue("city", cloudImage.getCity())
                .withValue("district", cloudImage.getDistrict())
                .withValue("street", cloudImage.getStreet())
                .withValue("year", cloudImage.mYear)
                .withValue("month", cloudImage.mMonth)
                .withValue("latitude", cloudImage.latitude)
                .withValue("longitude", cloudImage.longitude)
                .withValue("recovery", cloudImage.recovery)
                .withValue("day", cloudImage.mDay)
                .withValue("date_taken", cloudImage.getDateTaken())
                .withValue("client_ctime", cloudImage.localCTime)
                .withValue("client_mtime", cloudImage.localMTime)
                .withValue("file_md5", cloudImage.md5)
                .withValue("file_name",
                        cloudImage.filename == null ? "" : cloudImage.filename)
                .withValue("server_ctime", cloudImage.serverCTime)
                .withValue("server_mtime", cloudImage.serverMTime)
                .withValue("server_path", cloudImage.path)
                .withValue("file_size", cloudImage.size)
                .withValue("image_width", cloudImage.getWidth())
                .withValue("image_height", cloudImage.getHeight())
                .withValue("parent_path",
                        cloudImage.getParentPath())
                .withYieldAllowed(true).build();
    }

    /** Deletes every cloud image row of the account. */
    public void clearFileTable(Context context) {
        context.getContentResolver().delete(CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(mBduss), null, null);
    }

    /** Marks every row's thumbnail as not fetched (thumbnail_state 0). */
    public void clearThumbnailTable(Context context) {
        ContentValues values = new ContentValues();
        values.put(CloudImageContract.CloudImageThumbnailColumns.THUMBNAIL_STATE, 0);
        context.getContentResolver().update(CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(mBduss), values, null, null);
    }

    /**
     * Deletes every file row of the account. It has the same target as clearFileTable but is
     * returned as an operation so it can run inside a batch.
     */
    public ContentProviderOperation buildClearOperation() {
        return ContentProviderOperation.newDelete(CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(mBduss))
                .build();
    }

    /**
     * Runs the clear operation in a batch of its own. It returns the deleted-row count from the
     * first result, or -1 when no result comes back. RemoteException and
     * OperationApplicationException reach the caller.
     */
    public int deleteAllFiles(Context context) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        operations.add(buildClearOperation());
        ContentProviderResult[] results =
                context.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, operations);
        return results.length > 0 ? results[0].count : -1;
    }

    /**
     * Reads one file by fs_id from the cloud-media URI. A null projection falls back to
     * CloudMediaFileQuery.COLUMNS. The caller owns the returned cursor and must close it.
     */
    public Cursor queryFiles(Context context, long id, final String[] projection) {
        return context.getContentResolver().query(
                CloudImageContract.CloudImageContractUris.buildCloudMediaUri(mBduss),
                projection == null ? CloudImageContract.CloudMediaFileQuery.COLUMNS : projection,
                "fs_id=" + id, null, null);
    }

    /**
     * The fs_id travels in the URI path, not in a selection; columns are fixed to
     * PersonQuery.COLUMNS.
     */
    public Cursor queryPersons(Context context, long id) {
        return context.getContentResolver().query(
                CloudImageContract.CloudImageContractExtras.buildFileIdPersonsUri(mBduss, id),
                CloudImageContract.PersonQuery.COLUMNS, null, null, null);
    }

    /**
     * Deletes link rows whose fs_id is in ids and whose person_id equals input. Ids are joined
     * into a quoted list, e.g. [5, 7] gives "fs_id IN ('5','7') AND person_id=? ". Returns true
     * when at least one row was deleted.
     */
    public boolean deletePersonsByFsIds(Context context, List<Long> ids, String input) {
        return context.getContentResolver().delete(
                CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss), "fs_id"
                        + " IN ('" + TextUtils.join("','", ids) + "') AND "
                        + "person_id" + "=? ", new String[]{input}) > 0;
    }

    /**
     * The fs_id travels in the URI path; only tag_id and tag_name are returned.
     */
    public Cursor queryTags(Context context, long id) {
        return context.getContentResolver().query(
                CloudImageContract.ImageTagContentUris.buildFileIdTagsUri(mBduss, id),
                new String[]{"tag_id", "tag_name"}, null, null, null);
    }

    /**
     * Same shape as deletePersonsByFsIds: a quoted fs_id list plus a bound tag_id. Returns true
     * when any row was removed.
     */
    public boolean deleteTagsByFsIds(Context context, List<Long> ids, String code) {
        return context.getContentResolver().delete(
                CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss),
                "fs_id" + " IN ('" + TextUtils.join("','", ids)
                        + "') AND " + "tag_id" + "= ?", new String[]{code}) > 0;
    }

    /**
     * Queries the file's existing tag rows immediately, outside any batch, to copy date_taken and
     * parent_path into the replacement rows. When no row exists they stay 0 and null. It returns a
     * delete of all the file's tag rows followed by one insert per tag id.
     */
    public ArrayList<ContentProviderOperation> buildTagOperations(Context context,
                                                                  long id, ArrayList<String> imageTags) {

        Uri queryUri = CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss);
        int dateTaken = 0;
        String parentPath = null;
        Cursor cursor = context.getContentResolver().query(
                queryUri,
                new String[]{"date_taken", "parent_path"},
                "fs_id" + "=" + id,
                null, null);
        // Only the first matching row is read; every tag row of a file is written with the same
        // date_taken and parent_path by this method.
        if (cursor != null && cursor.moveToFirst()) {
            dateTaken = cursor.getInt(0);
            parentPath = cursor.getString(1);
        }

        if (cursor != null) {
            cursor.close();
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // The delete is placed first so that, when the batch runs in order, the new inserts are
        // not removed with the old rows.
        operations.add(ContentProviderOperation.newDelete(queryUri).withSelection("fs_id" + " = " + id, null).build());

        if (CollectionUtils.isEmpty(imageTags)) {
            // 没有标签时写入默认标签
            operations.add(ContentProviderOperation.newInsert(queryUri)
                    .withValue("fs_id", id)
                    .withValue("tag_id", "2000")
                    .withValue("date_taken", dateTaken)
                    .withValue("parent_path", parentPath)
                    .build());
        } else {
            // Duplicate ids in imageTags produce duplicate inserts; this method does not filter
            // them.
            for (String tagId : imageTags) {
                operations.add(ContentProviderOperation.newInsert(queryUri)
                        .withValue("fs_id", id)
                        .withValue("tag_id", tagId)
                        .withValue("date_taken", dateTaken)
                        .withValue("parent_path", parentPath)
                        .build());
            }
        }


        return operations;
    }

    /**
     * Unlike the other fs_id deletes, the list is unquoted: [5, 7] gives "fs_id IN (5,7)". The URI
     * comes from the caller, so this works on any table with an fs_id column. Returns true when
     * rows were deleted.
     */
    public boolean deleteFilesByFsIds(ContentResolver resolver, Uri uri, List<Long> ids) {
        String fsIds = "(" + TextUtils.join(",", ids) + ")";
        return resolver.delete(uri,
                "fs_id" + " IN " + fsIds, null) > 0;
    }

    /**
     * Keeps only files that pass isValidForInsert. If none remain, including for a null or empty
     * list, it deletes rows instead of inserting, choosing them by file category. Otherwise it
     * bulk-inserts the valid files; invalid ones are only logged.
     */
    public void insertMediaFiles(Context context, final ArrayList<MediaFile> fileList,
            int backupSetting) {

        boolean shouldOtherDelete = true;
        ArrayList<MediaFile> backupMediaList = new ArrayList<MediaFile>();

        if (!CollectionUtils.isEmpty(fileList)) {
            for (int i = 0; i < fileList.size(); i++) {
                MediaFile file = fileList.get(i);
                if (isValidForInsert(file)) {
                    backupMediaList.add(file);
                } else {
                    Logger2.d("album_tag",
                            "当前数据不满足插入数据库的条件 : " + file.getLocalPath());
                }
            }

            if (backupMediaList.size() > 0) {
                shouldOtherDelete = false;
            }
        }

        if (shouldOtherDelete) {

            int fileCategory = -1;
            // Maps backupSetting to the category to delete: 2 gives 3, 3 gives 1, and any other
            // value gives -1. Example: setting 3 with an empty list deletes rows with
            // file_category "1".
            switch (backupSetting) {
                case 2:
                    fileCategory = 3;
                    break;
                case 3:
                    fileCategory = 1;
                    break;
                default:
                    break;
            }

            // Deletes go through the backup URI built with 4, whereas inserts use backupSetting
            // itself; updateBackupState and deleteByLocalUrl also use 4.
            Uri deleteUri =
                    CloudImageContract.BackupTable.buildLocalMediaFileUri(AccountUtils
                            .getInstance().getBduss(), 4);

            context.getContentResolver().delete(deleteUri,
                    "file_category" + " = ?",
                    new String[]{String.valueOf(fileCategory)});
            return;
        }

        // The array is sized to the valid files only, so every slot is filled by the loop below.
        ContentValues[] values = new ContentValues[backupMediaList.size()];
        Uri insertUri =
                CloudImageContract.BackupTable.buildLocalMediaFileUri(AccountUtils
                        .getInstance().getBduss(), backupSetting);

        for (int i = 0; i < backupMediaList.size(); i++) {
            ContentValues value = new ContentValues();
            MediaFile file = backupMediaList.get(i);
            value.put("local_url", file.getLocalPath());
            value.put("file_category", file.getFileType());
            // Every inserted row starts with backup_state 100; updateBackupState later overwrites
            // it per local_url.
            value.put("backup_state", 100);
            value.put("thumbnail_url", file.getThumbnailUrl());
            value.put("file_size", file.getFileSize());
            value.put("suffix_name", file.getFileSuffix());
            value.put("image_width", file.getFileWidth());
            value.put("image_height", file.getFileHeight());
            // tag_id depends on file type: 1101 for type 3, 1100 for type 1. Other types get no
            // tag_id column.
            if (3 == file.getFileType()) {
                value.put("tag_id", 1101);
            } else if (1 == file.getFileType()) {
                value.put("tag_id", 1100);
            }

            value.put("date_taken", file.getDateDaken());
            value.put("client_ctime", file.getLmtime());
            value.put("day", file.getDay());
            value.put("month", file.getMonth());
            value.put("year", file.getYear());
            value.put("file_name", file.getFileName());
            value.put("duration", file.getDuration());
            values[i] = value;
        }
        context.getContentResolver().bulkInsert(insertUri, values);

    }

    /**
     * File type 3 is checked as an image; every other type goes through the video check.
     */
    private boolean isValidForInsert(MediaFile file) {
        if (file.getFileType() == 3) {
            return isValidImage(file);
        } else {
            return isValidVideo(file);
        }
    }

    /**
     * An image must have a non-empty path and suffix, plus a positive size, width, height and date
     * taken. A zero in any of them rejects the file.
     */
    private boolean isValidImage(MediaFile file) {
        return !TextUtils.isEmpty(file.getLocalPath())
                && file.getFileSize() > 0
                && !TextUtils.isEmpty(file.getFileSuffix())
                && file.getFileWidth() > 0
                && file.getFileHeight() > 0
                && file.getDateDaken() > 0;
    }

    /**
     * A video passes with a non-empty local path and a positive size; its suffix, dimensions and
     * date are not checked.
     */
    private boolean isValidVideo(MediaFile file) {
        AppConfig4.getInstance().getLong("life_video_time", 180000L);

        return !TextUtils.isEmpty(file.getLocalPath()) && file.getFileSize() > 0;
    }

    /**
     * Sets backup_state on the backup rows whose local_url equals pathKey exactly. No row matches
     * when the path was never inserted.
     */
    public void updateBackupState(Context context, final String pathKey, final int status) {
        Uri requestUri =
                CloudImageContract.BackupTable.buildLocalMediaFileUri(AccountUtils
                        .getInstance().getBduss(), 4);
        ContentValues values = new ContentValues();
        values.put("backup_state", status);
        String[] args = new String[]{pathKey};
        final String selection = "local_url" + " =? ";
        context.getContentResolver().update(requestUri, values, selection, args);
    }

    /**
     * Removes the backup rows whose local_url equals localUrl exactly.
     */
    public void deleteByLocalUrl(Context context, String localUrl) {
        Uri requestUri =
                CloudImageContract.BackupTable.buildLocalMediaFileUri(AccountUtils
                        .getInstance().getBduss(), 4);
        String[] args = new String[]{localUrl};
        final String selection = "local_url" + " =? ";
        context.getContentResolver().delete(requestUri, selection, args);
    }

    /**
     * For an empty list, does nothing and returns false; the list must not be null. The list is
     * cleared only after applyBatch succeeds, so on failure it keeps every operation for the
     * caller. Both checked failures are rethrown as JSONException carrying only the message.
     * Returns true when the batch produced any result.
     */
    public boolean flushOperations(Context context, ArrayList<ContentProviderOperation> operations) throws JSONException {
        if (!operations.isEmpty()) {
            ContentProviderResult[] results = null;
            try {
                results =
                        context.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, operations);
                operations.clear();
            } catch (RemoteException e) {
                Logger2.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            } catch (OperationApplicationException e) {
                Logger2.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            }

            return results != null && results.length != 0;
        }

        return false;
    }

    /**
     * Sends one update setting fs_id to "empty" on the database URI. Every exception, including
     * runtime ones, is logged and swallowed, so callers cannot tell whether it worked.
     */
    public void resetFileIds(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        operations.add(
                ContentProviderOperation.newUpdate(CloudImageContract.DatabaseUris.buildDatabaseUri(mBduss)).withValue("fs_id", "empty")
                        .build());

        try {
            context.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        } catch (Exception e) {
            Logger2.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * 清空人物数据库表
     */
    public void clearPersons(final Context context) {
        // Deletes every person row immediately, the same target as buildPersonOperations' leading
        // delete. Failures are logged, not thrown.
        Uri uri = CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss);
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 插入相似性聚类结果
     */
    public void insertSimilarityResults(
            Context context, final ArrayList<SimilarityModel> models) {
        // Models without an md5 or a gid are skipped. If none remain, the method returns without
        // writing.
        if (CollectionUtils.isEmpty(models)) {
            return;
        }

        ArrayList<SimilarityModel> backupMediaList = new ArrayList<SimilarityModel>();
        for (int i = 0; i < models.size(); i++) {
            SimilarityModel model = models.get(i);
            if (!TextUtils.isEmpty(model.getFilemd5()) && !TextUtils.isEmpty(model.getGid())) {
                backupMediaList.add(model);
            }
        }

        if (backupMediaList.size() <= 0) {
            return;
        }

        ContentValues[] values = new ContentValues[backupMediaList.size()];
        Uri insertUri = CloudImageContract.SimilarityTable.buildSimilarityFileUri(AccountUtils.getInstance().getBduss());

        for (int i = 0; i < backupMediaList.size(); i++) {
            ContentValues value = new ContentValues();
            SimilarityModel model = backupMediaList.get(i);

            Logger2.d(TAG, "【本地聚类】插入聚类结果 file path:" + model.getOriginPath() + " file md5:" + model.getFilemd5());

            // Each row stores file_md5, mgid (taken from getGid) and is_optimal.
            value.put("file_md5", model.getFilemd5());
            value.put("mgid", model.getGid());
            value.put("is_optimal", model.getIsOptimal());
            values[i] = value;
        }

        context.getContentResolver().bulkInsert(insertUri, values);
    }

    /**
     * 查找相似性聚类结果
     */
    public Cursor queryMediaGroups(Context context) {
        // A null projection, selection and order leave the returned columns and rows to the
        // provider's handling of this URI. The caller closes the cursor.
        Uri insertUri = CloudImageContract.SimilarityTable.buildMgidsFsidsUri(mBduss);
        return context.getContentResolver().query(
                insertUri, null, null, null, null);
    }

    /**
     * Uses BaseApplication.mContext rather than a passed context. It returns _id and file_name for
     * files whose file_sort_name is still NULL.
     */
    public Cursor queryFilesWithoutSortName() {
        Uri insertUri = BaseCloudImageContract.BaseCloudImageFileTable.buildCloudMediaUri(mBduss);
        String projection[] = { "_id",
                "file_name" };
        return BaseApplication.mContext.getContentResolver().query(
                insertUri, projection, "file_sort_name"
                        + " IS NULL", null, null);
    }

    /**
     * 查询所有Image文件
     */
    public Cursor queryImageFiles(Context mContext) {
        // All columns and rows are whatever the fgid image URI yields; no filter is added here.
        Uri uri = CloudImageContract.CloudImageContractUris.buildImageWithFgidUri(mBduss);
        return mContext.getContentResolver().query(uri, null, null,null,null);
    }

    public Cursor queryThumbnails(Context mContext) {
        // Same pattern as queryImageFiles on the URI for images without fgid.
        Uri uri = CloudImageContract.CloudImageContractUris.buildImageWithoutFgidUri(mBduss);
        return mContext.getContentResolver().query(uri, null, null,null,null);
    }

    public Cursor queryGroupsByType(Context mContext) {
        // Returns the provider's join of similarity results with cloud images; no filter is added
        // here.
        Uri uri = CloudImageContract.SimilarityTable.buildSimilarityInCloudImageUri(mBduss);
        return mContext.getContentResolver().query(uri, null, null,null,null);

    }

    /**
     * where is passed verbatim with no selection args, so the caller must build the complete
     * condition with literal values.
     */
    public Cursor queryImagesByWhere(Context mContext, String where) {
        Uri uri = CloudImageContract.CloudImageContractUris.buildImageWithTagFaceUri(mBduss);
        return mContext.getContentResolver().query(uri, null, where,null,null);
    }

    /** 查询所有隐藏文件 */
    public Cursor queryHidden(Context mContext) {
        // Reads the rows behind the hidden table's ready-upload URI with no filter.
        Uri uri = CloudImageContract.HiddenTable.buildReadyUploadUri(mBduss);
        return mContext.getContentResolver().query(uri, null, null,null,null);
    }

    /**
     * Quoted fs_id list, as in deletePersonsByFsIds, with no other condition. Returns true when
     * any row was deleted.
     */
    public boolean deleteHiddenByFsIds(Context context, List<Long> fsids) {
        return context.getContentResolver().delete(
                CloudImageContract.HiddenTable.buildReadyUploadUri(mBduss),
                "fs_id" + " IN ('" + TextUtils.join("','", fsids) + "')",
                null) > 0;
    }
}
