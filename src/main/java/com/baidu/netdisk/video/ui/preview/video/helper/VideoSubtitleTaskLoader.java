/*
 * Loads the account's subtitle files from the local provider on a background task and ranks them
 * by how their titles match the video's file name. It then posts the ranked list to the listener
 * on the main thread. The activity is held weakly, so the task gives up once the activity is gone.
 * Results reach revertSubtitleList with status 0 for a list, or with one of the STATUS constants,
 * and the nested receiver maps service result codes onto the same calls.
 */
package com.baidu.netdisk.video.ui.preview.video.helper;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.preview.video.storage.db.VideoProviderHelper;
import com.baidu.netdisk.statistics.BackgroundTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoSubtitleTaskLoader {

    private static final String TAG = "VideoSubtitleTaskLoader";

    /**
     * Held weakly, so a running task does not keep a finished activity alive.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private VideoSubtitleTaskListener listener;

    /**
     * Status 0 is used for success alongside these codes.
     */
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_NOT_LOGGED_IN = 3;
    public static final String SOURCE_1 = "1";
    public static final String SOURCE_2 = "2";
    public static final String CATEGORY_1 = "1";
    public static final String CATEGORY_2 = "2";
    public static final String SOURCE_3 = "3";

    public VideoSubtitleTaskLoader(FragmentActivity fragmentActivity,
                                   VideoSubtitleTaskListener mVideoSubtitleTaskListener) {
        this.activityRef = new WeakReference<>(fragmentActivity);
        this.listener = mVideoSubtitleTaskListener;
    }

    /**
     * When isInAll is true, a null path goes to the query, which asks for all subtitle files
     * instead of only those tied to this path. path must be non-null because it is split directly.
     */
    public void loadSubtitles(boolean isInAll, String path) {        
        new BackgroundTask("GetVideoSubtitle") {
            
            @Override
            protected void performExecute() throws Exception {
                // 取路径最后一段作为视频文件名
                String[] videoTitleParts = path.split("/");
                // Example: "/a/b/movie.mp4" gives "movie.mp4". A path made only of slashes splits
                // to an empty array, and the task returns without notifying the listener.
                int videoTitlePartsLen = videoTitleParts.length;
                if(videoTitlePartsLen <= 0)
                    return;
                String videoTitle = videoTitleParts[videoTitlePartsLen - 1];
                FragmentActivity activity = activityRef.get();
                // Without an activity there is no context for the query, so the task ends with no
                // callback.
                if (activity == null) {
                    return;
                }
                Cursor cursor = new VideoProviderHelper(AccountUtils.getInstance().getBduss())
                        .querySubtitleFiles(activity.getApplicationContext(), isInAll ? null : path);

                ArrayList<SubtitleInfo> dataSet = new ArrayList<>();
                ArrayList<SubtitleInfo> exactDataSet = new ArrayList<>();

                try {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            SubtitleInfo item = buildSubtitleInfo(cursor);
                            // Strips the last extension, so "movie.mp4" becomes "movie"; a name
                            // without a dot is used whole.
                            int index = videoTitle.lastIndexOf(".");
                            String extractedVideoTitle = videoTitle;
                            if (index > -1 && index < videoTitle.length()) {
                                extractedVideoTitle = videoTitle.substring(0, index);
                            }
                            Logger2.d(TAG, "subTitle : " + item.title + " video : " + extractedVideoTitle);
                            // 精准匹配字幕列表提前
                            if (item.title.equals(extractedVideoTitle)) {
                                // Exact matches are inserted at the front, so among them the last
                                // one read comes first. Partial matches in either direction are
                                // appended after them, and an empty subtitle title is never a
                                // partial match. Example with video "movie": "movie" is exact,
                                // "movie.en" is partial, and "trailer" is unmatched.
                                exactDataSet.add(0, item);
                                Logger2.d(TAG, "命中精准");
                            } else if (!item.title.isEmpty() && (item.title.contains(extractedVideoTitle)
                                    || extractedVideoTitle.contains(item.title))) {
                                exactDataSet.add(item);
                                Logger2.d(TAG, "命中模糊");
                            } else {
                                dataSet.add(item);
                                Logger2.d(TAG, "未命中");
                            }
                        } while (cursor.moveToNext());
                    }
                }

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                
                // finalDataSet is the same list as dataSet, so the merge on the next line is what
                // the listener receives: exact matches, then partial ones, then unmatched ones.
                ArrayList<SubtitleInfo> finalDataSet = dataSet;
                dataSet.addAll(0, exactDataSet);
                for (SubtitleInfo info: dataSet){
                    Logger2.d(TAG, "info 顺序 : " + info.title);
                }

                // listener is read when the post runs, not when it was queued.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // An empty result is sent as a null list with STATUS_EMPTY.
                            if (finalDataSet.isEmpty()){
                                listener.revertSubtitleList(null, STATUS_EMPTY);
                            } else {
                                listener.revertSubtitleList(finalDataSet, 0);
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * id is the row position as text, and adjust and callback start empty. title is the part
     * before the first ".srt", matched case-insensitively and only past index 0, otherwise "". So
     * "Movie.SRT" gives title "Movie" and format "SRT", while "movie.ass" gets title "" and ranks
     * as unmatched unless the video title is empty.
     */
    private SubtitleInfo buildSubtitleInfo(Cursor cursor) {
        SubtitleInfo item = new SubtitleInfo();
        item.id = String.valueOf(cursor.getPosition());
        item.fsid = cursor.getLong(cursor.getColumnIndex("fid"));
        item.name = cursor.getString(cursor.getColumnIndex("file_name"));
        if (item.name != null) {
            // format is the text after the last dot; a name with no dot yields the whole name.
            String[] prefixes = item.name.split("\\.");
            item.format = prefixes[prefixes.length - 1];
            int index = item.name.toLowerCase().indexOf(".srt");
            if (index > 0) {
                item.title = item.name.substring(0, index);
            }
        }
        if (item.title == null) {
            item.title = "";
        }
        item.adjust = 0;
        item.filePath = cursor.getString(cursor.getColumnIndex("server_path"));
        item.callback = "";
        item.display_name = item.name;
        item.size = cursor.getLong(cursor.getColumnIndex("file_size"));
        item.md5 = cursor.getString(cursor.getColumnIndex("file_md5"));
        return item;
    }

    private boolean isBdussEmpty() {
        return TextUtils.isEmpty(AccountUtils.getInstance().getBduss());
    }

    /**
     * Deprecated with an empty body, so calling it has no effect.
     */
    @Deprecated
    public void onLegacyEvent(String title, int code, String subtitle, int fsid, int type, String name, String md5, int stat, String filePath) {
    }
    
    /**
     * Holds the loader through a weak reference. Code 1 carries the list under "com.torsavio.RESULT",
     * and code 2 is a failure split into not-logged-in or generic failure. Any other code is
     * ignored.
     */
    private static class GetSubtitleListResultReceiver
            extends WeakRefResultReceiver<VideoSubtitleTaskLoader> {

        GetSubtitleListResultReceiver(VideoSubtitleTaskLoader t, Handler handler) {
            super(t, handler);
        }

        @Override
        protected void onResult(VideoSubtitleTaskLoader t, int resultCode,
                Bundle resultData) {
            switch (resultCode) {
                case 1: {
                    ArrayList<SubtitleInfo> data = resultData.getParcelableArrayList("com.torsavio.RESULT");
                    Logger2.d(TAG, "VideoPlayerDBG on Subtitle list Receive SUCCESS :" + data);
                    // Unlike loadSubtitles, an empty result here passes the received list itself,
                    // which may be null or empty, together with STATUS_EMPTY.
                    if (data == null || data.size() == 0) {
                        // 返回空列表
                        if (t.listener != null) {
                            t.listener.revertSubtitleList(data, STATUS_EMPTY);
                        }
                        return;
                    }
                    if (t.listener != null) {
                        t.listener.revertSubtitleList(data, 0);
                    }
                    break;
                }
                case 2: {
                    Logger2.d(TAG, "VideoPlayerDBG on Subtitle list Receive FAIED ");
                    if (t.listener != null) {
                        // The not-logged-in test reads the failure bundle to choose between the
                        // two failure statuses.
                        if (ServiceErrorHandler.isNotLoggedIn(resultData)) {
                            t.listener.revertSubtitleList(null, STATUS_NOT_LOGGED_IN);
                        } else {
                            t.listener.revertSubtitleList(null, STATUS_FAILED);
                        }
                    }
                    break;
                }
            }
        }

    }

}
