/*
 * Removes photos from stories in local storage and then refreshes the cached cover of each
 * affected story. performExecute first checks that the job's login token still matches the current
 * logged-in account and deletes every mapped photo through StoryProviderHelper. Then, for each
 * story, it queries the covers and hands the collected story ids to updateLocalCovers, which
 * rewrites the cover column through one content-provider batch. The receiver gets code 1 after all
 * stories are processed, whatever happened in the cover step.
 */
package com.baidu.netdisk.story;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.StoryProviderHelper;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 删除云图中的相册顿文件
 */
public class DeleteAlbumFileJob2 extends BaseReportJob {
    private final Context mContext;
    private final ResultReceiver resultReceiver; // 回调
    private final String mBduss;                 // 登录的标识
    /**
     * Maps each story id to the photo ids to remove from it; values are read back as ArrayList, so
     * callers must store ArrayList instances.
     */
    private final Map<String, List<String>> storyPhotoMap;

    public static final String TAG = "DeleteAlbumFileJob";

    public DeleteAlbumFileJob2(final Context context,
                               final ResultReceiver resultReceiver,
                               final String bduss,
                               final Map<String, List<String>> storyPhotoMap) {
        super(TAG);
        mContext = context;
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        this.storyPhotoMap = storyPhotoMap;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "DeleteAlbumFileJob");

        // 校验用户是否是切换账户的扫描
        if (mBduss == null || !mBduss.equals(AccountUtils.getInstance().getBduss()) || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "delete story album pics action cancel");
            return;
        }

        StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
        //（1）先更新本地的删除
        storyProviderHelper.deletePhotosByStory(mContext, storyPhotoMap);

        // （2）更新本地影集封面缓存
        for (String storyId : storyPhotoMap.keySet()) {
            ArrayList<String> list = (ArrayList<String>) storyPhotoMap.get(storyId);
            // Stories mapped to a null or empty list are skipped, so no cover query is made for
            // them.
            if (list != null && list.size() != 0) {
                Cursor photoCursor = null;
                try {
                    // 通过storyId 查询相册对应的照片
                    photoCursor = storyProviderHelper.queryCoversInStory(mContext, list, storyId);

                    if (photoCursor != null && photoCursor.getCount() > 0) {
                        if (photoCursor.moveToFirst()) {
                            ArrayList<String> storyIdList = new ArrayList<String>();
                            // Each row's column 1 is taken as the story id and collected; the
                            // cover id in column 8 is only logged here, because updateLocalCovers
                            // reads the covers again from the store.
                            do {
                                // 相册id
                                storyId = photoCursor.getString(1);

                                // 封面fsId
                                String coverFid = photoCursor.getString(8);
                                KernelLog.d(TAG, "storyId:" + storyId + " coverId:" + coverFid);

                                ArrayList<String> coverFidList = new ArrayList<String>(1);
                                coverFidList.add(coverFid);

                                // 保存本需要更新封面缓存的相册
                                storyIdList.add(storyId);

                            } while (photoCursor.moveToNext());

                            // 更新影集封面本地缓存
                            updateLocalCovers(storyIdList);
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading one story's covers is logged and the loop goes on
                    // with the next story; the finally block closes the cursor in either case.
                    KernelLog.e(TAG, e.getMessage(), e);
                } finally {
                    CursorUtils.closeCursor(photoCursor);
                }
            }
        }

        // Code 1 is sent even if a cover refresh failed, because those errors are caught above.
        if (resultReceiver != null) {
            resultReceiver.send(1, Bundle.EMPTY);
        }
    }

    /**
     * 更新本地影集封面缓存
     */
    private void updateLocalCovers(ArrayList<String> list) {
        Cursor coverCursor = null;
        try {
            StoryProviderHelper storyHelper = new StoryProviderHelper();
            coverCursor = storyHelper.queryStoryPhotosByStoryIds(mContext, list);

            // Each row gives a story id in column 0 and its cover file id in column 1; every row
            // becomes one update of that story's corver_fid, matched on story_id.
            if (coverCursor != null && coverCursor.moveToFirst()) {
                // The URI is built from the current account's token rather than mBduss;
                // performExecute has already checked that the two are equal.
                Uri uri = CloudImageContract.StoryEntry.buildUri(AccountUtils.getInstance().getBduss());

                ContentProviderOperation.Builder builder = null;
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

                do {
                    String storyId = coverCursor.getString(0);
                    String coverFid = coverCursor.getString(1);

                    KernelLog.d(TAG, "updateLocalCover storyId:" + storyId + " photoId:" + coverFid);

                    String[] args = new String[]{ storyId };
                    builder = ContentProviderOperation.newUpdate(uri);
                    ContentValues values = new ContentValues();
                    values.put("corver_fid", coverFid); // 更新影集封面
                    builder.withSelection("story_id =? ", args);
                    builder.withValues(values);
                    operations.add(builder.build());
                } while (coverCursor.moveToNext());

                if (CollectionUtils.isNotEmpty(operations)) {
                    // The updates are sent to the provider in one applyBatch call; if it throws,
                    // the error is logged and no receiver is told.
                    mContext.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, operations);
                }
            }
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(coverCursor);
        }
    }
}
