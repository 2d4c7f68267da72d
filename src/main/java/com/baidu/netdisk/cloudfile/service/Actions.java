package com.baidu.netdisk.cloudfile.service;

/**
 * This is CloudFile Functional action definition
 */

public interface Actions{

    /**
     * 云端删除
     */

    String ACTION_DELETE = "com.baidu.netdisk.ACTION_DELETE";

    /**
     * 搜索
     */
    String ACTION_SEARCH = "com.baidu.netdisk.ACTION_SEARCH";

    /**
     * 获取视频分辨率
     */
    String ACTION_GET_VIDEO_PCS_RESOLUTION = "com.baidu.netdisk.ACTION_GETVIDEO_PCS_RESULOTION";

    /**
     * 获取免费容量
     */
    String ACTION_GET_FREE_QUOTA = "com.baidu.netdisk.ACTION_GET_FREE_QUOTA";

    /**
     * 获取活动状态
     */
    String ACTION_QUERY_ACTIVITY = "com.baidu.netdisk.ACTION_QUERY_ACTIVITY";

    /**
     * 获取文件列表微分接口
     */
    String ACTION_DIFF = "com.baidu.netdisk.ACTION_DIFF";

    /**
     * 获取文件列表微分接口(无频率控制)
     */
    String ACTION_DIFF_NO_FREQUENCY_CTRL = "com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL";

    /**
     * 获取文件列表微分接口 TV版
     */
    String ACTION_DIFF_TV = "com.baidu.netdisk.ACTION_DIFF_TV";

    /**
     * 获取文件列表微分接口(无频率控制) TV版
     */
    String ACTION_DIFF_NO_FREQUENCY_CTRL_TV = "com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL_TV";

    /**
     * 专门用于搜索文件列表微分接口
     */
    String ACTION_SEARCH_DIFF = "com.baidu.netdisk.ACTION_SEARCH_DIFF";

    /**
     * 获取容量接口
     */
    String ACTION_GET_QUOTA = "com.baidu.netdisk.ACTION_GET_QUOTA";

    /**
     * 创建文件夹接口
     */
    String ACTION_CREATE_DIRECTORY = "com.baidu.netdisk.ACTION_CREATE_DIRECTORY";

    /**
     * 文件管理，获取目录的文件列表
     */
    String ACTION_GET_DIRECTORY_FILE_LIST = "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST";

    /**
     * 文件管理，获取目录的文件列表 TV版
     */
    String ACTION_GET_DIRECTORY_FILE_LIST_TV = "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST_TV";

    /**
     * 获取分类的文件列表
     */
    String ACTION_GET_CATEGORY_FILE_LIST = "com.baidu.netdisk.ACTION_GET_CATEGORY_FILE_LIST";

    /**
     * 判断路径是不是存在
     */
    String ACTION_FILE_PATH_EXISTS = "com.baidu.netdisk.ACTION_FILE_PATH_EXISTS";

    /**
     * 获取回收站文件列表
     */
    String ACTION_GET_RECYCLE_BIN_FILE_LIST = "com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST";

    /**
     * 清空回收站
     */
    String ACTION_CLEAR_RECYCLE_BIN = "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN";

    /**
     * 检查回收的空间
     */
    String ACTION_CHECK_SPACE_RECYCLED = "com.baidu.netdisk.ACTION_CHECK_SPACE_RECYCLED";

    /**
     * 清空回收站文件数量
     */
    String ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT = "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT";

    /**
     * 设置相册属性
     */
    String ACTION_SET_ALBUM_PROPERTY = "com.baidu.netdisk.action_set_album_property";

    /**
     * 查询相册配置
     */
    String ACTION_QUERY_ALBUM_CONFIGURE = "com.baidu.netdisk.action_query_album_configure";

    /**
     * 合并云端图片
     */
    String ACTION_MERGE_CLOUD_IMAGE = "com.baidu.netdisk.action_merge_cloud_image";

    /**
     * 删除相册图片
     */
    String ACTION_DELETE_IMAGE = "com.baidu.netdisk.ACTION_DELETE_IMAGE";

    /**
     * 获取超额情况
     */
    String ACTION_QUERY_QUOTA_OVERRUN_INFO = "com.baidu.netdisk.ACTION_QUERY_QUOTA_OVERRUN_INFO";

    /**
     * 搜索词接口
     */
    String ACTION_SEARCH_TERMS = "com.baidu.netdisk.ACTION_SEARCH_TERMS";

    /**
     * 保存搜索识别操作
     */
    String ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS = "com.baidu.netdisk.ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS";

    /**
     * 刷新配额信息
     */
    String ACTION_REFRESH_QUOTA = "com.baidu.netdisk.ACTION_REFRESH_QUOTA";

    /**
     * 获取文件元信息接口
     */
    String ACTION_GET_FILEMETA = "com.baidu.netdisk.ACTION_GET_FILEMETA";

    /**
     * 根据id获取文件元信息
     */
    String ACTION_GET_FILEMETA_BY_ID = "com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID";

    /**
     * 根据多个id获取文件元信息
     */
    String ACTION_GET_FILEMETAS_BY_IDS = "com.baidu.netdisk.ACTION_GET_FILEMETAS_BY_IDS";

    /**
     * 获取文件元信息并插入到数据库
     */
    String ACTION_GET_FILE_META_INSERT_DB = "com.baidu.netdisk.ACTION_GET_FILE_META_INSERT_DB";

    /**
     * 创建任务
     */
    String ACTION_CREATE_TASK = "com.baidu.netdisk.ACTION_CREATE_TASK";

    /**
     * 生成文件排序名
     */
    String ACTION_GENERATE_FILE_SORT_NAME = "com.baidu.netdisk.ACTION_GENERATE_FILE_SORT_NAME";

    /**
     * 获取文件夹列表接口
     */
    String ACTION_GET_DIRECTORY_LIST = "com.baidu.netdisk.ACTION_GET_DIRECTORY_LIST";

    /**
     * 加入或移出隐藏空间接口
     */
    String ACTION_ADD_OR_REMOVE_HIDDEN_FILES = "com.baidu.netdisk.ACTION_ADD_OR_REMOVE_HIDDEN_FILES";


}
