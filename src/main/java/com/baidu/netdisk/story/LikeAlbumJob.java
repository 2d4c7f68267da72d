/*
 * Background job that sends a like or unlike for one story album and, on success, mirrors the
 * result into the local story database. performExecute checks the account and calls
 * requestLikeAlbum. On errno 0 it updates the like state through StoryProviderHelper and sends
 * code 1; a nonzero errno sends code 2 with the errno in the bundle. Exceptions are handled inside
 * requestLikeAlbum, which sends code 2 itself and returns null, so performExecute stops without a
 * second send.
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

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class LikeAlbumJob extends BaseReportJob {
    public static final String TAG = "LikeAlbumJob";
    private final Context mContext;
    private final String albumId;
    /**
     * Passed to likeStory as is; locally only the value 1 marks the album liked, and any other
     * value marks it unliked.
     */
    private final int mType;

    /**
     * May be null; every send in this class is guarded by a null check.
     */
    private final ResultReceiver responseReceiver;
    private final String mBduss;
    private final String mUid;

    public LikeAlbumJob(Context context, ResultReceiver likeReceiver, String bduss, String uid, String pAlbumId, int type) {
        super(TAG);
        mContext = context;
        responseReceiver = likeReceiver;
        mBduss = bduss;
        mUid = uid;
        albumId = pAlbumId;
        mType = type;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "LikeAlbumJob");
        if (mBduss == null
                || !mBduss.equals(AccountUtils.getInstance().getBduss())
                || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "like story album action cancel");
            return;
        }
        LikeAlbmResponse likeRsp = requestLikeAlbum();
        KernelLog.d(TAG, "like story album success");
        // Null means requestLikeAlbum already reported the failure to the receiver, so nothing
        // more is sent.
        if (likeRsp == null) {
            return;
        }
        if (likeRsp.errno == 0) {
            StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
            storyProviderHelper.updateLike(mContext, albumId, mType == 1);
            if (responseReceiver != null) {
                responseReceiver.send(1, Bundle.EMPTY);
            }
        } else if (responseReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", likeRsp.errno);
            responseReceiver.send(2, bundle);
        }
    }

    private LikeAlbmResponse requestLikeAlbum() {
        Bundle bundle = new Bundle();
        try {
            return new StoryApi(mBduss, mUid).likeStory(albumId, mType);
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
            // Only a RemoteException puts an error code in the bundle, fixed at 36012; the other
            // caught exceptions send code 2 with an empty bundle.
            bundle.putInt("com.torsavio.ERROR", 36012);
            KernelLog.d(TAG, e.getMessage());
        }
        if (responseReceiver != null) {
            responseReceiver.send(2, bundle);
        }
        return null;
    }

}
