/*
 * Collects the library's configuration codes as nested enums that each wrap a fixed integer, plus
 * loose int constants for the remaining settings. Most enums pair a static getEnum(int), which
 * maps a raw code back to a constant, with an instance valueOf() that returns the code. Listed
 * codes round-trip through the pair, and unknown codes fall back to a per-enum default instead of
 * failing. A few enums have no getEnum, and VastViewSizeMode carries no code at all.
 */
package com.baidu.vast;

/**
 * Global init configuration interface
 */
public interface ISettingConstant {
    /**
     * Codes run 0 to 4 in declaration order, so each code equals the constant's ordinal. There is
     * no getEnum, so converting an int back needs values() or an index.
     */
    enum LogLevel {
        LT_DEBUG(0),
        LT_INFO(1),
        LT_WARNING(2),
        LT_ERROR(3),
        LT_TRACE(4);

        private int mValue;

        LogLevel(int value) {
            mValue = value;
        }

        /**
         * This no-argument instance method is separate from the static valueOf(String) the
         * language generates for every enum, which looks a constant up by name; this one returns
         * the integer code.
         */
        public int valueOf() {
            return mValue;
        }
    }

    enum HardDecodeErrorType {
        MEDIACODEC_IN_ERROR(4001),
        MEDIACODEC_OUT_ERROR(4002),
        MEDIACODEC_NOOUT(4003),
        VIDEOTOOLBOX_ERROR(4004);

        private int mValue;

        private HardDecodeErrorType(int value) {
            this.mValue = value;
        }

        /**
         * Any code outside 4001 to 4004 comes back as MEDIACODEC_IN_ERROR. For example,
         * getEnum(5000) and getEnum(4001) give the same result, so a caller cannot tell an
         * unrecognized code from a real 4001.
         */
        public static HardDecodeErrorType getEnum(int value) {
            switch (value) {
                case 4001:
                    return MEDIACODEC_IN_ERROR;
                case 4002:
                    return MEDIACODEC_OUT_ERROR;
                case 4003:
                    return MEDIACODEC_NOOUT;
                case 4004:
                    return VIDEOTOOLBOX_ERROR;
                default:
                    return MEDIACODEC_IN_ERROR;
            }
        }

        public int valueOf() {
            return this.mValue;
        }
    }

    enum DecodeMode {
        DECODE_HW(401),
        DECODE_SW(402),
        DECODE_MHW_AUTO(403),
        DECODE_SW_GOOGLE(404);

        private int mValue;

        private DecodeMode(int value) {
            this.mValue = value;
        }

        /**
         * Unknown codes default to DECODE_MHW_AUTO (403). Note that getEnum(404) gives
         * DECODE_SW_GOOGLE, while the loose int constant named DECODE_MHW_AUTO below is 404, so
         * convert by number, not by name.
         */
        public static DecodeMode getEnum(int value) {
            switch (value) {
                case 401:
                    return DECODE_HW;
                case 402:
                    return DECODE_SW;
                case 403:
                    return DECODE_MHW_AUTO;
                case 404:
                    return DECODE_SW_GOOGLE;
                default:
                    return DECODE_MHW_AUTO;
            }
        }

        public int valueOf() {
            return this.mValue;
        }
    }

    enum MediaMsgType {
        MEDIA_FAILED_MSG(-1),
        MEDIA_SUCCESS_MSG(0),
        MEDIA_INFO_MSG(1);

        private int mValue;

        private MediaMsgType(int value) {
            this.mValue = value;
        }

        /**
         * Anything other than 0 or 1 is read as MEDIA_FAILED_MSG. For example, a code of 2 is
         * treated as a failure.
         */
        public static MediaMsgType getEnum(int value) {
            switch (value) {
                case -1:
                    return MEDIA_FAILED_MSG;
                case 0:
                    return MEDIA_SUCCESS_MSG;
                case 1:
                    return MEDIA_INFO_MSG;
                default:
                    return MEDIA_FAILED_MSG;
            }
        }

