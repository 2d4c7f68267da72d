/*
 * Decodes a file meta response with Gson and returns it, requiring only that the response and its
 * info field are present. Decode failures become JSONException, or IOException for Gson I/O
 * errors. No errno check is made here, so an error body that still has a non-null info is returned
 * as it is.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.KernelLog;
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
 * <p/>
 * 下载文件信息(dlink)接口
 * </P>
 */

public class GetFileMetaParser implements IApiResultParseable {

    private static final String TAG = "GetFileMetaParser";

    public GetFileMetaParser() {
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseFileMeta(response);
    }

    /**
     * 解析服务器请求返回的json数据
     *
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public GetMetaResponse parseFileMeta(ApiResponse response) throws JSONException, RemoteException, IOException {
        GetMetaResponse parser;

        try {
            String responseContent = response.getContent();
            KernelLog.d(TAG, "GetMetaResponse content=" + responseContent);
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetMetaResponse.class);
            // Logged inside the try, so a null result from an empty body is logged as null before
            // the check below.
            KernelLog.d(TAG, "filemetas=" + parser);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A response whose info is null is rejected the same way as an empty body.
        if (parser == null || parser.info == null) {
            throw new JSONException("GetFileMetaParser JsonParser is null.");
        }

        return parser;
    }
}
