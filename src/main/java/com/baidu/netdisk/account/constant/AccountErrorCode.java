/*
 * Defines integer account error codes: a few single codes (-25, -3, -6, -1, 132) and server-ban
 * ranges of one hundred codes per level. Level n spans 9n00 to 9n99, so levels 0 through 9
 * together cover 9000 to 9999 without gaps.
 */
package com.baidu.netdisk.account.constant;

/**
 * 包含帐号错误码定义
 *
 */
public interface AccountErrorCode {

    int CODE_MINUS_TWENTY_FIVE = -25;

    /**
     * Level 0 bounds. SERVER_BAN_LEVEL0_MIN_ALT below holds the same 9000, and
     * SERVER_BAN_LEVEL9_MAX_ALT holds the same 9999 as SERVER_BAN_LEVEL9_MAX.
     */
    int SERVER_BAN_LEVEL0_MIN = 9000;
    int SERVER_BAN_LEVEL0_MAX = 9099;
    int SERVER_BAN_LEVEL9_MIN = 9900;
    int SERVER_BAN_LEVEL9_MAX = 9999;

    int SERVER_BAN_LEVEL8_MIN = 9800;
    int SERVER_BAN_LEVEL8_MAX = 9899;

    int CODE_MINUS_THREE = -3;

    int CODE_MINUS_SIX = -6;

    int CODE_MINUS_ONE = -1;

    int CODE_132 = 132;

    /**
     * 服务端封禁帐号 0
     */
    int SERVER_BAN_LEVEL0_MIN_ALT = 9000;

    /**
     * 服务端封禁帐号 9
     */
    int SERVER_BAN_LEVEL9_MAX_ALT = 9999;

    /**
     * 服务端封禁帐号 1
     */
    int SERVER_BAN_LEVEL1_MIN = 9100;
    int SERVER_BAN_LEVEL1_MAX = 9199;

    /**
     * 服务端封禁帐号 2
     */
    int SERVER_BAN_LEVEL2_MIN = 9200;
    int SERVER_BAN_LEVEL2_MAX = 9299;


    /**
     * 服务端封禁帐号 3
     */
    int SERVER_BAN_LEVEL3_MIN = 9300;
    int SERVER_BAN_LEVEL3_MAX = 9399;


    /**
     * 服务端封禁帐号 4
     */
    int SERVER_BAN_LEVEL4_MIN = 9400;
    int SERVER_BAN_LEVEL4_MAX = 9499;


    /**
     * 服务端封禁帐号 5
     */
    int SERVER_BAN_LEVEL5_MIN = 9500;
    int SERVER_BAN_LEVEL5_MAX = 9599;

    /**
     * 服务端封禁帐号 6
     */
    int SERVER_BAN_LEVEL6_MIN = 9600;
    int SERVER_BAN_LEVEL6_MAX = 9699;

    /**
     * 服务端封禁帐号 7
     */
    int SERVER_BAN_LEVEL7_MIN = 9700;
    int SERVER_BAN_LEVEL7_MAX = 9799;
}
