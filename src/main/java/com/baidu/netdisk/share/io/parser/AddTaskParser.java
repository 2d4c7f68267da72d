/*
 * Decodes an add-task response body into an AddRestTaskResponse with Gson and returns it only when
 * both its errorCode and errno are zero. parse, the IApiResultParseable entry point, just
 * delegates to parseAddRestTask; Gson failures become JSONException or IOException, and a non-zero
 * code becomes the exception NetworkErrorHandler builds.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.AddRestTaskResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class AddTaskParser implements IApiResultParseable {
    private static final String TAG = "AddTaskRestParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseAddRestTask(response);
    }

    public AddRestTaskResponse parseAddRestTask(ApiResponse response) throws JSONException, RemoteException, IOException {
        AddRestTaskResponse addTaskRestResponse;
        try {
            String result = response.getContent();
            KernelLog.d(TAG, "content = " + result);
            addTaskRestResponse = new Gson().fromJson(result, AddRestTaskResponse.class);
        } catch (JsonSyntaxException e) {
            // The two Gson subtypes must be caught before their parent JsonParseException, or
            // those clauses become unreachable and the class fails to compile.
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "addTaskRestResponse:" + addTaskRestResponse);
        // Gson returns null instead of throwing for null content, so this is where a missing body
        // fails.
        if (addTaskRestResponse == null) {
            throw new JSONException("AddTaskRestParser JsonParser is null.");
        }
        // errorCode takes priority: errorCode 0 with errno 2 reports 2, while errorCode 5 with
        // errno 2 reports 5.
        if (addTaskRestResponse.errorCode != 0 || addTaskRestResponse.errno != 0) {
            throw NetworkErrorHandler.createException(
                    addTaskRestResponse.errorCode != 0 ? addTaskRestResponse.errorCode : addTaskRestResponse.errno,
                    null, addTaskRestResponse);
        }
        return addTaskRestResponse;
    }
}
