/*
 * Forwards QR scanning, scan-result decoding and a few activity checks to an MQrLoginApiGen
 * implementation, looked up through the CommunicationManager proxy on every call. When the lookup
 * yields null, boolean methods return false, object methods return null and void methods do
 * nothing. A false from decodeResult therefore also covers the missing-implementation case, in
 * which the dismiss listener goes nowhere and is never called from here.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.userguide.IUserGuide;
import com.baidu.searchbox.services.scancode.CodeResult;

public final class QrLoginCaller {

    public static void startQRLoginScan(Activity activity) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        if (api != null) {
            api.startQRLoginScan(activity);
        }
    }

    /**
     * The && short-circuits, so the implementation's decodeResult runs only when api is non-null;
     * the int overload below calls a separate interface method.
     */
    public static boolean decodeResult(Activity activity, CodeResult result, DialogInterface.OnDismissListener listener) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        return api != null && api.decodeResult(activity, result, listener);
    }

    public static boolean decodeResult(Activity activity, CodeResult result, int value, DialogInterface.OnDismissListener listener) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        return api != null && api.decodeResult(activity, result, value, listener);
    }

    /**
     * Null means either no implementation or none returned; check it before building an Intent
     * from it.
     */
    public static Class<?> getMyQrcodeCommandActivityClass() {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        return api == null ? null : api.getMyQrcodeCommandActivityClass();
    }

    /**
     * The text goes through unchanged; a null result can mean no implementation as well as no
     * match.
     */
    public static String extraScheme(String text) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        return api == null ? null : api.extraScheme(text);
    }

    public static void destroyChainDialog() {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        if (api != null) {
            api.destroyChainDialog();
        }
    }

    /**
     * Both activity checks return false when no implementation is found, the same answer as for a
     * non-matching activity.
     */
    public static boolean isNavigateActivity(Activity activity) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        return api != null && api.isNavigateActivity(activity);
    }

    public static boolean isNewQuickSettingsActivity(Activity activity) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        return api != null && api.isNewQuickSettingsActivity(activity);
    }

    /**
     * The long and the user-guide object are passed through by position with no checks here.
     */
    public static void toMyPanCommondPresenterDecodeQR(Activity activity, long value, IUserGuide userGuide) {
        MQrLoginApiGen api = CommunicationManager.getInstance().getProxy().create(MQrLoginApiGen.class);
        if (api != null) {
            api.toMyPanCommondPresenterDecodeQR(activity, value, userGuide);
        }
    }
}
