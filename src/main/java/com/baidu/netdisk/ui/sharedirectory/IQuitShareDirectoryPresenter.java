/*
 * Two onQuit overloads take either one CloudFile or a list of them.
 */
package com.baidu.netdisk.ui.sharedirectory;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.List;

/**
 * 取消或退出共享相册。
 */
public interface IQuitShareDirectoryPresenter {
    void onQuit(CloudFile file);

    void onQuit(List<CloudFile> files);
}
