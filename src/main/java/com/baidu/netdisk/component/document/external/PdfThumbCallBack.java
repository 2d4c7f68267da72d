package com.baidu.netdisk.component.document.external;

import android.graphics.Bitmap;

/**
 * 缩略图回调
 */
public interface PdfThumbCallBack {
    /**
     * 缩略图渲染完成
     * @param bitmapIndex
     * @param bitmap
     *
     */
    void onBitmapRendered(int bitmapIndex, Bitmap bitmap);

    /**
     * 缩略图获取异常
     * @param pageIndex
     */
    void onPageError(int pageIndex);

    /**
     * 第一页的thumb已经注册，返回数量
     * @param pageCount
     */
    void onPageCount(int pageCount,String password);
}
