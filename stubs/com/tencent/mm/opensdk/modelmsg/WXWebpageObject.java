package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat open SDK's WXWebpageObject (the SDK is not served): a shared page. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
