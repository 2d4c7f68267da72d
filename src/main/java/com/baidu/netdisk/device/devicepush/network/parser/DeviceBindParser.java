/*
 * Reads a device-bind response into DeviceBindResponse with Gson and returns the whole object when
 * its errorCode is zero. Malformed JSON becomes a JSONException, Gson I/O problems become an
 * IOException, and empty content becomes a JSONException. A non-zero errorCode is thrown as a
 * RemoteException with that code, so a returned object always has errorCode 0.
 */
package com.baidu.netdisk.device.devicepush.network.parser;

import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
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
 * 设备绑定接口返回结果处理类
 */
public class DeviceBindParser implements IApiResultParseable{
    private static final String TAG = "DeviceBindParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Lets the generic IApiResultParseable entry point hand back the parsed
        // DeviceBindResponse.
        return parseDeviceBind(response);
    }

    /**
     * @param response 绑定用户到设备后，确定绑定结果
     * @return DeviceBindResponse
     * @throws org.json.JSONException
     * @throws com.baidu.netdisk.network.exception.RemoteException 绑定失败抛出远程错误
     */
    public DeviceBindResponse parseDeviceBind(ApiResponse response) throws JSONException, RemoteException, IOException {
        DeviceBindResponse deviceBind;

        try {
            String s = response.getContent();
            Logger2.d(TAG, "content = " + s);
            // Gson returns null for null or empty content instead of throwing; that case is
            // handled after the catches.
            deviceBind = new Gson().fromJson(s, DeviceBindResponse.class);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // they must be caught before it.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised during parsing is reported as a JSONException
            // too.
            throw new JSONException(e.getMessage());
        }

        Logger2.d(TAG, "deviceBind:" + deviceBind);
        // Rejects a missing body so the errorCode read below cannot hit a null reference.
        if (deviceBind == null) {
            throw new JSONException("DeviceBindParser JsonParser is null.");
        }
        int errorCode = deviceBind.errorCode;

        if (errorCode != 0) {
            // For example, errorCode 5 throws a RemoteException with code 5 and a null message,
            // and the partly filled response is discarded.
            throw new RemoteException(errorCode, null);
        } else {
            return deviceBind;
        }
    }
}
