package com.baidu.netdisk.preview.image;

public class UrlMetaData implements IMetaData {

    private String mUrl;

    public UrlMetaData(String uriString) {
        mUrl = uriString;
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
        return !(mUrl.startsWith("http://") || mUrl.startsWith("https://"));
    }

}
