package com.sina.weibo.sdk.api;

/** Stands in for the Weibo SDK's ImageObject (the SDK is not served): a shared picture's bytes. */
public class ImageObject {
    public byte[] imageData;
}
