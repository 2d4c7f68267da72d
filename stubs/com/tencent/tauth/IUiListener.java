package com.tencent.tauth;

/** Stands in for the QQ SDK's IUiListener (the SDK is not served): how a request ended. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
