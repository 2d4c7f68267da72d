/*
 * Offers share-cover access: getShareCover replies through the ResultReceiver instead of a return
 * value, while the two String getters return their values directly.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.share.component.provider.ShareCoverApi")
public interface ShareCoverApiGen {
    void getShareCover(Context context, ResultReceiver receiver);
    String getSharePathString();
    String getShareUrlString();
}
