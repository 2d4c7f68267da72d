/*
 * Client side of the album-info report. It packs the Evidence and a LiveResultReceiver into an
 * Intent whose action, category and extra keys are the ones DoubleListReportService.onHandle
 * reads. It starts that Intent through ContextKt.startService, with ServiceErrorHandler handling
 * failures.
 */
package com.baidu.netdisk.youth.doublelist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import kotlin.Unit;

public final class DoubleListReportServiceImpl implements IDoubleListReportService {

    private static final String ACTION_REPORTALBUMINFO = "com.baidu.netdisk.youth.doublelist.ACTION_REPORTALBUMINFO";
    
    private final Context mContext;

    public DoubleListReportServiceImpl(
            Context context) {
        
        this.mContext = context;
    }

    @Override
    public LiveData<Result<Unit>> reportAlbumInfo(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // The reply payload is read from the "com.torsavio.RESULT" entry and cast to Unit.
        LiveResultReceiver<Unit> resultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle data) {
                return (Unit) (Object) data.getParcelable("com.torsavio.RESULT");
            }
        };
        // The key is the ResultReceiver class name with "resultReceiver" appended, the same key
        // the service side reads back.
        intent.putExtra(ResultReceiver.class.getName() + "resultReceiver", resultReceiver);
        intent.setAction(ACTION_REPORTALBUMINFO);
        intent.addCategory("DoubleListReportService");
        intent.putExtra("__" + Evidence.class.getName() + "__evidence", evidence);
        
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        
        // Returns as soon as the start is requested. The LiveData gets a value only when the
        // receiver is sent a result.
        return resultReceiver.asLiveData();
    }
}
