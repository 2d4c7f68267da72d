/*
 * Parses one page of a cloud image or video diff reply and writes it into the local image
 * database. parse and parseResponse pass the body to parseDiff, which reads it with Gson, turns
 * parse failures and nonzero errno into exceptions and applies any server reset first.
 * saveDiffItems then splits valid items into deletions and upserts, collects file, person, album
 * and tag rows as ContentValues or as SQL text in four shared StringBuilder fields, writes them,
 * deletes removed ids, broadcasts deletions and notifies observers. The builders are instance
 * state cleared on each save, so saves on one instance must not overlap.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.AccountErrorCodes;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffStats;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffTimeUtil;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.QuickDiffTask;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.cloudimage.io.model.CloudImageDiff;
import com.baidu.netdisk.cloudimage.job.quickdiff.CloudImageQuickDiffer;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProvider;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.TimeUtils2;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 差异查询解析类.
 */
public class CloudImageDiffParser implements IApiResultParseable {

    private static final String TAG = "CloudImageDiffParser";
    /**
     * Source kind: "image" and "video" pick the preference key, reset handling and statistic event
     * names; any other value leaves diffSuccessFlag false, which turns statistics off.
     */
    private final String mFrom;
    /**
     * 下面为uri和scheme相关对象.
     */
    private final Uri mainUri;
    /**
     * Writes go through these is_notify=0 copies; saveDiffItems notifies observers once at the end
     * on the plain main, person and album URIs instead.
     */
    private final Uri mainNotifyUri;
    private final Uri personUri;
    private final Uri albumUri;
    private final Uri personNotifyUri;
    private final Uri albumNotifyUri;
    private final Uri tagNotifyUri;
    private final CloudFileProviderHelper mCloudFileProviderHelper;
    private final CloudImageProviderHelper cloudImageDbHelper;
    private final Context mContext;
    private final String mBduss;
    /**
     * Chosen once per parser by CloudImageQuickDiffer for this source: when true, rows are
     * appended as SQL text to the builders below, otherwise they are collected as ContentValues
     * lists.
     */
    private final boolean useProviderBatchInsert;
    /**
     * Reused across saves and emptied with setLength(0) at the start of saveDiffItems; each
     * non-empty one has its trailing comma trimmed and is sent as a single ContentValues under the
     * CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL key.
     */
    private final StringBuilder imageInsertSql = new StringBuilder();
    private final StringBuilder imageSimilaritySql = new StringBuilder();
    private final StringBuilder imageAlbumSql = new StringBuilder();
    private final StringBuilder imageTagSql = new StringBuilder();
    /**
     * 之前的diff是否已成功，用于决定是否上报耗时统计.
     */
    private final boolean diffSuccessFlag;
    /**
     * Statistics scene label; null or "HAS_MORE" makes isStatsEnabled return false.
     */
    private final String scene;

    /**
     * Start time in milliseconds for the client-side cost event; zero or less skips that event.
     */
    private final long mBeginTime;

    /**
     * Set once the end-to-end cost is recorded, so later pages parsed by the same instance skip
     * both cost reports.
     */
    private boolean costReported;
    /**
     * A page with at least this many new file rows may trigger initCacheIfNeeded to empty the file
     * and thumbnail tables before inserting.
     */
    private static final int BATCH_SIZE = 30;
    /**
     * Added to both recorded cost figures in reportCost.
     */
    private static final long COST_THRESHOLD_MS = 500;

