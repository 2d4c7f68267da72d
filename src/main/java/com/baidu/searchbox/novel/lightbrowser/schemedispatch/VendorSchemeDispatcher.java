/*
 * Handles scheme URIs dispatched under the name "vendor". invoke first lets VendorSchemeHelper try
 * to handle the entity directly. Otherwise it accepts only the ad and linkage paths, building an
 * intent for LightBrowserActivity from the params JSON and handing it to helper steps that fill
 * and launch it. Failures set entity.result to a wrapped code, and every outcome records a
 * statistic unless the entity is verify-only. Verify-only calls return before anything is
 * launched.
 */
package com.baidu.searchbox.novel.lightbrowser.schemedispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.searchbox.vendor.scheme.helper.VendorSchemeHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理 vendor scheme 的分发逻辑
 */
public class VendorSchemeDispatcher extends UnitedSchemeBaseDispatcher {

    public static final String VENDOR = "vendor";
    private static final String PARAM_KEY_URL = "url";
    private static final String PARAM_KEY_OPEN_URL = "openurl";
    private static final String PARAM_KEY_PARAMS = "params";
    private static final String PUSH_FLOAT_PULL_BACK_ACTIVITY = "com.baidu.searchbox.feed.floatlayer.PushFloatPullBackActivity";
    private static final String TYPE_SEARCH_VIDEO = "searchvideo";
    private static final String TYPE_BOT = "bot";
    private static final String TYPE_HYBRID = "hybrid";
    private static final String TYPE_ACCOUNT = "account";
    private static final String TYPE_TAGS = "tags";
    private static final String TYPE_COMMENTS = "comments";
    private static final String TYPE_COMMUNITY = "community";
    private static final String TYPE_COMMUNITY_VIDEO = "communityvideo";
    private static final String TYPE_IMMERSE = "immerse";
    private static final String TYPE_VIDEO = "video";
    private static final String ACTION_LINKAGE = "linkage";
    private static final String TYPE_HYBRID_ALIAS = "hybrid";
    private static final String PARAM_PAGE_STYLE = "pageStyle";
    private static final String PARAM_IS_SEARCH_VIDEO = "isSearchVideo";
    private static final String PARAM_KEY_TYPE = "type";
    private static final String ACTION_AD = "ad";

    private static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;
    private static final String TAG = VendorSchemeDispatcher.class.getSimpleName();

    /**
     * Maps a sub-dispatcher name to its dispatcher class; being static, it is shared by every
     * instance of this dispatcher.
     */
    private static HashMap<String, Class<? extends UnitedSchemeBaseDispatcher>> sSubDispatchers =
            new HashMap<>();

    @Override
    public String getDispatcherName() {
        return VENDOR;
    }

    @Override
    public boolean dispatch(Context context, UnitedSchemeEntity unitedSchemeEntity) {
        return super.dispatch(context, unitedSchemeEntity);
    }

    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String subDispatcherName) {
        // An unknown name gives null, since HashMap.get returns null for an absent key.
        return sSubDispatchers.get(subDispatcherName);
    }

    /**
     * Returns true when the entity is handled, or in verify-only mode would be. Returns false,
     * with entity.result set, when the path or params are missing or the path is neither ad nor
     * linkage.
     */
    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // entity 路径
        String path = entity.getPath(false);
        // 获取entity的参数
        HashMap<String, String> paramArray = entity.getParams();
        /** 检查path和参数是否存在 */
        if (!TextUtils.isEmpty(path) && null != paramArray && paramArray.size() > 0) {
            // 先尝试由辅助类直接处理
            boolean result = VendorSchemeHelper.handleDirectly(context, entity);
            // Direct handling ends the call here: none of the intent building below runs and
            // entity.result is not set by this method.
            if (result) {
                // 处理成功时上报统计
                if (!entity.isOnlyVerify()) {
                    UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(entity.getSource(), entity.getUri());
                }
                return result;
            } else {
                // The intent is only filled on the ad and linkage paths; any other path returns
                // false before it is used.
                Intent intent = new Intent();
                if (TextUtils.equals(path, ACTION_AD) || TextUtils.equals(path, ACTION_LINKAGE)) {
                    try {
                        // A missing params value becomes the empty string, which JSONObject
                        // rejects with JSONException, so the catch below still targets
                        // LightBrowserActivity but no url is copied.
                        String paramsJson = paramArray.get(PARAM_KEY_PARAMS);
                        JSONObject jsonParams = new JSONObject(paramsJson == null ? "" : paramsJson);
                        // The openurl value is copied into the shared param map under url so the
                        // helper steps further down see it; a missing openurl gives the empty
                        // string from optString.
                        paramArray.put(PARAM_KEY_URL, jsonParams.optString(PARAM_KEY_OPEN_URL));
                        String type = jsonParams.optString(PARAM_KEY_TYPE);
                        // The type comparison ignores case; e.g. params
                        // {"type":"VIDEO","isSearchVideo":1} turns type into searchvideo, while
                        // "video" without isSearchVideo stays as it is.
                        if ("video".equalsIgnoreCase(type) && jsonParams.has(PARAM_IS_SEARCH_VIDEO)) {
                            type = TYPE_SEARCH_VIDEO;
                        }
                        String finalActivityName;
                        if (!TextUtils.isEmpty(type)) {
                            type.toLowerCase();
                            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty("")) {
                                finalActivityName = "";
                            } else {
                                finalActivityName = "";
                            }
                        } else {
                            finalActivityName = "";
                        }
                        // An empty activity name falls back to LightBrowserActivity.
                        if (TextUtils.isEmpty(finalActivityName)) {
                            intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
                        } else {
                            intent.setComponent(new ComponentName(context.getApplicationContext(), finalActivityName));
                        }
                    } catch (JSONException e) {
                        // Malformed params JSON is only printed; the invocation still goes on with
                        // the light browser as its target.
                        e.printStackTrace();
                        intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
                    }
                } else {
                    // Any path other than ad or linkage counts as an invalid scheme.
                    if (!entity.isOnlyVerify()) {
                        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unkown action");
                    }
                    if (DEBUG) {
                        Log.w(TAG, "Uri action is unkown");
                    }
                    // This code differs from the one set for missing path or params below, so
                    // callers can tell the two failures apart.
                    entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
                    return false;
                }
                // Verify-only calls succeed here, after the component is chosen but before params
                // are applied or anything is launched.
                if (entity.isOnlyVerify()) {
                    return true;
                }
                // These helper calls run in order on the same paramArray and intent, so the url
                // copied from openurl is available before launch.
                String source = VendorSchemeHelper.resolveSource(entity, paramArray);
                VendorSchemeHelper.applyUrlParams(paramArray, intent);
                VendorSchemeHelper.applyStyleParams(paramArray, intent);
                VendorSchemeHelper.applyExtraParams(paramArray, intent);
                VendorSchemeHelper.launch(context, source, intent);
                if (!entity.isOnlyVerify()) {
                    UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(
                            entity.getSource(), entity.getUri());
                }
                // Passes 0 to callCallback and stores what it returns as entity.result.
                entity.result = UnitedSchemeUtility.callCallback(
                        callbackHandler, entity, 0);
                return true;
            }
        }
        // Reached when the path is empty or the params map is null or empty.
        if (!entity.isOnlyVerify()) {
            UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action/params");
        }
        if (DEBUG) {
            Log.w(TAG, "Uri action/params is null");
        }
        entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
        return false;
    }
}
