/*
 * Background job that saves a story album on the server and, on success, updates local state.
 * performExecute checks the account and calls requestSaveAlbum. On errno 0 it sets the album's
 * like state in the story database, marks the album saved in StoryService, asks StoryService to
 * refresh stories, then sends code 1; a nonzero errno sends code 2 with the errno in the bundle.
 * requestSaveAlbum catches exceptions, sends code 2 itself and returns null, and performExecute
 * then stops, so the receiver hears only once.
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
import com.baidu.netdisk.story.service.StoryService;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SaveAlbumJob extends BaseReportJob {
    public static final String TAG = "SaveAlbumJob";
    private final Context mContext;
    private final String albumId;
    private final int albumSource;
    private final String albumDesc;
    /**
     * Passed to saveStory and also used locally: only the value 1 sets the album liked in the
     * story database.
     */
    private final int mType;

    private final ResultReceiver responseReceiver;
    private final String mBduss;
    private final String mUid;

    public SaveAlbumJob(Context context, ResultReceiver saveReceiver, String bduss, String uid, String pAlbumId, int sourceType, String desc, int type) {
        super(TAG);
        mContext = context;
        responseReceiver = saveReceiver;
        mBduss = bduss;
        mUid = uid;
        albumId = pAlbumId;
        albumSource = sourceType;
        albumDesc = desc;
        mType = type;
    }

    /**
     * Returns without any send when the bduss is null, differs from the current account's, or no
     * user is logged in.
     */
    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "SaveAlbumJob");
        if (mBduss == null
                || !mBduss.equals(AccountUtils.getInstance().getBduss())
                || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "save story album action cancel");
            return;
        }
        SaveAlbumResponse saveRsp = requestSaveAlbum();
        KernelLog.d(TAG, "save story album success");
        if (saveRsp == null) {
            return;
        }
        // The local updates below run whenever the save succeeds; the receiver, when given, is
        // told the result.
        if (saveRsp.errno == 0) {
            StoryProviderHelper storyProviderHelper = new StoryProviderHelper();
            // These steps run in order before the receiver is told, so when code 1 arrives the
            // local row and the saved mark are already updated and refreshStories has been called.
            storyProviderHelper.updateLike(mContext, albumId, mType == 1);
            StoryService.markAlbumSaved(albumId);
            StoryService.refreshStories(mContext, null, 0, 0);
            if (responseReceiver != null) {
                responseReceiver.send(1, Bundle.EMPTY);
            }
        } else if (responseReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", saveRsp.errno);
            responseReceiver.send(2, bundle);
        }
    }

    private SaveAlbumResponse requestSaveAlbum() {
        Bundle bundle = new Bundle();
        try {
            return new StoryApi(mBduss, mUid).saveStory(albumId, albumSource, albumDesc, mType);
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
            // Only a RemoteException fills the bundle, with the fixed code 36012; the other caught
            // exceptions send code 2 with an empty bundle.
            bundle.putInt("com.torsavio.ERROR", 36012);
            KernelLog.d(TAG, e.getMessage());
        }
        if (responseReceiver != null) {
            responseReceiver.send(2, bundle);
        }
        return null;
    }

}
