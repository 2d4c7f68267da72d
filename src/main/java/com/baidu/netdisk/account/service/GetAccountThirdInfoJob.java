/*
 * Background job that fetches the user's third-party account info and reports it through an
 * optional ResultReceiver. performExecute calls fetchAccountThirdInfo, which uses AccountApi with
 * the given bduss and uid. A result is sent with code 1 and the parcelable under
 * "com.torsavio.RESULT", and a null result is sent with code 2. Network and IO errors go to the
 * shared error handlers.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class GetAccountThirdInfoJob extends BaseReportJob {
    private static final String TAG = "GetAccountThirdInfoJob";

    private final Context context;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;

    public GetAccountThirdInfoJob(Context context, ResultReceiver receiver,
                                  String bduss, String uid) {
        super("GetAccountThirdInfoJob");
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    protected void performExecute() {
        try {
            // The request is made before the receiver check, so it still runs when receiver is
            // null and its result is then dropped.
            AccountThirdInfo third = fetchAccountThirdInfo(bduss,uid);
            if (receiver == null) {
                return;
            }
            // A null result comes from a swallowed security or JSON exception in
            // fetchAccountThirdInfo and is reported as code 2 with an empty Bundle.
            if (third == null) {
                receiver.send(2, Bundle.EMPTY);
            } else {
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.torsavio.RESULT", third);
                receiver.send(1, resultData);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Takes the credentials as arguments instead of reading the fields. Key, keystore, algorithm
     * and JSON exceptions are logged and yield null; only RemoteException and IOException
     * propagate.
     */
    AccountThirdInfo fetchAccountThirdInfo(String bduss,String uid) throws RemoteException, IOException {
        AccountThirdInfo accountThirdInfo = null;
        try {
            AccountApi request = new AccountApi(bduss,uid);
            accountThirdInfo = request.requestAccountThirdInfo();
        } catch (KeyManagementException e) {
            Logger2.e(TAG,"",e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG,"",e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG,"",e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG,"",e);
        } catch (JSONException e) {
            Logger2.e(TAG,"",e);
        }
        return accountThirdInfo;
    }
}
