/*
 * Results for PdfThumbApiGen: the page count with a url, a rendered Bitmap for a page index, or
 * the number of a page that failed.
 */
package com.baidu.netdisk.component.external.api;

import android.graphics.Bitmap;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.document.external.PdfThumbCallBack")
public interface PdfThumbCallBack {
    void onPageCount(int pageCount, String url);
    void onBitmapRendered(int pageIndex, Bitmap page);
    void onPageError(int page);
}
