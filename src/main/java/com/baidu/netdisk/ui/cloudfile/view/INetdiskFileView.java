/*
 * Extends INetdiskImageView with a getter for a zip file path string.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.ui.view.INetdiskImageView;

/**
 * 类功能：网盘文件view接口
 */
public interface INetdiskFileView extends INetdiskImageView {

    public String getZipFilePath();
}
