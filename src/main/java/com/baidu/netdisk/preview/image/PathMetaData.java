/*
 * Holds a path or URI string, taken from a string or a File's absolute path, or left null by the
 * no-arg constructor; isLocal is always true whatever the string holds.
 */
package com.baidu.netdisk.preview.image;

import java.io.File;

public class PathMetaData implements IMetaData {

    private String mUrl;

    public PathMetaData() {
    }

    public PathMetaData(String uriString) {
        mUrl = uriString;
    }

    public PathMetaData(File file) {
        mUrl = file.getAbsolutePath();
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String uriString) {
        mUrl = uriString;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

}
