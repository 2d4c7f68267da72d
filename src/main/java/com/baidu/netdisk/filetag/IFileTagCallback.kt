package com.baidu.netdisk.filetag

/**
 * 文件分类标签数据回调接口
 */
interface IFileTagCallback {

    /**
     * 标签数据加载完成回调
     *
     * @param tags 标签列表
     */
    fun onTagsLoaded(tags: ArrayList<FileTagItem>)
}
