package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat open SDK's WXVideoObject (the SDK is not served): a shared video address. */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
