package com.baidu.netdisk.preview.image.ui;

import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

/**
 * 对图片或视频预览View的事件监听。
 */
public interface IPreviewListener {

    /**
     * 当预览View初始化完成时，会回调此方法。
     */
    public void onViewCreated(IPreviewView previewView, GalleryPhotoView photoView,
                              BottomDrawerLayout bottomDrawerLayout);

    /**
     * 当预览View被绑定数据时，会回调此方法。
     */
    public void onViewBound(IPreviewView previewView, int position, ImagePreviewBean previewBean);

    /**
     * 当预览item被加载时，此方法的返回决定是否要加载，true 允许加载；false 禁止加载。
     */
    public boolean shouldLoad(int position, IPreviewView previewView, ImagePreviewBean previewBean);

    /**
     * 当正在预览的图片完成加载时，会回调此方法。
     */
    public void onPhotoViewReady(GalleryPhotoView photoView, BottomDrawerLayout detailDrawer, int position);

    /**
     * 当预览view的加载状态发生变化时，会回调此方法。
     */
    public void onLoadStateChanged(ImagePreviewBean previewBean, boolean load);

    /**
     * 获取视频播放的监听
     */
    public VideoPlayerView.IVideoPlayListener getVideoPlayListener();

    /**
     * 获取详情页当前item position
     * */
    public int getCurrentPosition();
}
