/*
 * Builds account-bound request URLs for preloading video resources and starts the background
 * service that downloads m3u8 folders. Every URL builder follows the same path: it fills a server
 * template with the domain, a resource key and a path, resolves the host, adds credentials when
 * both uid and Bduss are non-empty, attaches the device id as vip, and finally passes the result
 * through applyEnterpriseFilter. The account kind, read from VideoPreloadAccountProvider on each
 * call, decides both the template and the user source value.
 */
package com.baidu.netdisk.preload.service.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.videopreload.VideoPreloadAccountProvider;
import com.baidu.netdisk.lib.videopreload.VideoPreloadServerConfigProvider;
import com.baidu.netdisk.lib.videopreload.VideoPreloadUrlProvider;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

/**
 * 视频预加载m3u8文件夹下载url封装
 */
public class DownloadUrls {
    public static final String TAG = "VideoM3u8DownloadManager";
    public static final String ACTION_DOWNLOAD_VIDEO_1080_M3U8 = "com.baidu.netdisk.preload.service.M3u8Download.ACTION_DOWNLOAD_VIDEO_1080_M3U8";
    public static final String ACTION_DOWNLOAD_VIDEO_PREVIEW_M3U8 = "com.baidu.netdisk.preload.service.M3u8Download.ACTION_DOWNLOAD_VIDEO_PREVIEW_M3U8";

    public static final String EXTRA_VIDEO_INFO_PATH_KEY = "EXTRA_VIDEO_INFO_PATH";
    public static final String EXTRA_VIDEO_INFO_ND5_KEY = "EXTRA_VIDEO_INFO_ND5";
    public static final String M3U8_SUBTITLE_SRT_KEY = "M3U8_SUBTITLE_SRT";
    public static final String M3U8_AUTO_1080 = "M3U8_AUTO_1080";
    public static final String M3U8_THUMB_JPEG_160_KEY = "M3U8_THUMB_JPEG_160";

    /**
     * 调用services下载m3u8子目录下的1080清晰度文件夹
     * @param context 入参
     * @param mResultReceiver 下载结果
     * @param mPath 播放路径
     * @param mMd5 md5
     */
    public void startDownload1080(Context context, ResultReceiver mResultReceiver, String mPath, String mMd5) {
        // When checkNetwork returns false, no intent is built or sent.
        if (!NetworkErrorHandler.checkNetwork(context, mResultReceiver)) {
            return;
        }

        Intent service = ServiceErrorHandler.createIntent(context, null, null, mResultReceiver);
        // requireNonNull throws NullPointerException before anything starts if createIntent
        // returned null. The two start methods differ only in the action string, which is how the
        // two requests are told apart.
        Intent intent = Objects.requireNonNull(service).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 48)
                .putExtra(EXTRA_VIDEO_INFO_PATH_KEY, mPath)
                .putExtra(EXTRA_VIDEO_INFO_ND5_KEY, mMd5)
                .setAction(ACTION_DOWNLOAD_VIDEO_1080_M3U8);
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * 调用services下载m3u8子目录下的预览清晰度文件夹
     * @param context 入参
     * @param mResultReceiver 下载结果
     * @param mPath 播放路径
     * @param mMd5 md5
     */
    public void startDownloadPreview(Context context, ResultReceiver mResultReceiver, String mPath, String mMd5) {
        if (!NetworkErrorHandler.checkNetwork(context, mResultReceiver)) {
            return;
        }

        Intent service = ServiceErrorHandler.createIntent(context, null, null, mResultReceiver);
        Intent intent = Objects.requireNonNull(service).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 48)
                .putExtra(EXTRA_VIDEO_INFO_PATH_KEY, mPath)
                .putExtra(EXTRA_VIDEO_INFO_ND5_KEY, mMd5)
                .setAction(ACTION_DOWNLOAD_VIDEO_PREVIEW_M3U8);
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * 获取字幕地址
     * @param url 入参
     * @return 字幕地址
     */
    public static String getSubtitleSrtUrl(String url) {
        // The key constant fills the html argument of buildVideoUrl; the getters differ only in
        // which key they pass.
        return buildVideoUrl(url, M3U8_SUBTITLE_SRT_KEY);
    }

    /**
     * 通过路径生成分片清晰版1080地址
     * @param downloadPath 根目录播放地址
     * @return 分片清晰版1080地址
     */
    public static String getAuto1080Url(String downloadPath) {
        return buildVideoUrl(downloadPath, M3U8_AUTO_1080);
    }

    /**
     * 通过路径生成分片缩略图jpeg_160地址
     * @param downloadPath 根目录播放地址
     * @return 分片缩略图jpeg_160地址
     */
    public static String getThumbJpegUrl(String downloadPath) {
        // buildVideoUrlWithList serializes the list as a JSON array, so the single path becomes a
        // one-element array.
        List<String> path = new ArrayList<>();
        path.add(downloadPath);
        return buildVideoUrlWithList(M3U8_THUMB_JPEG_160_KEY, path);
    }

