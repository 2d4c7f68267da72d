/*
 * Static forwarders to a PdfSwitchProviderGen looked up through the CommunicationManager proxy on
 * each call. Two methods return values and fall back to null when no api is found. The four void
 * methods become plain returns in that case, so a caller waiting on a requestCode should not
 * assume anything was started.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

public final class PdfSwitchCaller {
    /**
     * null means either no api or a null from it; check before using the converter.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if(api == null) {
            return null;
        }
        return api.getSwanConvertImpl();
    }

    public static void previewImage(Context context, String path) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if(api == null) {
            return;
        }
        api.previewImage(context, path);
    }

    /**
     * type and fileName pass through unchanged; the caller must handle a null return.
     */
    public static String getWPSPreviewUrl(WPSType type, String fileName) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if(api == null) {
            return null;
        }
        return api.getWPSPreviewUrl(type, fileName);
    }

    public static void startCreateWPSFileActivityForResult(Activity activity, int requestCode) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if(api == null) {
            return;
        }
        api.startCreateWPSFileActivityForResult(activity, requestCode);
    }

    public static void createOfficeFile(Activity activity, int requestCode) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if(api == null) {
            return;
        }
        api.createOfficeFile(activity, requestCode);
    }

    /**
     * Same forwarding as createOfficeFile, with fileName passed as a third argument.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int requestCode, String fileName) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if(api == null) {
            return;
        }
        api.createOfficeFileWithoutSelectFolder(activity, requestCode, fileName);
    }
}
