package com.baidu.bdreader.bdnetdisk.widget;

import android.widget.Toast;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;

/**
 * A message of the reader shown without a screen of its own (opening errors).
 */
public class GlobalYueduToast {

    private static final GlobalYueduToast INSTANCE = new GlobalYueduToast();

    public static GlobalYueduToast getInstance() {
        return INSTANCE;
    }

    /**
     * longDuration: shown for the long time.
     */
    public void showToast(String text, boolean longDuration) {
        Toast.makeText(BaseApplication.mContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
