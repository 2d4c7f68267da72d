/*
 * Gives one call that starts preloading a web URL for an account and reports the outcome to the
 * given receiver.
 */
package com.baidu.netdisk.prepullwebdata;

import android.content.Context;
import android.os.ResultReceiver;

public interface IPreLoadWebData {

    void preLoadWebData(Context context, ResultReceiver resultReceiver, String bduss, String uid, String url, String preloadIndex, boolean isPost);
}
