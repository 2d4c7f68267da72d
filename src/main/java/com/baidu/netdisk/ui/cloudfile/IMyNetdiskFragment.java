package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 * Description: 网盘右上角操作按钮等接口
 */
public interface IMyNetdiskFragment {

    /**
     * Actions triggered from the title bar and navigation bar of the net disk page.
     */
    void onTitleBarUploadClick();

    /**
     * Description: 导航栏更多按钮
     * 
     * @param anchorView
     */
    void onNavigationMoreClick(View anchorView);

    /**
     * Description: 处理设置->照片/视频属性返回事件
     * 
     * @param fileInfo
     *            文件信息
     */
    void handleStartPropertyAlbumResult(CloudFile fileInfo);

    /**
     * Description: 按排序方式刷新列表
     */
    void refreshListBySort(int sortType);

}
