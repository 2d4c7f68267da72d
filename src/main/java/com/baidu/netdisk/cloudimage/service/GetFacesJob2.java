/*
 * Sends the given person to the cloud image API through updateCover. If a response comes back, the
 * person is written into the local provider and result code 1 is sent with the person attached. A
 * null response sends code 2 with an empty bundle and leaves the local record unchanged. Key,
 * algorithm and JSON exceptions are logged and end up as a null response, while IOException and
 * RemoteException propagate out of execute.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetFacesJob2 extends CloudImageJob {
    private static final String TAG = "GetFacesJob";

    private final ImagePerson person;

    public GetFacesJob2(BindStatusCallback bindCallback, ImagePerson person) {
        super(TAG, bindCallback);
        this.person = person;
    }

    @Override
    protected void execute() throws Exception {
        SimpleResponse response = requestFaces();
        // Null covers both a caught exception in requestFaces and updateCover itself returning
        // null.
        if (response == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        CloudImageProviderHelper providerHelper = new CloudImageProviderHelper(mBduss);
        providerHelper.updatePerson(mContext, person);

        if (resultReceiver != null) {
            Bundle resultData = new Bundle();
            // The receiver gets back the same person instance that was sent to the server and
            // saved locally.
            resultData.putParcelable("com.torsavio.RESULT", person);
            resultReceiver.send(1, resultData);
        }
    }

    private SimpleResponse requestFaces() throws IOException, RemoteException {
        // Stays null when one of the caught exceptions is thrown, and execute treats that as
        // failure.
        SimpleResponse response = null;
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            response = api.updateCover(person);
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
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return response;
    }
}
