package com.baidu.netdisk.base.imageloader;

/**
 * 缩略图类型
 */
public enum ThumbnailSizeType {

    /**
     * 列表模式
     */
    LIST_THUMBNAIL_SIZE,

    /**
     * 宫格模式
     */
    GRID_THUMBNAIL_SIZE,


    /**
     * 在宫格模式下，需要预加载更高分辨率的图片时用的尺寸
     */
    GRID_THUMBNAIL_FULL_PRELOAD_SIZE,

    /**
     * 全屏模式
     */
    FULL_SCREEN_THUMBNAIL_SIZE,

    /**
     * 聊天消息列表模式
     */
    CONVERSATION_THUMBNAIL_SIZE,

    /**
     * 故事模式详情图
     */
    STORY_DETAIL_THUMBNAIL_SIZE
}
