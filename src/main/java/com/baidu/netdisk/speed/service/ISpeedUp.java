/*
 * Contract for starting the two speed-up requests, each taking the caller's context, request data,
 * a result receiver and the account's bduss and uid.
 */
package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.os.ResultReceiver;

public interface ISpeedUp {

    void requestUserSpeedInfo(Context context, String sourceType, String md5, ResultReceiver resultReceiver,
                              String bduss, String uid);

    void reportVideoSpeed(Context context, String sourceType, String fsid, String md5, String path,
                          ResultReceiver resultReceiver,
                          String bduss, String uid);
}
