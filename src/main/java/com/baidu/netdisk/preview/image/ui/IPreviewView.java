/*
 * Contract for one image or video page in the preview pager. It answers load and position queries,
 * exposes the photo view and loading bar, shows or hides the original-image panel and spinner, and
 * receives callbacks as the page enters or leaves the centre.
 */
package com.baidu.netdisk.preview.image.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

/**
 * 图片或视频预览view。
 */
public interface IPreviewView {
    boolean isLoaded();           // 本地有图片。
    boolean isPositionReady(int position);// 大图实际出现在屏幕中间
    public GalleryPhotoView getPhotoView();
    public ProgressBar getLoadingBar();
    public void showOriginalPanel();
    public void hideOriginalPanel();
    void showLoading();
    void hideLoading();
    public void onShow();       // 该预览出现在屏幕正中间
    public void onHide();       // 该预览不在屏幕正中间
    void createView(Context context); // 创建View

    /**
     * 获取不同类型的布局View对象
     * */
    public View getRootView();
}
