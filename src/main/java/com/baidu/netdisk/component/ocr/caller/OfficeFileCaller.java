/*
 * Routes office-document work to PdfSwitchProviderGen, resolved from the CommunicationManager
 * proxy in each method. This covers getting an IFormatConvert, previewing an image by server path,
 * building a WPS preview URL and starting office-file creation screens. When the provider cannot
 * be resolved, methods returning objects yield null and void methods do nothing.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * caller for office file
 */
public final class OfficeFileCaller {

    /**
     * Callers must null-check the result, because a missing provider makes this return null
     * instead of throwing.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen provider = CommunicationManager.getInstance().
                getProxy().create(PdfSwitchProviderGen.class);
        if (provider != null) {
            return provider.getSwanConvertImpl();
        }
        return null;
    }

    public static void previewImage(Context context, String serverFilePath) {
        PdfSwitchProviderGen provider = CommunicationManager.getInstance().
                getProxy().create(PdfSwitchProviderGen.class);
        if (provider != null) {
            provider.previewImage(context, serverFilePath);
        }
    }

    /**
     * Returns null either when the provider is absent or when the implementation itself returns
     * null.
     */
    public static String getWPSPreviewUrl(WPSType wpsType, String ext) {
        PdfSwitchProviderGen provider = CommunicationManager.getInstance().
                getProxy().create(PdfSwitchProviderGen.class);
        if (provider != null) {
            return provider.getWPSPreviewUrl(wpsType, ext);
        }
        return null;
    }

    public static void startCreateWPSFileActivityForResult(Activity activity, int requestCode) {
        PdfSwitchProviderGen provider = CommunicationManager.getInstance().
                getProxy().create(PdfSwitchProviderGen.class);
        if (provider != null) {
            provider.startCreateWPSFileActivityForResult(activity, requestCode);
        }
    }

    public static void createOfficeFile(Activity activity, int requestCode) {
        PdfSwitchProviderGen provider = CommunicationManager.getInstance().
                getProxy().create(PdfSwitchProviderGen.class);
        if (provider != null) {
            provider.createOfficeFile(activity, requestCode);
        }
    }

    /**
     * Unlike createOfficeFile, this also forwards ext. Like the other creation methods, it passes
     * requestCode unchanged and starts nothing when the provider is absent.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int requestCode, String ext) {
        PdfSwitchProviderGen provider = CommunicationManager.getInstance().
                getProxy().create(PdfSwitchProviderGen.class);
        if (provider != null) {
            provider.createOfficeFileWithoutSelectFolder(activity, requestCode, ext);
        }
    }
}
