/*
 * Pulls incremental story changes from the server page by page and applies them locally.
 * requestStoryDiff sends the cursor saved under story_album_cursor_key with the page size and
 * type. performExecute loops, saving and deleting stories and storing the returned cursor and
 * feedback value, and asks again while hasMore is 1; a reset answer clears all local stories and
 * restarts from cursor 0. At the end it signals the receiver and broadcasts that stories finished
 * loading; failures go to the network or service error handlers or give code 2.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.StoryDiffResponse;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.cloudimage.storage.db.StoryProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.story.service.StoryService;
import com.baidu.netdisk.utils.CollectionUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class DiffStoryJob extends BaseReportJob {

    /**
     * Value 1 for the type argument, which is passed unchanged to fetchStoryDiff.
     */
    public static final int TYPE_DIFF = 1;

    private final Context mContext;
    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;
    /**
     * Page size sent with every diff request.
     */
    private final int count;
    private final int mType;

    public static final String TAG = "DiffStoryJob";

    public DiffStoryJob(Context context, ResultReceiver resultReceiver, String bduss, String uid, int count, int type) {
        super(TAG);
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
        mContext = context;
        this.count = count;
        mType = type;

    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "DiffStoryJob");

        // The job returns without a callback if its token is null, no longer matches the current
        // account, or no one is logged in.
        if (mBduss == null || !mBduss.equals(AccountUtils.getInstance().getBduss()) || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "action cancel");
            return;
        }
        try {
            // Set to true once any page carries a non-empty story list; it decides whether the
            // first-success flag is written at the end.
            boolean hasStrategy_1 = false;
            StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
            while (true) {
                StoryDiffResponse response = requestStoryDiff();
                if (response.errno == 0) {

                    // diff as reset
                    if (response.reset == 1) {
                        storyProviderHelper.clearStories(mContext);
                        AppConfig4.getInstance().putLong("story_album_cursor_key", 0);
                        AppConfig4.getInstance().commit();
                        continue;
                    } else {
                        ArrayList<String> strategySet1Stories = new ArrayList<String>();

                        if (CollectionUtils.isNotEmpty(response.storyInfoArrayList)) {
                            for (StoryInfo story : response.storyInfoArrayList) {
                                // Only stories whose strategy is 4 go into the list passed to
                                // StoryService.notifyStoryUpdate; every story in the page is still
                                // saved.
                                if (story.strategy == 4) {
                                    strategySet1Stories.add(story.storyId);
                                }
                            }
                            hasStrategy_1 = true;
                        }

                        // 更新本地多个story信息
                        storyProviderHelper.saveStories(mContext, response.storyInfoArrayList);
                        // Saved stories and the deletions from dellStoryList are applied before
                        // the new cursor is committed; if either throws, the stored cursor keeps
                        // its old value and the next run requests the same page again.
                        storyProviderHelper.applyOperations(mContext, response.dellStoryList);
                        AppConfig4.getInstance().putLong("story_album_uid_feedback", response.uidFeedback);

                        StoryService.notifyStoryUpdate(strategySet1Stories);

                        // The cursor is persisted after each page, and the next loop pass reads it
                        // back from AppConfig4 inside requestStoryDiff.
                        AppConfig4.getInstance().putLong("story_album_cursor_key", response.cursor);
                        AppConfig4.getInstance().commit();
                    }

                    // For example, pages answering hasMore 1, 1, 0 give three requests, and the
                    // job finishes only after the third.
                    if (response.hasMore != 1) {
                        // 首次diff完成且有story时记录标记
                        if (hasStrategy_1 && !AppConfig4.getInstance().has("story_has_ever_diff_success")) {
                            AppConfig4.getInstance().putBoolean("story_has_ever_diff_success", true);
                            AppConfig4.getInstance().commit();
                        }
                        if (resultReceiver != null) {
                            Bundle bundle = new Bundle();
                            resultReceiver.send(1, bundle);
                        }

                        //发送更新照片列表广播
                        Intent intent = new Intent("com.baidu.netdisk.ui.MainActivity.ACTION_GET_STORY_FINISHED");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        return;
                    }
                } else {
                    // A nonzero errno ends the loop at once with code 2; pages applied earlier and
                    // their saved cursor stay in place.
                    if (resultReceiver != null) {
                        Bundle bundle = new Bundle();
                        resultReceiver.send(2, bundle);
                    }
                    return;
                }
            }
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            // Remote and I/O failures are passed with the receiver to their error handlers, which
            // decide what the receiver is told.
            NetworkErrorHandler.handleError(e, resultReceiver);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, resultReceiver);
        } catch (JSONException e) {
            // A JSON failure goes to no handler and sends code 2 directly.
            KernelLog.e(TAG, e.getMessage(), e);
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    public StoryDiffResponse requestStoryDiff() throws RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, IOException, JSONException, KeyManagementException, KeyStoreException {
        StoryDiffResponse response;
        // With no stored cursor the request starts from 0, so the whole diff is fetched.
        long cursor = AppConfig4.getInstance().getLong("story_album_cursor_key", 0);
        StoryApi storyApi = new StoryApi(mBduss, mUid);
        response = storyApi.fetchStoryDiff(cursor, count, mType);
        return response;
    }
}
