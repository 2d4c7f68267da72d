/*
 * Declares document conversion and office file calls: a getter for an IFormatConvert, create calls
 * with and without a file path, a preview URL built from a WPSType and a permission string, and an
 * image preview by path.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller(value = "com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {
    IFormatConvert getSwanConvertImpl();

    void startCreateWPSFileActivityForResult(Activity activity, int type);

    /**
     * createOfficeFile below takes the same first two arguments without a filePath.
     */
    void createOfficeFileWithoutSelectFolder(Activity activity, int whichView, String filePath);

    void createOfficeFile(Activity activity, int whichView);

    String getWPSPreviewUrl(WPSType wpsType, String permission);

    void previewImage(Context context, String path);
}
