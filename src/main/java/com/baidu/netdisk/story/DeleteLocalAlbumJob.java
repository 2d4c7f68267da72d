/*
 * Removes one story from local storage only, with no network call. After checking that the job's
 * login token matches the current logged-in account, it deletes the story row through
 * StoryProviderHelper and sends code 1; if the check fails, it returns without any callback.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.StoryProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * 删除本地的抽象相册数据
 */
public class DeleteLocalAlbumJob extends BaseReportJob {
    private final Context mContext;
    private final ResultReceiver resultReceiver; // 回调
    private final String mBduss;                 // 登录的标识
    private final String mUid;                   // 用户id
    private final String storyId;                // 删除的抽象相册的id

    public static final String TAG = "DeleteLocalAlbumJob";

    public DeleteLocalAlbumJob(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId) {
        super(TAG);
        mContext = context;
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
        this.storyId = storyId;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "DeleteLocalAlbumJob");

        // 校验用户是否是切换账户的扫描
        if (mBduss == null || !mBduss.equals(AccountUtils.getInstance().getBduss()) || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "delete story album action cancel");
            return;
        }

        // （3）update local database
        String[] storyIds = new String[1];
        // The id is wrapped in a one-element array because deleteStories takes an array of ids.
        storyIds[0] = storyId;
        StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
        storyProviderHelper.deleteStories(mContext, storyIds);

        // Code 1 is sent only after deleteStories returns; an exception from it propagates out of
        // performExecute and skips the callback.
        if (resultReceiver != null) {
            resultReceiver.send(1, Bundle.EMPTY);
        }
    }
}
