package com.baidu.netdisk.ui.webview.hybrid

import com.baidu.netdisk.ui.view.IBaseView

/**
 * 在线预览页面View接口
 */
interface IOnlineFileView: IBaseView {

    /**
     * 刷新在线文件数据
     */
    fun refreshOnlineFile()

    /**
     * 返回当前是否为在线文件
     */
    fun isFileOnline(): Boolean
}
