/*
 * Reads the server's reply to a permanent delete of selected recycle bin files and wraps the
 * outcome in a FileManagerResult. On a success with task id 0, it first removes those file ids
 * from the local recycle bin store. parse delegates to parseDeleteResponse, which maps Gson
 * failures, a nonzero errno and the auth-widget case to exceptions. The ids, account and source
 * given to the constructor are used only for that local delete.
 */
package com.baidu.recyclerbin.service.parser;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.recyclerbin.service.RecycleBinDb;
import com.baidu.recyclerbin.service.response.RecycleBinRestoreResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRecycleBinFilesParser implements IApiResultParseable {
    private String mBduss;
    private final int mFrom;
    /**
     * The ids handed to RecycleBinDb.deleteByIds once the server replies with errno 0 and taskid
     * 0.
     */
    private ArrayList<Long> fileIds;
    private static final String TAG = "DeleteRecycleBinFilesParser";

    public DeleteRecycleBinFilesParser(String bduss, ArrayList<Long> fileIds, int from) {
        mBduss = bduss;
        this.fileIds = fileIds;
        mFrom = from;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDeleteResponse(response);
    }

    public FileManagerResult parseDeleteResponse(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        RecycleBinRestoreResponse response = null;
        String result = null;
        try {
            result = apiResponse.getContent();
            Logger2.d(TAG, "result " + result);
            response = new Gson().fromJson(result, RecycleBinRestoreResponse.class);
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
            throw new JSONException("DeleteRecycleBinFilesParser JsonParser is null.");
        }

        // Raised only when every auth widget value is non-empty; otherwise an errno of 132 reaches
        // the generic errno exception just below.
        if (response.errno == 132 &&
                response.mAuthWidget != null &&
                !TextUtils.isEmpty(response.mAuthWidget.mSafeRand) &&
                !TextUtils.isEmpty(response.mAuthWidget.mSafeTpl) &&
                !TextUtils.isEmpty(response.mAuthWidget.mSafeSign)) {
            Logger2.d("AuthWidget", "Delete recycle bin files - Need auth widget, throw");
            throw new com.baidu.netdisk.cloudfile.io.parser.DeleteParser.NeedAuthWidgetException(response.errno,
                    response.errmsg,
                    response.mAuthWidget.mSafeTpl,
                    response.mAuthWidget.mSafeRand,
                    response.mAuthWidget.mSafeSign);
        }

        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        // A nonzero taskid leaves local rows untouched and is only handed back in the result,
        // while taskid 0 applies the deletion to the local store at once.
        if (response.taskid == 0) {
            new RecycleBinDb(mBduss, mFrom).deleteByIds(fileIds);
        }
        // By this point errno is 0, and the third FileManagerResult argument is fixed at 0.
        return new FileManagerResult(response.taskid, response.errno, 0, response);
    }
}