    /**
     * Personal space uses a five-argument template (domain, key, encoded url, server url, user
     * source). Any other space uses a seven-argument template with the literal access_token name
     * and the encoded Bduss placed before those, so the argument order must match each template's
     * placeholders. Enterprise space replaces AppInfo.userSource with a fixed value.
     */
    public static String buildVideoUrl(String url, String html) {
        String domain = new DefaultFallbackInterceptor().getDomain();
        String useracei = AppInfo.userSource;
        if (VideoPreloadAccountProvider.getAccount().isEnterpriseSpace()) {
            useracei = "24029990";
        }
        String downloadUrl;
        if (VideoPreloadAccountProvider.getAccount().isPersonalSpace()) {
            downloadUrl = String.format(VideoPreloadUrlProvider.getUrl().getPreloadUrl(), domain,
                    html, Uri.encode(url), VideoPreloadServerConfigProvider.getServerConfig().getServerUrl(), useracei);
        } else {
            downloadUrl = String.format(VideoPreloadUrlProvider.getUrl().getPreloadBaseUrl(), domain,
                    "access_token", Uri.encode(VideoPreloadAccountProvider.getAccount().getBduss()),
                    html, Uri.encode(url), VideoPreloadServerConfigProvider.getServerConfig().getServerUrl(), useracei);
        }
        downloadUrl = IpAddressUtils.resolveUrl(BaseApplication.getContext(), downloadUrl);
        String uid = VideoPreloadAccountProvider.getAccount().getUid();
        String key = VideoPreloadAccountProvider.getAccount().getBduss();
        // Credentials are added only when uid and key are both non-empty; the non-short-circuit &
        // evaluates both checks, which have no side effects.
        boolean isResponse = !TextUtils.isEmpty(uid) & !TextUtils.isEmpty(key);
        if (isResponse) {
            downloadUrl = IpAddressUtils.buildUrlWithAccount(downloadUrl, key, uid);
        }
        Uri.Builder urlBuilder = Uri.parse(downloadUrl).buildUpon();
        // Uri.Builder encodes the device id, and appendQueryParams then adds further parameters
        // using the value 2060.
        urlBuilder.appendQueryParameter("vip", RequestCommonParams.getDeviceId());
        VideoPreloadUrlProvider.getUrl().appendQueryParams(urlBuilder, 2060);
        return applyEnterpriseFilter(urlBuilder.build().toString());
    }

    public static String buildVideoUrlWithList(String html, List<String> list) {
        // Example: a list holding /a.mp4 becomes ["/a.mp4"], which Uri.encode turns into
        // %5B%22%2Fa.mp4%22%5D before it enters the template.
        String json = new Gson().toJson(list);
        String domain1 = new DefaultFallbackInterceptor().getDomain();
        String useracei = AppInfo.userSource;
        if (VideoPreloadAccountProvider.getAccount().isEnterpriseSpace()) {
            useracei = "24029990";
        }

        String downloadUrl;
        if (VideoPreloadAccountProvider.getAccount().isPersonalSpace()) {
            downloadUrl = String.format(M3u8UrlBuilder.getPreviewDownloadUrl(), domain1,
                    html, Uri.encode(json), VideoPreloadServerConfigProvider.getServerConfig().getServerUrl(), useracei);
        } else {
            downloadUrl = String.format(M3u8UrlBuilder.getDownloadUrl(), domain1,
                    "access_token", Uri.encode(VideoPreloadAccountProvider.getAccount().getBduss()),
                    html, Uri.encode(json), VideoPreloadServerConfigProvider.getServerConfig().getServerUrl(), useracei);
        }
        downloadUrl = IpAddressUtils.resolveUrl(BaseApplication.getContext(), downloadUrl);
        String uid = VideoPreloadAccountProvider.getAccount().getUid();
        String key = VideoPreloadAccountProvider.getAccount().getBduss();
        boolean isResponse = !TextUtils.isEmpty(uid) & !TextUtils.isEmpty(key);
        if (isResponse) {
            downloadUrl = IpAddressUtils.buildUrlWithAccount(downloadUrl, key, uid);
        }
        // Appended by plain concatenation and left unencoded, so the URL must already carry a
        // query string; buildVideoUrl uses Uri.Builder for the same step.
        downloadUrl = downloadUrl + "&vip=" + RequestCommonParams.getDeviceId();
        return applyEnterpriseFilter(downloadUrl);
    }

    /**
     * 获取云端p2p视频的smooth播放地址
     * @param SgId 分片id
     * @param mSgData 分片数据
     * @param path 分片路径
     * @return 播放地址
     */
    public static String getCloudP2pSmoothPath(int SgId, JSONArray mSgData, String path) {
        String domain = new DefaultFallbackInterceptor().getDomain();
        // mSgData enters the template as its JSON text through toString, with no URI encoding. The
        // credential step matches the other builders, and buildUrl then finishes the URL with the
        // same 2060 value.
        String url = String.format(M3u8UrlBuilder.getPlayUrl(), domain, mSgData, SgId,
                path, VideoPreloadServerConfigProvider.getServerConfig().getServerUrl());
        url = IpAddressUtils.resolveUrl(BaseApplication.getContext(), url);
        String uid = VideoPreloadAccountProvider.getAccount().getUid();
        String key = VideoPreloadAccountProvider.getAccount().getBduss();
        boolean isUid = !TextUtils.isEmpty(uid);
        boolean isKey = !TextUtils.isEmpty(key);
        if (isKey & isUid) {
            url = IpAddressUtils.buildUrlWithAccount(url, key, uid);
        }

        String videopath = VideoPreloadUrlProvider.getUrl().buildUrl(url, 2060);
        KernelLog.d(TAG, "getCloudP2pVideoSmoothPath SgId = " + SgId);
        return applyEnterpriseFilter(videopath);
    }

    /**
     * Runs last in every builder, so it receives the finished URL. Accounts that are not
     * enterprise space get the URL back unchanged.
     */
    private static String applyEnterpriseFilter(String url) {
        return VideoPreloadAccountProvider.getAccount().isEnterpriseSpace()
                ? VideoPreloadAccountProvider.getAccount().getSignedParam(url) : url;
    }
}
