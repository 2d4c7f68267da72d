/*
 * Reads and writes story rows and their story-photo rows through the content resolver, addressing
 * URIs built from the current account's getBduss value via CloudImageContract.StoryUris. Query
 * methods return raw cursors that the caller must close, except hasStory, which closes its own.
 * Multi-row writes such as saveStories, updateStoryCovers and deletePhotosByStory collect
 * ContentProviderOperation objects in a list and pass it to applyOperations, which runs them as
 * one applyBatch under CloudImageContract.CONTENT_AUTHORITY. Deleting stories also removes the
 * matching story-photo rows, and every IN clause gets its "?" list from buildPlaceholders so that
 * ids travel as selection arguments.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds no state besides the log tag; each method reads the account and the resolver afresh, so
 * any instance behaves the same.
 */
public class StoryProviderHelper {
    private static final String TAG = "StoryProviderHelper";

    /**
     * Matches on story_id, so the cursor holds the row for storyId, or no rows when none exists; a
     * null sort order leaves row order to the provider.
     */
    public Cursor queryOneStory(Context context, String storyId) {
        Uri storyUri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
        String[] projection = CloudImageContract.StoryQuery.PROJECTION;
        String selection = "story_id =? ";
        String[] selectionArgs = new String[]{storyId};
        return context.getContentResolver().query(storyUri, projection, selection, selectionArgs, null);
    }

