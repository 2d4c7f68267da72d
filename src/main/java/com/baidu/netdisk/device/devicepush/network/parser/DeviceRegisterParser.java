/*
 * Reads a device registration response into DeviceRegisterResponse with Gson and returns it when
 * errorCode is zero. This is the type from which BindDeviceHelper takes the device id and token it
 * stores. Malformed JSON and empty content become a JSONException, and Gson I/O problems become an
 * IOException. A non-zero errorCode is thrown as a RemoteException carrying that code.
 */
package com.baidu.netdisk.device.devicepush.network.parser;

import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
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
 * 设备注册接口返回结果处理类
 */
public class DeviceRegisterParser implements IApiResultParseable{
    private static final String TAG = "DeviceRegisterParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Lets the generic IApiResultParseable entry point hand back the parsed
        // DeviceRegisterResponse.
        return parseDeviceRegister(response);
    }

    /**
     * @param response 用户注册设备
     * @return DeviceRegisterResponse
     * @throws org.json.JSONException
     * @throws com.baidu.netdisk.network.exception.RemoteException 注册失败抛出远程错误
     */
    public DeviceRegisterResponse parseDeviceRegister(ApiResponse response) throws JSONException, RemoteException, IOException {
        DeviceRegisterResponse deviceRegister;

        try {
            String s = response.getContent();
            Logger2.d(TAG, "content = " + s);
            // Gson returns null for null or empty content instead of throwing; the check after the
            // catches turns that into a JSONException.
            deviceRegister = new Gson().fromJson(s, DeviceRegisterResponse.class);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // their catches must come first for JsonIOException to map to IOException.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised during parsing is reported as a JSONException as
            // well.
            throw new JSONException(e.getMessage());
        }

        Logger2.d(TAG, "deviceRegister:" + deviceRegister);
        // Rejects a missing body before errorCode is read.
        if (deviceRegister == null) {
            throw new JSONException("DeviceRegisterParser JsonParser is null.");
        }
        int errorCode = deviceRegister.errorCode;

        if (errorCode != 0) {
            // For example, errorCode 5 throws a RemoteException with code 5 and a null message, so
            // a returned object always has errorCode 0.
            throw new RemoteException(errorCode, null);
        } else {
            return deviceRegister;
        }
    }
}
