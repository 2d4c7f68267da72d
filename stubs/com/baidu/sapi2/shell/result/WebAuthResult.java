package com.baidu.sapi2.shell.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) web login result.
 */
public class WebAuthResult {

    /** The sign-in pages are not rebuilt: a flow that would open one ends with this code. */
    public static final int ERROR_CODE_UNAVAILABLE = -1;

    public int accountType;

    private int resultCode;

    private String resultMsg;

    private String loginType;

    public static WebAuthResult unavailable() {
        WebAuthResult result = new WebAuthResult();
        result.resultCode = ERROR_CODE_UNAVAILABLE;
        result.resultMsg = "sign-in unavailable";
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getLoginType() {
        return loginType;
    }

    /** No sign-in page is open, so there is none to close. */
    public void finishActivity(boolean finish) {
    }
}
