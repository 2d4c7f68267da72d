/*
 * Hooks tied to a host Service's lifecycle. onCreate registers an AppInfoBroadcastReceiver for
 * package added and removed broadcasts and starts one app-recommend TransferTask, and onDestroy
 * unregisters the receiver. The start and foreground hooks do nothing.
 */
package com.baidu.netdisk.component.preview;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.netdisk.component.base.service.IComponentService;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.module.toolbox.AppInfoBroadcastReceiver;
import com.baidu.netdisk.preview.apprecommend.transfer.AppRecommendResolver;
import com.baidu.netdisk.transfer.task.TransferTask;

public class PreviewComponentService implements IComponentService {

    private BroadcastReceiver appInfoReceiver;
    /**
     * Created at most once per instance; the null check in startTransferTask stops a repeated
     * onCreate from starting a second task.
     */
    private TransferTask transferTask;

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public void startForeground(int id, Notification notification) {

    }

    @Override
    public void stopForeground(boolean removeNotification) {

    }

    @Override
    public void onCreate(Service service) {
        appInfoReceiver = new AppInfoBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        service.registerReceiver(appInfoReceiver, filter);
        // The task gets the application instance as its context, not the service.
        startTransferTask(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy(Service service) {
        // Skips unregistering when onCreate never ran, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if(appInfoReceiver != null){
            service.unregisterReceiver(appInfoReceiver);
        }
    }

    private void startTransferTask(Context context){
        if(transferTask == null) {
            transferTask = TransferTask.create(context,
                    new AppRecommendResolver(context.getContentResolver()), null, null, null, null);
            transferTask.setTaskType(1);
            transferTask.start();
        }
    }
}
