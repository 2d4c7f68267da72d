/*
 * Receives story-album requests as intents and turns each into a scheduled job. onHandleIntent
 * drops the request unless the user is logged in, an action is set, and any bduss carried in the
 * intent still matches the current account. It then reads the shared result receiver, bduss and
 * uid, and switches on the action to pull that action's own extras. Each typed method can also be
 * called directly. It only builds one job from its arguments and hands it to the JobScheduler
 * given at construction, so the work and the reply through the ResultReceiver happen later inside
 * the job.
 */
package com.baidu.netdisk.story.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.story.DeleteAlbumFileJob;
import com.baidu.netdisk.story.DeleteAlbumFileJob2;
import com.baidu.netdisk.story.DeleteAlbumJob;
import com.baidu.netdisk.story.DeleteLocalAlbumJob;
import com.baidu.netdisk.story.DiffStoryJob;
import com.baidu.netdisk.story.GetLastDayStoryJob;
import com.baidu.netdisk.story.HasApplyStoryJob;
import com.baidu.netdisk.story.HasApplyStoryJob2;
import com.baidu.netdisk.story.LikeAlbumJob;
import com.baidu.netdisk.story.SaveAlbumJob;
import com.baidu.netdisk.story.SerializableMap;
import com.baidu.netdisk.story.ShareStoryAlbumJob;
import com.baidu.netdisk.story.UpdateStoryJob;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the scheduler, so a request method has the same effect whether it is
 * called from onHandleIntent or directly.
 */
public class StoryAlbumService implements ISchedulerService, IStoryAlbumServiceInfo{

    private static final String TAG = "StoryAlbumService";

    /**
     * Every request method passes one new job to addJob, and this class never removes pending
     * jobs, unlike StrengthenAppService.
     */
    private JobScheduler mScheduler;

