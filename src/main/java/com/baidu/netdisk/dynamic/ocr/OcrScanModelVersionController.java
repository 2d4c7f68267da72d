/*
 * Judges document-scan model updates by file MD5, and keeps all candidate plugins.
 */
package com.baidu.netdisk.dynamic.ocr;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

public class OcrScanModelVersionController implements PluginVersionController.SubVersionController {

    private static final String TAG = "OCRScanModelVersionController";

    /**
     * current must be non-null. Because equals(null) is false, a null comp MD5 makes a non-empty
     * current count as newer.
     */
    @Override
    public boolean isNewerThan(DynamicPlugin current, DynamicPlugin comp) {
        // 插件的更新不按照版本号进行判断，只通过MD5进行比较
        return !TextUtils.isEmpty(current.fileMd5) && !current.fileMd5.equals(comp.fileMd5);
    }

    /**
     * Empty body, so every candidate plugin is kept.
     */
    @Override
    public void filterPlugins(ArrayList<DynamicPlugin> original) {

    }
}
