/*
 * Service side of the permission-device model: it turns an incoming action into a scheduled
 * background job. handleAction reads the business type from the Intent, picks a branch by action
 * string, and listPermissions hands a ListPermissionsJob to the scheduler passed to the
 * constructor, so results reach the caller through the ResultReceiver.
 */
package com.baidu.netdisk.ui.deviceModel;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.ui.permission.model.ListPermissionsJob;

/**
 * 权限设备Model层的Service，对各种行为的结果进行回调。
 */
public class DeviceModelService extends BaseService implements IDeviceModel {

 // 业务标识
    public static final String EXTRA_BUSINESS_TYPE = "com.baidu.netdisk.ui.deviceModel.EXTRA_BUSINESS_TYPE";
    
	public DeviceModelService(JobScheduler scheduler) {
		super(scheduler);
	}

	@Override
    protected void handleAction(Intent intent, String accessToken, String xpanFsId, String action, ResultReceiver receiver, Context context) {
        // A missing EXTRA_BUSINESS_TYPE falls back to BUSINESS_TYPE_NONE (0), so the job always
        // gets a defined value.
        final int businessType = intent.getIntExtra(EXTRA_BUSINESS_TYPE, 
                IDeviceModelBusiness.BUSINESS_TYPE_NONE);//获取businessType
        
		switch (action) {
            case IDeviceModelActions.ACTION_LIST_PERMISSIONS:
                // 获取权限列表
                listPermissions(context, receiver, accessToken, xpanFsId, businessType);
            break;

		default:
			// Any action string other than ACTION_LIST_PERMISSIONS throws here rather than being
			// ignored silently.
			throw new IllegalArgumentException(action + " unhandled");
		}
	}

	//获取权限列表
	@Override
    public void listPermissions(Context context, ResultReceiver receiver, String accessToken, String xpanFsId, int businessType) {
        // Scheduling only queues the job and returns at once; the job carries the receiver it
        // reports to.
        mScheduler.schedule(new ListPermissionsJob(context, receiver, accessToken, xpanFsId, businessType));
    }
}
