package com.baidu.netdisk.base.imageloader;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IGlidePreLoadListener {

    void preloadFileWithSize(Fragment fragment, ThumbnailSizeType sizeType, PreloadTarget target);

    void preloadFile(Fragment fragment, ImageLoadRequest imageLoadRequest, ThumbnailSizeType sizeType);

    void preloadFileList(Fragment fragment, List<ImageLoadRequest> fileList, ThumbnailSizeType sizeType);

    /**
     * 预加载本地路径
     *
     * @param fragment 绑定的 Fragment
     * @param path 本地文件路径
     * @param sizeType 缩略图尺寸类型
     */
    void preloadPath(Fragment fragment, String path, ThumbnailSizeType sizeType);

    /**
     * 预加载单个本地路径，带结果监听器
     *
     * @param fragment 绑定的 Fragment
     * @param localPath 本地文件路径
     * @param sizeType 缩略图尺寸类型
     * @param listener 预加载结果监听器
     */
    void preloadPathWithListener(Fragment fragment, String localPath, ThumbnailSizeType sizeType,
                                  com.baidu.netdisk.base.imageloader.IImagePreLoadTask.PreLoadResultListener listener);

    /**
     * 预加载多个本地路径
     *
     * @param fragment 绑定的 Fragment
     * @param paths 本地文件路径列表
     * @param sizeType 缩略图尺寸类型
     */
    void preloadPaths(Fragment fragment, List<String> paths, ThumbnailSizeType sizeType);

    /**
     * 预加载 URL
     *
     * @param fragment 绑定的 Fragment
     * @param loadUrl 加载 URL
     * @param cacheKey 缓存 key
     */
    void preloadUrl(Fragment fragment, String loadUrl, String cacheKey);

    /**
     * 预加载 URL，带选项和监听器
     *
     * @param fragment 绑定的 Fragment
     * @param loadUrl 加载 URL
     * @param cacheKey 缓存 key
     * @param options 加载选项
     * @param fallbackSize 图片尺寸
     * @param listener 预加载结果监听器
     */
    void preloadUrlWithOptions(Fragment fragment, String loadUrl, String cacheKey,
                                com.bralatec.glide.request.RequestOptions options, ImageSize fallbackSize,
                                com.baidu.netdisk.base.imageloader.IImagePreLoadTask.PreLoadResultListener listener);

    /**
     * 预加载字节数组
     *
     * @param bytes 字节数组
     * @param sizeType 缩略图尺寸类型
     * @param cacheKey 缓存 key
     */
    void preloadBytes(byte[] bytes, ThumbnailSizeType sizeType, String cacheKey);

    /**
     * Turns preloading on or off, apart from normal loading, which setLoadingEnabled controls.
     */
    void setPreloadEnabled(boolean enabled);

    void setLoadingEnabled(boolean images);

    void onPreloadStart();

    void onPreloadStop();

    /**
     * Idle listeners are told through onIdle when preloading has nothing left to do.
     */
    void addIdleListener(IGlidePreLoadIdleListener listener);

    void removeIdleListener(IGlidePreLoadIdleListener listener);

    /**
     * Number of preload tasks that this loader tracks.
     */
    int getPreloadCount();

    /**
     * The key depends on both the request and the size type, so the same file at two sizes gives
     * two keys.
     */
    String getPreloadKey(ImageLoadRequest request, ThumbnailSizeType sizeType);
}
