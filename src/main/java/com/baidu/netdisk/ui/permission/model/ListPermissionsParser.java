/*
 * Turns the raw body of the permission-config call into a ListPermissionsResponse with Gson, after
 * unwrapping the first element of the top-level "list" array. Gson's unchecked errors are rethrown
 * as the checked JSONException or IOException that callers already declare.
 */
package com.baidu.netdisk.ui.permission.model;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPermissionsParser implements IApiResultParseable {

    private static final String TAG = "ListPermissionsParser";

    @Override
    public Object parse(ApiResponse httpResponse) throws JSONException, RemoteException, IOException {
        return parseResponse(httpResponse);
    }

    public ListPermissionsResponse parseResponse(ApiResponse httpResponse) throws JSONException, RemoteException, IOException {
        try {
            String rawString = httpResponse.getContent();
            Logger2.d(TAG, "list permissions  = " + rawString);
            // getJSONArray throws JSONException when "list" is absent or not an array, so the
            // raw-string fallback below applies only to an empty array.
            JSONObject jsonObject = new JSONObject(rawString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            // Example: {"list":[{"conf_info":[...]}]} parses {"conf_info":[...]}, while
            // {"list":[]} parses the whole body, which has no conf_info key, leaving confInfo
            // null.
            String content = (jsonArray != null && jsonArray.length() != 0)? jsonArray.get(0).toString() : rawString;

            Gson gson = new Gson();
            return gson.fromJson(content, ListPermissionsResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught before this clause, which gets only the remaining subtypes.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
