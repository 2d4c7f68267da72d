/*
 * Extracts a shared file's CloudFile metadata from an API reply. parse delegates to parseFileMeta,
 * which reads the body with Gson into GetShareFileMetaResponse, converts Gson errors into
 * JSONException or IOException, and checks errno before handing back only the info field.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.GetShareFileMetaResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 解析分享文件的元信息
 *
 */
public class ShareFileMetaParser implements IApiResultParseable {

    private static final String TAG = "ShareFileMetaParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseFileMeta(response);
    }

    public CloudFile parseFileMeta(final ApiResponse response) throws JSONException, IOException, RemoteException {
        String content = null;
        GetShareFileMetaResponse fileMetaResponse = null;
        try {
            content = response.getContent();
            Logger2.debug(TAG, "ShareFileMetaParser:" + content);
            Gson gson = new Gson();
            // JsonSyntaxException and JsonIOException are caught ahead of their parent
            // JsonParseException, so I/O errors become IOException and the rest JSONException.
            fileMetaResponse = gson.fromJson(content, GetShareFileMetaResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }  catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        Logger2.debug(TAG, "ShareFileMetaParser:" + fileMetaResponse);
        // Empty or null content makes Gson return null, which is reported as a JSON error.
        if (fileMetaResponse == null) {
            throw new JSONException("ShareFileMetaParser JsonParser is null.");
        }

        // Only errno is checked here, unlike the task parsers that also check errorCode.
        if (fileMetaResponse.errno != 0) {
            throw NetworkErrorHandler.createException(fileMetaResponse.errno, null, fileMetaResponse);
        }

        // The wrapper is dropped; info is null when the JSON has no info key, and the caller
        // receives that null.
        return fileMetaResponse.info;
    }
}
