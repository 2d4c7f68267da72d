/*
 * Declares file-creation and preview calls for the provider named in its Caller annotation. Three
 * take an Activity and a request code, one previews a path with a Context, and two getters return
 * a String and an IFormatConvert.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {
    void createOfficeFile(Activity activity , int requestCode );

    void startCreateWPSFileActivityForResult(Activity activity , int requestCode );

    void createOfficeFileWithoutSelectFolder(Activity activity , int requestCode , String path );

    void previewImage(Context context , String path );

    String getWPSPreviewUrl(WPSType wpsType , String extIcon );

    IFormatConvert getSwanConvertImpl();

}
