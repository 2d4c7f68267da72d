/*
 * Interprets the reply to a delete request and collects the paths that count as removed. After
 * Gson decoding, a reply with errno 0 and a positive taskid is passed through unchanged with an
 * empty path list. Otherwise each info entry is scanned: entries with errno 0 or -9 contribute
 * their path, and the first nonzero entry errno replaces the top-level errno. Errno 132 with a
 * complete auth widget raises NeedAuthWidgetException carrying the widget strings. Other errors
 * are returned inside a FileManagerResult rather than thrown.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.constant.NetdiskErrorCode;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.kernel.log.Logger2;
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
 * 删除文件数据解析器
 */
public class DeleteParser implements NetdiskErrorCode, IApiResultParseable {

    private static final String TAG = "DeleteParser";

    public static final String KEY_SAFE_RAND = "saferand";
    public static final String KEY_SAFE_SIGN = "safesign";
    public static final String KEY_SAFE_TPL = "safetpl";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }
    
    /**
     * 解析删除结果，返回删除成功（或文件已不存在）的路径
     */
    public FileManagerResult parseResponse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        ManageResponse jsonCreate = null;
        try {
            String content = response.getContent();
            Logger2.d(TAG, "DeleteParser = " + content);
            jsonCreate = new Gson().fromJson(content, ManageResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e){
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // A response without an info list is accepted; the per-item loop below is skipped when it
        // is absent.
        if (jsonCreate == null) {
            throw new JSONException("DeleteParser JsonParser is null.");
        }
        ArrayList<String> tmpNewPaths = new ArrayList<String>();
        // Stays 0 until the first info entry with a nonzero errno, then keeps that value; for
        // entries with errnos 0, -9 and 12 it ends as -9.
        int defaultErrno = 0;
        // 出错或没有taskid时逐项检查结果
        if (jsonCreate.errno != 0 || jsonCreate.taskid <= 0) {
            if (jsonCreate.info != null) {
            for (InfoResponse infoResponse : jsonCreate.info) {
                if (defaultErrno == 0) {
                    defaultErrno = infoResponse.errno;
                }
                // In that example the first two paths are added, and the entry with errno 12 is
                // only logged.
                if (infoResponse.errno != -9 && infoResponse.errno != 0) {
                    Logger2.d(TAG, "delete info:" + infoResponse);
                } else {
                    tmpNewPaths.add(infoResponse.path);
                }
            }
            }
            
            // The top-level errno is overwritten only when some entry failed, so if every entry
            // reports 0, the server's original errno stays in place.
            if (defaultErrno != 0) {
                jsonCreate.errno = defaultErrno;
            }
            
            // 需要验证码
            if (jsonCreate.errno == 132
                    && jsonCreate.mAuthWidget != null && !TextUtils.isEmpty(jsonCreate.mAuthWidget.mSafeRand)
                    && !TextUtils.isEmpty(jsonCreate.mAuthWidget.mSafeTpl)
                    && !TextUtils.isEmpty(jsonCreate.mAuthWidget.mSafeSign)) {
                Logger2.d("AuthWidget", "Clean recycle bin files - Need auth widget, throw");
                throw new NeedAuthWidgetException(jsonCreate.errno, jsonCreate.errmsg,
                        jsonCreate.mAuthWidget.mSafeTpl, jsonCreate.mAuthWidget.mSafeRand,
                        jsonCreate.mAuthWidget.mSafeSign);
            }
        }

        // On the taskid path the path list stays empty, since per-item results are examined only
        // in the branch above.
        FileManagerResult ret = new FileManagerResult(jsonCreate);
        ret.setPaths(tmpNewPaths);

        return ret;
    }

    /**
     * Carries the widget template, random value and signature from the reply, alongside the errno
     * and message kept by RemoteException.
     */
    public static class NeedAuthWidgetException extends RemoteException {

        public String safeTpl;
        public String safeRand;
        public String safeSign;

        public NeedAuthWidgetException(int errno, String msg, String safeTpl, String safeRand, String safeSign) {
            super(errno, msg);
            this.safeTpl = safeTpl;
            this.safeRand = safeRand;
            this.safeSign = safeSign;
        }

    }
}
