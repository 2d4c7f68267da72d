/*
 * Client side of the delete-operate query. getDeleteOperateData packs the evidence, path and file
 * ids into an intent, attaches a LiveResultReceiver, starts the remote service and returns that
 * receiver's LiveData. The action and extra keys must match what DeleteOperateService.onHandle
 * reads. An unmatched action falls through that switch and nothing is queued, and a mismatched key
 * leaves its field null.
 */
package com.baidu.netdisk.filelist.filejudgemanager.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.ArrayList;

public final class RemoteDeleteOperateService implements IDeleteOperateService{
    private final Context mContext;

    public RemoteDeleteOperateService(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<DeleteFileOperateDataInfo>> getDeleteOperateData(Evidence evidence, String filePath, ArrayList<String> fileFsids) {
        Intent localIntent = new Intent();
        // Naming the component makes the intent explicit, so Android delivers it to that one
        // service rather than resolving it by action.
        localIntent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));

        LiveResultReceiver<DeleteFileOperateDataInfo> liveResultReceiver = new LiveResultReceiver<DeleteFileOperateDataInfo>() {
            @Override
            protected DeleteFileOperateDataInfo getData(Bundle resultData) {
                // The reply bundle carries the result under the "com.torsavio.RESULT" key.
                return (DeleteFileOperateDataInfo) resultData.getParcelable("com.torsavio.RESULT");
            }
        };

        // The receiver is parceled into the intent so that the other process can send its reply
        // back to this one through it.
        localIntent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        localIntent.setAction("com.baidu.netdisk.filelist.filejudgemanager.logic.ACTION_GETFILEISSHARE");
        localIntent.addCategory("DeleteOperateService");
        localIntent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        localIntent.putExtra("__java.lang.String__filePath", filePath);
        localIntent.putExtra("__java.util.ArrayList<java.lang.String>__fileFsids", fileFsids);
        // Errors from starting the service are passed to the handler from
        // ServiceErrorHandler.getInstance().
        ContextKt.startService(mContext, localIntent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }
}
