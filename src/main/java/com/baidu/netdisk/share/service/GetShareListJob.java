/*
 * Collects a share's file listing for the receiver, either paging through one directory or listing
 * the share root. performExecute reads and trims the share parameters, then loops. With a
 * directory it asks fetchSharePage for page after page; otherwise, or after the server rejects the
 * directory with error code 2, it asks fetchShareListByPath once for the root. Pages accumulate in
 * one list that is sent when paging stops. A null result from either helper means a swallowed
 * security or JSON exception and ends the job with code 2.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Lists the files of a share for one directory, or the share root when no directory is given, and
 * sends code 1 with the list under "com.torsavio.RESULT" or code 2 on failure.
 */
class GetShareListJob extends BaseReportJob {

    private static final String TAG = "GetShareListJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String mUid;

    private final String bduss;

    public GetShareListJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        String directory = intent.getStringExtra("com.baidu.netdisk.EXTRA_DIRECTORY");

        String uk = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        // Trimming is guarded because getStringExtra returns null when the extra is absent; null
        // and empty values are passed on unchanged.
        if (!TextUtils.isEmpty(uk)) {
            uk = uk.trim();
        }

        String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
        if (!TextUtils.isEmpty(shareId)) {
            shareId = shareId.trim();
        }

        String privateKey = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");
        if (!TextUtils.isEmpty(privateKey)) {
            privateKey = privateKey.trim();
        }

        // Paging past the first page happens only when this is non-zero. An absent extra defaults
        // to 1, which allows paging.
        int isVideo = intent.getIntExtra("com.baidu.netdisk.EXTRA_IS_PREVIEW", 1);

        String fileShareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");

        // -1 is passed through to the API when the extra is absent.
        int shareType = intent.getIntExtra("com.baidu.netdisk.EXTRA_SHARE_TYPE", -1);

        ArrayList<CloudFile> cloudFiles = new ArrayList<>();
        ArrayList<CloudFile> result;
        // Pages are numbered from 1 and incremented after each directory request, including one
        // that fell back to the root.
        int page = 1;
        boolean noDir = TextUtils.isEmpty(directory);
        while (true) {
            try {
                if (!noDir) {
                    try {
                        result = fetchSharePage(directory, page, uk, shareId, bduss, privateKey, fileShareId, shareType);
                    } catch (RemoteException re) {
                        // error code 2: fall back to listing the share root
                        if (re.getErrorCode() == 2) {
                            // The fallback result ends paging, as the root listing is never paged.
                            result = fetchShareListByPath(uk, shareId, privateKey, shareType);
                            noDir = true;
                        } else {
                            KernelLog.w(TAG, "", re);
                            NetworkErrorHandler.handleError(re, receiver);
                            return;
                        }
                    }
                    // This also runs after a root fallback, where it has no effect because noDir
                    // is now true and the loop ends on this pass.
                    page++;
                } else {
                    result = fetchShareListByPath(uk, shareId, privateKey, shareType);
                }

                // Any pages already gathered in cloudFiles are dropped; the receiver only learns
                // of the failure.
                if (result == null) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }

                cloudFiles.addAll(result);
                int size = result.size();
                // A full page of 100 items is taken to mean more may follow. For example, a
                // directory of 250 files yields pages of 100, 100 and 50: the first two continue
                // the loop and the third sends all 250. A directory of exactly 200 needs a third
                // request, which returns fewer than 100 and stops. Root listings never page
                // because noDir is true.
                boolean hasPaged = isVideo != 0 && size == 100 && !noDir;
                if (hasPaged) {
                    continue;
                } else {
                    if (receiver != null) {
                        Bundle data = new Bundle();
                        data.putParcelableArrayList("com.torsavio.RESULT", cloudFiles);
                        receiver.send(1, data);
                    }
                    return;
                }
            } catch (RemoteException re) {
                KernelLog.w(TAG, "", re);
                NetworkErrorHandler.handleError(re, receiver);
                return;
            } catch (IOException ioe) {
                KernelLog.w(TAG, "", ioe);
                ServiceErrorHandler.handleError(ioe, receiver);
                return;
            }
        }
    }

    /**
     * Lists the share root. A null API result becomes an empty list, so only a caught exception
     * yields null.
     */
    private ArrayList<CloudFile> fetchShareListByPath(String uk, String shareId, String privateKey, int shareType)
            throws RemoteException, IOException {
        try {
            ShareApi shareApi = new ShareApi(bduss, mUid);
            List<CloudFile> result = shareApi.listRootFiles(uk, shareId, privateKey, shareType);
            if (result == null) {
                result = new ArrayList<>();
            }
            return (ArrayList<CloudFile>)result;
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        return null;

    }

    /**
     * Unlike fetchShareListByPath, a null list from the API is returned as is, so performExecute
     * reports it as a failure with code 2. The bduss parameter, not the field, is given to
     * ShareApi.
     */
    private ArrayList<CloudFile> fetchSharePage(String remotePath, int page, String uk, String shareId, String bduss,
            String privateKey,
            String fsid, int shareType) throws RemoteException, IOException {
        try {
            ShareApi shareApi = new ShareApi(bduss, mUid);
            return shareApi.getShareFileList(remotePath, page, uk, shareId, privateKey, fsid, shareType);
        } catch (KeyManagementException e) {
            KernelLog.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.w(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.w(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.w(TAG, "", e);
        }

        return null;
    }
}
