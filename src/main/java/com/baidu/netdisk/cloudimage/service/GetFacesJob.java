/*
 * Fetches the face entries of one person from the cloud image API and hands them to the caller's
 * receiver. execute maps outcomes to receiver codes: network and IO errors go to their error
 * handlers, a null response sends 2, and a response sends 1 with its list in the bundle.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetFacesJob extends CloudImageJob {
    private static final String TAG = "GetFacesJob";

    /**
     * Person whose faces are requested, passed unchanged to getPersonFace.
     */
    private String personId;

    public GetFacesJob(final BindStatusCallback bindStatusCallback, final String personId) {
        super(TAG, bindStatusCallback);
        this.personId = personId;
    }

    @Override
    protected void execute() throws Exception {
        ImagePersonResponse response;
        try {
            response = fetchFaces();
        } catch (RemoteException re) {
            NetworkErrorHandler.handleError(re, resultReceiver);
            return;
        } catch (IOException io) {
            ServiceErrorHandler.handleError(io, resultReceiver);
            return;
        }

        // Null here means fetchFaces swallowed a security, JSON or unsupported-operation error, or
        // the API itself returned null.
        if (response == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }


        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.torsavio.RESULT", response.list);
            resultReceiver.send(1, bundle);
        }
    }

    /**
     * Package-private; lets RemoteException and IOException escape for execute to route, while the
     * other failures are only logged and leave null.
     */
    ImagePersonResponse fetchFaces() throws RemoteException, IOException {
        ImagePersonResponse response = null;
        try {
            CloudImageApi cloudImageApi = new CloudImageApi(mBduss, mUid);
            response = cloudImageApi.getPersonFace(personId);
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
