/*
 * Decodes a file-transfer response into a ManageResponse with Gson and decides whether a non-zero
 * errno is fatal. Any non-zero errno first sends the request info and raw body to UbcLogger. An
 * exception is then thrown only when errno is not 4 and info is null; otherwise the response,
 * error and all, goes back to the caller. parse delegates to parseFileTransfer.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.component.analytics.UbcLogger;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.component.caller.NetdiskConstantsFacade;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class FileTransferParser implements IApiResultParseable {
    private static final String TAG = "FileTransferParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseFileTransfer(response);
    }

    public ManageResponse parseFileTransfer(ApiResponse response) throws JSONException, RemoteException, IOException {
        ManageResponse transferResponse;
        // Declared outside the try so the raw body is still in scope for the UBC log after
        // decoding.
        String result = null;
        try {
            result = response.getContent();
            transferResponse = new Gson().fromJson(result, ManageResponse.class);
            KernelLog.d(TAG, "transferfile result=" + transferResponse);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "FileTransferParser:" + transferResponse);
        if (transferResponse == null) {
            throw new JSONException("FileTransferParser JsonParser is null.");
        }

        // Logging happens before the throw decision, so even errors that end up returned are
        // recorded.
        if (transferResponse.errno != 0) {
            String moduleId = NetdiskConstantsFacade.getUbcLogModuleId();
            UbcLogger.i(moduleId, NetdiskConstantsFacade.getUbcLogSpace(), moduleId, moduleId, "[request] " + response.getRequestInfo() + "\n[response] " + result);
        }

        // Cases: errno 0 returns; errno 4 returns; errno 9 with non-null info returns; errno 9
        // with null info throws via NetworkErrorHandler.
        if (transferResponse.errno != 0 &&
                transferResponse.errno != 4 && transferResponse.info == null) {
            throw NetworkErrorHandler.createException(transferResponse.errno, null, transferResponse);
        }

        return transferResponse;
    }
}
