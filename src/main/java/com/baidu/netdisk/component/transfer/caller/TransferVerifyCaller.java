/*
 * Starts verification of a CloudFile by forwarding the Activity, the file and the from string to a
 * DTCommonApiGen that the CommunicationManager proxy creates. Nothing starts and no error is
 * raised when no provider is created.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 传输校验接口调用
 */
public final class TransferVerifyCaller {

    public static void startVerify(Activity activity, CloudFile cloudFile, String from) {
        DTCommonApiGen provider = CommunicationManager.getInstance().getProxy().create(DTCommonApiGen.class);
        if (provider != null) {
            provider.startVerify(activity, cloudFile, from);
        }
    }

}
