/*
 * Declares office-file creation, a WPS preview URL, image preview and a format-converter getter
 * for the class named in its @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.PdfSwitchProvider
 */
@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {

    /**
     * Both create methods take the file type as an int, while getWPSPreviewUrl takes a WPSType, so
     * the two kinds of value are not interchangeable at compile time.
     */
    void createOfficeFile(Activity mActivity, int wpsType);

    void createOfficeFileWithoutSelectFolder(Activity activity, int type,String selectPath);

    String getWPSPreviewUrl(WPSType wpsType, String path);

    void previewImage(Context ctx ,String url);

    IFormatConvert getSwanConvertImpl();

    void startCreateWPSFileActivityForResult(Activity activity, int requestCode);

}
