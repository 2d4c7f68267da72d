/*
 * Forwards IStory calls to a service in another package by sending Intents, and returns each
 * result as LiveData. Every method builds an Intent with the same explicit component and category
 * and an action for its operation. Arguments go into extras whose keys encode type and name, along
 * with a LiveResultReceiver. The method then starts the service through ContextKt.startService and
 * returns the receiver's LiveData at once. The reply is read back from the "com.torsavio.RESULT"
 * key.
 */
package com.baidu.netdisk.story;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.story.job.MediaRecommendStory;
import com.baidu.netdisk.story.model.RecommendItem;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class StoryServiceClient implements IStory {
    /**
     * This context is used only to start the service.
     */
    private final Context mContext;

    public StoryServiceClient(Context context) {
        this.mContext = context;
    }

    @Override // com.baidu.netdisk.story.IStory
    public LiveData<Result<Unit>> updateStoryState(Evidence evidence, String storyId, int strategy, long currentTime) {
        Intent intent = new Intent();
        // The explicit component sends the Intent to that package's service whatever the action
        // is.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // The receiver is built before the extras so it can travel in the Intent. The LiveData it
        // returns emits once the service sends a result.
        LiveResultReceiver<Unit> resultReceiver = new LiveResultReceiver<Unit>() {
            @Override // com.torsavio.kotlin.service.LiveResultReceiver
            protected Unit getData(Bundle resultData) {
                // The payload is read from the "com.torsavio.RESULT" key. The service must write to
                // the same key.
                return (Unit) (Object) resultData.getParcelable("com.torsavio.RESULT");
            }
        };
        // The service must read the receiver back under this exact key.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.story.ACTION_FETCHSTORYIMAGE");
        // Every method in this class adds this same category next to its operation-specific
        // action.
        intent.addCategory("StoryService");
        // Each key follows the pattern "__" + type + "__" + name, so strategy becomes
        // "__int__strategy". The service has to use identical keys.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__storyId", storyId);
        intent.putExtra("__int__strategy", strategy);
        // The time value is sent under the shorter name cTime, not currentTime.
        intent.putExtra("__long__cTime", currentTime);
        // Passes the job-service class name and the shared ServiceErrorHandler as well. The call
        // returns before any result arrives through the receiver.
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override // com.baidu.netdisk.story.IStory
    public LiveData<Result<List<StoryInfo>>> getStoryInfos(Evidence evidence, long fsId) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<List<StoryInfo>> resultReceiver = new LiveResultReceiver<List<StoryInfo>>() {
            @Override // com.torsavio.kotlin.service.LiveResultReceiver
            protected List<StoryInfo> getData(Bundle resultData) {
                // getParcelableArrayList returns null when the key is absent, so the delivered
                // list can be null.
                return resultData.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.story.ACTION_QUERYSTORYINFOBYFSID");
        intent.addCategory("StoryService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__long__fsId", fsId);
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override // com.baidu.netdisk.story.IStory
    public LiveData<Result<ArrayList<RecommendItem>>> getRecommendStories(Evidence evidence, ImageRequestParams reqParams) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<ArrayList<RecommendItem>> resultReceiver = new LiveResultReceiver<ArrayList<RecommendItem>>() {
            @Override // com.torsavio.kotlin.service.LiveResultReceiver
            protected ArrayList<RecommendItem> getData(Bundle resultData) {
                return resultData.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.story.ACTION_QUERYSMARTLABELINFO");
        intent.addCategory("StoryService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__com.baidu.netdisk.story.ImageRequestParams__params", reqParams);
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override // com.baidu.netdisk.story.IStory
    public LiveData<Result<ArrayList<MediaRecommendStory>>> getMediaRecommendStories(Evidence evidence, final long[] fsidList) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<ArrayList<MediaRecommendStory>> resultReceiver = new LiveResultReceiver<ArrayList<MediaRecommendStory>>() {
            @Override // com.torsavio.kotlin.service.LiveResultReceiver
            protected ArrayList<MediaRecommendStory> getData(Bundle resultData) {
                return resultData.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.story.ACTION_GETRECOMMENDSTORY");
        intent.addCategory("StoryService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__long[]__fsidList", fsidList);
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }
}
