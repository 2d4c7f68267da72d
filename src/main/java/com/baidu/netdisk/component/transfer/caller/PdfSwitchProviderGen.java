/*
 * Declares calls for the provider named in @Caller. They create office files from an activity,
 * return an IFormatConvert, preview an image by cloud path and build a preview URL for a WPSType.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {

    /**
     * 创建抽离文件
     * @param search
     * @param mCreateWPSFile
     */
    void createOfficeFile(Activity search, int mCreateWPSFile);

    /**
     * Takes a srcFid that createOfficeFile does not take.
     */
    void createOfficeFileWithoutSelectFolder(Activity activity, int requestCode, String srcFid);

    /**
     * 创建Swan的转换器类
     */
    IFormatConvert getSwanConvertImpl();

    /**
     * 打开PDF抽离选择文件夹
     */
    void startCreateWPSFileActivityForResult(Activity search, int mCreateWPSFile);

    /**
     * 预览图片
     */
    void previewImage(Context search, String cloudPath);

    String getWPSPreviewUrl(WPSType wpsType, String cloudPath);
}
