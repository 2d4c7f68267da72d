/*
 * Static entry points for office document features: format conversion, image preview, WPS preview
 * URLs and creating office files. Each one forwards to a PdfSwitchProviderGen implementation from
 * the CommunicationManager proxy. Every method looks the implementation up again on each call and
 * keeps no state, so the methods may be called in any order. When the proxy yields null, the void
 * methods do nothing and the value-returning ones give null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

public final class OfficeFileCaller {

    /**
     * Returns null rather than throwing when no provider is available, so the converter must be
     * null-checked before use.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if(api != null){
            return api.getSwanConvertImpl( );
        }
        return null;
    }

    public static void previewImage(Context context, String imagePath){
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if(api != null){
            api.previewImage( context,  imagePath );
        }
    }

    public static String getWPSPreviewUrl(WPSType type, String path){
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if(api != null){
            return api.getWPSPreviewUrl(type,  path);
        }
        return null;
    }

    /**
     * Launching is skipped without notice when no provider exists, so in that case the caller's
     * result handling for reqCode will not be triggered by this call.
     */
    public static void startCreateWPSFileActivityForResult(Activity activity, int reqCode){
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if(api != null){
            api.startCreateWPSFileActivityForResult( activity,  reqCode);
        }
    }

    public static void createOfficeFile(Activity activity, int reqCode){
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if(api != null){
            api.createOfficeFile( activity,  reqCode);
        }
    }

    public static void createOfficeFileWithoutSelectFolder(Activity activity, int reqCode, String fileName){
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfSwitchProviderGen.class);
        if(api != null){
            api.createOfficeFileWithoutSelectFolder( activity,  reqCode,  fileName);
        }
    }


}
