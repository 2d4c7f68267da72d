/*
 * Groups calls bound by @Caller to one provider named as a string. They cover image preview from a
 * URL, a String lookup by WPSType, three calls keyed by an Activity and a request code, and a
 * getter that returns an IFormatConvert.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {

    public abstract void previewImage(Context context, String url);


    public abstract String getWPSPreviewUrl(WPSType type, String from);


    public abstract void createOfficeFile(Activity activity, int requestCode);


    /**
     * Takes the same arguments as createOfficeFile plus an fsId string.
     */
    public abstract void createOfficeFileWithoutSelectFolder(Activity activity, int requestCode, String fsId);


    public abstract void startCreateWPSFileActivityForResult(Activity activity, int requestCode);


    public abstract IFormatConvert getSwanConvertImpl();


}
