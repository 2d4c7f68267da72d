/*
 * Matches the app that launched this one through a scheme against a stored whitelist, and opens a
 * scheme back to that app. parseFromIntent takes the source field from the JSON string extra
 * logargs. It then finds the entry whose channel equals that source in the JSON kept in shared
 * preferences under KEY_BACK_DATA, the key SchemeInvokeListener writes, and copies the entry into
 * a SchemeInvokeInfo. A missing intent, source or matching entry, or an entry without scheme or
 * tips, yields null. openOtherAppWithScheme starts an ACTION_VIEW activity for a given scheme
 * string.
 */
package com.baidu.searchbox.schemeback.schemeinvoke;

import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_BACK_DATA;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_CHANNEL;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_IS_SHOW_CLOSE;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_LIST;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_LOG_ARGS;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_SCHEME;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_SOURCE;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.KEY_TIPS;
import static com.baidu.searchbox.schemeback.schemeinvoke.SchemeInvokeConstants.VALUE_TRUE;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.sp.SharedPrefsWrapper;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.developer.DebugException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeInvokeBackDataManager {
    private static final String TAG = "SchemeInvokeBackData";
    private static final boolean DEBUG = AppConfig.isDebug();

    /**
     * 解析Intent里的scheme调用来源的信息
     *
     * @param intent intent
     * @return 返回空，说明没从白名单命中，或者Intent没有数据
     */
    public static SchemeInvokeInfo parseFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        String source = getSourceFromIntent(intent);
        // getSourceFromIntent starts from "" and never returns null, so an empty result covers a
        // missing extra, unparsable JSON and a missing source field alike.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        JSONObject object = findWhiteListItem(source);
        if (object == null) {
            return null;
        }

        SchemeInvokeInfo schemeInvokeInfo = new SchemeInvokeInfo();
        try {
            schemeInvokeInfo.channel = object.optString(KEY_CHANNEL);
            schemeInvokeInfo.tips = object.optString(KEY_TIPS);
            // True only when the field equals VALUE_TRUE ("1"); a missing field reads as "" and
            // gives false.
            schemeInvokeInfo.isShowClose = TextUtils.equals(object.optString(KEY_IS_SHOW_CLOSE), VALUE_TRUE);
            schemeInvokeInfo.scheme = object.optString(KEY_SCHEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An entry counts only when both scheme and tips are non-empty; channel may be empty and
        // isShowClose false.
        if(TextUtils.isEmpty(schemeInvokeInfo.scheme) || TextUtils.isEmpty(schemeInvokeInfo.tips)) {
            // 数据不完整，返回空，表示没有命中白名单
            return null;
        }
        return schemeInvokeInfo;
    }

    public static void openOtherAppWithScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Uri uri = Uri.parse(scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The activity is started from the application context rather than an Activity, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppRuntime.getAppContext().startActivity(intent);
        } catch (Exception e) {
            // In release builds a failed start is dropped without notice; debug builds throw
            // DebugException carrying the uri.
            if(DEBUG){
                throw new DebugException("SchemeInvokeBackDataManager.openOtherAppWithScheme():Uri cann't be deal: =" + uri);
            }
        }
    }

    // 返回白名单中与source匹配的项
    private static JSONObject findWhiteListItem(String source) {
        SharedPrefsWrapper sharedPrefs = new SharedPrefsWrapper("");
        // The stored text is expected to look like
        // {"list":[{"channel":..,"tips":..,"scheme":..,"is_show_x":..}]}; an empty string skips
        // parsing and returns null.
        String whiteContent = sharedPrefs.getString(KEY_BACK_DATA, "");
        if (DEBUG) {
            Log.e(TAG, "whiteContent = " + whiteContent);
        }
        JSONObject findObj = null;

        if (!TextUtils.isEmpty(whiteContent)) {
            try {
                JSONObject jsonObject = new JSONObject(whiteContent);
                JSONArray jsonArray = jsonObject.getJSONArray(KEY_LIST);
                // The loop never breaks, so when several entries share a channel the last one
                // wins. An item without channel makes getString throw, which ends the loop and
                // keeps any earlier match; e.g. items [x, no channel, x] return the first x.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String channel = jsonObject1.getString(KEY_CHANNEL);
                    if (TextUtils.equals(channel, source)) {
                        findObj = jsonObject1;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return findObj;
    }

    public static String getSourceFromIntent(Intent intent) {
        String source = "";
        if (intent != null) {
            try {
                // Any parsing failure is caught as Throwable, leaving source as "".
                if (intent.hasExtra(KEY_LOG_ARGS)
                        && !TextUtils.isEmpty(intent.getStringExtra(KEY_LOG_ARGS))) {
                    JSONObject logObj = new JSONObject(intent.getStringExtra(KEY_LOG_ARGS));
                    source = logObj.optString(KEY_SOURCE);
                    if (DEBUG) {
                        Log.d(TAG, "source: " + source);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return source;
    }

}
