/*
 * Keys for the Intent extras that StoryService puts on its service requests.
 */
package com.baidu.netdisk.story.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * {@link com.baidu.netdisk.story.service.StoryService}的所有参数<br>
 */
public interface Extras extends BaseExtras {

    /**
     * 类型
     */
    public static final String TYPE = "com.baidu.netdisk.story.extra.TYPE";

    /**
     * 游标
     */
    public static final String CURSOR_EXTRA = "com.baidu.netdisk.story.extra.CURSOR";

    /**
     * 得到条数
     */
    public static final String LIMIT_EXTRA = "com.baidu.netdisk.story.extra.LIMIT";

    /**
     * Story id for the delete, like, share and save requests.
     */
    public static final String STORY_ID_EXTRA = "com.baidu.netdisk.story.extra.STORY_ID";

    /**
     * JSON string from buildDeleteIdsJson, mapping each key to an id array.
     */
    public static final String STORY_FILES_ID_EXTRA = "com.baidu.netdisk.story.extra.STORY_FILES_ID";

    /**
     * Bundle entry holding the SerializableMap of ids.
     */
    public static final String STORY_FILES_LIST_ID_EXTRA = "com.baidu.netdisk.story.extra.STORY_FILES_LIST_ID";

    /**
     * Int like type passed by likeStoryAlbum.
     */
    public static final String LIKE_STORY_TYPE_EXTRA = "com.baidu.netdisk.story.extra.LIKE_STORY_TYPE";

    /**
     * Int save strategy, sent alongside the 1 or 0 like status.
     */
    public static final String STORY_STRATEGY_EXTRA = "com.baidu.netdisk.story.extra.STORY_STRATEGY";

    /**
     * 保存状态
     */
    public static final String STORY_SAVE_LIKE_STATUS_EXTRA = "com.baidu.netdisk.story.extra.STORY_SAVE_LIKE_STATUS";
}
