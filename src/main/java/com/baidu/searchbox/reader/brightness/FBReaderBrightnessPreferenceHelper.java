/*
 * Lazily created singleton that stores the brightness percent as one int in a private
 * SharedPreferences file. The first call to either method opens that file from its Context, and
 * later calls reuse the cached handle.
 */
package com.baidu.searchbox.reader.brightness;

import android.content.Context;
import android.content.SharedPreferences;

public class FBReaderBrightnessPreferenceHelper {

    private final String percentKey = "fbreader_brightness_percent";
    private final String prefsName = "fbreader_brightness";
    private static FBReaderBrightnessPreferenceHelper sInstance = null;
    private SharedPreferences prefs = null;

    private FBReaderBrightnessPreferenceHelper() {
    }

    public synchronized static FBReaderBrightnessPreferenceHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FBReaderBrightnessPreferenceHelper();
        }
        return sInstance;
    }

    /*
    * 根据key获取preference中的percent数据
    * 如果key没有找到，则返回defValue默认值
    * */
    public int getPercent(Context context, int defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getInt(percentKey, defValue);
    }

    /*
    * 改变preference的值
    * */
    public void putPercent(Context context, int percent) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getPercent that follows sees the new percent.
        prefs.edit().putInt(percentKey, percent).apply();
    }
}
