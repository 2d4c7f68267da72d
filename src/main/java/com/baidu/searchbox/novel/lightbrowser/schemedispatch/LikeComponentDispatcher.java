/*
 * Handles the likeComponent action by checking that a params value is present and reporting
 * success to the callback; the params value itself is not read any further. It declares no
 * sub-dispatchers.
 */
package com.baidu.searchbox.novel.lightbrowser.schemedispatch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

public class LikeComponentDispatcher extends UnitedSchemeBaseDispatcher {
    private static final String TAG = LikeComponentDispatcher.class.getSimpleName();

    private static final String LIKE_COMPONENT_PATH = "likeComponent";

    private static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    /**
     * Spelled with a capital B, unlike the easybrowse name returned by
     * EasyBrowserSchemeDispatcher.
     */
    public static final String EASY_BROWSE_NAME = "easyBrowse";

    @Override
    public String getDispatcherName() {
        return EASY_BROWSE_NAME;
    }

    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String action) {
        return null;
    }

    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler callback) {
        String action = entity.getPath(false);

        // An empty action is the only case rejected during verification, with code 201;
        // verify-only entities with any non-empty action return true, even when the action is not
        // likeComponent.
        if (TextUtils.isEmpty(action)) {
            if (!entity.isOnlyVerify()) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(201);
            return false;
        }
        if (entity.isOnlyVerify()) {
            return true;
        }

        // The action is compared ignoring case, so LikeComponent also matches; a missing params
        // value gives code 201, and any other action gives code 302.
        if (LikeComponentDispatcher.LIKE_COMPONENT_PATH.equalsIgnoreCase(action)) {
            String callbackJson = entity.getParams().get("params");
            if (callbackJson == null) {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(201);
                return false;
            }
            entity.result = UnitedSchemeUtility.callCallback(callback, entity, 0);
            return true;
        }
        else {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
        }
        return false;
    }
}
