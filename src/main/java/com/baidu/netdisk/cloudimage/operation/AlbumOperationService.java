/*
 * Dispatches album operations by submitting one job per request to a JobScheduler. onHandle reads
 * the action and the extras from an Intent, stores any ResultReceiver in a field, and then calls
 * the matching method. That method passes the stored receiver into the job it builds and clears
 * the field, so each receiver goes to exactly one job. Methods returning LiveData always return
 * null; the only channel given to a job is the receiver. Because the receiver is handed over
 * through a shared field, the set-then-call order in onHandle has to be kept.
 */
package com.baidu.netdisk.cloudimage.operation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudimage.operation.job.FetchCommunityTagsJob;
import com.baidu.netdisk.cloudimage.operation.job.GetAlbumTipTypeJob;
import com.baidu.netdisk.cloudimage.operation.job.ImportedImagesToYiKeJob;
import com.baidu.netdisk.cloudimage.operation.job.ImportedImagesToYiKeJob2;
import com.baidu.netdisk.cloudimage.operation.job.IsCloudImageNewUserJob;
import com.baidu.netdisk.cloudimage.operation.job.IsYiKeUserJob;
import com.baidu.netdisk.cloudimage.operation.job.ReportActiveJob;
import com.baidu.netdisk.cloudimage.operation.model.CommunityTag;
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.List;

public final class AlbumOperationService implements IAlbumOperation, IHandlable<IAlbumOperation> {
    private final Context mContext;
    private final JobScheduler mScheduler;
    /**
     * Written by onHandle just before the matching method runs and reset to null by that method
     * once its job holds the receiver. It is null when a method is called directly without
     * onHandle.
     */
    private ResultReceiver mResultReceiver;

    public AlbumOperationService(JobScheduler mScheduler, Context mContext) {
        this.mScheduler = mScheduler;
        this.mContext = mContext;
    }

    @Override
    public LiveData<Result<Boolean>> isYiKeUser(Evidence evidence) {
        // Passes the receiver left by onHandle and then clears it, so a later call without a
        // receiver cannot reach this one's caller.
        mScheduler.submit(new IsYiKeUserJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        // Null is returned on purpose; any result goes through the receiver given to the job.
        return null;
    }

    @Override
    public LiveData<Result<Boolean>> isCloudImageNewUser(Evidence evidence) {
        mScheduler.submit(new IsCloudImageNewUserJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void refresh(Evidence evidence) {
        // Takes no receiver, so mResultReceiver is neither read nor cleared here.
        mScheduler.submit(new ReportActiveJob(mContext, evidence));
    }

    @Override
    public LiveData<Result<Integer>> getAlbumTipType(Evidence evidence, boolean hasPermission) {
        mScheduler.submit(new GetAlbumTipTypeJob(mContext, evidence, hasPermission, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<Boolean>> clearCache(Evidence evidence) {
        // Submits ImportedImagesToYiKeJob2, and onHandle reaches it from the query-imported-info
        // action.
        mScheduler.submit(new ImportedImagesToYiKeJob2(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<ImportResultResponse>> importImages(Evidence evidence, long[] fsIds) {
        // fsIds is passed to the job as received, including null when the extra was absent.
        mScheduler.submit(new ImportedImagesToYiKeJob(mContext, evidence, fsIds, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<List<CommunityTag>>> fetchCommunityTags(Evidence evidence, String cursor) {
        mScheduler.submit(new FetchCommunityTagsJob(mContext, evidence, cursor, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * Only actions listed here do anything: a null action returns at once, and an unknown action
     * matches no case and is ignored.
     */
    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.cloudimage.operation.ACTION_ISYIKEUSER":
                // Makes sure the extras can unparcel ResultReceiver and Evidence. If the bundle
                // has no class loader, this class's loader is set on the intent. Any failure in
                // this step, including missing extras, is ignored, and the reads below still run.
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                // Extra keys combine a type name and a parameter name; the receiver has to be
                // stored before the call below, which consumes it.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                isYiKeUser((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;

            case "com.baidu.netdisk.cloudimage.operation.ACTION_ISCLOUDIMAGENEWUSER":
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                isCloudImageNewUser((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;

            // This action carries only an Evidence, so only that class is preloaded and no
            // receiver is read.
            case "com.baidu.netdisk.cloudimage.operation.ACTION_REPORTACTIVE":
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                refresh((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;

            case "com.baidu.netdisk.cloudimage.operation.ACTION_GETALBUMTIPTYPE":
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // A missing hasPermission extra defaults to false.
                getAlbumTipType((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getBooleanExtra("__boolean__hasPermission", false));
                break;

            case "com.baidu.netdisk.cloudimage.operation.ACTION_QUERYIMPORTEDINFO":
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                // This action runs clearCache, which submits ImportedImagesToYiKeJob2.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                clearCache((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;

            case "com.baidu.netdisk.cloudimage.operation.ACTION_IMPORTEDIMAGESTOYIKE":
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // getLongArrayExtra returns null when the fsIds extra is missing, and that null is
                // passed on to the job.
                importImages((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getLongArrayExtra("__long[]__fsIds"));
                break;

            case "com.baidu.netdisk.cloudimage.operation.ACTION_FETCHCOMMUNITYTAGS":
                try{
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (null == cl) {
                        cl = getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch(Throwable e){}
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // A missing cursor extra comes back as null and reaches the job as null.
                fetchCommunityTags((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__cursor"));
                break;
        }
    }
}
