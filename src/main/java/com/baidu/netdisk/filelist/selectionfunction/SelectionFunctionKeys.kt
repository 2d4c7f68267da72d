package com.baidu.netdisk.filelist.selectionfunction

/**
 * 注意！！！
 * 1.这里列出所有操作的identifier
 */
object SelectionFunctionKeys {

    /**
     * Each getActionKey returns one of these values, and it also becomes SelectionItem.actionKey,
     * so keep all values distinct.
     */
    const val DOWNLOAD = "download"//下载

    const val SHARE = "share"//分享

    const val DELETE = "delete"//删除

    /**
     * Has the same label as DELETE, but it is a separate key and must not reuse "delete".
     */
    const val DELETE_YOUTH = "delete_youth"//删除

    const val ONLINE_DOC = "online_doc"//在线文档

    const val CONVERT = "convert"//转换

    const val PRINT = "print"//打印

    const val RENAME = "rename"//重命名

    const val SAFE_BOX_IN = "safe_box_in"//移入保险箱

    const val SAFE_BOX_OUT = "safe_box_out"//移出保险箱

    const val MOVE = "move"//移动

    const val COPY = "copy"//复制

    const val PLAY = "play"//播放

    const val ADD_TO_PLAY_LIST = "add_to_play_list"//添加到播放列表

    const val ADD_TO_ALBUM = "add_to_album"//添加到相册

    const val COLLECT = "collect"//收藏

    const val OPEN_DIR = "open_dir"//打开目录

    const val FILE_DETAIL = "file_detail"//文件详情

    const val MORE = "more"//更多

    const val EXIT_SHARE = "exit_share"//退出分享

    const val SAVE_TO_NETDISK = "save_to_netdisk"//保存至网盘

    const val SHARE_TO_ME_DETAIL = "share_to_me_detail"//共享给我的详情

    const val ADD_SHARE_MEMBER = "add_share_member"//添加共享成员

    const val MY_SHARE_DETAIL = "my_share_detail"//我发出的共享详情

    const val CANCEL_SHARE = "cancel_share"//取消共享

    const val ENTERPRISE_SHARE_MANAGE = "enterprise_share_manage"//企业分享管理

    const val READER_AUDIO_DOC = "reader_audio_doc"//听全文

    // 文件权限
    const val FILE_PERMISSIONS = "file_permissions"

    // 批量文件权限
    const val FILES_BATCH_PERMISSIONS = "files_batch_permissions"
}
