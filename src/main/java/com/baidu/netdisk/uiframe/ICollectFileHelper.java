package com.baidu.netdisk.uiframe;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.List;

/**
 *收藏，取消收藏文件列表帮助接口
 *
 */

public interface ICollectFileHelper {

    /**
     *面板需要通知此helper接口，列表中的文件已经被收藏
     * @param fileList 收藏的文件列表
     */
    void onFilesCollected(List<CloudFile> fileList);

    /**
     *面板需要通知此helper接口，列表中的文件已经被取消收藏
     * @param fileList 取消收藏的文件列表
     */
    void onFilesUncollected(List<CloudFile> fileList);
}
