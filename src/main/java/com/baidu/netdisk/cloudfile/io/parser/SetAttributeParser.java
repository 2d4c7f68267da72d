/*
 * Checks the JSON response of a set-attribute request for errors and yields no data.
 * parseSetAttributeResponse deserializes a SetDirectoryAttributeResponse with Gson, turning Gson
 * syntax and parse errors into JSONException and stream errors into IOException. It throws
 * IOException when the result is null and the exception built by NetworkErrorHandler for a nonzero
 * errno. Otherwise it returns null, which parse passes on.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.SetDirectoryAttributeResponse;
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

public class SetAttributeParser implements IApiResultParseable {

    private static final String TAG = "SetDirectoryAttributeParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseSetAttributeResponse(response);
    }

    public Void parseSetAttributeResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        String content = null;
        SetDirectoryAttributeResponse setDirectoryAttributeResponse = null;

        // JsonSyntaxException and JsonIOException are listed before JsonParseException because
        // they extend it.
        try {
            content = response.getContent();
            KernelLog.d(TAG, "response:" + content);
            setDirectoryAttributeResponse = new Gson().fromJson(content,
                    SetDirectoryAttributeResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        }

        if (null == setDirectoryAttributeResponse) {
            throw new IOException("SetDirectoryAttributeParser JsonParser is null.");
        }

        if (setDirectoryAttributeResponse.errno != 0) {
            throw NetworkErrorHandler.createException(setDirectoryAttributeResponse.errno, null,
                    setDirectoryAttributeResponse);
        }
        // Success carries no payload: callers of parse receive null, and success is signalled only
        // by returning without an exception.
        return null;
    }
}
