/*
 * Describes one image load as either a local path with md5 (and optionally a space type) or a bare
 * url, exposing path and md5 through ISimpleFileInfo.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.netdisk.network.NetworkSpaceType;

public class ImageLoadRequest implements ISimpleFileInfo {

    public String mPath;

    public String mUrl;

    public String mMd5;

    public NetworkSpaceType spaceType;

    public ImageLoadRequest(String path, String md5) {
        this.mPath = path;
        this.mMd5 = md5;
    }

    public ImageLoadRequest(String path, String md5, NetworkSpaceType spaceType) {
        this.mPath = path;
        this.mMd5 = md5;
        this.spaceType = spaceType;
    }

    /**
     * Path and md5 stay null here, so getPath and getMd5 return null for url requests.
     */
    public ImageLoadRequest(String url) {
        mUrl = url;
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
     * No fsid is tracked, so every request reports -1.
     */
    @Override
    public long getFsid() {
        return -1;
    }
}
