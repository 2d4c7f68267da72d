/*
 * Sends a feedback record to a fixed endpoint as a single logcontext parameter. submitFeedback
 * uses appendToStr to serialize the six values into key=value pairs joined by @#, skipping empty
 * ones. It then executes the request and casts the FeedbackResponseParser result.
 */
package com.baidu.netdisk.video.appeal.model;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.video.appeal.parser.FeedbackResponseParser;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class FeedbackVideoApi extends BaseNetworkApi {

    private static final String TAG = "FeedbackVideoApi";
    private static final String PATH_SEPARATOR = "@#";
    private static final String KEY_VALUE_SEPARATOR = "=";

    public FeedbackVideoApi(String bduss,String uid) {
        super(bduss, uid,new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookie(bduss));
    }

    public FeedbackInfoResponse submitFeedback(final String mUid,
                                               final String time,
                                               final String fsId,
                                               final String dir,
                                               final String index,
                                               final String otherMsg)
            throws JSONException, RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, IOException {


        // The URL is fixed here rather than taken from ServerUrl, unlike in AppealVideoApi.
        String urlPath = "https://feedback.example/traces/feedback";

        RequestParams urlParams = new RequestParams();
        StringBuffer str = new StringBuffer();
        // The pair order is fixed: uid, time, fsid, path, offset, other. dir is sent under the key
        // path and index under offset. Example: uid 7, empty time, fsid 9 and the rest empty give
        // uid=7@#fsid=9.
        appendToStr(str,"uid", mUid);
        appendToStr(str, "time", time);
        appendToStr(str, "fsid", fsId);
        appendToStr(str, "path", dir);
        appendToStr(str, "offset", index);
        appendToStr(str, "other", otherMsg);

        String urlStr = str.toString();
        Logger2.d(TAG, "str = " + urlStr);
        // If every value was empty the string is empty, logcontext is left out, and the request
        // carries no parameters.
        if (!TextUtils.isEmpty(urlStr)) {
            urlParams.add("logcontext", str.toString());
        }

        RequestExecutor executor = new RequestExecutor<>();

        return (FeedbackInfoResponse) executor.execute(buildRequests(urlPath, urlParams), new FeedbackResponseParser());
    }

    /**
     * Appends k=v only for a non-empty v, and writes the separator first only when the buffer
     * already holds a pair, so the result never starts with @#. Returns the same buffer it was
     * given.
     */
    private StringBuffer appendToStr(StringBuffer s, String k, String v){
        if(!TextUtils.isEmpty(v)){
            if(s.length() > 0){
                s.append(PATH_SEPARATOR);
            }
            s.append(k);
            s.append(KEY_VALUE_SEPARATOR);
            s.append(v);
        }
        return s;
    }


}
