package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat open SDK's WXTextObject (the SDK is not served): a shared text. */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
