package com.baidu.netdisk.story.service;

/**
 * 配置key
 */
public interface StoryServiceConfigKey {

    /**
     * 当天时间
     */
    public static final String LASTDAY_STORY_TIME_KEY = "get_lastday_story_time";

    /**
     * 游标key
     */
    public static final String ALBUM_CURSOR_KEY = "story_album_cursor_key";

    /**
     * 是否曾经diff成功
     */
    public static final String HAS_EVER_DIFF_SUCCESS_KEY = "story_has_ever_diff_success";

    /**
     * 获取Story完成
     */
    public static final String GET_STORY_FINISHED_ACTION = "com.baidu.netdisk.ui.MainActivity.ACTION_GET_STORY_FINISHED";

    /**
     * feedback key
     */
    public static final String ALBUM_UID_FEEDBACK_KEY = "story_album_uid_feedback";

    /**
     * 否已申请key
     */
    public static final String HAS_APPLY_GENERATE_STORY_KEY = "has_apply_generate_story";

    /**
     * 否已生成
     */
    public static final String HAS_GENERATED_STORY_KEY = "has_generated_story";

    /**
     * 引导标记key
     */
    public static final String HAS_GUIDE_ON_STORY_DETAIL_KEY = "has_guide_on_story_detail_page";

    /**
     * 当天storyid列表key
     */
    public static final String LASTDAY_STORY_ID_LIST_KEY = "story_lastday_story_id_list";
}
