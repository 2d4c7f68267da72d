/*
 * Callbacks announcing that image loading can begin, then delivering either one resolved image
 * path or a list of them.
 */
package com.baidu.netdisk.base.imageloader;

import java.util.ArrayList;

public interface IGlideLoadReady {

    /**
     * 准备加载图片
     */
    void onReadyToLoad();

    /**
     * 单张图片的返回路径
     */
    void onPathLoaded(String imagePath);

    /**
     * 多张图片路径的返回
     */
    void onPathsLoaded(ArrayList<String> imagePaths);

}
