/*
 * Parses the response to the trial download privilege query into a ProbationaryQueryResult. parse
 * forwards to parsePrivilegeResult, which logs the body and deserialises it with a fresh Gson
 * instance. Syntax and argument errors become JSONException, and a null result is treated as a
 * JSON error too.
 */
package com.baidu.netdisk.transfer.business.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.business.io.model.ProbationaryQueryResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 查询是否还有试用下载权限
 */
public class QueryDownloadParser implements IApiResultParseable<ProbationaryQueryResult> {

    private static final String TAG = "DownloadPrivilegeParser";

    @Override
    public ProbationaryQueryResult parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parsePrivilegeResult(apiResponse);
    }

    public ProbationaryQueryResult parsePrivilegeResult(ApiResponse apiResponse) throws JSONException, RemoteException,
            IOException {
        final ProbationaryQueryResult probationPrivilegeResultResult;
        try {
            String content = apiResponse.getContent();
            Logger2.d(TAG, "content = " + content);
            probationPrivilegeResultResult = new Gson().fromJson(content, ProbationaryQueryResult.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Empty content makes Gson return null, which is reported here rather than returned.
        if (probationPrivilegeResultResult == null) {
            throw new JSONException("DownloadPrivilegeParser JsonParser is null.");
        }

        // Only a zero error code is returned. For example, error code 5 reaches the caller as
        // RemoteException(5, message), not as a result object.
        if (probationPrivilegeResultResult.getErrorCode() != 0) {
            throw new RemoteException(probationPrivilegeResultResult.getErrorCode(),
                    probationPrivilegeResultResult.getErrorMsg());
        }
        return probationPrivilegeResultResult;
    }
}
