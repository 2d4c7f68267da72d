package com.baidu.netdisk.preview.cloudunzip.io;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * The cloud unzip call: the server opens an archive the account can read (its own file, or one in
 * a share or shared album) and answers the entries under a path inside it.
 */
public class CloudUnzipApi extends BaseNetworkApi {

    public CloudUnzipApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildCookie(bduss));
    }

    /**
     * The entries of the archive at path that lie directly under subPath ("/" the archive's top);
     * where subPath names a file entry, that entry unpacked, with the dlink of its bytes. shareId
     * or albumId and uk name the share or album that holds someone else's archive; empty for the
     * account's own.
     */
    public ArrayList<CloudFile> listArchive(String path, String subPath, String shareId, String albumId, String uk)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        RequestParams params = new RequestParams();
        params.add("path", path);
        params.add("subpath", subPath);
        put(params, "shareid", shareId);
        put(params, "album_id", albumId);
        put(params, "uk", uk);
        return new RequestExecutor<ArrayList<CloudFile>>().execute(buildGetRequest(NetworkConfig.getBaseUrl()
                + "unzip/list", params), new UnzipListParser());
    }

    private static void put(RequestParams params, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.add(name, value);
        }
    }
}
