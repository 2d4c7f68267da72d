package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.network.NetworkSpaceType;

/**
 * Presenter for copying out of a share directory.
 */
public interface IShareDirectoryPresenter{

    /**
     * 单个文件或目录复制
     * @param path 文件路径
     * @param fileCount 文件数量
     * @param spaceType
     * @param fileName
     */
    public void copyFile(String path, int fileCount, NetworkSpaceType spaceType, final String fileName);
    
    /**
     * Copies the current selection.
     */
    public void onButtonCopy();
}
