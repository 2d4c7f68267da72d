/*
 * Background job that fetches the permission configuration for one business type and hands the
 * outcome to a ResultReceiver. performExecute runs requestPermissions, which builds a
 * ListPermissionsRequest from the stored bduss and uid and calls requestPermissionConfig. A
 * non-null response is sent inside a Bundle; a null response or any of the seven caught exception
 * types sends code 2 with an empty Bundle, so the receiver hears back once per run unless some
 * other exception escapes.
 */
package com.baidu.netdisk.ui.permission.model;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ListPermissionsJob extends BaseReportJob {

    private static final String TAG = "ListPermissionsJob";

    private final Context mContext;

    private final ResultReceiver resultReceiver;

    private final String mBduss;

    private final String mUid;

    private final int businessType;

    /**
     * The receiver is used without a null check in every outcome, so callers must pass one;
     * businessType is forwarded unchanged as the request's businessType parameter.
     */
    public ListPermissionsJob(Context context, ResultReceiver receiver, String bduss, String uid, int businessType) {
        super("ListPermissionsJob");
        this.mContext = context;
        this.resultReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.businessType = businessType;
    }

    @Override
    protected void performExecute() throws Exception {
        requestPermissions();
    }

    // Result codes: 1 = success, 2 = error
    private void requestPermissions() {
        ListPermissionsRequest request = new ListPermissionsRequest(mBduss, mUid);
        try {
            // Network, key-store and parse failures arrive here as the checked exceptions caught
            // below; exceptions of any other type are not caught and leave through performExecute.
            ListPermissionsResponse response = request.requestPermissionConfig(businessType);
            if (response != null) {
                Bundle data = new Bundle();
                // The receiver must read the result under "com.torsavio.RESULT" as a
                // ListPermissionsResponse.
                data.putParcelable("com.torsavio.RESULT", response);
                resultReceiver.send(1, data);
                Logger2.d(TAG, "Permission-NetDisk -> server response = " + response.toString());
            }else {
                // Bundle.EMPTY is a shared empty bundle, so a failure carries no data for the
                // receiver to read.
                resultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        }
    }
}
