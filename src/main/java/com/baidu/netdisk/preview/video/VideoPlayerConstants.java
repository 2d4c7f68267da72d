/*
 * Gathers the constants shared by the video and audio player: key strings, a broadcast action,
 * enums for errors, video types, speed-up state, resolution, quality, decoding and plugin status,
 * and plain integer constants. VideoPlayResolution is the only type with behaviour. It stores an
 * explicit int code for each constant and converts an int back either to a resolution or to a
 * VideoPlayResolutionUI label.
 */
package com.baidu.netdisk.preview.video;

import com.baidu.netdisk.utils.path.PathConfig;

/**
 * 视频播放器相关常量类
 */
public class VideoPlayerConstants {

    /******************外部播放器传入的参数*******************/
    /**
     * 播放模式的标识符，取值为{@link #zeroMode}或{@link #oneMode}
     */
    public static final String dlnaModelKey = "dlna_model";

    /**
     * 播放模式，取值0
     */
    public static final int zeroMode = 0;

    /**
     * 播放模式，取值1
     */
    public static final int oneMode = 1;

    /******************外部播放器传入的参数*******************/


    /**
     * 视频播放器插件广播的action
     */
    public static final String videoPluginReceiverAction = "com.baidu.netdisk.videoplayer.VIDEO_PLAYER_PLUGIN_RECEIVER";

    /**
     * 视频播放器最后一次设置的视频清晰度。对应值为：{@link VideoPlayResolution}
     */
    public static final String videoLastResolutionKey = "video_player_last_resolution";

    /**
     * 视频播放速度“new”标记是否展示的标识
     */
    public static final String speedNewTagShowKey = "video_player_speed_new_tag_show";

    /**
     * 视频播放器用户最后一次设置的播放倍速
     */
    public static final String videoLastSpeedKey = "video_player_last_speed";

    /**
     * 音频播放器红点Tag是否展示的标识
     */
    public static final String audioRedTagShowKey = "audio_player_red_tag_show";

    /**
     * 音频播放器用户最后一次设置的播放倍速
     */
    public static final String audioLastSpeedKey = "audio_player_last_speed";

    /**
     * 对外的视频播放器相关错误信息
     */
    public enum VideoInfoError {
        UNKNOW_ERROR,             // 未知错误
        UN_LOGIN,                 // 未登陆错误
        NO_SERVER_PATH,           // 服务器路径为空
        NO_NETWORK,               // 网络错误
        GET_ONLINE_PLAY_INFO_ERROR,   // 请求在线播放信息失败
        GET_VIDEO_TITLE_ERROR,        // 请求视频标题失败
        FORBIDDEN_PLAY_VIDEO,         // 禁止视频播放
        FINAL_VIDEO_PLAY_INFO_NULL    // 最终的在线播放信息为空
    }

    /**
     * 视频播放的类型
     */
    public enum VideoType {
        TYPE_UNKNOW,
        TYPE_NORMAL,
        TYPE_CLOUDP2P,
        TYPE_FEED,
    }

    /**
     * 播放加速状态记录
     */
    public enum SpeedUpStatus {
        OFFLINE_VIDEO,
        ONLINE_SPEED_ENABLE_VIDEO,      // 普通转码视频，加速用户可用
        NORMAL_VIDEO_ALL_FREE_USED,       // 普通转码视频，加速用户全部使用完
        NORMAL_VIDEO_FREE,              // 普通转码视频，加速用户可用一次加速
    }

    /**
     * Resolution choices, each tied to a fixed int code from 0 to 5. getValue returns that code
     * and getVideoPlayResolution reads it back.
     */
    public enum VideoPlayResolution {

        RESOLUTION_360P(0),
        RESOLUTION_480P(1),
        RESOLUTION_720P(2),
        RESOLUTION_1080P(3),
        RESOLUTION_ORIGIN(4),
        RESOLUTION_AUTO(5);


        /**
         * The field starts at -1, but every constant's constructor overwrites it, so no constant
         * keeps -1.
         */
        private int value = -1;

        private VideoPlayResolution(int i) {
            value = i;
        }

        /**
         * This method is package-private, so only code in com.baidu.netdisk.preview.video can read
         * the raw code. It returns the number given in the constant's declaration; for example,
         * RESOLUTION_720P gives 2.
         */
        final int getValue() {
            return this.value;
        }

