/*
 * Declares two variants, shareImage and shareImageAsync, that share the image at a path and report
 * through a ResultReceiver, plus cancellation by path.
 */
package com.baidu.netdisk.sharecloudimage;

import android.content.Context;
import android.os.ResultReceiver;

public interface IShareCloudImage {

    void shareImage(Context context, String sharePath, ResultReceiver receiver, String from, String createFrom);

    void shareImageAsync(Context context, String sharePath, ResultReceiver receiver, String from, String createFrom);

    void cancelShare(Context context, String sharePath);
}
