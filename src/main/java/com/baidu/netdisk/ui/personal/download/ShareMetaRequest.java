/*
 * Fetches share metadata for one file and returns the response as parsed by
 * GetDlinkVideoDurationParser. The account cookie is set once in the constructor and goes with
 * every request.
 */
package com.baidu.netdisk.ui.personal.download;

import android.net.Uri;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.parser.GetDlinkVideoDurationParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ShareMetaRequest extends BaseNetworkApi {

    private static final String SHARE_URL = "https://pan.example/share/";

    public static String getShareBaseUrl() {
        String configUrl = DebugSetConfig.getInstance().getConfigValue("pan_domain");

        if (configUrl == null || "".equals(configUrl)) {
            return SHARE_URL;
        }

        return SHARE_URL
                .replace("https://", "http://")
                .replace("pan.example", configUrl.trim());
    }


    public ShareMetaRequest(String bduss, String pcsUrl) {
        super(bduss, pcsUrl, new DefaultFallbackInterceptor());
        String cookie = CookieUtils.getCookie(bduss);
        setCookie(cookie);
    }

    public String fetchMeta(String path, String uk, String shareId, String fsId) throws
            KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

        // Only path is URI-encoded. shareid, uk and fid are inserted as given, and String.format
        // writes a null among them as the text null.
        String url = getShareBaseUrl() + String.format("meta?shareid=%s&uk=%s&path=%s&fid=%s",
                shareId, uk, Uri.encode(path), fsId);
        String json = new RequestExecutor<String>().execute(createRequest(url, null),
                new GetDlinkVideoDurationParser());
        return json;
    }


}
