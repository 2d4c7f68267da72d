/*
 * Fetches the stories the server reports as new since a given timestamp and adds only the ones not
 * yet stored locally. requestLastDayStory sends mTimestamp to StoryApi.fetchNewStories.
 * performExecute records the fetch time, filters out stories already present, saves the rest and
 * reports code 1. A server error or parse failure gives code 2, and remote and I/O failures go to
 * their error handlers.
 */
package com.baidu.netdisk.story;

import android.content.Context;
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
import com.baidu.netdisk.utils.TimeUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Iterator;

import org.json.JSONException;

public class GetLastDayStoryJob extends BaseReportJob {

    private final Context mContext;
    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;
    /**
     * Point in time sent to fetchNewStories as the lower bound of the query.
     */
    private final long mTimestamp;

    public static final String TAG = "GetLastDayStoryJob";

    public GetLastDayStoryJob(Context context, ResultReceiver resultReceiver, String bduss, String uid, long timestamp) {
        super(TAG);
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
        mContext = context;
        mTimestamp = timestamp;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "GetLastDayStoryJob");

        // The job returns without a callback when its token is null, differs from the current
        // account's, or no one is logged in.
        if (mBduss == null || !mBduss.equals(AccountUtils.getInstance().getBduss()) || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "action cancel");
            return;
        }
        try {
            StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
            StoryDiffResponse response = requestLastDayStory();

            // The fetch time is stored as text right after the request returns and before errno is
            // checked, so it is recorded even when the server answers with an error; a thrown
            // exception skips it.
            AppConfig4.getInstance().putString("get_lastday_story_time", String.valueOf(TimeUtils.getCurrentTime()));
            AppConfig4.getInstance().commit();

            if (response.errno == 0) {
                // 去掉本地已有的story
                Iterator<StoryInfo> iterator = response.storyInfoArrayList.iterator();
                // Stories already in local storage are removed from the response list in place
                // through the iterator, which avoids a ConcurrentModificationException, so
                // saveStories only writes new ones; null entries are left in the list.
                while (iterator.hasNext()) {
                    StoryInfo story = iterator.next();
                    if (story != null && storyProviderHelper.hasStory(mContext, story.storyId)) {
                        iterator.remove();
                    }
                }

                // 更新本地多个story信息
                storyProviderHelper.saveStories(mContext, response.storyInfoArrayList);
                if (resultReceiver != null) {
                    Bundle bundle = new Bundle();
                    resultReceiver.send(1, bundle);
                }
            } else {
                // A nonzero errno sends code 2 and saves nothing.
                if (resultReceiver != null) {
                    Bundle bundle = new Bundle();
                    resultReceiver.send(2, bundle);
                }
            }
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, resultReceiver);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, resultReceiver);
        } catch (JSONException e) {
            // A JSON failure is only logged and reported as code 2, without a handler.
            KernelLog.e(TAG, e.getMessage(), e);
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    /**
     * A new StoryApi is built on each call with the job's token and uid; every exception
     * propagates to performExecute.
     */
    public StoryDiffResponse requestLastDayStory() throws RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, IOException, JSONException, KeyManagementException, KeyStoreException {
        StoryDiffResponse response;
        StoryApi storyApi = new StoryApi(mBduss, mUid);
        response = storyApi.fetchNewStories(mTimestamp);
        return response;
    }
}
