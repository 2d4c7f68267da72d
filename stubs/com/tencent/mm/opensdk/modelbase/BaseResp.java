package com.tencent.mm.opensdk.modelbase;

/** Stands in for the WeChat open SDK's BaseResp (the SDK is not served): a response's transaction id. */
public abstract class BaseResp {
    public String transaction;
}
