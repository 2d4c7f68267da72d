package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * com.baidu.netdisk.main.provider.PdfSwitchProvider
 */
@Caller("com.baidu.netdisk.main.provider.PdfSwitchProvider")
public interface PdfSwitchProviderGen {

    /**
     *  对应 {@link PdfSwitchProvider#previewImage(Context, String)}
     *
     * @param context
     * @param path
     */
    void previewImage(Context context, String path);

    /**
     *  对应 {@link PdfSwitchProvider#createOfficeFile(Activity, int)}
     *
     * @param activity
     * @param fileType
     */
    void createOfficeFile(Activity activity, int fileType);

    /**
     *  对应 {@link PdfSwitchProvider#getSwanConvertImpl()}
     *
     * @return
     */
    IFormatConvert getSwanConvertImpl();

    /**
     *  对应 {@link PdfSwitchProvider#startCreateWPSFileActivityForResult(Activity, int)}
     *
     * @param activity
     * @param requestCode
     */
    void startCreateWPSFileActivityForResult(Activity activity, int requestCode);

    /**
     *  对应 {@link PdfSwitchProvider#createOfficeFileWithoutSelectFolder(Activity, int, String)}
     *
     * @param activity
     * @param fileType
     * @param folderPath
     */
    void createOfficeFileWithoutSelectFolder(Activity activity, int fileType, String folderPath);

    /**
     *  对应 {@link PdfSwitchProvider#getWPSPreviewUrl(WPSType, String)}
     *
     * @param wpsType
     * @param path
     * @return
     */
    String getWPSPreviewUrl(WPSType wpsType, String path);

}
