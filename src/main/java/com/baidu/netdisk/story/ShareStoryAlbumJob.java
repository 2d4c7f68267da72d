/*
 * Background job that requests a share link for one story album and hands it to a ResultReceiver.
 * performExecute checks that the job's bduss matches the logged-in account, then
 * requestShareStoryAlbum calls StoryApi. On errno 0 the link is sent with code 1 under
 * Intent.EXTRA_TEXT; a caught exception or a nonzero errno sends code 2 with an empty bundle.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ShareStoryAlbumJob extends BaseReportJob {
    private static final String TAG = "ShareStoryAlbumJob";
    private String mBduss;
    private String mUid;
    private String albumId;
    private ResultReceiver responseReceiver;

    /**
     * The context is not stored; only the receiver, the credentials and the album id are kept.
     */
    public ShareStoryAlbumJob(Context context, ResultReceiver shareReceiver, String bduss,
            String uid, String albumId) {
        super(TAG);
        responseReceiver = shareReceiver;
        mBduss = bduss;
        mUid = uid;
        this.albumId = albumId;
    }

    /**
     * When the account check fails, the job returns without sending anything, so the receiver gets
     * no result in that case.
     */
    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "ShareStoryAlbumJob");
        if (mBduss == null
                || !mBduss.equals(AccountUtils.getInstance().getBduss())
                || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "share story action cancel");
            return;
        }
        requestShareStoryAlbum();
    }

    private BaseResponse requestShareStoryAlbum() {
        StoryShareAlbumResponse response = null;
        try {
            response = new StoryApi(mBduss, mUid).shareStoryAlbum(albumId);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // response stays null when one of the caught exceptions was thrown, and that case, like a
        // nonzero errno, falls to code 2.
        if (response != null && response.errno == 0) {
            Bundle bundle = new Bundle();
            // Receivers read the link from Intent.EXTRA_TEXT; it is null if the reply had no link
            // field, since Gson leaves missing fields unset.
            bundle.putString(Intent.EXTRA_TEXT, response.link);
            responseReceiver.send(1, bundle);
            if (KernelLog.isDebug()) {
                KernelLog.d(TAG, "share story status success ");
            }
        } else {
            responseReceiver.send(2, Bundle.EMPTY);
            if (KernelLog.isDebug()) {
                KernelLog.d(TAG, "share story status falied ");
            }
        }
        return response;
    }

}
