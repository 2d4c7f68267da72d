/*
 * Gathers the string keys for cloud image settings and state flags in one place, so the code that
 * saves a value and the code that reads it use the same name. There is no logic here.
 * lifeVideoTime, for example, is read through AppConfig4.getLong in AlbumAllViews, with 180000
 * used when nothing is stored.
 */
package com.baidu.netdisk.cloudimage.storage.config;

/**
 * A store only ever sees the string values, not the field names. A field can be renamed freely,
 * but changing its value leaves anything saved under the old key out of reach of this constant.
 */
public class CloudImageConfigKey {

    private static final String TAG = "CloudImageConfigKey";
    /**
     * 云相册图片个数
     */
    public static final String imageCount = "image_count";

    public static final String hasInsertedImageTags = "has_inserted_image_tags";

    public static final String cloudImageHasNew = "cloud_image_has_new";

    public static final String lastCheckNewImageTime = "last_check_new_image_time";

    public static final String checkAlbumConfig = "check_album_config";

    public static final String albumConfigNewDiffOpen = "album_config_new_diff_open";

    public static final String needShowApplyRecognitionGuide = "need_show_apply_recognition_guide";

    public static final String closeApplyRecognitionGuideByUser = "close_apply_recognition_guide_by_user";

    public static final String personListTime = "get_person_list_time";

    public static final String imageModifyTags = "image_modify_tags";

    public static final String lastImageDiffTime = "last_image_diff_time";

    public static final String lastVideoDiffTime = "last_video_diff_time";

    public static final String albumVideoDiffCursor = "album_video_diff_cursor";

    public static final String supportFaceAndThings = "support_face_and_things";

    /**
     * The stored number ends up as a literal inside the SQL of the AlbumAllViews views and is
     * compared against duration. It is read when that interface is initialized, so a value saved
     * later does not change strings already built. Views created earlier with CREATE VIEW IF NOT
     * EXISTS also keep their old threshold.
     */
    public static final String lifeVideoTime = "life_video_time";

    public static final String isShowLifeVideo = "is_show_life_video";

    public static final String firstToDiffImage = "first_to_diff_image";

    public static final String firstOpenNewDiff = "first_open_new_diff";

    public static final String hasEverShowClassificationReminder = "has_ever_show_classification_reminder";

    public static final String clearPersonalFaceTime = "clear_personal_face_time";

    public static final String needShowStoryPersonalFaceGuide = "need_show_story_personal_face_guide";

    public static final String needUpdateImageOrientation = "need_update_image_orientation";

    public static final String lastGuideStoryId = "last_guide_story_id";

    public static final String lastGuideStoryCtime = "last_guide_story_ctime";

    public static final String resetImageDiff8128 = "reset_image_diff_8128";

    public static final String lastResetImageDiffDate = "last_reset_image_diff_date";

    public static final String needCleanCloudImageDatabase = "need_clean_cloud_image_database";

    public static final String isLatestDiffStory = "is_latest_diff_story";

    public static final String cloudImagePrepareStatus = "cloud_image_prepare_status";

    public static final String cloudImageDiffCursor = "cloud_image_diff_cursor";

    public static final String cloudImageResetCursor = "cloud_image_reset_cursor";

    public static final String pullToRefreshTimeline = "pull_to_refresh_timeline";

    public static final String cloudImageTimelineItemLongClickGuide = "cloud_image_timeline_item_long_click_guide";

    public static final String cloudImageTimelineDateClickGuide = "cloud_image_timeline_date_click_guide";

    public static final String timelineZoomGuideShown = "timeline_zoom_guide_shown";

    public static final String imageDetailGuideShown = "image_detail_guide_shown";

    public static final String coverInstallGuideShown = "cover_install_guide_shown";
    public static final String needResetShareCloudImage = "need_reset_share_cloud_image";

    public static final String personInsertError = "person_insert_error";

    public static final String isPotentialUser = "is_potential_user";

    //云相册相册页潜在用户显示时间
    public static final String lastShowAlbumPotentialTime = "last_show_album_potential_time";

    //浏览页潜在用户显示时间
    public static final String lastShowImprintPotentialTime = "last_show_imprint_potential_time";
}
