/*
 * Callback contract through which the inner ad views report clicks on each of their parts, plus
 * show and close events.
 */
package com.baidu.searchbox.novel.ad.inner.listener;

public interface NovelAdInnerListener {

    void onTitleClick();

    void onSignClick();

    void onContentClick();

    void onImageClick();

    void onDetailBtnClick();

    void onViewShow();

    void onViewClose();

    void onDownloadBtnClick();

    void onDownloadStateClick();
}
