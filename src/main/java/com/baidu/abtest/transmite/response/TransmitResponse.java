package com.baidu.abtest.transmite.response;

/**
 * The server's err_no for one upload: 0 is success; a positive code means the server read the
 * records and refused them, so sending them again cannot help; other codes are passing failures.
 */
public class TransmitResponse {
    private int errorCode;

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean shouldDeleteFile() {
        return errorCode > 0;
    }
}
