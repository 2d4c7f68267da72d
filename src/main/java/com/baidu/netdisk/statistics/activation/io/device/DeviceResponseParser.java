/*
 * Turns a device activation API reply into a Boolean. Gson reads the body into a DeviceResponse,
 * and Gson failures are rethrown as the JSONException or IOException that the parse contract
 * declares; the result is true only when the reply's error code is zero.
 */
package com.baidu.netdisk.statistics.activation.io.device;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.statistics.activation.io.model.DeviceResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 激活状态解析类
 */
public class DeviceResponseParser implements IApiResultParseable {

    private static final String TAG = "BaseDeviceParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        // Delegates, so callers of the generic parser interface get the same Boolean as direct
        // callers.
        return parseResponse(apiResponse);
    }

    public Boolean parseResponse(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        DeviceResponse response = null;
        try {
            String content = apiResponse.getContent();
            KernelLog.d(TAG, "content = " + content);
            Gson gson = new Gson();
            response = gson.fromJson(content, DeviceResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        KernelLog.d(TAG, "DeviceResponse:" + response);

        // Gson returns null for empty content, so an empty body ends here instead of passing as a
        // success.
        if (response == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        // 固定处理逻辑 - 错误码
        if (response.errorCode != 0) {
            return false;
        }
        // A reply with no error_code field keeps the int default 0 and also returns true.
        return true;
    }
}