        public int valueOf() {
            return this.mValue;
        }
    }

    enum PlayNetworkMode {
        IPV6_PRECEDENCE_MODE(0),
        IPV4_PRECEDENCE_MODE(1),
        RETURN_ORDER_MODE(2);

        private int mValue;

        private PlayNetworkMode(int value) {
            this.mValue = value;
        }

        /**
         * Out-of-range codes, such as 3 or -1, select IPV6_PRECEDENCE_MODE, the same as code 0.
         */
        public static PlayNetworkMode getEnum(int value) {
            switch (value) {
                case 0:
                    return IPV6_PRECEDENCE_MODE;
                case 1:
                    return IPV4_PRECEDENCE_MODE;
                case 2:
                    return RETURN_ORDER_MODE;
                default:
                    return IPV6_PRECEDENCE_MODE;
            }
        }

        public int valueOf() {
            return this.mValue;
        }
    }

    enum SuperResolutionMode {
        ENHANCE_IMAGE_QUALITY(2001),
        SUPER_360_TO_480(2002);

        private int mValue;

        SuperResolutionMode(int value) {
            this.mValue = value;
        }

        /**
         * Any code other than 2002 yields ENHANCE_IMAGE_QUALITY.
         */
        public static SuperResolutionMode getEnum(int value) {
            switch (value) {
                case 2001:
                    return ENHANCE_IMAGE_QUALITY;
                case 2002:
                    return SUPER_360_TO_480;
                default:
                    return ENHANCE_IMAGE_QUALITY;
            }
        }

        public int valueOf() {
            return this.mValue;
        }
    }

    /**
     * Unlike the other enums, this one has no integer code, so it is passed around as the constant
     * itself or by its ordinal.
     */
    enum VastViewSizeMode {
        ASPECT_FIT_PARENT, // size based on video metadata
        ASPECT_FILL_PARENT, // size based on video metadata
        ASPECT_WRAP_CONTENT, // size based on video metadata
        MATCH_PARENT,   // keep parent size
        VIEW_16_9_FIT_PARENT,   // change the view size with 16:9
        VIEW_4_3_FIT_PARENT;    // change the view size with 4:3
    }

    enum ResolutionType {
        RESOLUTION_UNKNOWN(0),
        RESOLUTION_360P(1),
        RESOLUTION_480P(2),
        RESOLUTION_720P(3),
        RESOLUTION_1080P(4),
        RESOLUTION_2K(5),
        RESOLUTION_4K(6);

        private int mValue;

        private ResolutionType(int value) {
            mValue = value;
        }

        /**
         * Code 0 has no case of its own; it reaches RESOLUTION_UNKNOWN through the default, along
         * with every out-of-range value such as 7. Codes rise with resolution from 360P (1) to 4K
         * (6).
         */
        public static ResolutionType getEnum(int value) {
            switch (value) {
                case 1:
                    return RESOLUTION_360P;
                case 2:
                    return RESOLUTION_480P;
                case 3:
                    return RESOLUTION_720P;
                case 4:
                    return RESOLUTION_1080P;
                case 5:
                    return RESOLUTION_2K;
                case 6:
                    return RESOLUTION_4K;
                default:
                    return RESOLUTION_UNKNOWN;
            }
        }

        public int valueOf() {
            return mValue;
        }
    }

