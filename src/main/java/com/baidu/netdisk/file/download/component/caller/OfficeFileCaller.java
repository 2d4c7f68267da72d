/*
 * Static pass-through helpers route office-document actions to a PdfSwitchProviderGen
 * implementation obtained from the communication proxy: format conversion, image preview, preview
 * URL building and new-file creation. Each method repeats the lookup on every call and never keeps
 * the result, so the class holds no state and needs no setup order. When the lookup yields null,
 * value-returning methods return null and void methods return without acting, so callers must
 * handle a null result.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

public final class OfficeFileCaller {

    /**
     * Returns null both when no implementation is available and when the implementation itself
     * returns null, so callers cannot tell the two cases apart.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (impl != null) {
            return impl.getSwanConvertImpl();
        }
        return null;
    }

    public static void previewImage(Context context, String serverPath) {
        PdfSwitchProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (impl != null) {
            impl.previewImage(context, serverPath);
        }
    }

    public static String getWPSPreviewUrl(WPSType wpsType, String serverPath) {
        PdfSwitchProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (impl != null) {
            return impl.getWPSPreviewUrl(wpsType, serverPath);
        }
        return null;
    }

    public static void startCreateWPSFileActivityForResult(Activity activity, int requestCode) {
        PdfSwitchProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (impl != null) {
            impl.startCreateWPSFileActivityForResult(activity, requestCode);
        }
    }

    public static void createOfficeFile(Activity activity, int requestCode) {
        PdfSwitchProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (impl != null) {
            impl.createOfficeFile(activity, requestCode);
        }
    }

    /**
     * The type string is forwarded as given, with no check on its value or on null at this level.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int requestCode, String type){
        PdfSwitchProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if (impl != null) {
            impl.createOfficeFileWithoutSelectFolder(activity, requestCode, type);
        }
    }

}
