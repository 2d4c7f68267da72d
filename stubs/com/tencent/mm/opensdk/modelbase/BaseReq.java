package com.tencent.mm.opensdk.modelbase;

/** Stands in for the WeChat open SDK's BaseReq (the SDK is not served): a request's transaction id. */
public abstract class BaseReq {
    public String transaction;
}
