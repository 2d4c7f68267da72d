package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat open SDK's WXFileObject (the SDK is not served): a shared file. */
public class WXFileObject implements WXMediaMessage.IMediaObject {
    public String filePath;
    public int contentLengthLimit;

    public void setFilePath(String path) {
        filePath = path;
    }

    public void setContentLengthLimit(int limit) {
        contentLengthLimit = limit;
    }
}
