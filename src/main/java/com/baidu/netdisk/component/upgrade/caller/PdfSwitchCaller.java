/*
 * Wraps WPS and office-document functions behind a PdfSwitchProviderGen proxy fetched from
 * CommunicationManager on every call: a format-conversion implementation, image preview, WPS
 * preview URLs and creating office files. Getters return null when the proxy is missing and the
 * void methods do nothing, so callers of getSwanConvertImpl and getWPSPreviewUrl must handle null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * WPS接口
 */
public final class PdfSwitchCaller {
    /**
     * A null result can come from a missing proxy or from the proxy itself; this wrapper does not
     * tell them apart.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            return proxy.getSwanConvertImpl();
        }
        return null;
    }

    public static void previewImage(Context context, String path) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.previewImage(context, path);
        }
    }

    /**
     * Both the WPSType and the path go to the proxy unchanged; the URL is built entirely by the
     * implementation.
     */
    public static String getWPSPreviewUrl(WPSType type, String path) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            return proxy.getWPSPreviewUrl(type, path);
        }
        return null;
    }

    public static void startCreateWPSFileActivityForResult(Activity activity, int requestCode) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.startCreateWPSFileActivityForResult(activity, requestCode);
        }
    }

    /**
     * Unlike createOfficeFileWithoutSelectFolder, no target folder is passed here; fileType is
     * forwarded unchanged.
     */
    public static void createOfficeFile(Activity activity, int fileType) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.createOfficeFile(activity, fileType);
        }
    }

    /**
     * Takes the destination folderPath directly; fileType is forwarded exactly as createOfficeFile
     * forwards it.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int fileType, String folderPath) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.createOfficeFileWithoutSelectFolder(activity, fileType, folderPath);
        }
    }
}
