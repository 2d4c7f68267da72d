/*
 * Background job that asks the server to delete files from a story album and then brings local
 * data in line. performExecute first checks that the job's account is still the signed-in one,
 * then calls the API through deleteAlbumFiles. On success it removes the local photos and story
 * files described by headers and rewrites story covers from the reply. It reports 1 for success or
 * 2 for failure to the optional ResultReceiver.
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
import com.baidu.netdisk.story.extension.StoryFileExtensionsKt;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DeleteAlbumFileJob extends BaseReportJob {
    public static final String TAG = "DeleteAlbumFileJob";
    private final ResultReceiver resultReceiver;
    private final Context mContext;
    private final String mBduss;
    private final String mUid;
    private final String albumId;
    /**
     * Passed unchanged to both local deletion helpers after a successful server call.
     */
    private final Map<String, List<String>> headers;

    public DeleteAlbumFileJob(Context context, ResultReceiver resultReceiver, String bduss, String uid,
                              String albumId, Map<String, List<String>> headers) {
        super(TAG);
        this.mContext = context;
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.albumId = albumId;
        this.mUid = uid;
        this.headers = headers;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "DeleteAlbumFileJob");
        // Runs only when the stored bduss equals the current account's and a user is logged in, so
        // a job queued before a logout or account switch does nothing and sends no result.
        if (mBduss != null && mBduss.equals(AccountUtils.getInstance().getBduss()) && AccountUtils.getInstance().isLogin()) {
            DeleteAlbumFileResponse response = deleteAlbumFiles();
            KernelLog.d(TAG, "delete story album pics success");
            // A null response means the request threw one of the exceptions logged in
            // deleteAlbumFiles; local data is left untouched.
            if (response == null) {
                if (resultReceiver != null)
                    resultReceiver.send(2, Bundle.EMPTY);
                return;
            }
            //删除本地FID关联的cloudImage
            StoryProviderHelper helper = new StoryProviderHelper();
            helper.deletePhotosByStory(mContext, headers);
            StoryFileExtensionsKt.deleteStoryFiles(this, mContext, headers);
            // Splits the entries into four parallel arrays in which index i refers to the same
            // entry in each; two entries give arrays of length 2, passed in one updateStoryCovers
            // call. A null or empty list skips the cover update.
            if (response.data != null && response.data.size() > 0) {
                String[] sid = new String[response.data.size()];
                String[] coverUrl = new String[response.data.size()];
                String[] coverFSid = new String[response.data.size()];
                String[] coverPath = new String[response.data.size()];
                for (int i = 0; i < response.data.size(); i++) {
                    sid[i] = response.data.get(i).sid;
                    coverUrl[i] = response.data.get(i).coverUrl;
                    coverFSid[i] = response.data.get(i).coverFsid;
                    coverPath[i] = response.data.get(i).coverPath;
                }
                helper.updateStoryCovers(mContext, coverUrl, coverFSid, coverPath, sid);
            }
            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }
        } else {
            KernelLog.d(TAG, "delete story album pics action cancel");
        }
    }

    /**
     * Returns the parsed reply, or null after logging any of the listed checked exceptions; other
     * exceptions propagate out of performExecute.
     */
    private DeleteAlbumFileResponse deleteAlbumFiles() {
        try {
            final StoryApi api = new StoryApi(mBduss, mUid);
            return api.deleteStoryFile(albumId);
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
        return null;
    }
}
