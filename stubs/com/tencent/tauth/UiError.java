package com.tencent.tauth;

/** Stands in for the QQ SDK's UiError (the SDK is not served): a failed request's code and message. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int code, String message, String detail) {
        errorCode = code;
        errorMessage = message;
        errorDetail = detail;
    }
}
