/*
 * Same bind, look up, deliver and unbind flow as BaseOperation, with two differences: the service
 * is looked up with findService instead of getService, and onServiceConnected is not final, so a
 * subclass may override it. The result is delivered on the main thread through mHandler, and the
 * operation unbinds right after onOperationResult. A binder that is not an IServiceBinder posts
 * nothing, so no result arrives.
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
public abstract class ServiceOperation<T> implements Handler.Callback, IOperation<T> {
    public static final String TAG = "BaseOperation";
    private final Handler mHandler;
    private final String mServiceName;
    protected final Context mContext;

    /**
     * @param serviceName
     * @param context     为了防止内存泄露，请尽量传入Application或者{@link android.app.Activity#getApplicationContext()}
     */
    protected ServiceOperation(String serviceName, Context context) {
        this.mServiceName = serviceName;
        this.mContext = context;
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (!(service instanceof IServiceBinder)) {
            return;
        }
        Object oservice = ((IServiceBinder) service).findService(mServiceName);
        // Sends this operation together with the found service, possibly null, to the main-looper
        // handler.
        mHandler.obtainMessage(0, Pair.create(this, oservice)).sendToTarget();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        KernelLog.d(TAG, "onServiceDisconnected " + name);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // The cast is unchecked; T is whatever findService returned for mServiceName.
        @SuppressWarnings("unchecked")
        Pair<ServiceOperation<T>, T> pair = (Pair<ServiceOperation<T>, T>) msg.obj;
        ServiceOperation<T> operation = pair.first;
        T t = pair.second;
        operation.onOperationResult(t);
        // Any exception from unbindService after the callback is swallowed.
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
        // A SecurityException is logged and no callback follows; a false return is only logged.
        try {
            boolean bind = mContext.bindService(new Intent(mContext, BaseApplication.getSchedulerServiceClass()), this, Context.BIND_AUTO_CREATE);
            KernelLog.d(TAG, "bindService " + bind);
        } catch (SecurityException e) {
            KernelLog.w(TAG, "bind failed", e);
        }
    }

}
