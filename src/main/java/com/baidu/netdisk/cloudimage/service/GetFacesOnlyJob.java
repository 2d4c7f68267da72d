/*
 * Runs the inherited updatePerson for the given person and maps the outcome onto the result
 * receiver. IOException and RemoteException go to their own error handlers. A null response sends
 * code 2, and any other response sends code 1, both with an empty bundle. When there is no
 * receiver, the call still runs but nothing is reported.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;

public class GetFacesOnlyJob extends MergeUpdatePersonJob {
    private static final String TAG = "GetFacesJob";

    private final ImagePerson person;

    public GetFacesOnlyJob(BindStatusCallback bindCallback, ImagePerson person) {
        super(TAG, bindCallback);
        this.person = person;
    }

    @Override
    protected void execute() throws Exception {
        SimpleResponse response = null;
        try {
            response = updatePerson(person);
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, resultReceiver);
            // Returning here leaves the error handler's report as the only result sent for this
            // run.
            return;
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, resultReceiver);
            return;
        }

        if (resultReceiver == null) {
            return;
        }

        if (response == null) {
            resultReceiver.send(2, Bundle.EMPTY);
        } else {
            resultReceiver.send(1, Bundle.EMPTY);
        }
    }

}
