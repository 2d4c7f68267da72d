package com.baidu.netdisk.ui.cloudimage.config

/**
 * 图集Tab相关配置key
 */
object CloudImageConfigKeys{

    /**
     * 亿刻机子版本配置
     */
    const val libraryYikeConfigKey="library_yike_config"

    /**
     * 宫宫图集界面配置
     */
    const val albumPhotoConfigKey="album_photo_config"

    /**
     * 宫宫圈子入口配置
     */
    const val yikeCommunityConfigKey = "yike_community_config"

    /**
     * 相册自动备份配置
     */
    const val albumBackupConfigKey="album_backup_config"

    /**
     * 印迹子Tab配置
     */
    const val imprintTabConfigKey = "imprint_tab_config"

    /**
     * 图集二楼是否展示设置
     */
    const val albumSetConfigKey="album_set_config"

    /**
     * 印迹备份状态文案配置
     */
    const val imprintBackupTextConfigKey="imprint_backup_text_config"

    /**
     * 文件图片预览二楼配置，控制展示哪些入口，以及入口的顺序
     */
    const val imagePreviewConfigKey="image_preview_config"

    /**
     *  控制是否展示图集Tab OneBox 云上云下数据
     */
    const val nodeImagePreviewTopStoryKey="node_image_preview_top_story"

    /**
     * 图集TimeLine的分页配置
     */
    const val pagingTimelineConfigKey="paging_timeline_config"

    /**
     * 相册条 配置
     */
    const val albumStripConfigKey="album_strip_config"

    /**
     * 端默认推荐的亿刻时间线 机子版本配置
     */
    const val yikeLocalDefaultConfigKey="yike_local_default_config"

    /**
     * 图集分类子集功能，配置最近删除、相册条、全部图集、印迹备份的显示及顺序
     */
    const val albumCategoryConfigKey="album_category_config"
}
