package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) QR login result.
 */
public class QrLoginResult {

    public boolean loginStatusChange;

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
