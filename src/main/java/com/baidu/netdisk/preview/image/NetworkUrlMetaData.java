package com.baidu.netdisk.preview.image;

/**
 * 普通的url数据
 */
public class NetworkUrlMetaData implements IMetaData {

    private String mUrl;

    public NetworkUrlMetaData(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public boolean isLocal() {
        return !(mUrl.startsWith("http://") || mUrl.startsWith("https://"));
    }

}
