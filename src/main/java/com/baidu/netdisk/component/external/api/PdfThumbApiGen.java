/*
 * Paged PDF thumbnail requests whose results arrive through PdfThumbCallBack. requestThumb returns
 * nothing, so cancelThumb identifies a pending request by an int hash code rather than by a
 * returned handle.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.document.external.PdfThumbApi")
public interface PdfThumbApiGen {
    void getThumbCount(String path, Activity activity, String savePath, PdfThumbCallBack callback);
    void requestThumb(String path, Activity activity, int requestPageIndex, String savePath, PdfThumbCallBack callback);
    void destroy();
    void cancelThumb(int hashCode);
}
