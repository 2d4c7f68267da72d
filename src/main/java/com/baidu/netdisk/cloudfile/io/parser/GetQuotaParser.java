/*
 * Decodes a quota response with Gson, saves its recycle status in app preferences and returns the
 * Quota object. Decode failures become JSONException or IOException. A nonzero errno is raised
 * only after the preference write.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.config.AppConfig4;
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

/**
 * <p/>
 * 查询quota信息
 */

public class GetQuotaParser implements IApiResultParseable {

    private static final String TAG = "GetQuotaParser";
    
    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseQuota(response);
    }

    /**
     * 解析服务器请求返回的json数据
     *
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public Quota parseQuota(ApiResponse response) throws JSONException, RemoteException, IOException {
        Quota parser;
        try {
            String responseContent = response.getContent();
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, Quota.class);

            KernelLog.d(TAG, "quota:" + parser);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (parser == null) {
            throw new JSONException("GetQuotaParser JsonParser is null.");
        }

        KernelLog.d(TAG, "quota:" + parser);
        // Written before the errno check, so a status that arrives in an error response is still
        // saved. A negative value leaves the stored key unchanged: for example, -1 writes nothing
        // while 0 is saved.
        if (parser.recycleStatus >= 0) {
            AppConfig4.getPreferences().putInt("key_latest_check_space_recycle_status", parser.recycleStatus);
            AppConfig4.getPreferences().commit();
        }

        // Callers receive the Quota only when errno is 0.
        if (parser.errno != 0) {
            throw NetworkErrorHandler.createException(parser.errno, null, parser);
        }
        return parser;
    }
}
