package com.baidu.netdisk.ui.share;

/**
 * Scenes of share information.
 *
 */
public enum ShareInfoType {

    /**
     * Gift pack link sharing scene.
     */
    GIFT_PACK_LINK,

    /** Forward file by share card */
    GROUP_LINK_SHARE_FILE,

    /** Create group chat */
    GROUP_LINK_CREATE_GROUP,

    /** The one-to-one chat */
    GROUP_LINK_SINGLE_CONVERSATION,

    /** Group chat */
    GROUP_LINK_GROUP_CONVERSATION,

    /** Scene of wheel lottery */
    WHEEL_LOTTERY,

    /**
     * Any scene not covered by the values above.
     */
    OTHER
}
