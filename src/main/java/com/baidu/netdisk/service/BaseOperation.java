/*
 * Runs one call against a named service hosted by the scheduler service, binding and unbinding
 * automatically. A subclass calls bind(), which binds to
 * BaseApplication.getSchedulerServiceClass() with BIND_AUTO_CREATE. When the binder is an
 * IServiceBinder, onServiceConnected looks up mServiceName and posts this operation with the
 * result to a main-looper Handler. handleMessage then calls onOperationResult on the main thread
 * and unbinds afterwards. A binder of another type posts nothing, so no result ever arrives.
 */
package com.baidu.netdisk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.baidu.netdisk.component.base.service.IServiceBinder;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * @description 服务调用器，指定一个Service，调用其中的方法，不需要手动处理Service的生命周期
 */
public abstract class BaseOperation<T> implements Handler.Callback, IOperation<T> {
    public static final String TAG = "BaseOperation";
    private final Handler mHandler;
    private final String mServiceName;
    protected final Context mContext;

    /**
     * @param serviceName
     * @param context     为了防止内存泄露，请尽量传入Application或者{@link Activity#getApplicationContext()}
     */
    protected BaseOperation(String serviceName, Context context) {
        this.mServiceName = serviceName;
        this.mContext = context;
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (!(service instanceof IServiceBinder)) {
            return;
        }
        Object oservice = ((IServiceBinder) service).getService(mServiceName);
        // Posting through mHandler makes the result callback run on the main thread, whatever
        // thread delivers the connection.
        mHandler.obtainMessage(0, Pair.create(this, oservice)).sendToTarget();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        KernelLog.d(TAG, "onServiceDisconnected " + name);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // The cast is unchecked: T is whatever getService returned for mServiceName, possibly
        // null.
        @SuppressWarnings("unchecked")
        Pair<BaseOperation<T>, T> pair = (Pair<BaseOperation<T>, T>) msg.obj;
        BaseOperation<T> operation = pair.first;
        T t = pair.second;
        operation.onOperationResult(t);
        // Unbinding happens only after the result callback; any exception from unbindService is
        // swallowed.
        try {
            operation.unbind();
        } catch (Exception e) {
            //ignore
        }
        return true;
    }

    private void unbind() {
        mContext.unbindService(this);
    }

    protected final void bind() {
        // A SecurityException is logged and no result follows; a false return from bindService is
        // only logged.
        try {
            boolean bind = mContext.bindService(new Intent(mContext, BaseApplication.getSchedulerServiceClass()), this, Context.BIND_AUTO_CREATE);
            KernelLog.d(TAG, "bindService " + bind);
        } catch (SecurityException e) {
            KernelLog.w(TAG, "bind failed", e);
        }
    }

}
