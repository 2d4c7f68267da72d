/*
 * Defines string keys as interface constants and nothing else; every field here is implicitly
 * public, static and final. Each value is a distinct compile-time constant, so other classes copy
 * the literal when they are compiled and see a changed value only after they are recompiled. Most
 * values are the field name in snake case with a config_ prefix added.
 */
package com.baidu.netdisk.filenum.storage.db.config;

public interface ConfigKey {

    String onceScanFile = "config_once_scan_file";

    String scanFinish = "config_scan_finish";

    String mainPageAlreadyGuide = "config_main_page_already_guide";

    String ignoreSubDirGuide = "config_ignore_sub_dir_guide";

    String scanFinishTime = "config_scan_finish_time";

    String ignoreBabyGuideCount = "config_ignore_baby_guide_count";

    String firstShowBabyGuideTime = "config_first_show_baby_guide_time";
    String preShowBabyGuideTime = "config_pre_show_baby_guide_time";
    String scanBabyPictureFinish = "config_scan_baby_picture_finish";

    String scanBabyPictureFinishTime = "config_scan_baby_picture_finish_time";

    String onceScanBabyFile = "config_once_scan_baby_file";

    String scanPersonFacePictureFinish = "config_scan_person_face_picture_finish";
    String scanPersonFacePictureFinishTime = "config_scan_person_face_picture_finish_time";
    String onceScanPersonFaceFile = "config_once_scan_person_face_file";

    String onceShowMarkPersonFaceTime = "config_once_show_mark_person_face_time";

    /**
     * Unlike its neighbour cardBagGuideFinish, this value has no config_ prefix, so the two keys
     * are different strings and cannot be swapped for each other.
     */
    String actionCardBagGuideFinish = "action_card_bag_guide_finish";
    String cardBagGuideFinish = "config_card_bag_guide_finish";

    String guideSwitchFileBrowseMode = "config_guide_switch_file_browse_mode";

    String tipShareAlbumPhoto = "config_tip_share_album_photo";

    /**
     * 忽略普通相册
     */
    String guideIgnoreNormalAlbum = "config_guide_ignore_normal_album";

    /**
     * 忽略宝宝相册
     */
    String guideIgnoreBabyAlbum = "config_guide_ignore_baby_album";

    /**
     * 忽略旅行相册
     */
    String guideIgnoreTravelAlbum = "config_guide_ignore_travel_album";

    String guideShowNormalAlbumTime = "config_guide_show_normal_album_time";

    String guideShowBabyAlbumTime = "config_guide_show_baby_album_time";

    String guideShowTravelAlbumTime = "config_guide_show_travel_album_time";

    /**
     * This key and createBabyGuideOperatingType also drop the config_ prefix, so their strings do
     * not follow the naming pattern of the other keys.
     */
    String guideFailReason  = "guide_fail_reason";
    /**
     * 创建宝宝引导操作类型
     */
    String createBabyGuideOperatingType  = "create_baby_guide_operating_type";

    /**
     * 是否已经注册过设备
     */
    String hasDeviceRegistered = "config_has_device_registered";
    String openAudioPlayerArouter = "config_open_audio_player_arouter";

}
