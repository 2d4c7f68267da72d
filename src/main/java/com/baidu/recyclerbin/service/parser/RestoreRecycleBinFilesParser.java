/*
 * Turns the server's reply to a restore of recycle bin files into a FileManagerResult that carries
 * the returned task id and errno. parse delegates to parseRestoreResponse, which maps Gson
 * failures to JSONException or IOException and any nonzero errno to a NetworkErrorHandler
 * exception. Unlike the delete and clear parsers, it makes no local database change and has no
 * auth-widget case.
 */
package com.baidu.recyclerbin.service.parser;

import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.recyclerbin.service.response.RecycleBinRestoreResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RestoreRecycleBinFilesParser implements IApiResultParseable {
    private static final String TAG = "RestoreRecycleBinFilesParser";
    private String mBduss;
    private ArrayList<Long> fileIds;

    public RestoreRecycleBinFilesParser(String bduss, ArrayList<Long> fileIds) {
        mBduss = bduss;
        this.fileIds = fileIds;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseRestoreResponse(response);
    }

    public FileManagerResult parseRestoreResponse(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        RecycleBinRestoreResponse response = null;
        String result = null;
        try {
            result = apiResponse.getContent();
            Logger2.d(TAG, "response " + result);
            response = new Gson().fromJson(result, RecycleBinRestoreResponse.class);
        } catch (JsonSyntaxException e) {
            int errorCode = new JSONObject(result).optInt("errno");
            if (errorCode != 0) {
                throw NetworkErrorHandler.createException(errorCode, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (response == null) {
            throw new JSONException("RestoreRecycleBinFilesParser JsonParser is null.");
        }
        // Only a zero errno gets past this check, so the errno stored in the FileManagerResult is
        // always 0, and the third argument is fixed at 0.
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        return new FileManagerResult(response.taskid, response.errno, 0, response);
    }
}
