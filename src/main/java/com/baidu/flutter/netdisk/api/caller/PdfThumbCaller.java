/*
 * Forwards PDF thumbnail requests to the implementation of PdfThumbApiGen that the communication
 * proxy creates on each call. Results arrive only through the PdfThumbCallBack arguments. With no
 * implementation, every method returns without invoking them.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PdfThumbCaller {

    public static void getThumbCount(String path, Activity context, String fsId, PdfThumbCallBack callBack) {
        PdfThumbApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfThumbApiGen.class);
        if (api != null) {
            api.getThumbCount(path, context, fsId, callBack);
        }
    }

    /**
     * page is passed through as given, with no range check in this method.
     */
    public static void requestThumb(String path, Activity context, int page, String fsId, PdfThumbCallBack callBack) {
        PdfThumbApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfThumbApiGen.class);
        if (api != null) {
            api.requestThumb(path, context, page, fsId, callBack);
        }
    }

    /**
     * This class keeps no record of issued request ids and forwards the given value as is.
     */
    public static void cancelThumb(int requestId) {
        PdfThumbApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfThumbApiGen.class);
        if (api != null) {
            api.cancelThumb(requestId);
        }
    }

    /**
     * destroy does its own proxy lookup, like every other method here.
     */
    public static void destroy() {
        PdfThumbApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfThumbApiGen.class);
        if (api != null) {
            api.destroy();
        }
    }
}
