package com.baidu.flutter.netdisk.api.caller;

import android.graphics.Bitmap;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * com.baidu.netdisk.component.document.external.PdfThumbCallBack
 */
@CallbackParam("com.baidu.netdisk.component.document.external.PdfThumbCallBack")
public interface PdfThumbCallBack {

    /**
     *  对应 {@link PdfThumbCallBack#onBitmapRendered(int, Bitmap)}
     *
     * @param page
     * @param bitmap
     */
    void onBitmapRendered(int page, Bitmap bitmap);

    /**
     *  对应 {@link PdfThumbCallBack#onPageCount(int, String)}
     *
     * @param pageCount
     * @param filePath
     */
    void onPageCount(int pageCount, String filePath);

    /**
     *  对应 {@link PdfThumbCallBack#onPageError(int)}
     *
     * @param page
     */
    void onPageError(int page);

}
