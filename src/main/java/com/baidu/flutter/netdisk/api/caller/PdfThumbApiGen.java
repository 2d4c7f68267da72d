package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.component.document.external.PdfThumbApi
 */
@Caller("com.baidu.netdisk.component.document.external.PdfThumbApi")
public interface PdfThumbApiGen {

    /**
     *  对应 {@link PdfThumbApi#requestThumb(String, Activity, int, String, PdfThumbCallBack)}
     *
     * @param filePath
     * @param activity
     * @param page
     * @param password
     * @param callBack
     */
    void requestThumb(String filePath, Activity activity, int page, String password, PdfThumbCallBack callBack);

    /**
     *  对应 {@link PdfThumbApi#getThumbCount(String, Activity, String, PdfThumbCallBack)}
     *
     * @param filePath
     * @param activity
     * @param password
     * @param callBack
     */
    void getThumbCount(String filePath, Activity activity, String password, PdfThumbCallBack callBack);

    /**
     *  对应 {@link PdfThumbApi#cancelThumb(int)}
     *
     * @param page
     */
    void cancelThumb(int page);

    /**
     *  对应 {@link PdfThumbApi#destroy()}
     * no params
     */
    void destroy();

}
