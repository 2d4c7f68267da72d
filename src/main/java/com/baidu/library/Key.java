package com.baidu.library;

import java.util.HashMap;

/**
 * The engine's parameters, by the number the native side knows each one by.
 */
public enum Key {
    UNRESOLVED(-1),
    DEVICE_ID(0),
    USER_ID(1),
    USER_AGENT(2),
    USER_COOKIE(3),
    SDK_VERSION(4),
    APP_VERSION(5),
    APP_INFO(6),
    APP_DOWNLOAD_PATH(7),
    MEMBERSHIP_TYPE(8),
    NETWORK_TYPE(9),
    MOBILE_CONNECT_TYPE(10),
    WIFI_FREQ(11),
    WIFI_SIGNAL_LEVEL(12),
    HTTP_SERVER_PORT(13),
    DEBUG_MODE(14),
    DEBUG_LOG_PATH(15),
    MAZU_ENABLE(16),
    EXTRA_URL_PARAMS(17),
    CHARSET(18),
    VIP_TRY(19),
    TASK_DATA_PACKAGE(20),
    NETWORKCHECK_IP_QUERY(21),
    ;

    public int value;

    Key(int value) {
        this.value = value;
    }

    private final static HashMap<Integer, Key> MAP = new HashMap<Integer, Key>();

    static {
        for (Key item : values()) {
            MAP.put(item.value, item);
        }
    }

    /**
     * A number without a matching key gives UNRESOLVED.
     */
    public static Key fromInteger(int value) {
        Key key = MAP.get(value);
        return key == null ? UNRESOLVED : key;
    }
}
