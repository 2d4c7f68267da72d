package com.baidu.clientupdate;

import android.content.Context;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the client-update SDK's updater (libclientupdate), which asks the maker's update
 * server for a newer package and downloads it. That server is not rebuilt: the updater keeps the
 * parameters it is given, every check reports an error (no update server), and a download never
 * starts (there is no package to fetch).
 */
public final class ClientUpdater {
    private static ClientUpdater sInstance;
    private final Map<String, String> mParams = new HashMap<String, String>();

    private ClientUpdater() {
    }

    public static synchronized ClientUpdater getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ClientUpdater();
        }
        return sInstance;
    }

    public void setFileProvider(String authority) {
        mParams.put("file_provider", authority);
    }

    public void addParamValue(String key, String value) {
        mParams.put(key, value);
    }

    public void setOsName(String osName) {
        mParams.put("osname", osName);
    }

    public void setTypeId(String typeId) {
        mParams.put("typeid", typeId);
    }

    public void setFrom(String from) {
        mParams.put("from", from);
    }

    public void setUseRSA(boolean useRsa) {
        mParams.put("rsa", String.valueOf(useRsa));
    }

    public void setDownloadPublicKey(boolean download) {
        mParams.put("public_key", String.valueOf(download));
    }

    public void setUseCFG(boolean useCfg) {
        mParams.put("cfg", String.valueOf(useCfg));
    }

    /** No update server: the callback hears an error at once. */
    public void checkUpdate(IClientUpdaterCallback callback) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", "no update server");
            error.put("osname", mParams.get("osname"));
        } catch (JSONException ignored) {
        }
        callback.onError(error);
    }

    /** No update server: nothing is downloaded. */
    public void startDownload(ClientUpdateInfo info, String path) {
    }
}
