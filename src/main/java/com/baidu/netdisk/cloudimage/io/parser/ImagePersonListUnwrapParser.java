/*
 * Parses a person list response whose payload sits inside a "list" object, while errno and
 * show_msg stay at the top level. The payload is deserialized on its own. The top-level errno and
 * show_msg are then copied onto the result, replacing whatever the payload held. Gson failures are
 * only logged; a null result then becomes a JSONException, and a nonzero errno a
 * NetworkErrorHandler exception.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析人物列表请求的响应，列表数据包在 list 字段中
 */
public class ImagePersonListUnwrapParser implements IApiResultParseable {

    private static final String TAG = "GetImagePersonListParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseImagePersonsUnwrapped(apiResponse);
    }

    public ImagePersonResponse parseImagePersonsUnwrapped(ApiResponse response) throws RemoteException, JSONException {
        String data = null;
        ImagePersonResponse imagePersonResponse = null;

        try {
            data = response.getContent();
            KernelLog.d(TAG, "data = " +data);

            //取出 list 字段作为列表数据，没有时直接解析整个内容
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonListData = jsonObject.optJSONObject("list");

            // Only an object counts. If "list" is absent or is an array, optJSONObject gives null
            // and the whole body is parsed instead; with {"errno":0,"list":{...}}, the inner
            // object is parsed.
            String lastData = jsonListData != null ? jsonListData.toString() : data;

            Gson gson = new Gson();
            imagePersonResponse = gson.fromJson(lastData, ImagePersonResponse.class);
            // Assigned after parsing so the top-level values win. A missing errno reads as 0 and a
            // missing show_msg as an empty string.
            imagePersonResponse.errno = jsonObject.optInt("errno");
            imagePersonResponse.alertmsg = jsonObject.optString("show_msg");
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }

        if (imagePersonResponse == null) {
            throw new JSONException("GetImagePersonListParser JsonParser is null.");
        }

        if (0 != imagePersonResponse.errno) {
            throw NetworkErrorHandler.createException(imagePersonResponse.errno, null, imagePersonResponse);
        }

        return imagePersonResponse;
    }

}
