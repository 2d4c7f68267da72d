package com.sina.weibo.sdk.api;

/** Stands in for the Weibo SDK's WeiboMultiMessage (the SDK is not served): what a share sends. */
public class WeiboMultiMessage {
    public ImageObject imageObject;
}
