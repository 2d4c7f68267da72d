/*
 * Works out the URL used to load a cloud image preview and keeps it in mUrl for getUrl. For a
 * CloudFile, resolveUrl tries four sources in turn: an http(s) thumbnail URL with size and quality
 * added, an http(s) file path used as is, the image loader's thumbnail path for files in a
 * shared-to-me directory, or a PCS thumbnail URL built from storage config, device uid and a
 * resolved key. Plain URL strings from the constructor and setUrl go through buildSizedUrl.
 * needsDecompress always answers false.
 */
package com.baidu.netdisk.preview.image;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.lib.imageloader.ThumbnailUrls;

public class CloudImageMetaData implements IMetaData {

    /**
     * Sent as the quality parameter by buildSizedUrl; the PCS branch of resolveUrl does not use
     * it.
     */
    private final static String QUALITY = "80";
    private static final String TAG = "CloudImageMetaData";

    private String mUrl = null;

    public CloudImageMetaData(CloudFile cf) {
        // A null cf, or one with no thumbnail URL and an empty file path, leaves mUrl null.
        mUrl = resolveUrl(cf);
    }

    public CloudImageMetaData(String url) {
        // url must be non-null, because buildSizedUrl calls indexOf on it.
        this.mUrl = buildSizedUrl(url, QUALITY);
    }

    private String resolveUrl(final CloudFile cf) {
        if (cf == null) {
            return null;
        }
        String loadUrl = null;
        if (NetworkConfig.isUrl(cf.getThumbUrl())) {
            // 判断下是否是http|https，如果是，构建增加尺寸的url
            loadUrl = buildSizedUrl(cf.getThumbUrl(), QUALITY);
        } else if (NetworkConfig.isUrl(cf.getFilePath())) {
            loadUrl = cf.getFilePath();
        } else if (!TextUtils.isEmpty(cf.getFilePath()) && cf.isSharedToMeRootAndSubDirectory()) {
            //被分享到一个目录
            String filePath = cf.getFilePath();
            // For shared directories the loader's local full-screen thumbnail path is preferred,
            // and the raw file path is the fallback when it returns empty.
            loadUrl = ImageLoader.getInstance().getThumbnailPath(new ImageLoadRequest(filePath,
                    cf.md5), ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE);

            if (TextUtils.isEmpty(loadUrl)) {
                loadUrl = filePath;
            }
        } else if (!TextUtils.isEmpty(cf.getFilePath())) {
            StorageConfig config = StorageConfig.getInstance();
            // A debug run's pcs_domain setting names the PCS host in the configured one's place, over http.
            String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
            // The scheme is https only when the config enables it and no debug domain is set.
            String url = ThumbnailUrls.buildThumbnailUrl(config.httpsEnable && TextUtils.isEmpty(domain) ? "https://"
                    : "http://", TextUtils.isEmpty(domain) ? config.pcsDomain : domain.trim(),
                    Uri.encode(cf.getFilePath()), getSizeParam());
            url += "&devuid=" + Uri.encode(AppInfo.deviceUid);
            ThumbnailKeyProvider keyProvider = new ThumbnailKeyProvider(BaseApplication.mContext);
            // The key provider gets the full URL with devuid plus the md5, and its result becomes
            // loadUrl.
            loadUrl = keyProvider.resolveKey(url, cf.md5);
            // firstlaunchtime is added after the key is resolved, so it never goes into
            // resolveKey, and it is skipped when the value is zero or negative.
            if (AppInfo.firstLaunchTime > 0) {
                loadUrl += "&firstlaunchtime=" + AppInfo.firstLaunchTime;
            }
        } else {
            return null;
        }
        KernelLog.d(TAG, "loadUrl = " + loadUrl);
        return loadUrl;
    }

    private String buildSizedUrl(String thumbUrl, String quality) {
        // If "&size=" is absent, a size parameter is added after the whole URL.
        int idx = thumbUrl.indexOf("&size=");
        // The old size value and everything after it are cut off. For example
        // "h/t?a=1&size=c9_u9&quality=90" becomes "h/t?a=1&size=", and "h/t" becomes "h/t?size=".
        // On a 1080x1920 screen the result ends in "c1080_u1600&quality=80".
        String u = idx < 0 ? thumbUrl + (thumbUrl.contains("?") ? "&size=" : "?size=")
                : thumbUrl.substring(0, idx + "&size=".length());
        int w = clampDimension(DimensionUtils.getDisplayMetrics().widthPixels);
        int h = clampDimension(DimensionUtils.getDisplayMetrics().heightPixels);
        String sizeParam = "c" + w + "_u" + h;
        u += sizeParam + "&quality=" + quality;
        return u;
    }

    /**
     * Applies the same width and height rule as buildSizedUrl but adds no quality parameter. It is
     * used only for the PCS thumbnail URL.
     */
    private String getSizeParam() {
        int w = DimensionUtils.getDisplayMetrics().widthPixels;
        int h = DimensionUtils.getDisplayMetrics().heightPixels;
        w = clampDimension(w);
        h = clampDimension(h);
        return "c" + w + "_u" + h;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        this.mUrl = buildSizedUrl(url, QUALITY);
    }

    /**
     * Only an upper bound of 1600 px applies, so 1920 becomes 1600 and 720 stays 720.
     */
    private int clampDimension(int dimension) {
        return dimension > 1600
                ? 1600 : dimension;
    }

    @Override
    public boolean needsDecompress() {
        return false;
    }
}
