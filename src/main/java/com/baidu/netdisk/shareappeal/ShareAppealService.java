/*
 * Handler side of the share-appeal service: onHandle decodes an incoming Intent by its action, and
 * the interface methods turn the decoded arguments into jobs for the JobScheduler. The two halves
 * share mResultReceiver. onHandle stores the receiver taken from the Intent, then calls the
 * matching method, which passes it to the job and clears it. A method called directly, with no
 * receiver stored, submits nothing. Every path returns null, so results reach the caller only
 * through the receiver.
 */
package com.baidu.netdisk.shareappeal;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.shareappeal.job.FetchShareAppealStatusJob;
import com.baidu.netdisk.shareappeal.job.ReportShareAppealJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

public final class ShareAppealService implements IShareAppealService, IHandlable<IShareAppealService> {

    private final Context mContext;

    private final JobScheduler mScheduler;

    /**
     * Holds a receiver for exactly one call: onHandle sets it just before calling a service
     * method, and that method clears it after submitting.
     */
    private ResultReceiver mResultReceiver;

    public ShareAppealService(JobScheduler scheduler, Context context) {

        mScheduler = scheduler;

        mContext = context;
    }

    @Override
    public LiveData<Result<ShareAppealStatus>> fetchShareAppealStatus(Evidence evidence, long uk, String shareId) {
        // Without a receiver from onHandle the job's result would have nowhere to go, so nothing
        // is submitted.
        if (mResultReceiver == null) {
            return null;
        }
        mScheduler.submit(new FetchShareAppealStatusJob(mContext, evidence, uk, shareId, mResultReceiver));

        // Cleared so that a later call without a fresh Intent submits nothing rather than reusing
        // this receiver.
        mResultReceiver = null;

        return null;
    }

    @Override
    public LiveData<Result<ShareAppealStatus>> reportShareAppeal(Evidence evidence, long shareId, String shortUrl, String appealContent, String source) {
        if (mResultReceiver == null) {
            return null;
        }
        mScheduler.submit(new ReportShareAppealJob(mContext, evidence, shareId, shortUrl, appealContent, source, mResultReceiver));

        mResultReceiver = null;

        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            return;
        }

        switch (action) {
            case "com.baidu.netdisk.shareappeal.ACTION_FETCHSHAREAPPEALSTATUS": {

                    try {
                        // Lets the extras unparcel ResultReceiver and Evidence. If the Bundle has
                        // no class loader, this class's loader is set on it. Any failure here,
                        // including a null extras Bundle, is swallowed and reading goes on.
                        ClassLoader loader = intent.getExtras().getClassLoader();
                        if (loader == null) {
                            loader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(loader);
                        }

                        loader.loadClass(ResultReceiver.class.getName());
                        loader.loadClass(Evidence.class.getName());

                    } catch (Throwable e) {
                        // ignore
                    }

                    // Must be stored before the call below, which reads the field and then clears
                    // it.
                    mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                    // A missing uk extra becomes -1; missing evidence or shareId arrive as null.
                    fetchShareAppealStatus((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getLongExtra("__long__uk", -1), intent.getStringExtra("__java.lang.String__shareId"));
                }
                break;
            case "com.baidu.netdisk.shareappeal.ACTION_REPORTSHAREAPPEAL": {

                    try {
                        ClassLoader loader = intent.getExtras().getClassLoader();
                        if (loader == null) {
                            loader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(loader);
                        }

                        loader.loadClass(ResultReceiver.class.getName());
                        loader.loadClass(Evidence.class.getName());

                    } catch (Throwable e) {
                        // ignore
                    }

                    mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                    // A missing shareId extra becomes -1; missing strings and evidence arrive as
                    // null.
                    reportShareAppeal((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getLongExtra("__long__shareId", -1), intent.getStringExtra("__java.lang.String__shortUrl"), intent.getStringExtra("__java.lang.String__appealContent"), intent.getStringExtra("__java.lang.String__source"));
                }
                break;
            // Unknown actions are dropped without a reply, so their receiver never fires.
            default: {
                // ignore
            }
        }
    }
}
