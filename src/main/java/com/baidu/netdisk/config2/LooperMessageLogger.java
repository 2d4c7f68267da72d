/*
 * Installs or removes a message-logging Printer on the main thread's Looper, so logging covers
 * main-thread messages only.
 */
package com.baidu.netdisk.config2;

import android.os.Looper;
import android.util.Printer;

import com.baidu.searchbox.looper.ioc.ILooperNeedContext;

public class LooperMessageLogger implements ILooperNeedContext {

    @Override
    public void setMessageLogging2(Printer printer) {
        // A null printer is ignored, so logging can't be turned off through this method.
        if (printer != null) {
            Looper.getMainLooper().setMessageLogging(printer);
        }
    }

    @Override
    public void clearMessageLogging(Printer printer) {
        // Clears whatever printer is installed, whichever printer is passed in.
        Looper.getMainLooper().setMessageLogging(null);
    }
}
