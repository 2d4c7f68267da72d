package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.base.network.NetworkConfig;

/**
 * Holds one display url, chosen at construction with the local source taking priority over the
 * remote one, and replaced by setUrl.
 */
public class PreviewImageMetaData implements IMetaData {

    // 最终用于预览的资源
    private String mUrl;

    // 本地路径数据
    private PathMetaData localSource;

    // 远端数据
    private RemoteSource remoteSource;

    public PreviewImageMetaData(final PathMetaData localSource, final RemoteSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        // The url is first resolved here; setUrl replaces it afterwards.
        loadUrl();
    }

    // 用于展示图片的url
    private void loadUrl() {
        if (localSource != null) {
            mUrl = localSource.getUrl();
        } else if (remoteSource != null) {
            mUrl = remoteSource.getUrl();
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        // Remote urls go to remoteSource and anything else to localSource; mUrl is set to the
        // given url.
        mUrl = url;
        if (NetworkConfig.isRemoteUrl(url)) {
            // 如果需要设置为远端数据
            if (remoteSource == null) {
                remoteSource = new RemoteSource(url, null);
            } else {
                remoteSource.setUrl(url);
            }
        } else {
            // 如果需要设置本地数据
            if (localSource == null) {
                localSource = new PathMetaData();
            }
            localSource.setUrl(url);
        }
    }

    @Override
    public boolean isLocal() {
        // When a local source exists, its answer decides alone, even if a remote source is also
        // present.
        if (localSource != null) {
            return localSource.isLocal();
        }
        if (remoteSource != null) {
            return remoteSource.isLocal();
        }
        // With neither source set it is not a local file.
        return false;
    }
}
