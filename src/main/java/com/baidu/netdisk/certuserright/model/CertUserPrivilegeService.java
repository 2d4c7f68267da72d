/*
 * Runs certificate user privilege requests by scheduling background tasks on a JobScheduler.
 * Requests arrive as Intents in onHandle, which matches the action, reads a ResultReceiver and
 * typed arguments from the extras, stores the receiver in mResultReceiver and then calls
 * queryCertUserPrivilege or allocatePrivilege. Those methods pass the stored receiver to the new
 * task and then clear the field, so the field carries a receiver only from the intent handler to
 * the one call it makes.
 */
package com.baidu.netdisk.certuserright.model;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.certuserright.model.task.AllocateTicketTask;
import com.baidu.netdisk.certuserright.model.task.CertUserPrivilegeFetchTask;
import com.baidu.netdisk.certuserright.network.AllocateResponse;
import com.baidu.netdisk.certuserright.network.CertUserPrivilegeResponse;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

public final class CertUserPrivilegeService implements ICertUserPrivilegeService, IHandlable<ICertUserPrivilegeService> {

    private final JobScheduler mScheduler;
    private final Context mContext;
    /**
     * Set by onHandle just before a request method runs and reset to null by that method. A direct
     * call not preceded by onHandle passes null to its task.
     */
    private ResultReceiver mResultReceiver;

    public CertUserPrivilegeService(JobScheduler jobScheduler, Context context) {
        mScheduler = jobScheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<CertUserPrivilegeResponse>> queryCertUserPrivilege(Evidence evidence, Long shareId) {
        mScheduler.schedule(new CertUserPrivilegeFetchTask(mContext, evidence, shareId, mResultReceiver));
        // Clearing after scheduling keeps this receiver from being passed to a later request.
        mResultReceiver = null;
        // No LiveData is built here; callers get null.
        return null;
    }

    @Override
    public LiveData<Result<AllocateResponse>> allocatePrivilege(Evidence evidence, long shareId, int endTimeNum, int packetType) {
        mScheduler.schedule(new AllocateTicketTask(mContext, evidence, shareId, endTimeNum, packetType, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "com.baidu.netdisk.certuserright.model.ACTION_GETPRIVILEGEDATA": {
                try {
                    // Any Throwable in this block, including one from getExtras() returning null
                    // or a class failing to load, is swallowed, and the extras are still read
                    // below.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // 主动加载参数类，确保反序列化正确
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                // The receiver key is the ResultReceiver class name followed by resultReceiver.
                // The argument keys wrap a type name and an argument name in double underscores.
                mResultReceiver = intent.getParcelableExtra(ResultReceiver.class.getName() + "resultReceiver");
                // A missing shareId extra becomes -1.
                this.queryCertUserPrivilege(intent.getParcelableExtra("__" + Evidence.class.getName() + "__evidence"), intent.getLongExtra("__" + Long.class.getName() + "__shareId", -1));
                break;
            }
            case "com.baidu.netdisk.certuserright.model.ACTION_ALLOCATETICKET": {
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // 主动加载参数类，确保反序列化正确
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                mResultReceiver = intent.getParcelableExtra(ResultReceiver.class.getName() + "resultReceiver");
                // Missing shareId, count or packetType extras each become -1, and the count extra
                // is passed on as endTimeNum.
                this.allocatePrivilege(intent.getParcelableExtra("__" + Evidence.class.getName() + "__evidence"), intent.getLongExtra("__" + Long.TYPE.getName() + "__shareId", -1), intent.getIntExtra("__" + Integer.TYPE.getName() + "__count", -1), intent.getIntExtra("__" + Integer.TYPE.getName() + "__packetType", -1));
                break;
            }
        }
    }
}