    /**
     * The scheduler must be non-null; every request method dereferences it without a check.
     */
    public StoryAlbumService(final JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void diffStories(final Context context, final ResultReceiver receiver, final String bduss, final String uid,
                            final int limit, final int type) {
        // When the request comes through onHandleIntent without those extras, limit and type
        // arrive as 0.
        mScheduler.addJob(new DiffStoryJob(context, receiver, bduss, uid, limit, type));
    }

    @Override
    public void deleteStoryAlbum(final Context context, final ResultReceiver receiver, final String bduss,
                                 final String uid, final String storyId) {
        mScheduler.addJob(new DeleteAlbumJob(context, receiver, bduss, uid, storyId));
    }

    @Override
    public void deleteLocalStoryAlbum(final Context context, final ResultReceiver receiver, final String bduss,
                                      final String uid, final String storyId) {
        mScheduler.addJob(new DeleteLocalAlbumJob(context, receiver, bduss, uid, storyId));
    }

    @Override
    public void deleteStoryAlbumFiles(final Context context, final ResultReceiver receiver, final String bduss,
                                      final String uid, final String storyId, final Map<String, List<String>> files) {
        // The files map is handed to the job as received; for intents it is unwrapped from a
        // SerializableMap extra.
        mScheduler.addJob(new DeleteAlbumFileJob(context, receiver, bduss, uid, storyId, files));
    }

    @Override
    public void deleteLocalStoryAlbumFiles(final Context context, final ResultReceiver receiver, final String bduss,
                                           final Map<String, List<String>> files) {
        // Unlike deleteStoryAlbumFiles, no uid or story id is passed, only the bduss and the files
        // map.
        mScheduler.addJob(new DeleteAlbumFileJob2(context, receiver, bduss, files));
    }

    @Override
    public void likeStoryAlbum(final Context context, final ResultReceiver receiver, final String bduss,
                               final String uid, final String storyId, final int like) {
        mScheduler.addJob(new LikeAlbumJob(context, receiver, bduss, uid, storyId, like));
    }

    @Override
    public void updateStoryCover(final Context context, final ResultReceiver receiver,
                                 final ArrayList<String> extras) {
        Logger2.d(TAG, "updateStoryCover add job");
        mScheduler.addJob(new UpdateStoryJob(context, receiver, extras));
    }

    // "申请自动生成故事生效"
    @Override
    public void applyStoryAlbum(final Context context, final ResultReceiver receiver,
                                final String bduss, final String uid) {
        mScheduler.addJob(new HasApplyStoryJob2(context, receiver, bduss, uid));
    }

    // "询问是否自动生成故事生效"
    @Override
    public void canApplyStoryAlbum(final Context context, final ResultReceiver receiver,
                                   final String bduss, final String uid) {
        mScheduler.addJob(new HasApplyStoryJob(context, receiver, bduss, uid));
    }

    @Override
    public void shareStoryAlbum(final Context context, final ResultReceiver receiver,
                                final String bduss, final String uid, final String storyId) {
        mScheduler.addJob(new ShareStoryAlbumJob(context, receiver, bduss, uid, storyId));
    }

    @Override
    public void lastDayDiffStory(final Context context, final ResultReceiver receiver, final String bduss,
                                 final String uid, final long time) {
        mScheduler.addJob(new GetLastDayStoryJob(context, receiver, bduss, uid, time));
    }

    @Override
    public void saveStoryAlbum(final Context context, final ResultReceiver receiver, final String bduss,
                               final String uid, final String storyId,final int strategy,
                               final String newStoryId,final int saveType) {
        mScheduler.addJob(new SaveAlbumJob(context, receiver, bduss, uid, storyId,strategy,newStoryId,saveType));
    }

    @Override
    public void onHandleIntent(final Intent intent, final Context context) {
        // This is null when the sender put no bduss, which does not cancel the request; null is
        // then forwarded to the job.
        final String encryptedBduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        final String action = intent.getAction();
        // Cancelled only when a bduss was sent and it differs from the current account's, so a
        // request carrying another account's bduss is dropped.
        final boolean isCancel = encryptedBduss != null && !encryptedBduss.equals(AccountUtils.getInstance().getBduss());
        if (!isCancel && AccountUtils.getInstance().isLogin() && action != null) {
            Logger2.d(TAG, "trace onHandleIntent:" + action);

            // A missing receiver extra yields null, which the jobs receive as is.
            final ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
            final String bduss = encryptedBduss;
            final String uid = intent.getStringExtra("com.torsavio.extra.UID");
            // Missing integer extras default to 0, except the save type below, which defaults to
            // 1.
            switch (action) {
                case "com.baidu.netdisk.story.DIFF_STORIES":
                    diffStories(context, receiver, bduss, uid, intent.getIntExtra("com.baidu.netdisk.story.extra.LIMIT", 0),
                                intent.getIntExtra("com.baidu.netdisk.story.extra.TYPE", 0));
                    break;
                case "com.baidu.netdisk.story.DELETE_STORY_ALBUM":
                    deleteStoryAlbum(context, receiver, bduss, uid,
                                     intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_ID"));
                    break;
                case "com.baidu.netdisk.story.DELETE_LOCAL_STORY_ALBUM":
                    deleteLocalStoryAlbum(context, receiver, bduss, uid,
                                          intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_ID"));
                    break;
                case "com.baidu.netdisk.story.DELETE_STORY_ALBUM_FILES":
                    // The story id is read from the STORY_FILES_ID key here, and the list extra
                    // must be present as a SerializableMap; otherwise the unwrap throws before any
                    // job is queued.
                    deleteStoryAlbumFiles(context, receiver, bduss, uid,
                                          intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_FILES_ID"),
                                          ((SerializableMap)intent.getExtras().get("com.baidu.netdisk.story.extra.STORY_FILES_LIST_ID")).getMap());
                    break;
                case "com.baidu.netdisk.story.DELETE_LOCAL_STORY_ALBUM_FILES":
                    deleteLocalStoryAlbumFiles(context, receiver, bduss,
                                          ((SerializableMap)intent.getExtras().get("com.baidu.netdisk.story.extra.STORY_FILES_LIST_ID")).getMap());
                    break;
                case "com.baidu.netdisk.story.LIKE_STORY_ALBUM":
                    likeStoryAlbum(context, receiver, bduss, uid,
                                   intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_ID"),
                                   intent.getIntExtra("com.baidu.netdisk.story.extra.LIKE_STORY_TYPE", 0));
                    break;
                case "com.baidu.netdisk.story.APPLY_STORY_ALBUM":
                    applyStoryAlbum(context, receiver, bduss, uid);
                    break;
                case "com.baidu.netdisk.story.CAN_APPLY_STORY_ALBUM":
                    canApplyStoryAlbum(context, receiver, bduss, uid);
                    break;
                case "com.baidu.netdisk.story.SHARE_STORY_ALBUM":
                    shareStoryAlbum(context, receiver, bduss, uid,
                                    intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_ID"));
                    break;
                case "com.baidu.netdisk.story.LASTDAY_DIFF_STORY":
                    lastDayDiffStory(context, receiver, bduss, uid,
                                     intent.getLongExtra("com.baidu.netdisk.story.extra.LIKE_STORY_TYPE", 0));
                    break;
                case "com.baidu.netdisk.story.SAVE_STORY_ALBUM":
                    // newStoryId reuses the STORY_FILES_ID key, and saveType defaults to 1 rather
                    // than 0.
                    saveStoryAlbum(context, receiver, bduss, uid,
                                   intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_ID"),
                                   intent.getIntExtra("com.baidu.netdisk.story.extra.STORY_STRATEGY",0),
                                   intent.getStringExtra("com.baidu.netdisk.story.extra.STORY_FILES_ID"),
                                   intent.getIntExtra("com.baidu.netdisk.story.extra.STORY_SAVE_LIKE_STATUS",1));
                    break;
                default:
                    // Unknown actions throw only when Logger2.isDebug() is true; otherwise they
                    // are ignored with no log line.
                    if (Logger2.isDebug()) {
                        throw new IllegalArgumentException(action + " unhandled");
                    }
                    break;
            }
        } else {
            // Also reached when the action is null or the user is logged out; no job is added and
            // the receiver gets no reply.
            Logger2.d(TAG, action + " cancel");
        }
    }
}
