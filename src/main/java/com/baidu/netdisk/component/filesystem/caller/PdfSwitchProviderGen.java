/*
 * Declares office file creation and preview launches plus two lookups: an IFormatConvert accessor,
 * and a preview URL built from a WPSType and a String. All of them are bound to a provider by the
 * @Caller string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {
    void startCreateWPSFileActivityForResult(Activity resId, int resId2);

    void createOfficeFileWithoutSelectFolder(Activity resId, int resId2, String resId3);

    void createOfficeFile(Activity resId, int resId2);

    void previewImage(Context resId, String resId2);

    IFormatConvert getSwanConvertImpl();

    String getWPSPreviewUrl(WPSType resId, String resId2);

}
