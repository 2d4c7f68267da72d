/*
 * Immutable pair of a result code and detail text produced by individual network checks, where
 * RESULT_CODE_0 is the only value that counts as success.
 */
package com.baidu.searchbox.network.netcheck;

public class NetCheckResult {
    private String detail;
    private int code;
    /**
     * Protected, so instances can only be created within this package or by subclasses.
     */
    protected NetCheckResult(String detail, int code) {
        this.detail = detail;
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }

    public boolean isFailed() {
        // Any code other than 0 counts as failed, including 100.
        return code != RESULT_CODE_0;
    }

    @Override
    public String toString() {
        // Code 300 with detail "timeout" prints "300|timeout"; a null detail prints "300|null".
        return this.code + "|" + this.detail;
    }

    public static final int RESULT_CODE_0 = 0;
    public static final int RESULT_CODE_100 = 100;
    public static final int RESULT_CODE_101 = 101;
    public static final int RESULT_CODE_200 = 200;
    public static final int RESULT_CODE_300 = 300;
    public static final int RESULT_CODE_301 = 301;
    public static final int RESULT_CODE_302 = 302;
    public static final int RESULT_CODE_303 = 303;
    public static final int RESULT_CODE_400 = 400;
    public static final int RESULT_CODE_500 = 500;
    public static final int RESULT_CODE_600 = 600;
    public static final int RESULT_CODE_700 = 700;
}
