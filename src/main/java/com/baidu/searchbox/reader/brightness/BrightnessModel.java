/*
 * Snapshot of reader brightness state: the constructor reads the night-mode flag from the running
 * FBReaderApp and the saved percent, falling back to 80 when none is stored.
 */
package com.baidu.searchbox.reader.brightness;

import android.content.Context;

import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class BrightnessModel {

    public static final int DEFAUT_PERCENT = 80;
    public boolean isNightMode = false;
    public int percent = DEFAUT_PERCENT;



    /*
    *   初始化model
    * */
    public BrightnessModel(Context context) {
        isNightMode = ((FBReaderApp) ReaderBaseApplication.Instance()).isNightMode();
        percent = FBReaderBrightnessPreferenceHelper.getInstance().getPercent(context, DEFAUT_PERCENT);
    }
}
