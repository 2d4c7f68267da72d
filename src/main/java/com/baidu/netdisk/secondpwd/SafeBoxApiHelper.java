package com.baidu.netdisk.secondpwd;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

/**
 * Safe-box checks the file jobs make before they change a safe-box directory.
 */
public class SafeBoxApiHelper {

    /**
     * Like CloudFileServiceHelper.abortIfForceRefreshing for the safe box: while an operation on
     * the directory has not ended, the receiver hears result 3 and true is returned.
     */
    public static boolean abortRefreshIfBusy(Context context, ResultReceiver receiver, String directory,
                                             SafeBoxProviderHelper helper) {
        boolean busy = SafeBoxProviderHelper.isStatusOn(helper.getOperatingState(context, directory));
        if (busy && receiver != null) {
            Bundle data = new Bundle();
            data.putString("com.torsavio.RESULT", "com.baidu.netdisk.ACTION_DELETE");
            receiver.send(3, data);
        }
        return busy;
    }
}
