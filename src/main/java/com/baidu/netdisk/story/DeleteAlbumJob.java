/*
 * Deletes one story on the server and then from local storage. performExecute checks the job's
 * login token against the current account and calls requestDeleteAlbum for the network step. Only
 * on a non-null response does it remove the story from the story table and from the imprint data,
 * then send code 1. A null response sends code 2 and leaves local data untouched.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.StoryProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.story.extension.ImprintStoryExtensionsKt;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 删除相册的Job
 */
public class DeleteAlbumJob extends BaseReportJob {
    private final Context mContext;
    private final ResultReceiver resultReceiver; // 回调
    private final String mBduss;                 // 登录的标识
    private final String mUid;                   // 用户id
    private final String storyId;                // 删除的抽象相册的id

    public static final String TAG = "DeleteAlbumJob";

    public DeleteAlbumJob(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId) {
        super(TAG);
        mContext = context;
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
        this.storyId = storyId;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "DeleteAlbumJob");

        // 校验用户是否是切换账户的扫描
        if (mBduss == null || !mBduss.equals(AccountUtils.getInstance().getBduss()) || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "delete story album action cancel");
            return;
        }

        // requestDeleteAlbum catches every exception it declares and returns null instead, so null
        // here stands for any of those key-store, parsing, I/O or remote failures.
        DeleteAlbumResponse response = requestDeleteAlbum();
        KernelLog.d(TAG, "delete story album success");

        if (response == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return ;
        }

        // （3）update local database
        String[] storyIds = new String[1];
        // deleteStories takes an array, so the single id is wrapped in a one-element array.
        storyIds[0] = storyId;
        StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
        // The story is removed from the story table first and then from the imprint store; both
        // steps run only after a non-null server response.
        storyProviderHelper.deleteStories(mContext, storyIds);

        // delete story of imprint db.
        ImprintStoryExtensionsKt.deleteImprintStoryCard(this, storyId, mContext);

        if (resultReceiver != null) {
            resultReceiver.send(1, Bundle.EMPTY);
        }
    }

    /**
     * 调用Story 模块接口，删除抽象相册
     */
    private DeleteAlbumResponse requestDeleteAlbum() {
        DeleteAlbumResponse response = null;

        try {
            StoryApi storyApi = new StoryApi(mBduss, mUid);
            // Each caught exception is logged by message only and leaves response null; nothing is
            // rethrown to performExecute.
            response = storyApi.deleteStory(storyId); // 同步请求进行网络交互，删除抽象相册内的相册数据
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (RemoteException e) {
            KernelLog.d(TAG, e.getMessage());
        }

        return response;
    }
}
