/*
 * Holds a snapshot of the brightness settings, read from preferences on construction with day mode
 * and 80 percent as defaults; callers overwrite its public fields before notifying.
 */
package com.baidu.bdreader.brightness;

import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

public class BrightnessModel {
    public static final int DEFAUT_PERCENT = 80;
    public boolean isNightMode;
    public int percent;  //0表示全黑 100表示无透明，透亮

    public BrightnessModel() {
        isNightMode = BDReaderPreferenceHelper.getInstance().getBoolean("bdreader_night_mod", false);
        percent  = BDReaderPreferenceHelper.getInstance().getInt("bdreader_brightness_percent", DEFAUT_PERCENT);
    }

}
