/*
 * Dispatches device intents to background jobs. For each action from DSSActions, handleAction
 * builds the matching job from the intent, bduss, uid and receiver, then schedules it on the
 * JobScheduler given to the constructor. The scheduled job does the work and reports through the
 * receiver; this class only routes.
 */
package com.baidu.netdisk.dss.base;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.device.devicepush.service.BindDeviceByIdJob;
import com.baidu.netdisk.device.devicepush.service.BindDeviceWithDescJob;
import com.baidu.netdisk.device.devicepush.service.BindPushToDeviceJob;
import com.baidu.netdisk.device.devicepush.service.IsNewDeviceJob;
import com.baidu.netdisk.device.devicepush.service.RegisterDeviceJob;
import com.baidu.netdisk.device.devicepush.service.ReportDeviceVersionJob;
import com.baidu.netdisk.executor.job.JobScheduler;

public class DeviceService extends BaseService {
    private static final String TAG = "DeviceService";
    public static final int STATUS_SUCCESS = 1;

    public DeviceService(JobScheduler jobScheduler) {
        super(jobScheduler);
    }

    /**
     * Only IS_NEW_DEVICE may run without a bduss, which lets DeviceServiceHelper.checkNewDevice
     * start it with null credentials.
     */
    @Override
    protected boolean supportEmptyBdussAction(String action) {
        if (DSSActions.IS_NEW_DEVICE.equals(action) ) {
            return true;
        }

        return false;
    }

    @Override
    protected void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver, Context context) {

        // An action that matches none of these branches schedules nothing. BindDeviceByIdJob
        // serves unbind, and IsNewDeviceJob receives only the receiver.
        if (DSSActions.ACTION_DEVICE_REGISTER.equals(action)){
            mScheduler.schedule(new RegisterDeviceJob(intent, bduss, uid, receiver));
        } else if (DSSActions.ACTION_DEVICE_BIND.equals(action)){
            mScheduler.schedule(new BindDeviceWithDescJob(intent, bduss, uid, receiver));
        } else if (DSSActions.ACTION_DEVICE_UNBIND.equals(action)){
            mScheduler.schedule(new BindDeviceByIdJob(intent, bduss, uid, receiver));
        } else if (DSSActions.ACTION_DEVICE_VERSION_REPORT.equals(action)){
            mScheduler.schedule(new ReportDeviceVersionJob(intent, bduss, uid, receiver));
        } else if (DSSActions.IS_NEW_DEVICE.equals(action)){
            mScheduler.schedule(new IsNewDeviceJob(receiver));
        } else if (DSSActions.ACTION_BIND_PUSH.equals(action)){
            mScheduler.schedule(new BindPushToDeviceJob(intent, bduss, uid, receiver));
        }
    }
}
