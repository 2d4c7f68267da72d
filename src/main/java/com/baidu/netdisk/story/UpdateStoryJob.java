/*
 * Runs in the background to remove photos for a list of ids and then refresh the cover of each
 * affected story. First it deletes the photos. Then it queries the stories whose cover matches
 * those ids, rewrites each cover from the story's remaining photos in one batch, and finally sends
 * a story-id-to-cover map to the caller's receiver. Errors after the deletion are logged, not
 * thrown.
 */
package com.baidu.netdisk.story;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.StoryProviderHelper;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.story.service.StoryService;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateStoryJob extends BaseReportJob {
    private static final String TAG = "UpdateStoryJob";
    private Context mContext;
    private ResultReceiver mResultReceiver;
    /**
     * A null or empty list makes the job do nothing.
     */
    private ArrayList<String> storyIds;

    public UpdateStoryJob(Context context, ResultReceiver resultReceiver, ArrayList<String> story) {
        super(TAG);
        this.mContext = context;
        this.mResultReceiver = resultReceiver;
        this.storyIds = story;
    }

    @Override // com.baidu.netdisk.statistics.BaseReportJob
    protected void performExecute() throws Exception {
        ArrayList<String> arrayList = this.storyIds;
        // Returning here means the receiver is never sent a result.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        StoryProviderHelper providerHelper = new StoryProviderHelper();
        // The number of deleted rows is only logged and does not affect what follows.
        int affectedCount = providerHelper.deletePhotos(this.mContext, this.storyIds);
        Logger2.d(TAG, "deleteStoryPhotos count:" + affectedCount);
        Cursor cursor = null;
        try {
            // The same id list is matched against the stories' cover column to find stories whose
            // cover was among the deleted photos.
            cursor = providerHelper.queryStoriesByCoverFsids(this.mContext, this.storyIds);
            HashMap<String, ArrayList<String>> coverMap = new HashMap<>();
            ArrayList<String> changedStoryIds = new ArrayList<>();
            // The receiver hears back only when at least one story matched.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Column positions 1 and 8 depend on the projection returned by
                    // StoryProviderHelper.
                    String storyId = cursor.getString(1);
                    String coverFsid = cursor.getString(8);
                    Logger2.d(TAG, "storyId:" + storyId + " coverId:" + coverFsid);
                    changedStoryIds.add(storyId);
                    ArrayList<String> coverFsids = new ArrayList<>(1);
                    coverFsids.add(coverFsid);
                    // A repeated story id replaces the earlier map entry, but the list keeps both.
                    // Rows (s1, a) and (s1, b) leave s1→[b] in the map and s1 twice in the list.
                    coverMap.put(storyId, coverFsids);
                } while (cursor.moveToNext());
                // Covers are rewritten before the result is sent, so the receiver is notified
                // after the writes are attempted.
                updateLocalCovers(changedStoryIds);
                StoryService.sendResult(this.mContext, this.mResultReceiver, coverMap);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so performExecute finishes normally; the
            // finally block still closes the cursor.
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    private void updateLocalCovers(ArrayList<String> changedStoryIds) {
        Cursor cursor = null;
        try {
            cursor = new StoryProviderHelper().queryStoryPhotosByStoryIds(this.mContext, changedStoryIds);
            if (cursor != null && cursor.moveToFirst()) {
                // The update URI is scoped to the current account's BDUSS.
                Uri uri = CloudImageContract.Stories.buildUri(AccountUtils.getInstance().getBduss());
                ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                do {
                    // This cursor's projection puts the story id in column 0 and the photo id in
                    // column 1.
                    String storyId = cursor.getString(0);
                    String photoId = cursor.getString(1);
                    Logger2.d(TAG, "updateLocalCover storyId:" + storyId + " photoId:" + photoId);
                    String[] args = {storyId};
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
                    ContentValues values = new ContentValues();
                    values.put("corver_fid", photoId);
                    builder.withSelection("story_id =? ", args);
                    builder.withValues(values);
                    // One update is added per photo row. For a story with several photos, the last
                    // row in cursor order decides the cover.
                    ops.add(builder.build());
                } while (cursor.moveToNext());
                if (CollectionUtils.isNotEmpty(ops)) {
                    // All cover updates are applied in one applyBatch call; a failure lands in the
                    // catch below and is only logged.
                    this.mContext.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, ops);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }
}
