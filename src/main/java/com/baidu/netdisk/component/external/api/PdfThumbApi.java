package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Forwards PDF thumbnail work to a PdfThumbApiGen proxy obtained from CommunicationManager: page
 * count, single-page thumbnails, cancellation and teardown. Each call is dropped when the proxy is
 * null. Results arrive only through the supplied PdfThumbCallBack, which is never called when
 * there is no proxy.
 */
public final class PdfThumbApi {
    /**
     * 异步请求,获取页数
     */
    public static void getThumbCount(String pdfPath, Activity context, String md5, PdfThumbCallBack callback) {
        PdfThumbApiGen pdfThumbApiGen = getPdfThumbApiGen();
        if (null != pdfThumbApiGen) {
            pdfThumbApiGen.getThumbCount(pdfPath, context, md5, callback);
        }
    }
    /**
     * 异步请求,请求缩略图,每次请求一张，按顺序请求
     */
    public static void requestThumb(String pdfPath, Activity context, int page, String md5, PdfThumbCallBack callback) {
        PdfThumbApiGen pdfThumbApiGen = getPdfThumbApiGen();
        if (null != pdfThumbApiGen) {
            pdfThumbApiGen.requestThumb(pdfPath, context, page, md5, callback);
        }
    }

    /**
     * 异步请求，取消缩略图
     */
    public static void cancelThumb(int page) {
        // Cancellation names only the page number, not the pdfPath or md5 that were given to
        // requestThumb.
        PdfThumbApiGen pdfThumbApiGen = getPdfThumbApiGen();
        if (null != pdfThumbApiGen) {
            pdfThumbApiGen.cancelThumb(page);
        }
    }


    /**
     * destroy is forwarded like the others; nothing is cleared locally since the class holds no
     * fields.
     */
    public static void destroy() {
        PdfThumbApiGen pdfThumbApiGen = getPdfThumbApiGen();
        if (null != pdfThumbApiGen) {
            pdfThumbApiGen.destroy();
        }
    }

    private static PdfThumbApiGen getPdfThumbApiGen() {
        return CommunicationManager.getInstance().getProxy().create(PdfThumbApiGen.class);
    }
}
