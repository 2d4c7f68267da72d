/*
 * Lists the action strings the long connection can carry, each paired with a flag.
 * SocketMessage.createForAction compares incoming action values against these, and that routing
 * never reads flag.
 */
package com.baidu.netdisk.socket

enum class SocketMsgEnum {

    IM_PULL_MSG {

        override val action = "imbox"

        override val flag = "notice"
    },

    DEVICE_MANAGE {
        override val action = "logout"

        override val flag = "notice"
    },

    /**
     * The only entry whose flag is data rather than notice.
     */
    DEVICE_MANAGE_STATUE {
        override val action = "devicemanager"

        override val flag = "data"
    },

    WPS_ASYNC {
        override val action = "syncwps"

        override val flag = "notice"
    },

    ANTI_CHECK {
        override val action = "anticheatcheck"

        override val flag = "notice"
    },
    /**
     * 强制绑定手机推送
     */
    UN_BOUND_PHONE {
        override val action = "boundphone"

        override val flag = "notice"
    },
    /**
     * 新用户弹窗推送
     */
    NEW_USER_POPUP {
        override val action = "tidqualification"

        override val flag = "notice"
    },
    /**
     * 网盘文件变化推送
     */
    CLOUD_FILE_DIFF {
        override val action = "filediff"

        override val flag = "notice"
    },
    /**
     * 网盘图片变化推送
     */
    CLOUD_IMAGE_DIFF {
        override val action = "cloudimage"

        override val flag = "notice"
    },
    /**
     * 网盘视频变化推送
     */
    CLOUD_VIDEO_DIFF {
        override val action = "cloudvideo"

        override val flag = "notice"
    },
    /**
     * 网盘搜索变化推送
     */
    SEARCH_DIFF {
        override val action = "search"

        override val flag = "notice"
    },
    /**
     * 工作空间、空间文件变化推送
     */
    WORK_SPACE_FILE_DIFF {
        override val action = "workspacefilediff"

        override val flag = "notice"
    },
    /**
     * 流量包变化告知
     */
    DATA_PACK_CHANGE {
        override val action = "flowchange"

        override val flag = "notice"
    },
    /**
     * 视频分类文件变化推送
     */
    VIDEO_CLASSIFY_DIFF {
        override val action = "videodiff"

        override val flag = "notice"
    },
    /**
     * 音频文件变化推送
     */
    AUDIO_CLASSIFY_DIFF {
        override val action = "audiodiff"

        override val flag = "notice"
    };

    /**
     * Every constant must override both properties, so adding a constant without them does not
     * compile.
     */
    abstract val action: String
    abstract val flag: String
}
