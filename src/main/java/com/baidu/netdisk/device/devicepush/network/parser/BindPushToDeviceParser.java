/*
 * Reads a push-bind response into DeviceResponse with Gson and returns true when errorCode is
 * zero. Gson failures become JSONException or IOException, and empty content becomes a
 * JSONException. A non-zero errorCode is thrown as a RemoteException carrying that code, so
 * callers only ever receive true and learn of failure through an exception.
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
 * 绑定push到设备接口返回结果处理类
 */
public class BindPushToDeviceParser implements IApiResultParseable{
    private static final String TAG = "BindPushToDeviceParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Lets the generic IApiResultParseable entry point return a Boolean.
        return parseBindResult(response);
    }

    /**
     * @param response 绑定用户到设备后，确定绑定结果
     * @return 绑定成功时返回true
     * @throws org.json.JSONException
     * @throws com.baidu.netdisk.network.exception.RemoteException 绑定失败抛出远程错误
     */
    public Boolean parseBindResult(ApiResponse response) throws JSONException, RemoteException, IOException {
        DeviceResponse baseData;
        try {
            String s = response.getContent();
            Logger2.d(TAG, "bind result:" + s);
            // Gson yields null for null or empty content, which is rejected below.
            baseData = new Gson().fromJson(s, DeviceResponse.class);
        } catch (JsonSyntaxException e) {
            // The subclass catches must stay ahead of JsonParseException; only JsonIOException
            // maps to IOException.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A null result means there was no JSON body at all, reported as a JSONException.
        if (baseData == null) {
            throw new JSONException("BindPushToDeviceParser JsonParser is null.");
        }
        int errorCode = baseData.errorCode;

        if (errorCode != 0) {
            // For example, errorCode 5 throws a RemoteException with code 5 and a null message;
            // only 0 returns true.
            throw new RemoteException(errorCode, null);
        } else {
            return true;
        }
    }
}
