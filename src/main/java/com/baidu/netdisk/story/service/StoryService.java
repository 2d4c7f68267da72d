/*
 * Wraps each story operation in a static helper. The helper reads the current credentials from
 * AccountUtils and stops when checkAccount rejects them. Otherwise it builds a service Intent with
 * an action from Actions and extras keyed by Extras, then starts the service. The ResultReceiver
 * is handed to newServiceIntent together with the credentials. A second part keeps a
 * comma-separated list of story ids in AppConfig4 under LASTDAY_STORY_ID_LIST_KEY; the append
 * methods merge ids into it and isLastdayStoryId reads it. checkLastdayStory uses that list and
 * each local story's creation time to delete older stories and possibly retitle one recent one.
 */
package com.baidu.netdisk.story.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.StoryProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.modules.R;
import com.baidu.netdisk.story.SerializableMap;
import com.baidu.netdisk.utils.DateUtils;
import com.baidu.netdisk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纪录片相关的服务请求
 */
public class StoryService extends ServiceErrorHandler{
    public static final String TAG = "StoryAlbumHelper";
    public static final int LIKE_STATUS_YES = 1;
    public static final int LIKE_STATUS_NO = 0;
    /**
     * Two days in seconds: 2 × 24 × 3600 = 172800, compared with creation times against the start
     * of today in checkLastdayStory.
     */
    private static final int TWO_DAYS_SECONDS = 172800;

