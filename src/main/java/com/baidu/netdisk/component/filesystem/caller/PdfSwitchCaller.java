/*
 * Forwards document-related actions to the PdfSwitchProviderGen proxy: getting a format-convert
 * implementation, previewing an image, building a preview URL, and starting screens that create
 * office files with a request code. A new proxy is requested from CommunicationManager on every
 * call and none is stored. If it is null, getters return null and the activity-starting calls do
 * nothing, so onActivityResult never sees their requestCode.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * 通过通信代理调用 PdfSwitchProviderGen，代理不存在时不执行或返回 null
 */
public final class PdfSwitchCaller {

    /**
     * Null means no proxy, and callers must check for it before using the IFormatConvert.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            return proxy.getSwanConvertImpl();
        }
        return null;
    }

    public static void previewImage(Context context, String filePath) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.previewImage(context, filePath);
        }
    }

    public static String getWPSPreviewUrl(WPSType extension, String uid) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            return proxy.getWPSPreviewUrl(extension, uid);
        }
        return null;
    }

    public static void startCreateWPSFileActivityForResult(Activity pdfActivity, int requestCode) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.startCreateWPSFileActivityForResult(pdfActivity, requestCode);
        }
    }

    /**
     * Unlike createOfficeFileWithoutSelectFolder, this passes no type, so the implementation alone
     * decides what is created.
     */
    public static void createOfficeFile(Activity activity, int requestCode) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.createOfficeFile(activity, requestCode);
        }
    }

    /**
     * type is forwarded as an unchecked string.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int requestCode, String type) {
        PdfSwitchProviderGen proxy = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (proxy != null) {
            proxy.createOfficeFileWithoutSelectFolder(activity, requestCode, type);
        }
    }
}
