/*
 * Fetches the user's cloud-image prepare status from the remote API, stores it in AppConfig4 and
 * reports it to the result receiver. execute calls fetchPrepareStatus, which turns every caught
 * failure into -1; any other value, including 0, is saved before the receiver check, so the
 * setting is updated even when no one listens.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.UInfo;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetUInfoJob2 extends CloudImageJob {
    private static final String TAG = "GetUInfoJob";

    public GetUInfoJob2(BindStatusCallback callback) {
        super(TAG, callback);
    }

    @Override
    protected void execute() throws Exception {
        int prepareStatus = fetchPrepareStatus(mBduss, mUid);
        if (-1 != prepareStatus) {
            AppConfig4.getInstance().putInt("cloud_image_prepare_status", prepareStatus);
            AppConfig4.getInstance().commit();
        }

        // The status is already saved above, so returning here without a receiver skips only the
        // notification.
        if (resultReceiver == null) {
            return;
        }

        // Code 2 with an empty bundle means failure; code 1 carries the status under
        // "com.torsavio.RESULT".
        if (-1 == prepareStatus) {
            resultReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.RESULT", prepareStatus);
            resultReceiver.send(1, bundle);
        }
    }

    int fetchPrepareStatus(String bduss, String uId) {
        try {
            final UInfo uInfo = new CloudImageApi(bduss, uId).getUInfo();
            if (uInfo != null) {
                // The status is the bitwise AND of the two server fields, so a bit survives only
                // when both carry it; for example status 3 and extatus 1 give 1.
                return uInfo.status & uInfo.extatus;
            }
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (IOException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        }
        return -1;
    }
}
