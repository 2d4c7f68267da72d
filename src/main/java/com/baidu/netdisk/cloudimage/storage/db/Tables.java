/*
 * Table-name constants for the cloud image database: cloud files and caches, face and person
 * groups, tags, search, stories, recent media, local and similar media, and POI data.
 */
package com.baidu.netdisk.cloudimage.storage.db;

/**
 * The views reference localMediaFilesTable and cloudImageFilesTable through these constants.
 * albumSourceJoinQuery, however, spells cloud_image_files and image_tag_table as literals, so
 * renaming a constant here does not change that query.
 */
public interface Tables {
    /**
     * 云相册文件表名
     */
    String cloudImageFilesTable = "cloud_image_files";

    /**
     * 云相册Cache数据表
     */
    String cloudImageFilesCacheTable = "cloud_image_files_cache";

    /**
     * 云相册相册Tab数据表
     */
    String cloudAlbumFilesCacheTable = "cloud_album_files_cache";

    /**
     * 云相册精选相册Tab数据表
     */
    String cloudAlbumSelectedFilesCacheTable = "cloud_album_selected_files_cache";

    /**
     * 人像分组表
     */
    String imagePersonTable = "image_person_table";

    /**
     * 人物表
     */
    String personTable = "person_table";

    /**
     * 标签配置表
     */
    String tagsConfigTable = "tags_config_table";

    /**
     * 图像标签表
     */
    String imageTagTable = "image_tag_table";

    /**
     * 云相册搜索表
     */
    String cloudImageSearchTable = "cloud_image_search";

    /**
     * 故事合集
     */
    String storyTable = "story_table";

    /**
     * 故事照片表
     */
    String storyPhotoTable = "story_photo_table";

    /**
     * 最近图片视频表
     */
    String cloudImageVideoRecentTable = "cloud_image_video_recent_table";

    /**
     *本地媒体表
     */
    String localMediaFilesTable = "local_media_files";

    /**
     *本地相似媒体表
     */
    String localMediaSimilarityFilesTable = "local_media_similarity_files";

    /**
     *待上传的相似媒体表
     */
    String readyUploadSimilarityFilesTable = "ready_upload_similarity_files";

    /**
     * POI表
     */
    String imagePoiTable = "image_poi";
}
