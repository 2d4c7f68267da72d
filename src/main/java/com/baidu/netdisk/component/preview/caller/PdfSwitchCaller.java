/*
 * Static facade over PdfSwitchProviderGen, covering format conversion, image preview, preview URLs
 * and creating office files. Every call fetches the interface from CommunicationManager's
 * singleton proxy and forwards its arguments unchanged. If the lookup returns null, the value
 * methods return null and the void methods do nothing.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

public final class PdfSwitchCaller {

    /**
     * Hands back the provider's IFormatConvert instance. Null means no provider was found, so
     * check the result before calling into it.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen caller = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (null != caller) {
            return caller.getSwanConvertImpl();
        }
        return null;
    }

    public static void previewImage(Context context, String fileName) {
        PdfSwitchProviderGen caller = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (null != caller) {
            caller.previewImage(context, fileName);
        }
    }

    /**
     * wpsType and fsid pass straight through. A null result may mean either that no provider
     * exists or that the provider returned no URL.
     */
    public static String getWPSPreviewUrl(WPSType wpsType, String fsid) {
        PdfSwitchProviderGen caller = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (null != caller) {
            return caller.getWPSPreviewUrl(wpsType, fsid);
        }
        return null;
    }

    /**
     * This and the two methods below take a requestCode. When no provider is found nothing starts,
     * so no result for that code will arrive.
     */
    public static void startCreateWPSFileActivityForResult(Activity context, int requestCode) {
        PdfSwitchProviderGen caller = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (null != caller) {
            caller.startCreateWPSFileActivityForResult(context, requestCode);
        }
    }

    public static void createOfficeFile(Activity context, int requestCode) {
        PdfSwitchProviderGen caller = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (null != caller) {
            caller.createOfficeFile(context, requestCode);
        }
    }

    /**
     * Works like createOfficeFile but also passes htmlPath through to the provider.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity context, int requestCode, String htmlPath) {
        PdfSwitchProviderGen caller = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (null != caller) {
            caller.createOfficeFileWithoutSelectFolder(context, requestCode, htmlPath);
        }
    }
}
