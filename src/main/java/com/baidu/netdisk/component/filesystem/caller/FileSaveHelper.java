/*
 * Forwards saving shared files and changing the save path to an MFileOptionProviderGen from
 * CommunicationManager's proxy, and does nothing when that lookup gives null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileSaveHelper {

    /**
     * 保存文件
     *
     * @param shareId   分享Id
     * @param shareKey  分享Key
     * @param savePath  保存路径
     * @param fileOpView 界面View
     * @param selectList 选中的文件列表
     */
    public static void saveFile(String shareId, String shareKey, String savePath, IFileOpView fileOpView, ArrayList<CloudFile> selectList) {
        // Nothing is returned, so any result can reach the caller only through fileOpView. A
        // failed lookup means the view hears nothing at all.
        MFileOptionProviderGen fileSaveApi = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (fileSaveApi != null) {
            fileSaveApi.saveFile(shareId, shareKey, savePath, fileOpView, selectList);
        }
    }

    /**
     * 更新文件保存路径
     *
     * @param path 保存路径
     */
    public static void updateSavePath(String path) {
        // updateSavePath and saveFile each do their own lookup, and nothing in this class ties the
        // path set by one to the next call of the other.
        MFileOptionProviderGen fileSaveApi = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (fileSaveApi != null) {
            fileSaveApi.updateSavePath(path);
        }
    }
}
