/*
 * Holds the string constants shared across the UI frame. They are a log tag, container keys that
 * name list and page containers, action strings that name events, and data keys under which event
 * payloads are stored. All are compile-time constants that callers match by text, so changing a
 * string means changing every sender and receiver that uses it.
 */
package com.baidu.netdisk.uiframe;

public class UiFrameConstants {

    /**
     * Log tag passed to the logger, for example by CloudFileParser when a file id fails to parse.
     */
    public static final String TAG = "uiframe";

    // container相关key

    public static final String containerListVideo = "container_list_video";
    /**
     * Container keys are plain snake case identifiers without the com.baidu.netdisk.action prefix.
     * Each must stay distinct from the others, because a key is matched only by its text.
     */
    public static final String containerRecentListVideo = "container_recent_list_video";
    public static final String containerAllRecentListVideo = "container_all_recent_list_video";
    public static final String containerVideoPlaySelect = "container_video_play_select";

    // video相关事件Action
    public static final String videoServicePlayAction = "com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY";
    /**
     * Every action string shares the com.baidu.netdisk.action prefix, so they differ only in the
     * last segment.
     */
    public static final String checkVideoOrientationAction = "com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION";
    public static final String videoFeedBackItemInitAction = "com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT";

    // video service event data
    public static final String dataVideoServicePlay = "DATA_VIDEO_SERVICE_PLAY";
    /**
     * Action and data key work as a pair: the action names the change-play event and
     * DATA_VIDEO_SERVICE_CHANGE_PLAY is the key for its payload, just as dataVideoServicePlay is
     * for the play action.
     */
    public static final String videoServiceChangePlayAction = "com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_CHANGE_PLAY";
    public static final String dataVideoServiceChangePlay = "DATA_VIDEO_SERVICE_CHANGE_PLAY";

    // Home page
    public static final String containerAppbar = "container_appbar";
    /**
     * Home page container keys, in the same plain format as the container keys above.
     */
    public static final String containerCommonList = "container_common_list";
    public static final String containerHomePageActiveServices = "container_home_page_active_services";
    public static final String serviceChannelList = "service_channel_list";

    // event
    public static final String noteServiceNewAction = "com.baidu.netdisk.action.ACTION_NOTE_SERVICE_NEW";
    /**
     * Like the other actions, this one is matched only by its text, so a sender and a receiver
     * must use this constant rather than retyping the string.
     */
    public static final String wechatServiceClickEnterAction = "com.baidu.netdisk.action.ACTION_WECHAT_SERVICE_CLICK_ENTER";

    // event audio history
    public static final String audioHistoryServiceAction = "com.baidu.netdisk.action.ACTION_AUDIO_HISTORY_SERVICE";

    // action for user info page
    public static final String userInfoPageAddSucceedAction = "com.baidu.netdisk.action.ACTION_USER_INFO_PAGE_ADD_SUCCEED";

    /**
     * Action for the user info delete-succeeded event. The constant below is a payload key, not an
     * action.
     */
    public static final String userInfoPageDeleteSucceedAction = "com.baidu.netdisk.action.ACTION_USER_INFO_PAGE_DELETE_SUCCEED";

    /**
     * Payload key whose value is DATA_FRIEND_UK, with no action prefix.
     */
    public static final String dataFriendUk = "DATA_FRIEND_UK";

    // action for aboutme page
    public static final String aboutMeShowVipOverdueTipAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SHOW_VIP_OVERDUE_TIP";
    public static final String aboutMeMoveMissionCenterAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_MOVE_MISSION_CENTER";
    public static final String aboutMeSetDeviceNameAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SET_DEVICE_NAME";
    public static final String aboutMeSetBackupStateAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SET_BACKUP_STATE";
    public static final String aboutMeRefreshRibbonTimeAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_REFRESH_RIBBON_TIME";
    public static final String aboutMeUpdateRecyclebinFromAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_UPDATE_RECYCLEBIN_FROM";
    /**
     * The check and return recycle-bin tooltip actions differ only by CHECK versus RETURN in their
     * text. Mixing them up still compiles, so verify which one a sender and a receiver each use.
     */
    public static final String aboutMeCheckRecyclebinViewTooltipIsShowAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_CHECK_RECYCLEBIN_VIEW_TOOLTIP_IS_SHOW";
    public static final String aboutMeReturnRecyclebinViewTooltipIsShowAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_RETURN_RECYCLEBIN_VIEW_TOOLTIP_IS_SHOW";
    public static final String aboutMeSetRecyclebinViewTooltipStateAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SET_RECYCLEBIN_VIEW_TOOLTIP_STATE";
    public static final String aboutMeDoneInitRecyclebinViewTooltipAction = "com.baidu.netdisk.action.ACTION_ABOUT_ME_DONE_INIT_RECYCLEBIN_VIEW_TOOLTIP";

    /**
     * This action and videoFeedBackItemSelectTypeAction have no ACTION_ in their last segment,
     * unlike most of the others. Do not build action names by pattern; use the constants.
     */
    public static final String searchHistoryDeleteAction = "com.baidu.netdisk.action.SEARCH_HISTORY_DELETE";
    public static final String videoFeedBackItemSelectAction = "com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT";
    public static final String videoFeedBackItemSelectTypeAction = "com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE";
}
