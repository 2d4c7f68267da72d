/*
 * Static facade that resolves PdfSwitchProviderGen from CommunicationManager's proxy on every call
 * and forwards each argument unchanged. When create returns null, the methods with results return
 * null and the void methods do nothing. The class keeps no state, so no call order is required.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.xpan.IFormatConvert;

/**
 * 提供给调用方使用
 */
public final class PdfSwitchRouteCaller {

    /**
     * Yields null when the proxy is missing, so the IFormatConvert must be checked for null before
     * any conversion call.
     */
    public static IFormatConvert getSwanConvertImpl() {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (api != null) {
            return api.getSwanConvertImpl();
        }
        return null;
    }

    /**
     * json is forwarded as a raw String, and nothing here parses or validates it.
     */
    public static void previewImage(Context context, String json) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.previewImage(context, json);
        }
    }

    /**
     * Returns null, not an empty string, when the proxy cannot be created, so string operations on
     * the result need a null check first.
     */
    public static String getWPSPreviewUrl(WPSType type, String path) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (api != null) {
            return api.getWPSPreviewUrl(type, path);
        }
        return null;
    }

    public static void startCreateWPSFileActivityForResult(Activity activity, int source) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.startCreateWPSFileActivityForResult(activity, source);
        }
    }

    public static void createOfficeFile(Activity activity, int source) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.createOfficeFile(activity, source);
        }
    }

    /**
     * At this level it differs from createOfficeFile only by the extra upload_path argument, which
     * is forwarded unchecked.
     */
    public static void createOfficeFileWithoutSelectFolder(Activity activity, int source, String upload_path) {
        PdfSwitchProviderGen api = CommunicationManager.getInstance().getProxy().create(PdfSwitchProviderGen.class);
        if (api != null) {
            api.createOfficeFileWithoutSelectFolder(activity, source, upload_path);
        }
    }
}
