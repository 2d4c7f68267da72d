/*
 * Requests certification info from a service in another package. It builds the intent that
 * CertificationUserService.onHandle reads and attaches a LiveResultReceiver that turns the reply
 * Bundle into a CertificationUser. The receiver is returned as LiveData right away and is filled
 * in when the service replies.
 */
package com.baidu.netdisk.certuser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

public final class RemoteCertificationUserService implements ICertificationUserService {

    private final Context mContext;

    public RemoteCertificationUserService(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<CertificationUser>> fetchCertificationInfo(final Evidence evidence, long targetUk, boolean needToSave) {
        final Intent intent = new Intent();
        // Targets an explicit component in another package, so the request does not depend on
        // intent resolution.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));

        final LiveResultReceiver<CertificationUser> resultReceiver = new LiveResultReceiver<CertificationUser>() {
            @Override
            protected CertificationUser getData(Bundle resultData) {
                // The service replies with a Bundle that holds the CertificationUser under this
                // key.
                return resultData.getParcelable("com.torsavio.RESULT");
            }
        };
        // The extra keys and the action string must match the ones
        // CertificationUserService.onHandle switches and reads on.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.certuser.ACTION_FETCHCERTIFICATIONINFO");
        intent.addCategory("CertificationUserService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__long__uk", targetUk);
        intent.putExtra("__boolean__needToSave", needToSave);
        // Starts the service through a helper that is also given a second job-service class name
        // and an error handler, and it does not block.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());

        // The LiveData stays empty until the receiver gets the reply.
        return resultReceiver.asLiveData();
    }
}
