package com.baidu.netdisk.story.service;

import com.baidu.netdisk.kernel.service.BaseActions;

/**
 * StoryService action
 */
public interface Actions extends BaseActions {
    /**
     * 比较Story
     */
    public static final String DIFF_STORIES_ACTION = "com.baidu.netdisk.story.DIFF_STORIES";

    /**
     * 删除Savestory文件
     */
    public static final String DELETE_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.DELETE_STORY_ALBUM";

    /**
     * 删除本地生成Story文件
     */
    public static final String DELETE_LOCAL_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.DELETE_LOCAL_STORY_ALBUM";

    /**
     * 删除照片
     */
    public static final String DELETE_STORY_ALBUM_FILES_ACTION = "com.baidu.netdisk.story.DELETE_STORY_ALBUM_FILES";

    /**
     * 删除本地生成Story文件中照片
     */
    public static final String DELETE_LOCAL_STORY_ALBUM_FILES_ACTION = "com.baidu.netdisk.story.DELETE_LOCAL_STORY_ALBUM_FILES";

    /**
     * Like Story
     */
    public static final String LIKE_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.LIKE_STORY_ALBUM";

    /**
     * 申请Story
     */
    public static final String APPLY_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.APPLY_STORY_ALBUM";

    /**
     * 判断能否申请Story
     */
    public static final String CAN_APPLY_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.CAN_APPLY_STORY_ALBUM";

    /**
     * 分享
     */
    public static final String SHARE_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.SHARE_STORY_ALBUM";

    /**
     * 比较前一天的Story
     */
    public static final String LASTDAY_DIFF_STORY_ACTION = "com.baidu.netdisk.story.LASTDAY_DIFF_STORY";

    /**
     * 保存
     */
    public static final String SAVE_STORY_ALBUM_ACTION = "com.baidu.netdisk.story.SAVE_STORY_ALBUM";
}
