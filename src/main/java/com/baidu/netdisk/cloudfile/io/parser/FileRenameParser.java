/*
 * Parses a rename response and returns its task id. When the top-level errno is non-zero or the
 * taskid is not positive, it throws for the first failing item, or for the top-level errno if no
 * item failed. It returns 0 when both are zero.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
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

public class FileRenameParser implements IApiResultParseable {

    /**
     * Log lines from this class carry the FileMoveParser tag, the same text used in its null-body
     * message.
     */
    private static final String TAG = "FileMoveParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseFileRename(response);
    }

    public Long parseFileRename(ApiResponse restResponse) throws JSONException, RemoteException,
            IOException {
        ManageResponse response;
        String content = "";
        try {
            content = restResponse.getContent();
            KernelLog.d(TAG, "FileRenameParser = " + content);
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
        if (response == null) {
            throw new JSONException("FileMoveParser JsonParser is null.");
        }

        InfoResponse[] infos;
        // Example: errno 0 and taskid 0 with no failed items falls through to return 0L instead of
        // throwing.
        if (response.errno != 0 || response.taskid <= 0) {
            int errno = 0;
            infos = response.info != null ? response.info : new InfoResponse[0];
            // The loop stops at the first item with a non-zero errno, so later failures are not
            // examined.
            for (InfoResponse infoResponse : infos) {
                if (infoResponse.errno != 0) {
                    errno = infoResponse.errno;
                    break;
                }
            }

            if (errno != 0) {
                // The error code is taken from the first item that failed, which
                // was found in the loop above.
                int errorCode = errno;
                throw NetworkErrorHandler.createException(errorCode, null, response);
            }

            // Reached only when no item failed, so the top-level errno decides whether to throw.
            if (errno == 0 && response.errno != 0) {
                throw NetworkErrorHandler.createException(response.errno, null, response);
            }
            return 0L;
        }
        // Only reached when errno is 0 and taskid is positive.
        return response.taskid;
    }

}
