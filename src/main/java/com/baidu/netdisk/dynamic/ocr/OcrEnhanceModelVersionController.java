/*
 * Compares enhance-model builds by file MD5 instead of version number, and leaves the candidate
 * list unfiltered.
 */
package com.baidu.netdisk.dynamic.ocr;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

public class OcrEnhanceModelVersionController implements PluginVersionController.SubVersionController {

    private static final String TAG = "OCREnhanceModelVersionController";

    @Override
    public boolean isNewerThan(DynamicPlugin current, DynamicPlugin comp) {
        // current must be non-null. An empty current MD5 gives false; a null comp MD5 counts as
        // different.
        return !TextUtils.isEmpty(current.fileMd5) && !current.fileMd5.equals(comp.fileMd5);
    }

    @Override
    public void filterPlugins(ArrayList<DynamicPlugin> original) {

    }
}
