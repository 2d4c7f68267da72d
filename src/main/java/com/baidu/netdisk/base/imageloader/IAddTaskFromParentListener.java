/*
 * Contract for handing a fragment's list of image requests, with a thumbnail size and an isList
 * flag, to a parent that preloads them.
 */
package com.baidu.netdisk.base.imageloader;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 父Holder接收Fragment的列表数据，进入预加载逻辑
 */
public interface IAddTaskFromParentListener {
    void addTasksFromParent(Fragment fragment, List<ImageLoadRequest> fileInfos, ThumbnailSizeType sizeType,
            boolean isList);
}
