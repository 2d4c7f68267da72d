/*
 * Parses a move-operation response into a FileManagerResult. When the top-level errno is non-zero
 * or no positive taskid came back, it scans the per-item info array, collects every failed item,
 * and replaces the top-level errno with the first non-zero item code. A non-zero errno never
 * throws here; callers read the errno and the failed items from the returned result.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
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

public class FileMoveParser implements IApiResultParseable {

    private static final String TAG = "FileMoveParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseFileMove(response);
    }

    public FileManagerResult parseFileMove(ApiResponse restResponse) throws JSONException, RemoteException, IOException {
        ManageResponse response;
        String content = "";
        try {
            content = restResponse.getContent();
            KernelLog.d(TAG, "FileMoveParser = " + content);
            response = new Gson().fromJson(content, ManageResponse.class);

        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // A response without an info array is accepted; the per-item loop below then has nothing
        // to check.
        if (response == null) {
            throw new JSONException("FileMoveParser JsonParser is null.");
        }

        ArrayList<InfoResponse> infoResponses = new ArrayList<InfoResponse>();
        InfoResponse[] infos;
        // Example: errno 0 with taskid 0 still enters this branch, and items with errno 0, -7 and
        // 12 yield errno -7 and two failed entries.
        if (response.errno != 0 || response.taskid <= 0) {
            int errno = 0;
            infos = response.info == null ? new InfoResponse[0] : response.info;
            for (InfoResponse infoResponse : infos) {
                if (errno == 0) {
                    errno = infoResponse.errno;
                }
                if (infoResponse.errno != 0) {
                    infoResponses.add(infoResponse);
                    KernelLog.d(TAG, "FileMoveParser info:" + infoResponse);
                }
            }
            // Only a non-zero item code overrides the top level; if every item succeeded, the
            // original top-level errno is kept, even when it is zero.
            if (errno != 0) {
                response.errno = errno;
            }
        }
        // infoResponses stays empty whenever the branch above was skipped.
        FileManagerResult result = new FileManagerResult(response);
        result.setInfoResponses(infoResponses);
        return result;
    }

}
