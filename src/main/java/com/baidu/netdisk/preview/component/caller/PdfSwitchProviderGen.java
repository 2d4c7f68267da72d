/*
 * Declares the calls this package makes on the component named in @Caller: building a WPS preview
 * URL, previewing an image, creating Office files and getting a format-conversion object. It has
 * no method bodies, and its behaviour comes from whatever implementation is supplied for it.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {

    /**
     * 获取WpsPreviewUrl
     */
    String getWPSPreviewUrl(WPSType type, String fileSystemId);

    /**
     * 图片预览
     */
    void previewImage(Context mContext, String filePath);

    /**
     * 创建office文件
     */

    void createOfficeFile(Activity activity,int requestCode);



    void createOfficeFileWithoutSelectFolder(Activity activity,int requestCode,String blockList);

    /**
     * 格式转换模块接口
     */
    IFormatConvert getSwanConvertImpl();


    /**
     * 创建新建文件id
     */
    void startCreateWPSFileActivityForResult(Activity activity,int requestCode);
}
