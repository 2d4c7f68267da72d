// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) result of a request: its code and message.
 */
public class SapiResult {

    /** The service that would answer is not rebuilt. */
    public static final int ERROR_CODE_UNAVAILABLE = -1;

    private int resultCode = ERROR_CODE_UNAVAILABLE;

    private String resultMsg = "unavailable";

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public String toString() {
        return "SapiResult{resultCode=" + resultCode + ", resultMsg=" + resultMsg + "}";
    }
}