    public static void diffStories(Context context, ResultReceiver resultReceiver, int limit, int type) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // checkAccount decides whether the credentials can be used; on false the method returns
        // without building an Intent, and the same guard appears in every request helper below.
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.DIFF_STORIES_ACTION).putExtra(Extras.LIMIT_EXTRA, limit).putExtra(Extras.TYPE, type);
        // Unlike the other helpers, this one starts the service through
        // ServiceErrorHandler.startService with a numeric code instead of calling
        // context.startService directly.
        ServiceErrorHandler.startService(82, context, intent);
    }

    public static void deleteLocalStoryAlbum(Context context, ResultReceiver resultReceiver, String storyId) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.DELETE_LOCAL_STORY_ALBUM_ACTION).putExtra(Extras.STORY_ID_EXTRA, storyId);
        context.startService(intent);
    }

    public static void deleteStoryAlbum(Context context, ResultReceiver resultReceiver, String storyId) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.DELETE_STORY_ALBUM_ACTION).putExtra(Extras.STORY_ID_EXTRA, storyId);
        context.startService(intent);
    }

    public static void deleteLocalStoryAlbumFiles(Context context, ResultReceiver resultReceiver, Map<String, List<String>> deleteIdMap) {
        // A null map returns at once, before the account check, so no Intent is built and the
        // ResultReceiver hears nothing from this method.
        if (null == deleteIdMap) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        // The map is wrapped in SerializableMap so it can go into the Bundle through
        // putSerializable under STORY_FILES_LIST_ID_EXTRA.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(deleteIdMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.STORY_FILES_LIST_ID_EXTRA, serializableMap);
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.DELETE_LOCAL_STORY_ALBUM_FILES_ACTION).putExtras(bundle);
        context.startService(intent);
    }

    public static void deleteStoryAlbumFiles(Context context, ResultReceiver resultReceiver, Map<String, List<String>> deleteIdMap) {
        if (null == deleteIdMap) {
            return;
        }
        // The JSON form is built before the account check, so it is computed even when that check
        // then fails.
        String deleteIdsJson = buildDeleteIdsJson(deleteIdMap);
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(deleteIdMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.STORY_FILES_LIST_ID_EXTRA, serializableMap);
        // This request carries the ids twice: as the JSON string under STORY_FILES_ID_EXTRA and as
        // the serialized map under STORY_FILES_LIST_ID_EXTRA.
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.DELETE_STORY_ALBUM_FILES_ACTION).putExtra(Extras.STORY_FILES_ID_EXTRA, deleteIdsJson).putExtras(bundle);
        context.startService(intent);
    }

    /**
     * Turns each map entry into a JSON property whose value is an array of that entry's strings.
     * For example, key "k1" with ["11","12"] becomes {"k1":["11","12"]}. An empty map yields "{}".
     * A put that throws is printed and that entry is left out, while the other entries are kept.
     */
    private static String buildDeleteIdsJson(Map<String, List<String>> deleteIdMap) {
        JSONObject jsonObject = new JSONObject();
        Iterator<Map.Entry<String, List<String>>> it = deleteIdMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            KernelLog.d(TAG, "getDeleteIds Key = " + entry.getKey() + ", Value = " + entry.getValue());
            List<String> stringList = entry.getValue();
            JSONArray jsonArray = new JSONArray(stringList);
            String key = entry.getKey();
            try {
                jsonObject.put(key, jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    public static void likeStoryAlbum(Context context, ResultReceiver resultReceiver, String storyId, int likeType) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.LIKE_STORY_ALBUM_ACTION).putExtra(Extras.STORY_ID_EXTRA, storyId).putExtra(Extras.LIKE_STORY_TYPE_EXTRA, likeType);
        context.startService(intent);
    }

    public static void shareStoryAlbum(Context context, ResultReceiver resultReceiver, String storyId) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.SHARE_STORY_ALBUM_ACTION).putExtra(Extras.STORY_ID_EXTRA, storyId);
        context.startService(intent);
    }

    /**
     * saveIdMap must not be null, because it goes straight into buildDeleteIdsJson, which iterates
     * its entries. The boolean is sent as LIKE_STATUS_YES (1) or LIKE_STATUS_NO (0).
     */
    public static void saveStoryAlbum(Context context, ResultReceiver resultReceiver, String storyId, int strategy, Map<String, List<String>> saveIdMap, boolean isSaveAlreadyLiked) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        String deleteIdsJson = buildDeleteIdsJson(saveIdMap);
        Intent intent = newServiceIntent(context, bduss, uid, resultReceiver).setAction(Actions.SAVE_STORY_ALBUM_ACTION).putExtra(Extras.STORY_ID_EXTRA, storyId).putExtra(Extras.STORY_STRATEGY_EXTRA, strategy).putExtra(Extras.STORY_FILES_ID_EXTRA, deleteIdsJson).putExtra(Extras.STORY_SAVE_LIKE_STATUS_EXTRA, isSaveAlreadyLiked ? LIKE_STATUS_YES : LIKE_STATUS_NO);
        context.startService(intent);
    }

    /**
     * Every request helper in this class builds its Intent here, adding a fixed service-type extra
     * to the base Intent from ServiceErrorHandler.
     */
    public static Intent newServiceIntent(Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        return ServiceErrorHandler.newServiceIntent(context, bduss, uid, resultReceiver).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 36);
    }

    /**
     * Merges comma-separated ids into the stored list and commits it; null or empty input changes
     * nothing.
     */
    public static void appendLastdayStoryIds(String storyIds) {
        if (TextUtils.isEmpty(storyIds)) {
            return;
        }
        // The trailing comma matters for the else branch, which stores the string as given. The
        // next call concatenates the stored value with new ids, and this comma keeps the last old
        // id apart from the first new one.
        if (!storyIds.endsWith(",")) {
            storyIds = storyIds + ",";
        }
        StringBuffer lastdayStoryIdBuffer = new StringBuffer("");
        String lastdayStoryIdList = AppConfig4.getInstance().getString(StoryServiceConfigKey.LASTDAY_STORY_ID_LIST_KEY);
        if (!TextUtils.isEmpty(lastdayStoryIdList)) {
            // Worked case: stored "a,b," plus new "b,c," gives "a,b,b,c,". split drops the
            // trailing empty piece, giving a, b, b, c, and the set reduces that to a, b, c. Each
            // id is then written as "id," in HashSet order, not insertion order.
            List<String> lastdayStoryIdArrayList = Arrays.asList((lastdayStoryIdList + storyIds).split(","));
            HashSet<String> lastdayStoryIdSet = new HashSet<String>(lastdayStoryIdArrayList);
            for (String id : lastdayStoryIdSet) {
                lastdayStoryIdBuffer.append(id);
                lastdayStoryIdBuffer.append(",");
            }
        } else {
            // With nothing stored, the new ids are saved unchanged, so duplicates among them are
            // not removed here.
            lastdayStoryIdBuffer.append(storyIds);
        }
        AppConfig4.getInstance().putString(StoryServiceConfigKey.LASTDAY_STORY_ID_LIST_KEY, lastdayStoryIdBuffer.toString());
        AppConfig4.getInstance().commit();
    }

    /**
     * Joins the list into "id1,id2," and hands it to appendLastdayStoryIds; a null or empty list
     * returns early.
     */
    public static void appendLastdayStoryIdList(ArrayList<String> storyIdList) {
        if (storyIdList == null || storyIdList.size() == 0) {
            return;
        }
        StringBuffer storyIdBuffer = new StringBuffer("");
        for (String id : storyIdList) {
            storyIdBuffer.append(id);
            storyIdBuffer.append(",");
        }
        // Each id adds at least one comma, so the length is at least 1. It stays at 1 only for a
        // single empty id: [""] gives ",", which is skipped.
        if (storyIdBuffer.length() > 1) {
            appendLastdayStoryIds(storyIdBuffer.toString());
        }
    }

    /**
     * Returns true only if storyId equals one of the non-empty comma-separated entries in the
     * stored list.
     */
    public static boolean isLastdayStoryId(String storyId) {
        String[] storyIdArray = null;
        String lastdayStoryIdList = AppConfig4.getInstance().getString(StoryServiceConfigKey.LASTDAY_STORY_ID_LIST_KEY);
        // A stored value with no comma is not split and so matches nothing; every non-empty value
        // written by appendLastdayStoryIds ends with a comma.
        if (!TextUtils.isEmpty(lastdayStoryIdList) && lastdayStoryIdList.indexOf(",") != -1) {
            storyIdArray = lastdayStoryIdList.split(",");
        }
        int arrayIndex = 0;
        if (storyIdArray != null && storyIdArray.length != 0) {
            arrayIndex = storyIdArray.length;
        }
        boolean isLastdayStoryId = false;
        for (int i = 0; i < arrayIndex; i++) {
            // A null storyId never matches, since equals(null) is false.
            if (!TextUtils.isEmpty(storyIdArray[i]) && storyIdArray[i].equals(storyId)) {
                isLastdayStoryId = true; // 是当天故事ID
                break;
            }
        }
        return isLastdayStoryId;
    }

    /**
     * Collects story id, title and creation time from queryStoriesByStrategy, reading columns by
     * position 1, 2 and 16, so those positions must match that query's projection. Any exception
     * ends the read quietly and returns what was collected so far, never null. The cursor is
     * closed either way.
     */
    private static ArrayList<StoryInfo> loadLastdayStories(Context context) {
        ArrayList<StoryInfo> storList = new ArrayList<StoryInfo>();
        Cursor cursor = null;
        try {
            cursor = new StoryProviderHelper().queryStoriesByStrategy(context, 4);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StoryInfo story = new StoryInfo();
                    story.storyId = cursor.getString(1);
                    story.title = cursor.getString(2);
                    story.cTime = cursor.getString(16);
                    storList.add(story);
                } while (cursor.moveToNext());
            }
        } catch (Exception igored) {
        } finally {
            CursorUtils.closeCursor(cursor);
        }
        return storList;
    }

    // 获取两天前纪录
    public static void checkLastdayStory(Context context, ResultReceiver resultReceiver) {
        // The rest runs only when the stored LASTDAY_STORY_TIME_KEY value is empty or differs from
        // today's start in seconds.
        String lastdayStoryTime = AppConfig4.getInstance().getString(StoryServiceConfigKey.LASTDAY_STORY_TIME_KEY);
        if (!TextUtils.isEmpty(lastdayStoryTime) && lastdayStoryTime.equals(String.valueOf(TimeUtils.getTodayStartSeconds()))) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        ArrayList<String> lastdayStoryIdList = new ArrayList<String>();
        ArrayList<StoryInfo> storyList = loadLastdayStories(context);
        StoryInfo twoDaysAgoStory = null;
        for (StoryInfo story : storyList) {
            // Stories already in the last-day id list are left alone: they are neither deleted nor
            // chosen as the recent story.
            if (isLastdayStoryId(story.storyId)) {
                continue;
            }
            long ctime = 0;
            try {
                // An unparsable cTime leaves ctime at 0. Then 0 + 172800 falls below today's start
                // as epoch seconds, so the story goes to the delete list.
                ctime = Long.parseLong(story.cTime);
            } catch (NumberFormatException e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
            // Keeps the first story, in cursor order, created no earlier than two days before
            // today's start. With today's start at 1,000,000, ctime 850,000 gives 1,022,800 and
            // qualifies, while ctime 800,000 gives 972,800 and does not. Once one story is chosen,
            // later qualifying stories fall through to deletion.
            if (TimeUtils.getTodayStartSeconds() <= ctime + TWO_DAYS_SECONDS && twoDaysAgoStory == null) {
                twoDaysAgoStory = story;
                continue;
            }
            lastdayStoryIdList.add(story.storyId);
            KernelLog.d(TAG, "storyid=" + story.storyId + ";title=" + story.title + ";ctime="
                    + story.cTime + ",todayTime=" + TimeUtils.getTodayStartSeconds());
        }
        // Deletes every collected id in one call; the guard skips the call when nothing was
        // collected.
        if (lastdayStoryIdList.size() > 0) {
            String[] lastdayStoryIdArray = new String[lastdayStoryIdList.size()];
            new StoryProviderHelper().deleteStories(context, lastdayStoryIdList.toArray(lastdayStoryIdArray));
        }
        // With no recent story chosen, there is nothing to retitle.
        if (twoDaysAgoStory == null) {
            return;
        }
        try {
            // cTime is in seconds and is multiplied by 1000 to compare against
            // System.currentTimeMillis(). A story created on an earlier day has its title updated,
            // while one created today is left as is. Any failure, such as an unparsable cTime, is
            // logged.
            if (!DateUtils.isSameDay(Long.parseLong(twoDaysAgoStory.cTime) * 1000L, System.currentTimeMillis())) {
                Uri storyUri = CloudImageContract.StoryUris.buildStoriesUri(AccountUtils.getInstance().getBduss());
                String[] selectionArgs = { twoDaysAgoStory.storyId };
                ContentValues values = new ContentValues();
                // The new title comes from the string resource story_remember_old_days and is
                // written through the content resolver to rows whose story_id matches.
                values.put("title", context.getString(R.string.story_remember_old_days));
                context.getContentResolver().update(storyUri, values, "story_id =? ", selectionArgs);
            }
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }
}
