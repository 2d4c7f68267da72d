/*
 * Turns a device API response body into a success flag. The JSON is read into DeviceResponse with
 * Gson, parse failures become JSONException or IOException, and an errorCode of zero maps to true.
 * A non-zero code is returned as false rather than thrown.
 */
package com.baidu.netdisk.device.devicepush.network.parser;

import com.baidu.netdisk.device.devicepush.network.model.DeviceResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 设备接口返回结果处理类
 */
public class BaseDeviceParser implements IApiResultParseable{
    private static final String TAG = "BaseDeviceParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Lets the generic IApiResultParseable entry point return a Boolean.
        return parseBoolean(response);
    }

    /**
     * @param response 注册设备和绑定推绑定用户，确定注册结果是否成功
     * @return 注册是否成功
     * @throws org.json.JSONException
     */
    public Boolean parseBoolean(ApiResponse response) throws JSONException, RemoteException, IOException {
        DeviceResponse baseData;
        try {
            String s = response.getContent();
            Logger2.d(TAG, "content = " + s);
            // Gson returns null for null or empty content rather than throwing; the null check
            // below turns that into a JSONException.
            baseData = new Gson().fromJson(s, DeviceResponse.class);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // they are caught first; syntax errors become JSONException, and I/O errors become
            // IOException.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while parsing is reported as a JSONException as
            // well.
            throw new JSONException(e.getMessage());
        }

        Logger2.d(TAG, "DeviceResponse:" + baseData);
        if (baseData == null) {
            throw new JSONException("BaseDeviceParser JsonParser is null.");
        }
        int errorCode = baseData.errorCode;

        // For example, errorCode 0 gives true, and any other value such as 5 gives false, with the
        // code itself not passed on.
        if (errorCode != 0) {
            return false;
        } else {
            return true;
        }
    }
}
