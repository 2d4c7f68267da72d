/*
 * Value holder for a file to preload, described either by path and MD5 with an optional network
 * space type, or by URL alone.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.network.NetworkSpaceType;

public class PreloadFileInfo implements IPreloadFileInfo {
    public String mPath;
    public String mMd5;

    public NetworkSpaceType networkSpaceType;

    public String mUrl;

    public PreloadFileInfo(String path, String md5) {
        this.mPath = path;
        this.mMd5 = md5;
    }

    public PreloadFileInfo(String path, String md5, NetworkSpaceType networkSpaceType) {
        this.mPath = path;
        this.mMd5 = md5;
        this.networkSpaceType = networkSpaceType;
    }

    public PreloadFileInfo(String url) {
        this.mUrl = url;
    }


    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    /**
     * Always reports -1, as this type carries no such id.
     */
    @Override
    public long getFsid() {
        return -1;
    }

}
