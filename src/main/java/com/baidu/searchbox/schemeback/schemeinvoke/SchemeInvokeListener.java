/*
 * Handles the update command that delivers the scheme-back whitelist. addPostData adds the locally
 * stored version to the request under callback_info. executeCommand stores the received JSON under
 * KEY_BACK_DATA and records its version, or clears the whitelist when the version is "0" or no
 * data came. getLocalVersion reads the stored version and falls back to "0" before any command has
 * been saved.
 */
package com.baidu.searchbox.schemeback.schemeinvoke;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.update.CommandPostData;
import com.baidu.searchbox.net.update.v2.ActionData;
import com.baidu.searchbox.net.update.v2.CommandListener;
import com.google.gson.JsonElement;

import org.json.JSONException;

public class SchemeInvokeListener extends CommandListener<JsonElement> {
    public static final String VERSION_KEY = "scheme_invoke_back_data_version";
    public static final String DEFAULT_VERSION = "0";
    private static final String TAG = "SchemeInvokeListener";
    static final String CALLBACK_INFO_KEY = "callback_info";
    private static final boolean DEBUG = AppConfig.isDebug();

    @Override
    public void addPostData(Context context, String sessionID, String code, CommandPostData responseCallback) throws JSONException {
        String version = getLocalVersion(context, sessionID, code);
        // When there is no version object the version is read but not sent.
        if (responseCallback != null && responseCallback.getVersionJson() != null) {
            responseCallback.getVersionJson().put(CALLBACK_INFO_KEY, version);
        }
    }

    @Override
    public boolean executeCommand(Context context, final String sessionID, final String code, ActionData<JsonElement> callbackInfo) {
        // Only the callback_info code is consumed; any other code returns false and nothing is
        // stored.
        if (callbackInfo != null && TextUtils.equals(code, CALLBACK_INFO_KEY)) {
            String version = callbackInfo.version;
            if (!TextUtils.equals(callbackInfo.version, DEFAULT_VERSION) && callbackInfo.data != null) {
                if (DEBUG) {
                    Log.d(TAG, "action: "
                            + code
                            + " | Version: "
                            + callbackInfo.version
                            + " | Content: "
                            + String.valueOf(callbackInfo.data));
                }
                // data is a Gson JsonElement; toString turns it into JSON text, which
                // findWhiteListItem later parses with org.json.
                String content = callbackInfo.data.toString();
                PreferenceUtils.setString(SchemeInvokeConstants.KEY_BACK_DATA, content);
                PreferenceUtils.setString(VERSION_KEY, version);

            } else {
                // Version "0" or null data stores an empty whitelist, so parseFromIntent then
                // returns null for every intent; the received version is still recorded.
                PreferenceUtils.setString(SchemeInvokeConstants.KEY_BACK_DATA, "");
                PreferenceUtils.setString(VERSION_KEY, callbackInfo.version);
            }
            return true;
        }
        return false;
    }

    @Override
    public String getLocalVersion(Context context, String sessionID, String code) {
        String version = PreferenceUtils.getString(VERSION_KEY, DEFAULT_VERSION);
        return version;
    }
}