        /**
         * Inverts getValue for 0 to 5 with explicit cases rather than by ordinal, so any new
         * constant needs its own case here. Any other input, such as -1 or 6, falls back to
         * RESOLUTION_480P instead of failing.
         */
        public static VideoPlayResolution getVideoPlayResolution(int i) {

            switch (i) {

                case 0:
                    return RESOLUTION_360P;

                case 1:
                    return RESOLUTION_480P;

                case 2:
                    return RESOLUTION_720P;

                case 3:
                    return RESOLUTION_1080P;

                case 4:
                    return RESOLUTION_ORIGIN;

                case 5:
                    return RESOLUTION_AUTO;

                default:
                    return RESOLUTION_480P;
            }
        }

        /**
         * Maps the same int codes to the label shown to the user, and the mapping is not one to
         * one. 0 (360P) and 1 (480P) both give the 480P label, 4 (original) gives the 2K label, 5
         * gives AUTO, and unknown codes fall back to 480P. MAST_RESOLUTION_UI_4K is never returned
         * here.
         */
        public static VideoPlayResolutionUI getVideoPlayResolutionUI(int i) {

            switch (i) {

                case 0:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;

                case 1:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;

                case 2:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P;

                case 3:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P;

                case 4:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K;

                case 5:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_AUTO;

                default:
                    return VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
            }
        }

    }

    /**
     * Display labels; getVideoPlayResolutionUI decides which label each resolution code shows.
     */
    public enum VideoPlayResolutionUI {

        MAST_RESOLUTION_UI_4K, // 4k
        MAST_RESOLUTION_UI_2K, //2k
        MAST_RESOLUTION_UI_1080P, //1080P
        MAST_RESOLUTION_UI_720P, //720P
        MAST_RESOLUTION_UI_480P, //480P
        MAST_RESOLUTION_UI_AUTO, //AUTO


    }


    /**
     * 视频播放清晰度。原画，流畅
     *
     */
    public enum VideoPlayQuality{
        ORIGINAL, // 原画
        SMOOTH    // 流畅

    }


    /**
     * 视频解码模式，硬解，软解
     *
     */
    public enum VideoDecodeMode {
        HW_DECODE, //硬件解码
        SW_DECODE,//软件解码
    }

    /**
     * 视频播放器插件安装、卸载、升级状态定义
     *
     */
    public enum VideoPluginStatus {
        IGNORE,           // 忽略
        DOWNLOADING,      // 下载安装中
        UPGRADING,        // 升级中
        TO_DOWNLOAD,      // 可下载
        TO_UPGRAD,        // 可升级
        INSTALLED,        // 已安装
        UNINSTALLED,      // 未安装
    }

    public static final String createNewValue = "create_new";

    /**
     * Built once when the class loads, from PathConfig.DEFAULT_FOLDER with /Subtitle appended, so
     * it follows that base folder.
     */
    public static final String subtitleFolder = PathConfig.DEFAULT_FOLDER + "/Subtitle";

    /**
     * Each codeN equals N, for N from 0 to 24.
     */
    public static final int code0 = 0;
    public static final int code1 = 1;
    public static final int code2 = 2;
    public static final int code3 = 3;
    public static final int code4 = 4;
    public static final int code5 = 5;
    public static final int code6 = 6;
    public static final int code7 = 7;
    public static final int code8 = 8;
    public static final int code9 = 9;
    public static final int code10 = 10;
    public static final int code11 = 11;
    public static final int code12 = 12;
    public static final int code13 = 13;
    public static final int code14 = 14;
    public static final int code15 = 15;
    public static final int code16 = 16;
    public static final int code17 = 17;
    public static final int code18 = 18;
    public static final int code19 = 19;
    public static final int code20 = 20;
    public static final int code21 = 21;
    public static final int code22 = 22;
    public static final int code23 = 23;
    public static final int code24 = 24;

    public static final int zeroFlag = 0;

    /**
     * size25, size32 and count4 each equal the number in their name.
     */
    public static final int size25 = 25;
    public static final int size32 = 32;
    public static final int count4 = 4;

    /**
     * Each speedN equals the number in its name: seven values from 50 to 300.
     */
    public static final int speed50 = 50;
    public static final int speed75 = 75;
    public static final int speed100 = 100;
    public static final int speed125 = 125;
    public static final int speed150 = 150;
    public static final int speed200 = 200;
    public static final int speed300 = 300;

}
