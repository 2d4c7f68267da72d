/*
 * Fetches the file list under one root file share id of a share and reports it to a
 * ResultReceiver, writing each step to an optional analytics logger carried in the intent.
 * performExecute reads the share parameters from the intent and delegates the request to
 * fetchShareList. It then sends code 1 with the list, or code 2 when the list is null; remote and
 * IO failures go to the shared error handlers instead. printUbcLog depends on ubcLogger, which
 * performExecute sets before its first log call.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.video.IUbcLog;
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

class GetShareListByRootPathJob extends BaseReportJob {

    private static final String TAG = "GetShareListByRootPathAndFileShareIdJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String mUid;

    private final String bduss;

    /**
     * Taken from the intent in performExecute rather than the constructor. While it is null,
     * printUbcLog drops every message and fetchShareList passes null to the API.
     */
    private IUbcLog ubcLogger;

    public GetShareListByRootPathJob(Context context, Intent intent, ResultReceiver receiver, String bduss,
            String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        String fromUK = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        // Must be read before the first printUbcLog call, or that call finds no logger and its
        // message is lost.
        ubcLogger = (IUbcLog) intent.getSerializableExtra("com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER");
        printUbcLog("GetShareListByRootPathAndFileShareIdJob performExecute", "");
        String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
        String rootFsid = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");
        String privateKey = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");
        try {
            ArrayList<CloudFile> result = fetchShareList(fromUK, shareId, rootFsid, privateKey);
            printUbcLog("GetShareListByRootPathAndFileShareIdJob get result", "result : " + result);
            // With no receiver the result is only logged and no code is sent.
            if (receiver != null) {
                if (result != null) {
                    printUbcLog("GetShareListByRootPathAndFileShareIdJob has result", "result: " + result.toString());
                    Bundle resultBundle = new Bundle();
                    resultBundle.putParcelableArrayList(
                            "com.baidu.netdisk.EXTRA_GET_SHARE_FILE_LIST_BY_ROOT", result);
                    receiver.send(1, resultBundle);
                } else {
                    printUbcLog("GetShareListByRootPathAndFileShareIdJob result is null", "");
                    // Code 2 here means fetchShareList swallowed a key-store, security or JSON
                    // exception. An empty share still arrives as code 1 with an empty list,
                    // because fetchShareList maps a null API result to an empty list.
                    receiver.send(2, Bundle.EMPTY);
                }
            } else {
                printUbcLog("GetShareListByRootPathAndFileShareIdJob receiver is null", "");
            }
        } catch (RemoteException re) {
            KernelLog.w(TAG, "", re);
            printUbcLog("GetShareListByRootPathAndFileShareIdJob RemoteException", "exception : " + re);
            NetworkErrorHandler.handleError(re, receiver);
        } catch (IOException ioe) {
            KernelLog.w(TAG, "", ioe);
            printUbcLog("GetShareListByRootPathAndFileShareIdJob IOException", "exception : " + ioe);
            ServiceErrorHandler.handleError(ioe, receiver);
        }
    }

    /**
     * Builds a new ShareApi with the stored bduss and uid on each call. Returns a non-null list on
     * success and returns null only when one of the caught security or JSON exceptions occurred,
     * which performExecute reports as code 2.
     */
    private ArrayList<CloudFile> fetchShareList(String fromUK, String shareId, String rooId, String privateKey)
            throws RemoteException, IOException {
        try {
            ShareApi shareApi = new ShareApi(bduss, mUid);
            List<CloudFile> result = shareApi.listFilesForDlna(fromUK, shareId, rooId, privateKey, ubcLogger);
            printUbcLog("getShareFileListByRootAndFsid api getShareListByRootPathAndFsid",
                    "result files : " + result);
            if (result == null) {
                result = new ArrayList<CloudFile>();
            }
            return (ArrayList<CloudFile>)result;
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            printUbcLog("getShareFileListByRootAndFsid api lead to KeyManagementException", "exception : " + e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            printUbcLog("getShareFileListByRootAndFsid api lead to UnrecoverableKeyException", "exception : " + e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            printUbcLog("getShareFileListByRootAndFsid api lead to KeyStoreException", "exception : " + e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            printUbcLog("getShareFileListByRootAndFsid api lead to JSONException", "exception : " + e);
        }
        return null;
    }

    /**
     * Joins key and value with " , ", so key "a" and value "b" are written as "a , b".
     */
    private void printUbcLog(String logKey, String logValue) {
        if (ubcLogger == null) {
            return;
        }
        ubcLogger.writeUbcLog(1, logKey + " , " + logValue);
    }
}
