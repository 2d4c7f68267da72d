/*
 * Deserializes a file-manager task response into a FileManagerTaskResponse. When the server
 * reports a non-zero errno, it writes a UBC log entry holding the request info and the raw body,
 * then throws the NetworkErrorHandler exception.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.ubc.log.UbcLogWriter;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class FileManagerTaskParser implements IApiResultParseable {

    private static final String TAG = "FileManagerTaskParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseFileManagerTask(response);
    }

    public FileManagerTaskResponse parseFileManagerTask(ApiResponse restResponse) throws JSONException, RemoteException,
            IOException {
        FileManagerTaskResponse response;
        String content = "";
        try {
            content = restResponse.getContent();
            KernelLog.d(TAG, "FileManagerTaskParser = " + content);
            // Only syntax, I/O and IllegalArgumentException failures are mapped here; any other
            // JsonParseException is unchecked and propagates as is.
            response = new Gson().fromJson(content, FileManagerTaskResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // A null or empty body makes Gson return null, which is reported as a JSONException.
        if (response == null) {
            throw new JSONException("FileManagerTaskParser JsonParser is null.");
        }

        if (response.errno != 0) {
            // The log is written only on the error path, and the same code 104000 fills the first,
            // third and fourth arguments.
            UbcLogWriter writer = new UbcLogWriter();
            writer.info("104000", "filelist", "104000", "104000",
                    "[request] " + restResponse.getRequestInfo() + "\n" +
                            "[response] " + content);

            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        return response;
    }

}
