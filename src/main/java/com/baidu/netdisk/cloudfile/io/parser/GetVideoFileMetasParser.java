/*
 * Decodes a file metas response with Gson and splits its info entries into two parallel lists of
 * download links and durations, returned as a Pair. Decode failures become JSONException or
 * IOException. A null body or null info is a JSONException, and errno is not checked here.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.util.Pair;

import com.baidu.netdisk.cloudfile.io.model.GetFileMetasResponse;
import com.baidu.netdisk.cloudfile.io.model.VideoFileMetas;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * <p/>
 * 下载文件信息(dlink)接口
 * </P>
 */

public class GetVideoFileMetasParser implements IApiResultParseable {

    /**
     * Log tag, the same string that GetFileMetaParser uses.
     */
    private static final String TAG = "GetFileMetaParser";

    public GetVideoFileMetasParser() {
    }

    @Override
    public Object parse(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        return parseFileMetas(response);
    }

    public Pair<ArrayList<String>, ArrayList<Integer>> parseFileMetas(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        GetFileMetasResponse parser;

        try {
            String responseContent = response.getContent();
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetFileMetasResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (parser == null || parser.info == null) {
            throw new JSONException("GetFileMetaParser JsonParser is null.");
        }

        // Both lists are filled in the same loop, so index k in each refers to the same info
        // entry. For three entries, the pair holds three links and three durations in response
        // order. An empty info array yields two empty lists.
        ArrayList<String> dlinks = new ArrayList<String>(parser.info.length);
        ArrayList<Integer> duration = new ArrayList<Integer>(parser.info.length);
        for (VideoFileMetas fileMeta : parser.info) {
            dlinks.add(fileMeta.dlink);
            duration.add(fileMeta.duration);
            KernelLog.d(TAG, "fileMeta:" + fileMeta);
        }
        // first holds the links and second holds the durations.
        return new Pair<ArrayList<String>, ArrayList<Integer>>(dlinks, duration);
    }
}
