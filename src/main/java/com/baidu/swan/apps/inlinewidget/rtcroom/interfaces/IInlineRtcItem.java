package com.baidu.swan.apps.inlinewidget.rtcroom.interfaces;

import android.view.Surface;

/**
 * Per-item widget that receives what RtcItemTouchHelper produces. onZoom gets whole steps,
 * positive when the fingers spread apart. onRegionTap gets a clamped center.
 */
public interface IInlineRtcItem extends IRtcRoomBase {
    /**
     * 缩放
     *
     * @param delta 缩放增量
     */
    void onZoom(int delta);

    /**
     * 区域点击
     *
     * @param regionWidth  区域宽度
     * @param regionHeight 区域高度
     * @param centerX      中心点X坐标
     * @param centerY      中心点Y坐标
     */
    void onRegionTap(int regionWidth, int regionHeight, int centerX, int centerY);

    void onSurfaceChanged(int left, int top);

    void setSurface(Surface surface);

    /**
     * 设置插件回调
     *
     * @param callback 回调
     */
    void setPluginCallback(RtcItemPluginCallback callback);

    /**
     * 获取视频实际宽度像素
     *
     * @return 视频宽度像素
     */
    int getVideoWidth();

    /**
     * 获取视频实际高度像素
     *
     * @return 视频高度像素
     */
    int getVideoHeight();

    void setPeerId(long peerId);

    void setItemType(String mode);

    /**
     * Tells the plugin the new video size in pixels.
     */
    public interface RtcItemPluginCallback {
        void onVideoSizeChanged(int width, int height);
    }
}
