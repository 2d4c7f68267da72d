/*
 * Tells whether the current thread is off the main thread, showing a toast warning in debug builds
 * when it is not.
 */
package com.baidu.bdreader.tts.provider;

import android.os.Looper;
import android.widget.Toast;

import com.baidu.bdreader.bdnetdisk.util.ConfigureCenter;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;

public class CheckThreadUtils {

    private static final boolean DEBUG = ConfigureCenter.GLOABLE_DEBUG;

    /**
     * Returns true only on a non-main thread; on the main thread, or if the check throws, it
     * returns false.
     */
    public static boolean isChildThread(String tip) {
        boolean flag = false;
        try {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

                if (DEBUG) {
                    Toast.makeText(BaseApplication.mContext, tip,
                            Toast.LENGTH_LONG).show();
                }

            } else {
                flag = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return flag;
    }
}
