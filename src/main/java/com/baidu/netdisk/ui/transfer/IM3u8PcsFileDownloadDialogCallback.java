package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;

/**
 * 选择下载相关的回调
 *
 */
public interface IM3u8PcsFileDownloadDialogCallback {
    /**
     * 下载开始
     *
     * @param allFileList 所有勾选数据
     * @param hookFileList 可下载数据
     * @param tag 标签
     * @param usePlugin 播放方式
     * @param bundle 附加内容
     * @param position 全部下载来源：单文件上的下载按钮
     */
    public void onDownloadStart(ArrayList<CloudFile> allFileList, ArrayList<CloudFile> hookFileList,
                                Object tag, Object usePlugin, Object bundle, Object position);

    /**
     * 完成选择
     *
     * @param allFileList  所有勾选数据
     * @param hookFileList  可下载数据
     * @param tag 标签
     * @param usePlugin 播放方式
     * @param bundle 附加内容
     * @param position 全部下载来源：单文件上的下载按钮
     */
    public void onDownloadConfirm(ArrayList<CloudFile> allFileList, ArrayList<CloudFile> hookFileList,
                                  Object tag, Object usePlugin, Object bundle, Object position);

    /**
     * 取消下载
     */
    public void onDownloadCancel();
}
