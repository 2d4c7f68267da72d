/*
 * Contract for handling an Intent together with a supplied Context.
 */
package com.baidu.netdisk.kernel.service;

import android.content.Context;
import android.content.Intent;

public interface ISchedulerService {

    public void onHandleIntent(final Intent intent, final Context context);
}