    /**
     * The codes are grouped by hundreds: 30x for scaling, 40x for decoding, 50x for caching, 100
     * and 101 for encoding, and 70x for output targets.
     */
    int VIDEO_SCALING_MODE_SCALE_TO_FIT = 301;
    int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 302;
    int NO_CACHE = 501;
    int MEM_CACHE = 502;
    int FILE_CACHE = 503;
    /**
     * DECODE_HW and DECODE_SW match the DecodeMode enum codes 401 and 402.
     */
    int DECODE_HW = 401;
    int DECODE_SW = 402;
    int DECODE_MHW = 403;
    int DECODE_MHW_AUTO = 404;
    int HARDWARE_ENCODE = 101;
    int SOFT_ENCODE = 100;
    /**
     * Codes 701 to 703 name a single target (console, file, network). Codes 704 to 707 name
     * combinations: 704 is console plus file, 705 console plus network, 706 file plus network, and
     * 707 all three.
     */
    int CONSOLE_AND_FILE_OUT = 704;
    int CONSOLE_FILE_NETWORK_OUT = 707;
    int CONSOLE_NETWORK_OUT = 705;
    int CONSOLE_OUT = 701;
    int FILE_NETWORK_OUT = 706;
    int FILE_OUT = 702;
    int NETWORK_OUT = 703;

    /**
     * These codes are not declared in numeric order: 2101 comes after 2104. The 21xx and 22xx
     * values form two separate bands.
     */
    int DETECTOR_RESULT_META_ABNORMAL = 2102;
    int DETECTOR_RESULT_NOT_SIMILAR = 2103;
    int DETECTOR_RESULT_PURE_COLOR = 2104;
    int DETECTOR_RESULT_TRACK_ABNORMAL = 2101;
    int DETECTOR_RESULT_META_WH_ABNORMAL = 2201;
    int DETECTOR_RESULT_META_FRAME_RATE_ABNORMALL = 2202;
    int DETECTOR_RESULT_DURATION_ABNORMAL = 2203;
    int DETECTOR_RESULT_O_BITRATE_ABNORMAL = 2204;
    int DETECTOR_RESULT_C_BITRATE_ABNORMAL = 2205;

    enum VideoCodecType {
        VIDEOCODEC_HEVC(10),
        VIDEOCODEC_H264(11);

        VideoCodecType(int val) {
            mValue = val;
        }

        /**
         * Unknown codes default to VIDEOCODEC_H264 (11).
         */
        public static VideoCodecType getEnum(int value) {
            switch (value) {
                case 10:
                    return VIDEOCODEC_HEVC;
                case 11:
                    return VIDEOCODEC_H264;
                default:
                    return VIDEOCODEC_H264;
            }
        }

        public int valueOf() {
            return mValue;
        }

        /**
         * The field is declared after the methods, which Java allows; the constructor still
         * assigns it before any constant is used.
         */
        private int mValue;
    }
    enum VideoCodecProfile {
        PROFILE_BASELINE(20),
        PROFILE_MAIN(21),
        PROFILE_HIGH(22);

        VideoCodecProfile(int val) {
            mValue = val;
        }

        /**
         * Unknown codes default to PROFILE_HIGH (22).
         */
        public static VideoCodecProfile getEnum(int value) {
            switch (value) {
                case 20:
                    return PROFILE_BASELINE;
                case 21:
                    return PROFILE_MAIN;
                case 22:
                    return PROFILE_HIGH;
                default:
                    return PROFILE_HIGH;
            }
        }

        public int valueOf() {
            return mValue;
        }

        private int mValue;
    }
    enum VideoCodecLevel {
        LEVEL2(30),
        LEVEL21(31),
        LEVEL22(32),
        LEVEL3(33),
        LEVEL31(34),
        LEVEL32(35),
        LEVEL4(36),
        LEVEL41(37),
        LEVEL42(38),
        LEVEL5(39),
        LEVEL51(40),
        LEVEL52(41);

        VideoCodecLevel(int val) {
            mValue = val;
        }