    /**
     * Returns true only when a cursor came back with at least one row; a null cursor or any
     * exception thrown during the query gives false, and the finally block closes the cursor on
     * every path.
     */
    public boolean hasStory(Context context, String storyId) {
        Cursor cursor = null;
        try {
            cursor = queryOneStory(context, storyId);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                CursorUtils.closeCursor(cursor);
            }
        }
    }

    /**
     * The int strategy becomes a string argument, e.g. 2 becomes "2", because selection arguments
     * are strings; rows come newest first by story_table.ctime.
     */
    public Cursor queryStoriesByStrategy(Context context, int strategy) {
        Uri storyUri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
        String[] projection = CloudImageContract.StoryQuery.PROJECTION;
        String selection = "strategy =? ";
        String[] selectionArgs = new String[]{"" + strategy};
        return context.getContentResolver().query(storyUri, projection, selection, selectionArgs,
                "story_table.ctime DESC");
    }

    /**
     * Returns the photo rows of one story in ascending _id order.
     */
    public Cursor queryStoryPhotos(Context context, String storyId) {
        Uri storyPhotoUri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
        String[] projection = CloudImageContract.StoryPhotoQuery.PROJECTION;
        String selection = "story_id =? ";
        String[] selectionArgs = new String[]{storyId};
        return context.getContentResolver().query(storyPhotoUri, projection, selection, selectionArgs,
                "_id ASC");
    }

    /**
     * Example: two ids give the selection "story_id IN (?,?)) GROUP BY (story_id" with the ids as
     * its two arguments in list order. A null context or a null or empty list skips the query and
     * returns null, so callers must check for null as well as for zero rows.
     */
    public Cursor queryStoryPhotosByStoryIds(Context context, ArrayList<String> storyIds) {
        Cursor cursor = null;
        if (context != null && !CollectionUtils.isEmpty(storyIds)) {
            Uri storyPhotoUri = CloudImageContract.StoryUris.buildStoryPhotoGroupUri(AccountUtils.getInstance().getBduss());
            String[] projection = CloudImageContract.StoryPhotoQuery.PROJECTION;
            // the selection closes its own parenthesis so that a GROUP BY clause can follow it
            String selection = "story_id IN ("
                    + buildPlaceholders(storyIds.size()) + ")) GROUP BY (story_id";
            String[] selectionArgs = storyIds.toArray(new String[storyIds.size()]);
            cursor = context.getContentResolver().query(storyPhotoUri, projection, selection, selectionArgs, null);
        }
        return cursor;
    }

    /**
     * Replaces the stored data for each story in the list in one batch: per story it queues a
     * story insert, then a delete of that story's existing photo rows, then one insert per photo
     * id, so saving a story again swaps its photo list instead of adding to it. Stories with an
     * empty storyId are skipped; a null or empty list, a list with no usable ids, or a failed
     * batch gives false.
     */
    public boolean saveStories(Context context, ArrayList<StoryInfo> list) {
        if (list != null && list.size() != 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (StoryInfo info : list) {
                if (!TextUtils.isEmpty(info.storyId)) {
                    // The is_latest_diff_story flag is set and committed once per saved story
                    // before its operations run, so it stays set even when the batch later fails.
                    AppConfig4.getInstance().putBoolean("is_latest_diff_story", true);
                    AppConfig4.getInstance().commit();
                    queueStoryInsert(info, operations);
                    // Removing this story's old photo rows has to come before
                    // queueStoryPhotoInserts, or the delete would also wipe the photo rows
                    // inserted in the same batch.
                    queueStoryDelete(info, operations);
                    queueStoryPhotoInserts(info, operations);
                }
            }
            // applyOperations reports batch failures as JSONException, which is logged here and
            // turned into false.
            try {
                return applyOperations(context, operations);
            } catch (JSONException e) {
                KernelLog.e(TAG, "", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stores like as 1 when isLove is true and 0 otherwise, returning how many story rows matched
     * storyId; 0 means no such story.
     */
    public int updateLike(Context context, String storyId, boolean isLove) {
        Uri uri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
        String selection = "story_id =? ";
        String[] selectionArgs = new String[]{storyId};
        ContentValues values = new ContentValues();
        values.put("like", isLove ? 1 : 0);
        int count = context.getContentResolver().update(uri, values, selection, selectionArgs);
        return count;
    }


    /**
     * Index i of each array describes the same story, so coverUrls[i], coverFsids[i] and
     * coverPaths[i] are written to the row whose story_id is storyIds[i]. The guard needs
     * storyIds, coverUrls and coverFsids non-null and of equal length; otherwise it returns false
     * without writing.
     */
    public boolean updateStoryCovers(Context context, String[] coverUrls, String[] coverFsids,
                                     String[] coverPaths, String[] storyIds) {
        if (storyIds != null && coverUrls != null && coverFsids != null && coverUrls.length == storyIds.length &&
                coverFsids.length == storyIds.length) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (int i = 0; i < coverUrls.length; i++) {
                Uri uri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
                String selection = "story_id =? ";
                String[] selectionArgs = new String[]{storyIds[i]};
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
                ContentValues values = new ContentValues();
                values.put("cover_url", coverUrls[i]);
                values.put("corver_fid", coverFsids[i]);
                values.put("cover_path", coverPaths[i]);
                builder.withSelection(selection, selectionArgs);
                builder.withValues(values);
                // Each index adds one update to the batch; an empty storyIds array leaves the list
                // empty, so applyOperations returns false.
                operations.add(builder.build());
            }
            try {
                return applyOperations(context, operations);
            } catch (JSONException e) {
                KernelLog.e(TAG, "", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Deletes the story rows, then their photo rows, and returns only the number of story rows
     * removed. One id uses the plain equality selection and more than one uses an IN list; null or
     * empty input returns 0 without touching the provider.
     */
    public int deleteStories(Context context, String[] storyIds) {
        if (storyIds != null && storyIds.length != 0) {
            int effects;
            if (storyIds.length == 1) {
                effects = deleteStoryRows(context, storyIds);
                deleteStoryPhotosByIds(context, storyIds);
                return effects;
            } else {
                effects = deleteStoriesIn(context, storyIds);
                deleteStoryPhotosByIds(context, storyIds);
                return effects;
            }
        } else {
            return 0;
        }
    }

    /**
     * Each map entry becomes one delete limited to that story, e.g. {"s1": ["p1","p2"]} yields
     * "story_id = ? AND photo_id IN (?,?)" with arguments s1, p1, p2. Entries with a null or empty
     * photo list are skipped, and if every entry is skipped the empty batch makes the method
     * return false.
     */
    public boolean deletePhotosByStory(Context context, Map<String, List<String>> photoIdsByStory) {
        if (photoIdsByStory != null && photoIdsByStory.size() != 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (String storyId : photoIdsByStory.keySet()) {
                List<String> photoIds = photoIdsByStory.get(storyId);
                if (photoIds != null && photoIds.size() != 0) {
                    Uri uri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
                    String selection = "story_id = ?" +
                            " AND photo_id IN (" +
                            buildPlaceholders(photoIds.size()) + ")";
                    // The story id has to be the first argument because its placeholder comes
                    // before the IN list.
                    ArrayList<String> selectionArgs = new ArrayList<>();
                    selectionArgs.add(storyId);
                    selectionArgs.addAll(photoIds);
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
                    builder.withSelection(selection, selectionArgs.toArray(new String[selectionArgs.size()]));
                    operations.add(builder.build());
                }
            }
            try {
                return applyOperations(context, operations);
            } catch (JSONException e) {
                KernelLog.e(TAG, "", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Removes the listed photos from one story only and returns the number of photo rows deleted;
     * null or empty photoIds returns 0.
     */
    public int deleteStoryPhotos(Context context, String storyId, String[] photoIds) {
        if (photoIds != null && photoIds.length != 0) {
            Uri uri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
            String selection = "story_id = ? AND " +
                    "photo_id IN (" +
                    buildPlaceholders(photoIds.length) + ")";
            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(storyId);
            selectionArgs.addAll(Arrays.asList(photoIds));
            int effects = context.getContentResolver().delete(uri, selection,
                    selectionArgs.toArray(new String[selectionArgs.size()]));
            return effects;
        } else {
            return 0;
        }
    }

    /**
     * Deletes every story row at the account's URI, then every story-photo row; the result counts
     * only the story rows.
     */
    public int clearStories(Context context) {
        Uri uri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
        int effects = context.getContentResolver().delete(uri, null, null);
        deleteAllStoryPhotos(context);
        return effects;
    }

    /**
     * Queues one insert with the story's fields and its cover details from info.cover; the fsid
     * goes into the corver_fid column, the same name updateStoryCovers and
     * queryStoriesByCoverFsids use.
     */
    private void queueStoryInsert(StoryInfo info, ArrayList<ContentProviderOperation> operations) {
        Uri uri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("story_id", info.storyId);
        builder.withValue("title", info.title);
        builder.withValue("date", info.date);
        builder.withValue("city", info.city);
        builder.withValue("like", info.love);
        builder.withValue("strategy", info.strategy);
        builder.withValue("cover_url", info.cover.url);
        builder.withValue("corver_fid", info.cover.fsid);
        builder.withValue("cover_path", info.cover.getCoverPath());
        builder.withValue("cover_width", info.coverWidth);
        builder.withValue("cover_height", info.coverHeight);
        builder.withValue("cover_orientation", info.coverOritation);
        builder.withValue("cover_face_start_x", info.coverFaceStartX);
        builder.withValue("cover_face_start_y", info.coverFaceStartY);
        builder.withValue("cover_face_width", info.coverFaceWidth);
        builder.withValue("cover_face_height", info.coverFaceHeight);
        builder.withValue("ctime", info.cTime);
        builder.withValue("image_count", info.getImageCount());
        operations.add(builder.build());
    }

    /**
     * Queues a delete of every story-photo row whose story_id equals info.storyId; it targets the
     * photo URI, not the story table.
     */
    private void queueStoryDelete(StoryInfo info, ArrayList<ContentProviderOperation> operations) {
        Uri uri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
        String selection = "story_id =? ";
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection(selection, new String[]{info.storyId});
        operations.add(builder.build());
    }

    /**
     * Queues one insert per entry in photoList, each linking the long photo id to info.storyId; a
     * null photoList adds nothing, so after the preceding delete the story has no photo rows.
     */
    private void queueStoryPhotoInserts(StoryInfo info, ArrayList<ContentProviderOperation> operations) {
        Uri uri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
        if (info.photoList != null) {
            for (long photoId : info.photoList) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                builder.withValue("story_id", info.storyId);
                builder.withValue("photo_id", photoId);
                operations.add(builder.build());
            }
        }
    }

    /**
     * Called only for a single id: the selection has one placeholder, so storyIds must hold
     * exactly one element.
     */
    private int deleteStoryRows(Context context, String[] storyIds) {
        Uri storyUri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
        String storySelection = "story_id =? ";
        return context.getContentResolver().delete(storyUri, storySelection, storyIds);
    }

    /**
     * Builds one placeholder per id, e.g. three ids give "story_id IN (?,?,?)".
     */
    private int deleteStoriesIn(Context context, String[] storyIds) {
        Uri storyUri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
        String storySelection = "story_id IN (" +
                buildPlaceholders(storyIds.length) + ")";
        return context.getContentResolver().delete(storyUri, storySelection, storyIds);
    }

    /**
     * Chooses the equality form for one id and the IN form for more, as deleteStories does; null
     * or empty input does nothing.
     */
    private void deleteStoryPhotosByIds(Context context, String[] storyIds) {
        if (storyIds != null && storyIds.length != 0) {
            if (storyIds.length == 1) {
                deleteSingleStoryPhotos(context, storyIds);
            } else {
                deleteStoryPhotosIn(context, storyIds);
            }
        }
    }

    /**
     * The single placeholder means storyIds must hold exactly one element here.
     */
    private void deleteSingleStoryPhotos(Context context, String[] storyIds) {
        Uri storyPhotoUri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
        String storyPhotoSelection = "story_id =? ";
        context.getContentResolver().delete(storyPhotoUri, storyPhotoSelection, storyIds);
    }

    private void deleteStoryPhotosIn(Context context, String[] storyIds) {
        Uri storyPhotoUri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
        String storySelection = "story_id IN (" +
                buildPlaceholders(storyIds.length) + ")";
        context.getContentResolver().delete(storyPhotoUri, storySelection, storyIds);
    }

    /**
     * Returns count question marks separated by commas, e.g. 3 gives "?,?,?" and 1 gives "?"; 0
     * gives an empty string, which would leave an empty IN list, so callers check for empty input
     * first.
     */
    private static String buildPlaceholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append('?');
        }
        return builder.toString();
    }

    /**
     * Deletes all story-photo rows and returns how many were removed; clearStories does not use
     * that count.
     */
    private int deleteAllStoryPhotos(Context context) {
        Uri uri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
        int effects = context.getContentResolver().delete(uri, null, null);
        return effects;
    }

    /**
     * Removes the given photo ids from every story at once, returning the number of photo rows
     * deleted, or 0 for null or empty input.
     */
    public int deletePhotos(Context context, ArrayList<String> photoIds) {
        if (photoIds != null && photoIds.size() != 0) {
            Uri uri = CloudImageContract.StoryUris.buildStoryPhotoUri(AccountUtils.getInstance().getBduss());
            String selection = "photo_id IN (" +
                    buildPlaceholders(photoIds.size()) + ")";
            int effects = context.getContentResolver().delete(uri, selection,
                    photoIds.toArray(new String[photoIds.size()]));
            return effects;
        } else {
            return 0;
        }
    }

    /**
     * Finds stories whose cover fsid equals any of the given values; null or empty input returns
     * null, not a cursor.
     */
    public Cursor queryStoriesByCoverFsids(Context context, ArrayList<String> fsids) {
        Cursor cursor = null;
        if (fsids != null && fsids.size() != 0) {
            Uri uri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
            String fsidCondition = "corver_fid IN (" +
                    buildPlaceholders(fsids.size()) + ")";
            cursor = context.getContentResolver().query(uri, CloudImageContract.StoryQuery.PROJECTION, fsidCondition,
                    fsids.toArray(new String[fsids.size()]), null);
        }
        return cursor;
    }

    /**
     * Works like queryStoriesByCoverFsids but only within one story; storyId is added first so it
     * lines up with the first placeholder, and the fsids then fill the IN list.
     */
    public Cursor queryCoversInStory(Context context, ArrayList<String> fsids, String storyId) {
        Cursor cursor = null;
        if (fsids != null && fsids.size() != 0) {
            Uri uri = CloudImageContract.StoryUris.buildStoryUri(AccountUtils.getInstance().getBduss());
            String selection = "story_id = ? And " +
                    "corver_fid IN (" +
                    buildPlaceholders(fsids.size()) + ")";
            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(storyId);
            selectionArgs.addAll(fsids);
            cursor = context.getContentResolver().query(uri, CloudImageContract.StoryQuery.PROJECTION, selection,
                    selectionArgs.toArray(new String[selectionArgs.size()]), null);
        }
        return cursor;
    }

    /**
     * Runs the whole list as one applyBatch call. An empty list returns false without calling the
     * resolver. On success the list is cleared, so the caller's list is empty afterwards, and true
     * is returned when any result came back. RemoteException and OperationApplicationException are
     * logged and rethrown as JSONException with the original message, which each caller in this
     * class catches.
     */
    public boolean applyOperations(Context context, ArrayList<ContentProviderOperation> operations) throws JSONException {
        if (operations.isEmpty()) {
            return false;
        } else {
            ContentProviderResult[] results = null;

            try {
                results = context.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, operations);
                operations.clear();
            } catch (RemoteException e) {
                KernelLog.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            } catch (OperationApplicationException e) {
                KernelLog.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            }

            return results != null && results.length != 0;
        }
    }
}
