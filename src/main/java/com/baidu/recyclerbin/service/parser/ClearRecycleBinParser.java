/*
 * Turns the server's reply to an empty-the-recycle-bin request into a RecycleBinFileListResponse.
 * Only when the reply reports success does it wipe the local recycle bin store for the account and
 * source given at construction. parse delegates to parseClearResponse, which reads the JSON with
 * Gson and maps failures to JSONException, IOException, a server-error exception or
 * NeedAuthWidgetException. A reply that needs a verification code is returned without throwing.
 */
package com.baidu.recyclerbin.service.parser;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.recyclerbin.service.RecycleBinDb;
import com.baidu.recyclerbin.service.response.RecycleBinFileListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearRecycleBinParser implements IApiResultParseable {
    private String mBduss;
    private final int mFrom;
    private static final String TAG = "ClearRecycleBinParser";

    public ClearRecycleBinParser(String bduss, int from) {
        mBduss = bduss;
        mFrom = from;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseClearResponse(response);
    }

    public RecycleBinFileListResponse parseClearResponse(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        RecycleBinFileListResponse response = null;
        String result = null;
        try {
            result = apiResponse.getContent();
            Logger2.d(TAG, "result " + result);
            response = new Gson().fromJson(result, RecycleBinFileListResponse.class);
        } catch (JsonSyntaxException e) {
            int errorCode = new JSONObject(result).optInt("errno");
            if (errorCode != 0) {
                throw NetworkErrorHandler.createException(errorCode, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (response == null) {
            throw new JSONException("ClearRecycleBinParser JsonParser is null.");
        }

        // The auth widget exception is raised only when all three widget values are non-empty; an
        // errno of 132 with any of them empty falls through to the generic errno check below.
        if (response.errno == 132 &&
                response.mAuthWidget != null &&
                !TextUtils.isEmpty(response.mAuthWidget.mSafeRand) &&
                !TextUtils.isEmpty(response.mAuthWidget.mSafeTpl) &&
                !TextUtils.isEmpty(response.mAuthWidget.mSafeSign)) {
            Logger2.d("AuthWidget", "Clean recycle bin files - Need auth widget, throw");
            throw new com.baidu.netdisk.cloudfile.io.parser.DeleteParser.NeedAuthWidgetException(response.errno,
                    response.errmsg,
                    response.mAuthWidget.mSafeTpl,
                    response.mAuthWidget.mSafeRand,
                    response.mAuthWidget.mSafeSign);
        }

        // Checked before the errno test, so a reply that needs a verification code is returned
        // without throwing and without clearing the local table.
        if (response.needVcode()) {
            return response;
        }

        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }

        // Local rows are cleared only after every error path above has been passed.
        new RecycleBinDb(mBduss, mFrom).clearRecycleBin();

        return response;
    }
}
