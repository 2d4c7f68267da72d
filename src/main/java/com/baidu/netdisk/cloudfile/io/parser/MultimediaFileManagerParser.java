/*
 * Turns the JSON body of a file-move style API response into a FileManagerResult. parse delegates
 * to parseMoveResult, which deserializes a ManageResponse with Gson and rejects a null result or
 * errno 131. When the request was not accepted as a task, it collects the failing per-item entries
 * and copies the first nonzero item errno onto the response. The result wraps the possibly updated
 * ManageResponse together with that list.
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
import java.util.List;

import org.json.JSONException;

public class MultimediaFileManagerParser implements IApiResultParseable {

    /**
     * Top-level errno that aborts parsing with a RemoteException carrying the server's alertmsg
     * instead of producing a result.
     */
    public static final int ERRNO_MOVE_REJECTED = 131;

    private static final String TAG = "XPanFileMoveParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseMoveResult(response);
    }

    public FileManagerResult parseMoveResult(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        String content = null;
        ManageResponse moveResponse = null;
        // JsonSyntaxException and JsonIOException extend JsonParseException, so they are caught
        // before it; stream errors become IOException and the rest JSONException.
        try {
            content = response.getContent();
            KernelLog.d(TAG, "FileMoveParser = " + content);
            moveResponse = new Gson().fromJson(content, ManageResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A response without an info list is accepted; the per-item loop below then has nothing
        // to check.
        if (null == moveResponse) {
            throw new JSONException("XPanFileMoveParser JsonParser is null.");
        }
        if (ERRNO_MOVE_REJECTED == moveResponse.errno) {
            throw new RemoteException(ERRNO_MOVE_REJECTED, moveResponse.alertmsg);
        }
        ArrayList<InfoResponse> infoResponseList = new ArrayList<InfoResponse>();

        // With errno 0 and a positive taskid this block is skipped and the info list stays empty.
        if (moveResponse.errno != 0 || moveResponse.taskid <= 0) {
            // Holds the first nonzero item errno, since later items cannot overwrite it once set.
            // For example, item errnos [0, -8, 31] give -8, and both failing items are kept in the
            // list.
            int errno = 0;
            InfoResponse[] infos = moveResponse.info == null ? new InfoResponse[0] : moveResponse.info;
            for (InfoResponse xpanInfoResponse : infos) {
                if (errno == 0) {
                    errno = xpanInfoResponse.errno;
                }

                if (xpanInfoResponse.errno != 0) {
                    infoResponseList.add(xpanInfoResponse);
                    KernelLog.d(TAG, "FileMoveParser info:" + xpanInfoResponse);
                }
            }

            // The top-level errno is replaced only if some item failed, so a response with errno 2
            // and no failing items keeps 2.
            if (errno != 0) {
                moveResponse.errno = errno;
            }
        }
        FileManagerResult fileMoveResult = new FileManagerResult(moveResponse);
        fileMoveResult.setInfoResponses(infoResponseList);
        return fileMoveResult;
    }
}
