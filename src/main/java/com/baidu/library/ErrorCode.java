package com.baidu.library;

import java.util.HashMap;

/**
 * The result codes of the engine's replies, and the codes the reply parser sets itself.
 */
public enum ErrorCode {
    SUCCESS(0),
    TASK_NOT_EXIST(-2),
    PARSE_FIELD_ERROR(-100),
    PARSE_INT_VALUE_ERROR(-101),
    ;

    public int value;

    ErrorCode(int value) {
        this.value = value;
    }

    private final static HashMap<Integer, ErrorCode> MAP = new HashMap<Integer, ErrorCode>();

    static {
        for (ErrorCode item : values()) {
            MAP.put(item.value, item);
        }
    }

    /**
     * Returns null for any number without a matching constant.
     */
    public static ErrorCode fromInteger(int value) {
        return MAP.get(value);
    }
}