        /**
         * Code 22 shares a branch with 32, so getEnum(22).valueOf() returns 32 rather than 22. All
         * other unknown codes fall to LEVEL4 (36).
         */
        public static VideoCodecLevel getEnum(int value) {
            switch (value) {
                case 30:
                    return LEVEL2;
                case 31:
                    return LEVEL21;
                case 22:
                case 32:
                    return LEVEL22;
                case 33:
                    return LEVEL3;
                case 34:
                    return LEVEL31;
                case 35:
                    return LEVEL32;
                case 36:
                    return LEVEL4;
                case 37:
                    return LEVEL41;
                case 38:
                    return LEVEL42;
                case 39:
                    return LEVEL5;
                case 40:
                    return LEVEL51;
                case 41:
                    return LEVEL52;
                default:
                    return LEVEL4;
            }
        }

        public int valueOf() {
            return mValue;
        }

        private int mValue;
    }

    /**
     * The codes are contiguous from 0 to 10, matching the ordinals. There is no getEnum for the
     * reverse lookup.
     */
    enum MediaFromEnum {
        MEDIA_FROM_NORMAL(0),
        MEDIA_FROM_TRANSMIT(1),
        MEDIA_FROM_WAP(2),
        MEDIA_FROM_CLOUDP2P(3),
        MEDIA_FROM_HISTORY(4),
        MEDIA_FROM_FEED(5),
        MEDIA_FROM_LOCAL(6),
        MEDIA_FROM_DLINK(7),
        MEDIA_FROM_BACKUP(8),
        MEDIA_FROM_VIDEO_SERVICE(9),
        MEDIA_FROM_XPAN_CUSTOMIZE(10);


        MediaFromEnum(int val) {
            mValue = val;
        }

        public int valueOf() {
            return mValue;
        }

        private int mValue;
    }

    /**
     * The codes fall in bands: 801 to 807 and 810 to 813, 901 to 905, and 1001. Values 808 and 809
     * are unassigned. Without getEnum, mapping an int back means scanning values() for a matching
     * valueOf().
     */
    enum MediaSourceEnum {
        NETDISK_SOURCE(801),
        SNS_SOURCE(802),
        LIVE_PHOTO_SOURCE(803),
        ENTERPRISE_SOURCE(804),
        AUDIO_FILE_SOURCE(805),
        TRADE_PLATFORM_AUDIO_SOURCE(806),
        AD_SOURCE(807),
        TRADE_PLATFORM_VIDEO_SOURCE(810),
        TRADE_PLATFORM_THIRD_PART_AUDIO_SOURCE(811),
        TRADE_PLATFORM_THIRD_PART_VIDEO_SOURCE(812),
        TRADE_PLATFORM_OTHER_SOURCE(813), // 交易平台 其他形式 ，线上曝光，线下拍摄
        NETDISK_SOURCE_FIRST_PAGE_RECENT_PLAYLIST(901),
        NETDISK_SOURCE_FILE_LIST(902),
        NETDISK_SOURCE_TYPE_VIDEO_LIST(903),
        NETDISK_SOURCE_SHARE_VIDEO(904),
        NETDISK_SOURCE_CONTENT_PAGE_LIST(905),
        WINDOWS_SOURCE(1001);

        MediaSourceEnum(int val) {
            mValue = val;
        }

        public int valueOf() {
            return mValue;
        }

        private int mValue;
    }

    /**
     * The codes are 200 to 202 with no reverse lookup, so a raw int has to be matched by scanning
     * values().
     */
    enum EditorMode {
        DEFAULT_MODE(200),
        COMPRESS_MODE(201),
        CONVERT_MODE(202);

        EditorMode(int val) {
            mValue = val;
        }

        public int valueOf() {
            return mValue;
        }

        private int mValue;
    }

    /**
     * The codes 0 to 4 equal the ordinals, so values()[code] finds the constant for any code in
     * that range.
     */
    enum OutputFileType {
        FILETYPE_MPEG4(0),
        FILETYPE_MOV(1),
        FILETYPE_AVI(2),
        FILETYPE_FLV(3),
        FILETYPE_MKV(4);

        OutputFileType(int val) {
            mValue = val;
        }

        public int valueOf() {
            return mValue;
        }
        private int mValue;
    }
}
