/*
 * Forwards format-conversion, image preview, WPS URL and office-file creation calls to a
 * PdfSwitchProviderGen implementation from the CommunicationManager proxy. Each method does its
 * own lookup, holds no state and passes its arguments on unchanged. When the lookup yields null,
 * getSwanConvertImpl and getWPSPreviewUrl return null and the other methods return without doing
 * anything.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

public final class PdfSwitchCaller {
    /**
     * Callers get null rather than a no-op IFormatConvert when no implementation exists, so they
     * must null-check before converting.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen pdfSwitchProviderGen = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (pdfSwitchProviderGen != null) {
            return pdfSwitchProviderGen.getSwanConvertImpl();
        }
        return null;
    }

    public static void previewImage(Context context, String filePath) {
        PdfSwitchProviderGen pdfSwitchProviderGen = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (pdfSwitchProviderGen != null) {
            pdfSwitchProviderGen.previewImage(context, filePath);
        }
    }

    /**
     * A null result can mean either that the implementation returned null or that none was found.
     * This caller does not tell the two apart.
     */
    public static String getWPSPreviewUrl(WPSType type, String fileName) {
        PdfSwitchProviderGen pdfSwitchProviderGen = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (pdfSwitchProviderGen != null) {
            return pdfSwitchProviderGen.getWPSPreviewUrl(type, fileName);
        }
        return null;
    }

    public static void startCreateWPSFileActivityForResult(Activity activity, int filetype) {
        PdfSwitchProviderGen pdfSwitchProviderGen = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (pdfSwitchProviderGen != null) {
            pdfSwitchProviderGen.startCreateWPSFileActivityForResult(activity, filetype);
        }
    }

    /**
     * Unlike createOfficeFileWithoutSelectFolder below, this method passes no target directory.
     */
    public static void createOfficeFile(Activity activity, int fileType) {
        PdfSwitchProviderGen pdfSwitchProviderGen = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (pdfSwitchProviderGen != null) {
            pdfSwitchProviderGen.createOfficeFile(activity, fileType);
        }
    }

    /**
     * dirPath is forwarded without any check here, so a null or empty path reaches the
     * implementation unchanged.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int fileType, String dirPath) {
        PdfSwitchProviderGen pdfSwitchProviderGen = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (pdfSwitchProviderGen != null) {
            pdfSwitchProviderGen.createOfficeFileWithoutSelectFolder(activity, fileType, dirPath);
        }
    }


}
