/*
 * Fetches the media info for a video URL in the background and reports it to the ResultReceiver:
 * code 1 with the response in a Bundle, or code 2 for a null result. performExecute takes the URL
 * and an optional IUbcLog from the intent and calls VideoInfoRequest through requestMediaInfo.
 * JSON errors propagate out of requestMediaInfo and are turned into a NetworkDetailException here.
 * An IOException whose cause is a NetworkDetailException goes to the network handler instead of
 * the service handler.
 */
package com.baidu.netdisk.media.io.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.io.VideoInfoRequest;
import com.baidu.netdisk.media.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.network.NetworkDetailException;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetVideoMediaInfoJob extends BaseReportJob {

    public static final String TAG = "GetVideoMediaInfoJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    private IUbcLog ubcLogger;

    public GetVideoMediaInfoJob(Context context, Intent intent, ResultReceiver receiver
            , String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        // getStringExtra yields null when the path extra is absent, and that value goes to
        // requestMediaInfo as it is.
        String url = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        // ubcLogger is assigned here so that the printUbcLog call just after can reach it.
        this.ubcLogger = (IUbcLog)intent.getSerializableExtra("com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER");
        printUbcLog("GetVideoMediaInfoJob performExecute", "url : " + url);
        try {
            GetVideoMediaInfoResponse result = requestMediaInfo(url);
            // String concatenation writes "null" for a null result rather than throwing.
            printUbcLog("GetVideoMediaInfoJob get result", "result : " + result);
            if (receiver == null) {
                printUbcLog("GetVideoMediaInfoJob receiver is null", "");
                return;
            }
            if (result != null) {
                Logger2.d(TAG, "GetVideoMediaInfoJob:" + result.toString());
                printUbcLog("GetVideoMediaInfoJob has result", "result: " + result.toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.torsavio.RESULT", result);
                receiver.send(1, bundle);
            } else {
                printUbcLog("GetVideoMediaInfoJob result is null", "");
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            printUbcLog("GetVideoMediaInfoJob RemoteException", "exception : " + e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            printUbcLog("GetVideoMediaInfoJob IOException", "exception : " + e);
            // Unlike the RemoteException branch, this branch reports nothing when there is no
            // receiver.
            if (receiver == null) {
                return;
            }
            // When the IOException wraps a NetworkDetailException, the cause is passed to
            // NetworkErrorHandler so that its network detail is reported. Any other IOException
            // goes to ServiceErrorHandler.
            if ((e.getCause() instanceof NetworkDetailException)) {
                NetworkDetailException ncee = (NetworkDetailException)e.getCause();
                NetworkErrorHandler.handleError(ncee, receiver);
            } else {
                ServiceErrorHandler.handleError(e, receiver);
            }
        } catch (JSONException e) {
            printUbcLog("getVideoMediaInfo JSONException", "exception : " + e);
            Logger2.e(TAG, "", e);
            if (receiver == null) {
                return;
            }
            // A default NetworkDetailException is built first, carrying the fixed code and the
            // JSON message. It is replaced by the cause when that cause is a
            // NetworkDetailException, so NetworkErrorHandler receives one either way.
            NetworkDetailException ncee = new NetworkDetailException(-100006110, e.getMessage()
                            , e, -1);
            if ((e.getCause() instanceof NetworkDetailException)) {
                ncee = (NetworkDetailException)e.getCause();
            }
            NetworkErrorHandler.handleError(ncee
                    , receiver);
        }
    }

    /**
     * Creates a VideoInfoRequest with the stored bduss and uid and asks it for the media info of
     * url. JSONException, RemoteException and IOException propagate to performExecute. The four
     * key and algorithm exceptions are logged and become null, which performExecute reports as
     * code 2.
     */
    private GetVideoMediaInfoResponse requestMediaInfo(String url) throws RemoteException,
            IOException, JSONException {
        try {
            VideoInfoRequest request = new VideoInfoRequest(bduss, mUid);
            return request.getVideoMediaInfo(url, ubcLogger);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("getVideoMediaInfo KeyManagementException", "exception : " + e);
            return null;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("getVideoMediaInfo UnrecoverableKeyException", "exception : " + e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("getVideoMediaInfo NoSuchAlgorithmException", "exception : " + e);
            return null;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("getVideoMediaInfo KeyStoreException", "exception : " + e);
            return null;
        }
    }

    /**
     * Writes one UBC log line of the form "action , value", passing 1 as the first argument. It
     * does nothing when no logger was supplied.
     */
    private void printUbcLog(String action, String value) {
        if (null == ubcLogger) {
            return;
        }
        ubcLogger.writeUbcLog(1, action + " , " + value);
    }
}
