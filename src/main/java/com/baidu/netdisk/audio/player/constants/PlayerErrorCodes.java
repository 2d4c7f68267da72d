/*
 * Holds the integer codes that name the audio player's error kinds as public static final int
 * constants, so callers compare against names rather than raw numbers. The values mix positive,
 * zero and negative numbers and follow no order or range among themselves.
 */
package com.baidu.netdisk.audio.player.constants;

public class PlayerErrorCodes {
    public static final int PLAYER_ERROR_NONE = 0;

    public static final int PLAYER_ERROR_UNSUPPORTED = 307;

    public static final int PLAYER_ERROR_NETWORK = 304;
    public static final int PLAYER_ERROR_TIMEOUT = 305;
    public static final int PLAYER_ERROR_CODEC = 12;
    public static final int PLAYER_ERROR_SOURCE = 0;
    public static final int PLAYER_ERROR_IO = -9;
    public static final int PLAYER_ERROR_FORMAT = -401;
    public static final int PLAYER_ERROR_SERVER = -31390;
    public static final int PLAYER_ERROR_AUTH = -31391;

    public static final int PLAYER_ERROR_QUOTA = -31066;
    public static final int PLAYER_ERROR_LIMIT = -31064;
    public static final int PLAYER_ERROR_CANCELLED = -2;
    public static final int PLAYER_ERROR_STATE = -22;
    public static final int PLAYER_ERROR_PERMISSION = -31339;
    public static final int PLAYER_ERROR_UNKNOWN_HOST = -133;
    public static final int PLAYER_ERROR_GENERIC = -500009;
}
