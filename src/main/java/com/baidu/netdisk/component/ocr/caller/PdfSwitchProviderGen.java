/*
 * Starts file-creation screens, previews by album id, builds a WPS preview URL from a WPSType and
 * a path, and returns an IFormatConvert, all on the provider named in @Caller.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * pdf相关功能接口
 */
@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {
    void startCreateWPSFileActivityForResult(Activity activity, int requestCode);
    void previewImage(Context context, String albumId);
    void createOfficeFile(Activity activity, int sourcePage);
    /**
     * Unlike createOfficeFile, this takes a tabPosition int and a filePath instead of a
     * sourcePage.
     */
    void createOfficeFileWithoutSelectFolder(Activity activity, int tabPosition, String filePath);
    String getWPSPreviewUrl(WPSType wpsType, String filePath);
    IFormatConvert getSwanConvertImpl();
}
