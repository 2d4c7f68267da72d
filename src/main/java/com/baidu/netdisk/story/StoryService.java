/*
 * Turns incoming intents into background story jobs. onHandle matches the action, reads typed
 * extras and stores the caller's ResultReceiver in mResultReceiver. It then calls one of the four
 * IStory methods, which passes that receiver into a new job, submits the job to the JobScheduler
 * and clears the field. Results travel only through the receiver, since every method returns null.
 * This set-then-call handoff assumes the two steps are not interleaved with another onHandle call.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.story.job.FetchStoryImageJob;
import com.baidu.netdisk.story.job.MediaRecommendStory;
import com.baidu.netdisk.story.job.QueryMediaRecommendJob;
import com.baidu.netdisk.story.job.QuerySmartLabelInfoJob;
import com.baidu.netdisk.story.job.QueryStoryInfoJob;
import com.baidu.netdisk.story.model.RecommendItem;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class StoryService implements IStory, IHandlable<IStory> {

    private final JobScheduler mScheduler;

    private final Context mContext;

    /**
     * Holds the receiver from the current intent only until the next IStory method uses it; a
     * method called directly, without onHandle setting the field first, passes null to its job.
     */
    private ResultReceiver mResultReceiver;

    public StoryService(JobScheduler scheduler, Context context) {
        this.mScheduler = scheduler;
        this.mContext = context;
    }

    @Override
    public LiveData<Result<Unit>> updateStoryState(Evidence evidence,
                                                   String storyId,
                                                   int updateStrategyType,
                                                   long expectId) {
        mScheduler.submit(new FetchStoryImageJob(mContext,
                evidence, storyId, updateStrategyType, expectId, mResultReceiver));
        // Clearing stops a later job from reusing a receiver that belongs to this request.
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<List<StoryInfo>>> getStoryInfos(Evidence evidence,
                                                           long fsId) {
        mScheduler.submit(new QueryStoryInfoJob(mContext, evidence, fsId, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<ArrayList<RecommendItem>>> getRecommendStories(Evidence evidence,
                                                                          ImageRequestParams params) {
        mScheduler.submit(new QuerySmartLabelInfoJob(mContext, evidence, params, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<ArrayList<MediaRecommendStory>>> getMediaRecommendStories(
                Evidence evidence, long[] fsidList) {
        mScheduler.submit(new QueryMediaRecommendJob(mContext, evidence, fsidList, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * An intent with no action, or with an action not listed below, is ignored and no job is
     * submitted.
     */
    @Override
    public void onHandle(Intent intent) {
        final String action = intent.getAction();
        if (null == action) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.story.ACTION_GETRECOMMENDSTORY": {
                Bundle extras = intent.getExtras();
                // When the extras carry no class loader, the service's own loader is installed so
                // that unparcelling can resolve ResultReceiver and Evidence. A failure here is
                // swallowed and the extras are still read.
                try {
                    if (extras != null) {
                        ClassLoader cl = extras.getClassLoader();
                        if (cl == null) {
                            cl = getClass().getClassLoader();
                            intent.setExtrasClassLoader(cl);
                        }
                        cl.loadClass(ResultReceiver.class.getName());
                        cl.loadClass(Evidence.class.getName());
                    }
                } catch (Throwable e) {}
                // Extras use fixed keys made of a type name and a parameter name; a sender must
                // use exactly these strings, since getParcelableExtra returns null for a missing
                // key.
                mResultReceiver = intent
                        .getParcelableExtra(
                                "android.os.ResultReceiverresultReceiver");
                // getLongArrayExtra returns null when fsidList is absent, and that null goes to
                // QueryMediaRecommendJob as is.
                getMediaRecommendStories(intent.getParcelableExtra(
                                "__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getLongArrayExtra("__long[]__fsidList"));
                break;
            }
            case "com.baidu.netdisk.story.ACTION_FETCHSTORYIMAGE": {
                Bundle extras = intent.getExtras();
                try {
                    if (extras != null) {
                        ClassLoader cl = extras.getClassLoader();
                        if (cl == null) {
                            cl = getClass().getClassLoader();
                            intent.setExtrasClassLoader(cl);
                        }
                        cl.loadClass(ResultReceiver.class.getName());
                        cl.loadClass(Evidence.class.getName());
                    }
                } catch (Throwable e) {
                }
                mResultReceiver = intent
                        .getParcelableExtra(
                                "android.os.ResultReceiverresultReceiver");
                // Missing strategy and cTime extras default to -1, so an intent without them
                // submits FetchStoryImageJob with updateStrategyType -1 and expectId -1.
                updateStoryState(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getStringExtra("__java.lang.String__storyId"),
                        intent.getIntExtra("__int__strategy", -1),
                        intent.getLongExtra("__long__cTime", -1));
                break;
            }
            case "com.baidu.netdisk.story.ACTION_QUERYSTORYINFOBYFSID": {
                Bundle extras = intent.getExtras();
                try {
                    if (extras != null) {
                        ClassLoader cl = extras.getClassLoader();
                        if (cl == null) {
                            cl = getClass().getClassLoader();
                            intent.setExtrasClassLoader(cl);
                        }
                        cl.loadClass(ResultReceiver.class.getName());
                        cl.loadClass(Evidence.class.getName());
                    }
                } catch (Throwable e) {}
                mResultReceiver = intent
                        .getParcelableExtra(
                                "android.os.ResultReceiverresultReceiver");
                // An absent fsId extra becomes -1 in the submitted QueryStoryInfoJob.
                getStoryInfos(intent.getParcelableExtra(
                                "__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getLongExtra("__long__fsId", -1));
                break;
            }
            case "com.baidu.netdisk.story.ACTION_QUERYSMARTLABELINFO": {
                Bundle extras = intent.getExtras();
                try {
                    if (extras != null) {
                        ClassLoader cl = extras.getClassLoader();
                        if (cl == null) {
                            cl = getClass().getClassLoader();
                            intent.setExtrasClassLoader(cl);
                        }
                        // This action also carries ImageRequestParams as a parcelable, so that
                        // class is loaded along with the other two.
                        cl.loadClass(ImageRequestParams.class.getName());
                        cl.loadClass(ResultReceiver.class.getName());
                        cl.loadClass(Evidence.class.getName());
                    }
                } catch (Throwable e) {}
                mResultReceiver = intent
                        .getParcelableExtra(
                                "android.os.ResultReceiverresultReceiver");
                getRecommendStories(intent.getParcelableExtra(
                                "__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getParcelableExtra("__com.baidu.netdisk.story.ImageRequestParams__params"));
                break;
            }
        }
    }
}
