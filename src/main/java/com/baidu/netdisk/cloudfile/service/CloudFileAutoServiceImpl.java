/*
 * Hands the auto task to another component. runAutoTask builds an explicit Intent for a fixed
 * service with a fixed action and category, and attaches the Evidence under its extra key. It then
 * starts the Intent through ContextKt.startService, which also receives a job-service class name
 * and a job id from ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.torsavio.kotlin.service.extension.ContextKt;

public final class CloudFileAutoServiceImpl implements ICloudFileAutoService {
  private final Context mContext;

  public CloudFileAutoServiceImpl(Context context) {
    mContext = context;
  }

  @Override
  public void runAutoTask(Evidence mEvidence) {
    Intent intent = new Intent();
    intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
    intent.setAction("com.baidu.netdisk.cloudfile.service.ACTION_SENDUSERFILEINFO");
    intent.addCategory("CloudFileAutoService");
    intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", mEvidence);
    ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService",
            ServiceErrorHandler.getServiceJobId());
  }
}
