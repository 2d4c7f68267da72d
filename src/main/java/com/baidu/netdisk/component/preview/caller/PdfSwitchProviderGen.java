/*
 * Declares office-file calls: creating a file by int type, with or without a preset folder path,
 * building a WPS preview URL, previewing an image, and returning an IFormatConvert. The @Caller
 * value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {

    void createOfficeFile(Activity activity, int type);

    void createOfficeFileWithoutSelectFolder(Activity activity, int type, String folderPath);

    IFormatConvert getSwanConvertImpl();

    String getWPSPreviewUrl(WPSType type, String path);

    void previewImage(Context context, String path);

    void startCreateWPSFileActivityForResult(Activity activity, int requestCode);
}
