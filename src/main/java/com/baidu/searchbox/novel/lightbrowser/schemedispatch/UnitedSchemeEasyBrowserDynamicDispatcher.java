/*
 * Forwards three scheme actions to listeners the host registers: showmenu passes the menuItem
 * object, universalOperation passes the params object to a type 0 or type 1 handler, and
 * imageUrlAddress passes the whole params object. Each recognized path reports success with code 0
 * whether or not a listener is set, and any other path fails with 302.
 */
package com.baidu.searchbox.novel.lightbrowser.schemedispatch;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.util.io.JSONUtils;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONObject;

public class UnitedSchemeEasyBrowserDynamicDispatcher extends UnitedSchemeBaseDispatcher {
    public static final String EASY_BROWSE_NAME = "easybrowse";

    private static final String KEY_PARAMS = "params";
    private static final String KEY_TYPE = "type";
    private static final String SHOW_MENU_PATH = "showmenu";
    private static final String UNIVERSAL_OPERATION_PATH = "universalOperation";
    private static final String IMAGE_URL_ADDRESS_PATH = "imageUrlAddress";
    private static final String MENU_ITEM_KEY = "menuItem";

    /**
     * All listeners start null and can be set or replaced at any time; an unset listener turns its
     * path into a no-op that still reports success.
     */
    private ShowMenuListener showMenuListener = null;
    private OpViewListener opViewListener = null;
    private ImageUrlAddressListener imageUrlAddressListener = null;
    public interface ShowMenuListener {
        void onShowMenu(JSONObject menuItem);
    }

    public interface OpViewListener {
        void onOperationType0(JSONObject operation);
        void onOperationType1(JSONObject operation);
    }

    public interface ImageUrlAddressListener {
        void onImageUrlAddress(JSONObject params);
    }

    public void setShowMenuListener(ShowMenuListener showMenuListener) {
        this.showMenuListener = showMenuListener;
    }

    public void setOpViewListener(OpViewListener opViewListener) {
        this.opViewListener = opViewListener;
    }

    public void setImageUrlAddressListener(ImageUrlAddressListener imageUrlAddressListener) {
        this.imageUrlAddressListener = imageUrlAddressListener;
    }

    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        // Verify-only entities succeed for every path, recognized or not, because this check comes
        // before path matching.
        if (entity.isOnlyVerify()) {
            return true;
        }
        boolean result;
        String path = entity.getPath(false);
        // Paths are matched case-sensitively, so ShowMenu would fall through to the 302 branch.
        if (TextUtils.equals(path, SHOW_MENU_PATH)) {
            if (showMenuListener != null) {
                // The params string is parsed only while a listener is registered, and menuItem is
                // passed as found, null when that key is missing or not an object.
                JSONObject params = JSONUtils.parseString(entity.getParams().get(KEY_PARAMS));
                JSONObject menuItem = params.optJSONObject(MENU_ITEM_KEY);
                showMenuListener.onShowMenu(menuItem);
            }
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0);
            result = true;
        } else if (TextUtils.equals(path, UNIVERSAL_OPERATION_PATH)) {
            if (opViewListener != null) {
                JSONObject params = JSONUtils.parseString(entity.getParams().get(KEY_PARAMS));
                // type is compared as a string: "0" calls the first handler and "1" the second;
                // any other or missing type calls neither, yet the callback still reports success.
                if (TextUtils.equals(params.optString(KEY_TYPE), "0")) {
                    opViewListener.onOperationType0(params);
                }
                if (TextUtils.equals(params.optString(KEY_TYPE), "1")) {
                    opViewListener.onOperationType1(params);
                }
            }
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0);
            result = true;
        } else if (TextUtils.equals(path, IMAGE_URL_ADDRESS_PATH)) {
            // 图片链接地址
            if (imageUrlAddressListener != null) {
                JSONObject params = JSONUtils.parseString(entity.getParams().get(KEY_PARAMS));
                imageUrlAddressListener.onImageUrlAddress(params);
            }
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0);
            result = true;
        } else {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
            result = false;
        }
        return result;

    }

    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String path) {
        return null;
    }

    @Override
    public String getDispatcherName() {
        // The name reported here differs from the EASY_BROWSE_NAME constant declared in this
        // class.
        return "dispatcher_not_first_level";
    }

}
