/*
 * Handles story-download broadcasts by copying the download details from the intent's extras into
 * a ContentValues bundle and, in a task posted to ElasticTaskExecutor, opening the screen that
 * handles the download. startDownload rejects intents that IntentSecurity flags, applies the
 * region and pay-source settings, and checks the download_story switch unless the intent carries
 * this process's random value. It then initializes the browser and records the gid.
 * StartDownloadTask looks up whether that gid already has a download and reading progress, adds
 * those facts to the bundle, and starts an activity with the bundle under KEY_NOVEL_VALUES. The
 * task reads mContext, mDisplayUrl and mGid from the receiver instance at the moment it runs.
 */
package com.baidu.searchbox.story;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.common.security.IntentSecurity;
import com.baidu.searchbox.config.ConfigManager;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.story.data.NovelRecord;

import java.security.SecureRandom;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DownloadStoryReceiver extends BroadcastReceiver {
    public static final String STORY_MIMI_TYPE = "text/plain-story";

    public static final String KEY_COVER_URL = "key_cover_url";
    public static final String KEY_FILE_SIZE = "key_file_size";
    public static final String KEY_DOWNLOAD_ID = "key_download_id";
    public static final String KEY_EXIST_STORY = "key_exist_story";
    public static final String KEY_NOVEL_VALUES = "key_novel_values";
    public static final String KEY_TOTAL_CHAPTER = "key_total_chapter";
    public static final String KEY_BOOK_FREE = "key_book_free";
    public static final String KEY_LAST_CID = "key_last_cid";
    public static final String KEY_LAST_CHAPTER = "key_last_chapter";
    public static final String KEY_DOWNLOAD_ALL = "key_download_all";
    public static final String KEY_FILE_NAME = "filename";
    public static final String KEY_RANGE = "key_range";
    public static final String KEY_STORY_GID = "gid";
    public static final String KEY_START_RANGE = "key_start_range";
    public static final String KEY_CACHE_DIRECTORY = "key_cache_directory";
    public static final String KEY_NOVEL_CARD = "key_novel_card";
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_CONTENT_DISPOSITION = "key_content_disposition";
    public static final String KEY_DOWNLOADINFO = "key_downloadinfo";
    public static final String KEY_CPSRC = "key_cpsrc";
    public static final String KEY_DOWNLOAD_FROM = "key_download_from";
    public static final int FROM_NOVEL_DETAIL = 1;
    public static final int FROM_NOVEL_READER = 2;
    public static final String CONTENT_TYPE = "text/plain";
    public static final String ACTION = "com.baidu.searchbox.action.DOWNLOADSTORY";

    /**
     * Generated once per class load with SecureRandom, so it differs between processes. A sender
     * that puts this exact value under KEY_RANDOM skips the download_story_switch check, and a
     * missing extra reads as -1.
     */
    public static final long UNI_RANDOM_VALUE = new SecureRandom().nextLong();
    public static final String KEY_RANDOM = "key_random";

    /**
     * Static, so every StartDownloadTask in the process, from any receiver instance, does its
     * lookup and activity start one at a time.
     */
    private static Lock lock = new ReentrantLock();
    private static final boolean DEBUG = NovelAppContext.DEBUG;
    private static final String TAG = DownloadStoryReceiver.class.getCanonicalName();

    private Context mContext = null;
    private String mDisplayUrl = null;
    /**
     * The value -1 means no gid, and the task then skips both database lookups.
     */
    private long mGid = -1L;

    @Override
    public void onReceive(Context context, Intent intent) {
        startDownload(context, intent);
    }

    private void startDownload(Context context, Intent intent) {
        // A rejected intent stops here, before any field or global setting is changed.
        if (IntentSecurity.isUnsafeIntent(intent)) {
            return;
        }
        mContext = context;
        mDisplayUrl = intent.getStringExtra("display_url");
        String url = intent.getStringExtra(KEY_DOWNLOAD_URL);
        String imageUrl = intent.getStringExtra("cover_url");
        String fileSizeString = intent.getStringExtra("filesize");
        String totalChapterString = intent.getStringExtra("totalchapter");
        String card = intent.getStringExtra("card");
        // Holds the whole intent, extras included, serialized as a URI string; it is stored under
        // KEY_DOWNLOADINFO.
        String downloadInfoStr = intent.toURI();
        String cpsrc = intent.getStringExtra("cpsrc");
        String region = intent.getStringExtra("region");
        // Region and pay source are set before the switch check, so they take effect even when the
        // switch then cancels the download.
        NovelUbcLogger.setRegion(region);
        String fromPayAction = intent.getStringExtra("fromaction");
        PayFrom.setFrom(fromPayAction);
        // Reads -1 when the extra is absent; FROM_NOVEL_DETAIL and FROM_NOVEL_READER are the
        // defined sources.
        int fromDownload = intent.getIntExtra(KEY_DOWNLOAD_FROM, -1);
        long random = intent.getLongExtra(KEY_RANDOM, -1);
        if (random == UNI_RANDOM_VALUE) {
            // requests carrying this process's random value skip the download switch
        } else {
            // The switch defaults to true, so only an explicit false from ConfigManager blocks the
            // download.
            boolean enable = ConfigManager.getInstance().getBoolean("download_story_switch", true);
            if (!enable) {
                return;
            }
        }
        // The filename extra is concatenated as it is. For filename a.txt the value is
        // Content-Disposition","attachment; filename="a.txt", and a missing extra puts the text
        // null inside the quotes.
        String contentDisposition = "Content-Disposition\",\"attachment; filename=\""
                + intent.getStringExtra(KEY_FILE_NAME) + "\"";

        // Initialized with the application context rather than the receiver's context.
        BrowserInitializer.getInstance(mContext.getApplicationContext()).init();
        // Kept in a field so the posted task can read it.
        mGid = NovelUtility.safeToLong(intent.getStringExtra(KEY_STORY_GID));

        // These values come straight from the intent; the task later adds the download id, the
        // existence flag and, for existing downloads, the last-chapter fields.
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DOWNLOAD_URL, url);
        contentValues.put(KEY_COVER_URL, imageUrl);
        contentValues.put(KEY_FILE_SIZE, fileSizeString);
        contentValues.put(KEY_CONTENT_DISPOSITION, contentDisposition);
        contentValues.put(KEY_STORY_GID, mGid);
        contentValues.put(KEY_TOTAL_CHAPTER, totalChapterString);
        contentValues.put(KEY_DOWNLOAD_FROM, fromDownload);
        contentValues.put(KEY_NOVEL_CARD, card);
        contentValues.put(KEY_DOWNLOADINFO, downloadInfoStr);
        contentValues.put(KEY_CPSRC, cpsrc);

        // The database lookups and the activity start happen inside the posted task, not in
        // onReceive.
        ElasticTaskExecutor.postTask(new StartDownloadTask(contentValues), "download_story", 1);
    }

    /**
     * Returns true on every path, whether contentValues is null, lacks KEY_DOWNLOAD_FROM, or names
     * any source.
     */
    public static boolean isAppInForeground(ContentValues contentValues) {
        if (contentValues != null) {
            Integer downloadFrom = contentValues.getAsInteger(KEY_DOWNLOAD_FROM);
            if (downloadFrom != null) {
                if (downloadFrom == FROM_NOVEL_READER) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Non-static inner class, so it reaches the enclosing receiver's fields as well as the static
     * lock.
     */
    private class StartDownloadTask implements Runnable {
        ContentValues contentValues = null;

        public StartDownloadTask(ContentValues contentValues) {
            this.contentValues = contentValues;
        }

        @Override
        public void run() {
            try {
                lock.lock();
                if (DEBUG) {
                    Log.d(TAG, "start download novel gid=" + mGid);
                }

                boolean exist = false;
                long novelDownloadId = -1L;
                // With gid -1 there is no lookup, so the download id stays -1 and exist stays
                // false.
                if (mGid != -1) {
                    novelDownloadId = NovelSqlOperator.getInstance().getDownloadIdByGid(mGid);
                    // A non-negative id counts as an existing download: for example 12 gives
                    // exist=true, while -1 gives false.
                    exist = novelDownloadId >= 0;
                }

                // Written again using mGid as read at run time.
                contentValues.put(KEY_STORY_GID, mGid);
                // add exist novel download taskId
                contentValues.put(KEY_DOWNLOAD_ID, novelDownloadId);
                contentValues.put(KEY_EXIST_STORY, exist);
                // The last-chapter keys are added only for existing downloads. If the reading
                // record is missing, they are still added as empty strings so the keys are
                // present.
                if (exist) {
                    NovelRecord novelRecord = NovelSqlOperator.getInstance().getNovelRecordByGid(mGid);
                    if (novelRecord == null) {
                        contentValues.put(KEY_LAST_CID, "");
                        contentValues.put(KEY_LAST_CHAPTER, "");
                    } else {
                        contentValues.put(KEY_LAST_CID, novelRecord.getLastCid());
                        contentValues.put(KEY_LAST_CHAPTER, novelRecord.getLastChapter());
                    }
                }

                Intent intent = null;
                // Both branches pass the finished bundle under KEY_NOVEL_VALUES and add
                // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from
                // a context that is not an activity.
                if (!isAppInForeground(contentValues) && !TextUtils.isEmpty(mDisplayUrl)) {
                    intent = new Intent("com.baidu.searchbox.action.VIEW");
                    // Restricting the intent to this app's package means the VIEW action resolves
                    // only to an activity inside this app.
                    intent.setPackage(mContext.getPackageName());
                    intent.setData(Uri.parse(mDisplayUrl));
                    intent.putExtra(KEY_NOVEL_VALUES, contentValues);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, PayDownloadStoryActivity.class);
                    intent.putExtra(KEY_NOVEL_VALUES, contentValues);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                // A missing target activity is always printed, while other exceptions are printed
                // only in debug builds; none of them propagates.
                e.printStackTrace();
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                // The lock is released on every exit path, including after a caught exception.
                lock.unlock();
                if (DEBUG) {
                    Log.d(TAG, "end download novel gid=" + mGid);
                }
            }
        }
    }
}
