/*
 * Routes office-document and image-preview requests to the implementation of PdfSwitchProviderGen
 * that the communication proxy creates on each call. With no implementation, the two
 * value-returning methods give null. The four void methods then return without doing anything, so
 * no activity starts and nothing is ever delivered for the request code passed in.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

public final class OfficeCaller {

    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (api != null) {
            return api.getSwanConvertImpl();
        }
        // A converter is returned only when the proxy supplies an implementation, so callers must
        // handle null here.
        return null;
    }

    public static void previewImage(Context context, String url) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.previewImage(context, url);
        }
    }

    /**
     * Null comes back both when no implementation exists and when the implementation itself
     * returns null for this type and path.
     */
    public static String getWPSPreviewUrl(WPSType type, String filePath) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (api != null) {
            return api.getWPSPreviewUrl(type, filePath);
        }
        return null;
    }

    /**
     * reqCode is forwarded unchanged. This class keeps no record of it, so matching any later
     * result to the request is up to the caller.
     */
    public static void startCreateWPSFileActivityForResult(Activity activity, int reqCode) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.startCreateWPSFileActivityForResult(activity, reqCode);
        }
    }

    public static void createOfficeFile(Activity activity, int reqCode) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.createOfficeFile(activity, reqCode);
        }
    }

    /**
     * Does the same lookup as createOfficeFile and forwards the extra selectFolder string as the
     * third argument.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int reqCode, String selectFolder) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.createOfficeFileWithoutSelectFolder(activity, reqCode, selectFolder);
        }
    }
}
