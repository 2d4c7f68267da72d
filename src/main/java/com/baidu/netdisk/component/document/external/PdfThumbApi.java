/*
 * Wraps a PdfThumbLoader so outside callers can count a PDF's pages and render page thumbnails,
 * with results passed on to a PdfThumbCallBack. getThumbCount builds the loader, attaches the load
 * listener and starts it. requestThumb, cancelThumb and destroy all act on that same loader field,
 * so requestThumb depends on getThumbCount having run first. After destroy, the field is null and
 * cancelThumb and destroy do nothing until a new loader is built.
 */
package com.baidu.netdisk.component.document.external;

import android.app.Activity;
import android.graphics.Bitmap;

import com.baidu.netdisk.document.ui.view.ILoadCallback;
import com.baidu.netdisk.pdf.ui.PdfThumbLoader;
import com.github.barteksc.pdfviewer.PDFThumb;

/**
 * 提供给外部的使用的api
 */
public class PdfThumbApi {

    /**
     * Shared loader: created by initPdfThumb, used by the later thumbnail calls, and set back to
     * null by destroy.
     */
    PdfThumbLoader pdfThumb;

    /**
     * 获取到pdf页数，并且初始化首页缩略图
     * @param pdfPath
     * @param activity
     * @param callBack
     * @param password
     */
    void initPdfThumb(String pdfPath,Activity activity,final PdfThumbCallBack callBack,String password){
        //初始化pdf缩略图
        pdfThumb = new PdfThumbLoader(pdfPath,activity,password);
        // Both success and failure are forwarded with page count and password, so the callback
        // always hears back.
        pdfThumb.setLoadCallback(new ILoadCallback() {
            @Override
            public void onLoadSucceed() {
                callBack.onPageCount(pdfThumb.getPageCount(),pdfThumb.getPassword());
            }

            @Override
            public void onLoadFailed(int errorCode,long PageCount) {
                // On failure, the page count comes from the failure callback's long value,
                // narrowed to int before it is forwarded.
                callBack.onPageCount((int) PageCount,pdfThumb.getPassword());
            }
        });

    }

    /**
     * 获取到pdf页数，并且初始化首页缩略图
     * @param pdfPath
     * @param activity
     * @param callBack
     * @param password
     */
    void getThumbCount(String pdfPath,Activity activity,String password, final PdfThumbCallBack callBack){

        // Returns before any loader is created when the path or callback is null, so no callback
        // ever fires for that call.
        if(pdfPath == null || callBack == null){
            return;
        }
        // The load listener is attached before init runs, so load results can reach the callback.
        initPdfThumb(pdfPath,activity,callBack,password);
        //渲染
        pdfThumb.init();
        return;
    }
    /**
     * 获取pdfThumb的bitmap数据
     */
    void requestThumb(String pdfPath,Activity activity,int page,String password, final PdfThumbCallBack callBack){
        // Uses the loader that already exists; the listener set here forwards rendered bitmaps and
        // page errors to this call's callback.
        pdfThumb.setThumbCallback(new PDFThumb.IThumbCallback() {
            @Override
            public void onBitmapRendered(int pageIndex, Bitmap bitmap) {
                callBack.onBitmapRendered(pageIndex,bitmap);
            }

            @Override
            public void onPageError(int pageIndex) {
                callBack.onPageError(pageIndex);
            }
        });
        pdfThumb.loadThumb(page);
    }

    /**
     * 取消缩略图获取
     * @param page
     */
    void cancelThumb(int page){
        if(pdfThumb == null){
            return;
        }
        pdfThumb.releaseThumb(page);
    }
    /**
     * 释放缩略图资源
     */
    void destroy(){
        if(pdfThumb == null){
            return;
        }
        pdfThumb.onDestroy();
        // Clearing the field makes later cancelThumb and destroy calls return at once.
        pdfThumb = null;
    }


}
