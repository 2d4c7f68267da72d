package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat open SDK's WXMiniProgramObject (the SDK is not served): a shared mini program. */
public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final int MINIPROGRAM_TYPE_RELEASE = 0;
    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
}
