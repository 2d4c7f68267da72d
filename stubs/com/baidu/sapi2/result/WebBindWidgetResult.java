package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) bind widget result.
 */
public class WebBindWidgetResult {

    /** The bind page could not be opened. */
    public static final int ERROR_CODE_UNAVAILABLE = -1;

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
