package com.baidu.bdreader.tts.utils;

import android.widget.Toast;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;

/**
 * Short messages of the listen-to-book feature.
 */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BaseApplication.mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
