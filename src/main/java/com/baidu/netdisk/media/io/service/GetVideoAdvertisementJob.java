/*
 * Runs one video advertisement request in the background for MediaIoService. performExecute reads
 * the URL and an optional IUbcLog from the intent. It asks VideoInfoRequest for the advertisement
 * using the stored bduss and uid. It then reports to the ResultReceiver: code 1 with the response
 * in a Bundle, code 2 for a missing path or a null result, and remote or IO failures through the
 * shared error handlers. Each step is also written to the IUbcLog when one was supplied.
 */
package com.baidu.netdisk.media.io.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.io.VideoInfoRequest;
import com.baidu.netdisk.media.io.model.GetVideoAdvertisementResponse;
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

public class GetVideoAdvertisementJob extends BaseReportJob {

    public static final String TAG = "GetVideoAdvertisementJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    /**
     * Assigned at the start of performExecute from the intent extra. It stays null when the caller
     * passed none, and printUbcLog then does nothing.
     */
    private IUbcLog ubcLogger;

    public GetVideoAdvertisementJob(Context context, Intent intent,
                                    ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        // This must run before the first printUbcLog call, because that method checks this field.
        this.ubcLogger = (IUbcLog)intent.getSerializableExtra("com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER");
        printUbcLog("GetVideoAdvertisementJob performExecute", "");
        // Without the path extra there is nothing to request. The caller gets code 2 with an empty
        // Bundle, or nothing at all when no receiver was given.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_PATH")) {
            printUbcLog("GetVideoAdvertisementJob has no path param", "");
            if (receiver == null) {
                return;
            }
            receiver.send(2, Bundle.EMPTY);
            return;
        }
        String advUrl = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        printUbcLog("GetVideoAdvertisementJob request url", "url : " + advUrl);
        try {
            GetVideoAdvertisementResponse result = requestAdvertisement(advUrl);
            if (receiver == null) {
                printUbcLog("GetVideoAdvertisementJob reciever is null", "");
                return;
            }
            // A null result, which includes any key or JSON failure swallowed in
            // requestAdvertisement, is reported as code 2; success is code 1 with the response
            // under "com.torsavio.RESULT".
            if (result != null) {
                Logger2.d(TAG, "GetVideoAdvertisementJob:" + result.toString());
                printUbcLog("GetVideoAdvertisementJob get result", "result: " + result.toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.torsavio.RESULT", result);
                receiver.send(1, bundle);
            } else {
                printUbcLog("GetVideoAdvertisementJob result is null", "");
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob RemoteException", "Exception: " + e.toString());
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob IOException", "Exception: " + e.toString());
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Builds a VideoInfoRequest for this account and fetches the advertisement for url. Key,
     * algorithm, keystore and JSON exceptions are logged and turned into null, which
     * performExecute reports as code 2. Only RemoteException and IOException propagate to the
     * caller.
     */
    private GetVideoAdvertisementResponse requestAdvertisement(String url) throws RemoteException,
            IOException {
        try {
            VideoInfoRequest request = new VideoInfoRequest(bduss, mUid);
            return request.getVideoAdvertisement(url, ubcLogger);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob api lead KeyManagementException", "Exception: " + e.toString());
            return null;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob api lead KeyManagementException", "Exception: " + e.toString());
            return null;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob api lead KeyManagementException", "Exception: " + e.toString());
            return null;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob api lead KeyManagementException", "Exception: " + e.toString());
            return null;
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
            printUbcLog("GetVideoAdvertisementJob api lead KeyManagementException", "Exception: " + e.toString());
            return null;
        }
    }

    /**
     * Writes one UBC log line of the form "action , value", passing 1 as the first argument. It
     * does nothing when no logger came with the intent.
     */
    private void printUbcLog(String action, String value) {
        if (null == ubcLogger) {
            return;
        }
        ubcLogger.writeUbcLog(1, action + " , " + value);
    }
}
