/*
 * Turns a file-list API response into a list of CloudFile entries. Gson maps the body onto
 * GetDirectoryFileListResponse. Malformed JSON is read again with org.json to recover an error
 * number, and a nonzero errno becomes an exception from NetworkErrorHandler. Entries without a
 * positive id or a nonempty path are dropped.
 */
package com.baidu.netdisk.secondpwd.safebox.network.parser;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileListParser implements IApiResultParseable {
    private static final String TAG = "GetDirectoryFileListSafeBoxParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseFileList(apiResponse);
    }

    public List<CloudFile> parseFileList(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        String content = null;
        GetDirectoryFileListResponse jsonParser = null;
        try {
            content = apiResponse.getContent();
            Gson gson = new Gson();
            jsonParser = gson.fromJson(content, GetDirectoryFileListResponse.class);
        } catch (JsonSyntaxException e) { // 有可能后台返回的json格式不正确，解析出错，此时判断出错errno
            // When Gson rejects the body, a nonzero errno found by this looser read wins, so a
            // server error still surfaces as its own exception. If errno is absent or 0, the Gson
            // message is rethrown as a JSONException. A body that is not JSON at all makes the
            // JSONObject constructor throw its own JSONException.
            JSONObject jsonObject = new JSONObject(content);
            int errno = jsonObject.optInt("errno");
            if (errno != 0) {
                throw NetworkErrorHandler.createException(errno, null, null);
            } else {
                throw new JSONException(e.getMessage());
            }
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // fromJson returns null for empty input, and that is treated as a parse failure.
        if (jsonParser == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        if (jsonParser.errno != 0) {
            throw NetworkErrorHandler.createException(jsonParser.errno, null, jsonParser);
        }
        // A success errno with no list field is also a parse failure, not an empty directory; an
        // empty array still yields an empty list.
        if (jsonParser.list == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        List<CloudFile> cloudFileList = new LinkedList<CloudFile>();
        for (CloudFile cloudFile : jsonParser.list) {
            // For example, an entry with id 0 or an empty path is logged and skipped, so the
            // result can be shorter than the page the server sent.
            if (cloudFile.id > 0 && !TextUtils.isEmpty(cloudFile.path)) {
                cloudFileList.add(cloudFile);
            } else {
                Logger2.d(TAG, "parse fid or path is invalid");
            }
        }
        return cloudFileList;
    }
}
