/*
 * Turns the JSON parameter string of a hybrid permission call into a PermissionParams object,
 * returning null when parsing fails.
 */
package com.baidu.netdisk.mysettings.hybrid;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.webview.hybrid.parser.IParamParse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class PermissionParamParser implements IParamParse {
    private static final String TAG = "PermissionParamParser";
    public PermissionParamParser() {
    }

    /**
     * Lets the generic hybrid parser interface reuse parseParams; callers get a PermissionParams
     * or null.
     */
    @Override
    public Object parse(String data) {
        return parseParams(data);
    }

    public PermissionParams parseParams(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, PermissionParams.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        // A null here makes the handler reply "params error".
        return null;
    }
}
