/*
 * Wraps the recycle-bin HTTP endpoints for listing, clearing, permanently deleting and restoring
 * entries. Each method builds a URL from the backup base URL plus a recycle path and fills
 * RequestParams. It then hands a GET or POST request, along with a parser for that endpoint, to a
 * new RequestExecutor and returns whatever the parser yields. The cookie set in the constructor is
 * shared by every request from an instance, and the mode constants decide which product or table
 * parameters are added.
 */
package com.baidu.recyclerbin.service;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.CloudFileApiClient;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.recyclerbin.service.parser.ClearRecycleBinParser;
import com.baidu.recyclerbin.service.parser.DeleteRecycleBinFilesParser;
import com.baidu.recyclerbin.service.parser.RecycleBinFileListParser;
import com.baidu.recyclerbin.service.parser.RestoreRecycleBinFilesParser;
import com.baidu.recyclerbin.service.response.RecycleBinFileListResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Description:回收站操作API
 */
public class RecycleBinApi extends CloudFileApiClient {

    private static final String TAG = "RecycleBinApi";

    /**
     * Mode values passed as isFromWorkspace. Default adds no extra parameter, workspace adds
     * product_type, and table adds table_type in clearRecycleBin only.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_WORKSPACE = 1;
    public static final int MODE_TABLE = 2;

    /**
     * Sets a cookie built from bduss, so requests from this client go out with that account's
     * login.
     */
    public RecycleBinApi(final String bduss, final String uid) {
        super(bduss, uid);
        String cookie = CookieUtils.buildCookie(bduss);
        setCookie(cookie);
    }

    /**
     * Fetches one page by GET, with start as the offset and limit sent as num. The Integer result
     * comes from RecycleBinFileListParser, which is told whether this is the first page. For
     * example, start=0 and limit=100 send start=0&num=100 and pass true.
     */
    public int getRecycleBinList(final int start, final int limit)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String recycle_url = ServerUrl.getBackupBaseUrl() + "recycle/list";
        RequestParams params = new RequestParams();
        params.add("start", String.valueOf(start));
        params.add("num", String.valueOf(limit));

        Logger2.d(TAG, "url=" + recycle_url);
        RequestExecutor<Integer> requestExecutor = new RequestExecutor<>();
        return requestExecutor.execute(buildGetRequest(recycle_url, params),
                new RecycleBinFileListParser(mBduss, start == 0));
    }

    /**
     * Empties the whole bin by POST. The mode adds at most one of product_type or table_type,
     * since the constants differ, and tableType is ignored unless the mode is MODE_TABLE. The
     * parser also receives the mode.
     */
    public RecycleBinFileListResponse clearRecycleBin(String token, String type, int isFromWorkspace,
            int tableType)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String recycle_url = ServerUrl.getBackupBaseUrl() + "recycle/clear";
        RequestParams params = new RequestParams();

        Logger2.d(TAG, "url=" + recycle_url);
        // The captcha token and type are sent only when non-empty, so a first attempt without a
        // captcha carries neither.
        if (!TextUtils.isEmpty(token)) {
            params.add("captchaidentity", token);
        }
        if (!TextUtils.isEmpty(type)) {
            params.add("captchatype", type);
        }
        if (isFromWorkspace == MODE_WORKSPACE) {
            params.add("product_type", "workspace");
        }
        if (isFromWorkspace == MODE_TABLE) {
            params.add("table_type", String.valueOf(tableType));
        }
        RequestExecutor<RecycleBinFileListResponse> requestExecutor = new RequestExecutor<>();
        return requestExecutor.execute(buildPostRequest(recycle_url, params),
                new ClearRecycleBinParser(mBduss, isFromWorkspace));
    }

    public FileManagerResult deleteFiles(ArrayList<Long> fids, int isSync, int isFromWorkspace)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String delete_url = ServerUrl.getBackupBaseUrl() + "recycle/delete";
        RequestParams params = new RequestParams();
        // ArrayList.toString gives "[12, 34]", and stripping spaces sends "[12,34]". fids must be
        // non-null, or this line throws NullPointerException.
        params.add("fidlist", fids.toString().replaceAll(" ", ""));
        // isSync is forwarded unchanged as the async flag.
        params.add("async", String.valueOf(isSync));
        if (isFromWorkspace == RecycleBinApi.MODE_WORKSPACE) {
            params.add("product_type", "workspace");
        }

        Logger2.d(TAG, "fsids=" + fids.toString());
        RequestExecutor<FileManagerResult> requestExecutor = new RequestExecutor<>();
        return requestExecutor.execute(buildPostRequest(delete_url, params),
                new DeleteRecycleBinFilesParser(mBduss, fids, isFromWorkspace));
    }

    public FileManagerResult restoreFiles(ArrayList<Long> fids, int isFromWorkspace)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String restore_url = ServerUrl.getBackupBaseUrl() + "recycle/restore";
        RequestParams params = new RequestParams();
        params.add("fidlist", fids.toString().replaceAll(" ", ""));
        // Restore always sends async=2 and ondup=newcopy whatever the caller passes. Only
        // workspace mode adds product_type here, and no table parameter is sent.
        params.add("async", "2");
        params.add("ondup", "newcopy");
        if (isFromWorkspace == RecycleBinApi.MODE_WORKSPACE) {
            params.add("product_type", "workspace");
        }

        Logger2.d(TAG, "fsids=" + fids.toString());
        RequestExecutor<FileManagerResult> requestExecutor = new RequestExecutor<>();
        return requestExecutor.execute(buildPostRequest(restore_url, params),
                new RestoreRecycleBinFilesParser(mBduss, fids));
    }
}