    /**
     * The success flag is read from preferences once here, so every statistics decision made by
     * this instance uses the value it had at construction time.
     */
    public CloudImageDiffParser(String from, Context context, String bduss, String differSource,
                                long beginTime, String scene) {
        mContext = context;
        mBduss = bduss;
        mFrom = from;
        if ("image".equals(from)) {
            diffSuccessFlag = AppConfig4.getPreferences().getBoolean("is_diff_cloud_image_success", false);
        } else if ("video".equals(mFrom)) {
            diffSuccessFlag = AppConfig4.getPreferences().getBoolean("is_diff_cloud_video_success", false);
        } else {
            diffSuccessFlag = false;
        }
        mBeginTime = beginTime;
        this.scene = scene;
        mainUri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri2(mBduss);
        mainNotifyUri = mainUri.buildUpon().appendQueryParameter("is_notify", "0").build();
        personUri = CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss);
        personNotifyUri = personUri.buildUpon().appendQueryParameter("is_notify", "0").build();
        albumUri = CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss);
        albumNotifyUri = albumUri.buildUpon().appendQueryParameter("is_notify", "0").build();
        tagNotifyUri = CloudImageContract.CloudImageContractUris.buildPoisUri(mBduss).buildUpon()
                .appendQueryParameter("is_notify", "0").build();
        mCloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        useProviderBatchInsert = new CloudImageQuickDiffer(differSource).isEnabled(from);
        cloudImageDbHelper = new CloudImageProviderHelper(mBduss);
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    /**
     * The whole response body is the diff JSON; no task is passed, so saveDiffItems runs in its
     * init mode.
     */
    public Pair<String, Boolean> parseResponse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        String json = response.getContent();
        return parseDiff(json, null);

    }

    /**
     * Returns the next cursor and has-more flag, or ("cursor_image_reset", true) when a server
     * reset was applied; with a task, parse time is added to its parse statistics.
     */
    public Pair<String, Boolean> parseDiff(String json, QuickDiffTask diffTask)
            throws JSONException, RemoteException, IOException {
        CloudImageDiff result = null;
        long start = System.currentTimeMillis();
        // 解析异常转换后抛出时，上报解析失败统计
        boolean hAlreadyCountError = false;
        try {
            Logger.i(TAG, mFrom + " parse result:" + json);
            GsonProvider p = new GsonProvider();
            result = p.create().fromJson(json, CloudImageDiff.class);
            long end = System.currentTimeMillis();
            if (diffTask != null) {
                DiffStats diffStats = diffTask.getParseStat();
                diffStats.setCostTime(diffStats.getCostTime() + (end - start));
            }
        } catch (JsonSyntaxException e) {
            hAlreadyCountError = true;
            int errno = new JSONObject(json).optInt("errno");
            if (errno == 0) {
                throw new JSONException(e.getMessage());
            }
            // For -6 with a stored bduss this only logs; the exception below is still thrown.
            if (errno == -6 && !TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                Logger.e(TAG, "bduss is invaldate");
            }
            Logger.d(TAG, "errno:" + errno);
            throw NetworkErrorHandler.createException(errno, null, null);
        } catch (JsonIOException e) {
            Logger.d(TAG, "JsonIOException errno:" + e.toString());
            hAlreadyCountError = true;
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            Logger.d(TAG, "JsonParseException errno:" + e.toString());
            hAlreadyCountError = true;
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "IllegalArgumentException errno:" + e.toString());
            hAlreadyCountError = true;
            throw new JSONException(e.getMessage());
        } finally {
            if (hAlreadyCountError) {
                DbStatistics.getInstance().record("cloud_image_diff_failed");
            }
        }
        // Gson returns null for an empty body, which reaches here without any catch firing.
        if (result == null) {
            throw new JSONException("images is null");
        }
        // Reset is checked before imageList and errno, so a reset reply is applied even without a
        // list; when handleReset returns false the normal checks below still run.
        if (handleReset(result)) {
            Logger.d(TAG, "handleReset");
            return new Pair<>("cursor_image_reset", true);
        }
        // A missing list always throws: account errors as the matching network exception, others
        // as a JSONException; a present list with nonzero errno also throws, so pages are saved
        // only when errno is 0.
        if (result.imageList == null) {
            if (AccountErrorCodes.isAccountError(result.errno)) {
                throw NetworkErrorHandler.createException(result.errno, null, result);
            } else {
                throw new JSONException("CloudImageDiffParser images:" + result);
            }
        } else if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }
        // Saving happens before the pair is returned, so any failure while writing throws before
        // the caller sees the next cursor.
        saveDiffItems(diffTask, result);
        return new Pair<>(result.cursor, result.isHasMore);

    }

    /**
     * With no task (init mode) each item's stored similarity values are read back and carried into
     * its new row, and the old person, album and tag rows of inserted ids are deleted before
     * reinsertion. With a task, save time is added to its statistics only when at least one image
     * was inserted.
     */
    private void saveDiffItems(QuickDiffTask diffTask, CloudImageDiff result) throws JSONException {
        boolean isInit = diffTask == null;
        long costTime = System.currentTimeMillis();
        CloudImage[] imageList = result.imageList;
        Logger.d(TAG, "imageList.length：" + imageList.length);

        // find serverMaxMtime images
        long serverMaxMtime = -1;
        // 记录需要删除的item
        List<Long> deleteItems = new LinkedList<>();
        // 记录需要更新的item
        List<Long> insertItems = new LinkedList<>();
        List<ContentValues> imageFileItemValues = new LinkedList<>();
        List<ContentValues> imageSimilarityItemValues = new LinkedList<>();
        List<ContentValues> imageAlbumItemValues = new LinkedList<>();
        List<ContentValues> imageTagItemValues = new LinkedList<>();
        // 记录删除的图片id，用于发送删除通知
        ArrayList<String> deleteImageList = new ArrayList<String>();
        DiffStats diffStats = null;
        if (diffTask != null) {
            diffStats = diffTask.getSaveStat();
        }
        // The builders are fields, so without clearing them here the previous page's SQL would be
        // sent again.
        imageInsertSql.setLength(0);
        imageSimilaritySql.setLength(0);
        imageAlbumSql.setLength(0);
        imageTagSql.setLength(0);
        /*************************************************************************************************************
         *   遍历一页的数据，按照是否服务端删除的数据分别处理
         ************************************************************************************************************/
        int insertImageCount = 0;
        for (CloudImage item : imageList) {
            // Items that are null, have an fsId of 0 or less, or have an empty path are only
            // logged and skipped.
            if (item != null && item.fsId > 0 && !TextUtils.isEmpty(item.path)) {
                if (item.isDelete()) {
                    deleteItems.add(item.fsId);
                    deleteImageList.add(String.valueOf(item.fsId));
                    Logger.e(TAG, mFrom + " 删除：" + item.fsId);
                } else {
                    long timeSec;
                    // When any of year, month or day is 0, all three and mDateTaken are derived
                    // from getImageTimestamp; e.g. exif time 0 and a past taken time of
                    // 1,600,000,000 s gives 1,600,000,000,000, which timeSec holds in milliseconds
                    // for TimeUtils.
                    if (item.mYear == 0 || item.mMonth == 0 || item.mDay == 0) {
                        // 没有返回年月日时，需要自己转换
                        timeSec = getImageTimestamp(item) * 1000;
                        item.mYear = TimeUtils.getYear(timeSec);
                        item.mMonth = TimeUtils.getMonth(timeSec);
                        item.mDay = TimeUtils.getDayOfMonth(timeSec);
                        item.mDateTaken = getImageTimestamp(item);
                    }

                    // The creation-date fields are always recomputed from mCTime, which is in
                    // seconds, hence the factor 1000.
                    item.mCTimeYear = TimeUtils.getYear(item.mCTime * 1000);
                    item.mCTimeMonth = TimeUtils.getMonth(item.mCTime * 1000);
                    item.mCTimeDay = TimeUtils.getDayOfMonth(item.mCTime * 1000);

                    // 拿原先的本地值
                    CloudImage localSimilarity = null;
                    // 初始化diff时，从db取出该文件本地的相似分组信息
                    if (isInit) {
                        // Outside init mode localSimilarity stays null, so buildFileValues
                        // receives no local values.
                        localSimilarity = new CloudImage();
                        Cursor caller = cloudImageDbHelper.queryFiles(
                                BaseApplication.getAppContext(),
                                item.getFsId(),
                                CloudImageContract.CloudImageSimilarityFileQuery.COLUMNS);
                        // Columns 20 and 21 of the similarity projection are copied as group id
                        // and optimal flag; a failed read is only logged and leaves the new
                        // CloudImage empty, and the cursor is closed in every case.
                        try {
                            if (caller != null && caller.moveToFirst()) {
                                String similarity = caller.getString(20);
                                int isBest = caller.getInt(21);
                                localSimilarity.setGroupFsid(similarity);
                                localSimilarity.setIsOptimal(isBest);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getLocalizedMessage());
                        } finally {
                            if (caller != null) {
                                caller.close();
                            }
                        }
                    }

                    ContentValues fileItem = cloudImageDbHelper.buildFileValues(item, localSimilarity);
                    // The SQL path appends this row's text to imageInsertSql; otherwise the
                    // ContentValues waits for a bulkInsert after the loop.
                    if (useProviderBatchInsert) {
                        CloudImageProvider.buildFileValue(imageInsertSql, fileItem);
                    } else {
                        imageFileItemValues.add(fileItem);
                    }
                    // 记录需要通知的item
                    if (isInit) {
                        // Only init mode records ids, used after the loop to delete their old
                        // person, album and tag rows.
                        insertItems.add(item.fsId);
                    }

                    Pair<List<ContentValues>, List<ContentValues>> splitTagValues;
                    List<ContentValues> poiValues;
                    // On the SQL path the helpers also append to the similarity, album and tag
                    // builders; the lists they return are merged below either way, and
                    // bulkInsertSql uses the SQL text when it is non-empty and the list only
                    // otherwise.
                    if (useProviderBatchInsert) {
                        splitTagValues = cloudImageDbHelper.splitTagValues(item, imageSimilaritySql, imageAlbumSql);
                        poiValues = cloudImageDbHelper.buildPoiValues(item, imageTagSql);
                    } else {
                        splitTagValues = cloudImageDbHelper.splitTagValues(item, null, null);
                        poiValues = cloudImageDbHelper.buildPoiValues(item, null);
                    }

                    if (splitTagValues != null) {
                        imageSimilarityItemValues.addAll(splitTagValues.first);
                        imageAlbumItemValues.addAll(splitTagValues.second);
                    }
                    if (CollectionUtils.isNotEmpty(poiValues)) {
                        imageTagItemValues.addAll(poiValues);
                    }
                    if (diffStats != null) {
                        insertImageCount++;
                        diffStats.getCounter();
                    }
                }
                // Deleted items also count here, so a page with only deletions can still report an
                // end-to-end cost.
                if (item.serverMTime > 0) {
                    if (item.serverMTime > serverMaxMtime) {
                        serverMaxMtime = item.serverMTime;
                    }
                }
            } else {
                Logger.d(TAG, mFrom + " image is invalid:" + item);
            }

        }
        ContentResolver cr = mContext.getContentResolver();
        Logger.d(TAG, "新增：" + imageFileItemValues.size() + ", " + imageInsertSql.length());
        boolean hasImageDiff = false;
        /*********************************************************************************************************
         *   更新云端图片文件表
         *********************************************************************************************************/
        if (!imageFileItemValues.isEmpty()) {
            // With the list path a page of 30 rows meets the threshold and 29 does not.
            initCacheIfNeeded(imageFileItemValues.size() >= BATCH_SIZE);
            try {
                cr.bulkInsert(mainNotifyUri, imageFileItemValues.toArray(new ContentValues[0]));
            } catch (Exception e) {
                DbStatistics.getInstance().record("image_diff_parser_insert_error");
                throw new JSONException(e.getMessage());
            }
            hasImageDiff = true;
        } else if (imageInsertSql.length() > 0) {
            trimTrailingComma(imageInsertSql);
            ContentValues statement = new ContentValues(1);
            statement.put("CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL", imageInsertSql.toString());
            initCacheIfNeeded(insertImageCount >= BATCH_SIZE);
            try {
                cr.bulkInsert(mainNotifyUri, new ContentValues[]{statement});
            } catch (Exception e) {
                if (Logger.isDebug()) {
                    throw e;
                }
                DbStatistics.getInstance().record("image_diff_parser_insert_error");
            }
            hasImageDiff = true;
        }

        // Removing the old related rows of each inserted id first leaves those tables with only
        // this page's rows for those ids.
        if (isInit) {
            cloudImageDbHelper.deleteFilesByFsIds(cr, personNotifyUri, insertItems);
            cloudImageDbHelper.deleteFilesByFsIds(cr, albumNotifyUri, insertItems);
            cloudImageDbHelper.deleteFilesByFsIds(cr, tagNotifyUri, insertItems);
        }
        // These run even with nothing to write; bulkInsertSql then bulk-inserts an empty array.
        bulkInsertSql(cr, personNotifyUri, imageSimilaritySql, imageSimilarityItemValues);
        bulkInsertSql(cr, albumNotifyUri, imageAlbumSql, imageAlbumItemValues);
        bulkInsertSql(cr, tagNotifyUri, imageTagSql, imageTagItemValues);

        /*********************************************************************************************************
         *   删除删除项目
         *********************************************************************************************************/
        boolean hasImageDelete = !deleteItems.isEmpty();
        deleteFileIds(cr, mainNotifyUri, deleteItems);

        /*********************************************************************************************************
         * diff端到端耗时上报
         *********************************************************************************************************/
        if (hasImageDiff || hasImageDelete) {
            reportCost(serverMaxMtime);
        }

        /*********************************************************************************************************
         * 发送删除图片通知
         *********************************************************************************************************/
        if (hasImageDelete) {
            Intent intentDeleteImage = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
            intentDeleteImage.putStringArrayListExtra("extra_delete_image_list", deleteImageList);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentDeleteImage);
        }
        /**********************************************************************************************************/

        if (!imageSimilarityItemValues.isEmpty() || imageSimilaritySql.length() > 0) {
            cr.notifyChange(personUri, null);
        }
        if (!imageAlbumItemValues.isEmpty() || imageAlbumSql.length() > 0) {
            cr.notifyChange(albumUri, null);
        }
        if (!imageFileItemValues.isEmpty() || imageInsertSql.length() > 0) {
            cr.notifyChange(mainUri, null);
        }
        // Must run before imageList is set to null, since it reads the list's length.
        reportEmptyStats(result);
        result.imageList = null;
        // insertImageCount is positive only when a task exists, so diffStats is non-null here.
        if (diffTask != null && insertImageCount > 0) {
            long elapsed = System.currentTimeMillis() - costTime;
            diffStats.setCostTime(diffStats.getCostTime() + elapsed);
            diffTask.updateMaxSaveCost(elapsed);
        }
    }

    /**
     * Sends the SQL text as one statement when present and turns a negative result into a
     * JSONException; otherwise bulk-inserts the list, which may be empty, ignoring its result.
     */
    private void bulkInsertSql(ContentResolver cr, Uri uri, StringBuilder sql,
                               List<ContentValues> contentValues) throws JSONException {
        if (sql.length() > 0) {
            trimTrailingComma(sql);
            ContentValues statement = new ContentValues(1);
            statement.put("CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL", sql.toString());
            int result = cr.bulkInsert(uri, new ContentValues[]{statement});
            if (result < 0) {
                throw new JSONException("退出账号或者切换到企业空间");
            }
        } else {
            cr.bulkInsert(uri, contentValues.toArray(new ContentValues[0]));

        }
    }

    /**
     * Removes one comma only when it is the last character: "a,b," becomes "a,b", while text
     * without a trailing comma is left as is.
     */
    private void trimTrailingComma(StringBuilder sql) {
        if (sql.length() > 0 && sql.lastIndexOf(",") == sql.length() - 1) {
            sql.deleteCharAt(sql.length() - 1);
        }
    }

    /**
     * Does nothing once key_has_insert_cache is true; for a large page it empties the file and
     * thumbnail tables before the insert and then sets that flag.
     */
    private void initCacheIfNeeded(boolean isAppend) {
        if (isAppend && !AppConfig4.getPreferences().getBoolean("key_has_insert_cache")) {
            // 插入cache之前，清除之前的文件表和缩略图的记录表
            cloudImageDbHelper.clearFileTable(mContext);
            cloudImageDbHelper.clearThumbnailTable(mContext);
            AppConfig4.getPreferences().putBoolean("key_has_insert_cache", true);
        }
    }

    /**
     * Returns false for reset 0, for unknown codes and when flushing fails; otherwise the chosen
     * tables are deleted in one flushOperations batch, the diff cursor and success and merge
     * preferences are removed, and true makes parseDiff return the reset pair.
     */
    private boolean handleReset(CloudImageDiff diffResult) {
        if (diffResult.reset == 0) {
            return false;
        }
        // 根据reset的值，执行相关的逻辑
        ArrayList<ContentProviderOperation> buildDeleteOperation = new ArrayList<>();
        switch (diffResult.reset) {
            case 1: {
                // 删除人像和人像列表这两张表
                buildDeleteOperation.add(ContentProviderOperation.newDelete(
                        CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss)).build());
                buildDeleteOperation.add(ContentProviderOperation.newDelete(
                        CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss)).build());

                // 删除了person list表后，需要重置其最后更新时间
                AppConfig4.getPreferences().remove("get_person_list_time");
                AppConfig4.getPreferences().commit();
                break;
            }
            case 2: {
                // 删除影集这张表
                buildDeleteOperation.add(ContentProviderOperation.newDelete(
                        CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss)).build());
                break;
            }
            case 3: {
                // 删除人像、影集和人像列表这三张表
                buildDeleteOperation.add(ContentProviderOperation.newDelete(
                        CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss)).build());
                buildDeleteOperation.add(ContentProviderOperation.newDelete(
                        CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss)).build());
                buildDeleteOperation.add(ContentProviderOperation.newDelete(
                        CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss)).build());

                AppConfig4.getPreferences().remove("get_person_list_time");
                AppConfig4.getPreferences().commit();
                break;
            }
            // Code 4 depends on mFrom; for a source other than video or image an empty batch is
            // flushed, yet the cursor preferences below are still removed and true is returned.
            case 4: {
                if (TextUtils.equals(mFrom, "video")) {
                    buildDeleteOperation.add(ContentProviderOperation.newDelete(
                            CloudImageContract.CloudImageContractUris.buildVideosUri(mBduss)).build());
                } else if (TextUtils.equals(mFrom, "image")) {
                    buildDeleteOperation.add(ContentProviderOperation.newDelete(
                            CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss)).build());
                    buildDeleteOperation.add(ContentProviderOperation.newDelete(
                            CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss)).build());
                    buildDeleteOperation.add(ContentProviderOperation.newDelete(
                            CloudImageContract.CloudImageContractUris.buildPersonUri(mBduss)).build());
                    buildDeleteOperation.add(ContentProviderOperation.newDelete(
                            CloudImageContract.CloudImageContractExtras.buildPersonsUri(mBduss)).build());

                    AppConfig4.getPreferences().remove("get_person_list_time");
                    AppConfig4.getPreferences().commit();
                }
                break;
            }
            default: {
                return false;
            }
        }

        // The preferences are removed only after the batch succeeds; a JSONException keeps them
        // and lets parseDiff treat the reply as a normal page.
        try {
            cloudImageDbHelper.flushOperations(mContext, buildDeleteOperation);
            // 清除diff的Cursor
            AppConfig4.getPreferences().remove("cloud_image_diff_cursor");
            AppConfig4.getPreferences().remove("is_diff_cloud_image_success");
            AppConfig4.getPreferences().remove("has_merged_to_cloud_image");
            AppConfig4.getPreferences().commit();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Deletes the ids from the image table and, quietly, from the cloud file table, then empties
     * the caller's list.
     */
    private void deleteFileIds(ContentResolver cr, Uri uri, List<Long> deleteItems) {
        if (!deleteItems.isEmpty()) {
            cloudImageDbHelper.deleteFilesByFsIds(cr, uri, deleteItems);
            mCloudFileProviderHelper.deleteFilesByFsIdsQuietly(mContext, deleteItems);

            deleteItems.clear();
        }
    }

    /**
     * Picks a time in seconds: exif time, then taken time if it is before now, then server ctime,
     * else 0; e.g. exif 0, a taken time in the future and ctime C gives C.
     */
    private long getImageTimestamp(CloudImage photo) {
        if (photo == null) {
            return 0;
        }
        // exif time
        if (photo.getExifTime() > 0) {
            return photo.getExifTime();
        }

        // photo taken time
        if (photo.getPhotoTakenTime() > 0 && photo.getPhotoTakenTime() < TimeUtils2.getTime() / 1000) {
            return photo.getPhotoTakenTime();
        }

        //server ctime
        if (photo.getServerCTime() > 0) {
            return photo.getServerCTime();
        }

        return 0;
    }

    /**
     * True only for image or video sources with a non-null scene other than "HAS_MORE", and only
     * when the previous diff had succeeded according to the flag read in the constructor.
     */
    private boolean isStatsEnabled() {
        Logger.d(TAG, "mFrom:" + mFrom + "," + scene + "," + diffSuccessFlag);
        return (("image".equals(mFrom) || "video".equals(mFrom))
                && scene != null
                && !"HAS_MORE".equals(scene)
                && diffSuccessFlag);
    }

    /**
     * When enabled, records the all event for every saved page and also the empty event when the
     * page had no items, giving a per-scene count of empty pages against all pages.
     */
    private void reportEmptyStats(CloudImageDiff result) {
        if (isStatsEnabled()) {
            String allEvent = "video_diff_parse_all2";
            if ("image".equals(mFrom)) {
                allEvent = "image_diff_parse_all2";
            }
            DbStatistics.getInstance().record(allEvent, scene);
            if (result.imageList.length == 0) {
                String emptyEvent = "video_diff_parse_empty2";
                if ("image".equals(mFrom)) {
                    emptyEvent = "image_diff_parse_empty2";
                }
                DbStatistics.getInstance().record(emptyEvent, scene);
                Logger.d(TAG, mFrom + " 上报空数据统计，分子，场景：" + scene);
            }
            Logger.d(TAG, mFrom + " 上报空数据统计，分母");
        }
    }

    /**
     * End-to-end cost is now minus the newest server mtime in milliseconds plus 500; e.g. now
     * 1,000,000 ms and mtime 990 s gives 10,500 ms. isOnline is true when first launch came before
     * that mtime. Client cost sits inside the same guard, so it stops once the end-to-end cost is
     * recorded.
     */
    private void reportCost(long maxMTime) {
        Logger.d(TAG, "统计端到端耗时:" + costReported + "," + isStatsEnabled() + "," + maxMTime);
        if (!costReported && isStatsEnabled() && maxMTime > 0) {
            long now = TimeUtils2.getTime();
            long maxMtimeInMilli = maxMTime * 1000;
            long totalTimeCost = (now - maxMtimeInMilli) + COST_THRESHOLD_MS;
            // When the mtime is at least 500 ms ahead of the local clock nothing is recorded and
            // costReported stays false, so a later page may report.
            if (totalTimeCost > 0) {
                Logger.d(TAG, mFrom + " 云图端到端耗时" + DiffTimeUtil.formatDuration(totalTimeCost) + ",场景：" + scene);
                String durationEvent = "video_diff_all_cost3";
                if ("image".equals(mFrom)) {
                    durationEvent = "image_diff_all_cost3";
                }
                boolean isOnline = DiffTimeUtil.getFirstLaunchTime() < maxMtimeInMilli;
                Logger.d(TAG, "isOnline:" + isOnline
                        + ",getLaunchTime:" + DiffTimeUtil.getFirstLaunchTime()
                        + ",mtime:" + maxMtimeInMilli);
                DbStatistics.getInstance().record(
                        durationEvent, String.valueOf(totalTimeCost), scene, String.valueOf(isOnline));
                costReported = true;
            }
            if (mBeginTime > 0) {
                long notifyTime = now - mBeginTime;
                notifyTime += COST_THRESHOLD_MS;
                Logger.d(TAG, mFrom + " 云图端上耗时" + DiffTimeUtil.formatDuration(notifyTime));
                String durationEvent = "video_diff_client_cost4";
                if ("image".equals(mFrom)) {
                    durationEvent = "image_diff_client_cost4";
                }
                DbStatistics.getInstance().record(durationEvent, String.valueOf(notifyTime), scene);
            }
        }
    }
}
