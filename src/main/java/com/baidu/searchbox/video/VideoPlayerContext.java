/*
 * Acts as the host-side VideoPlayerBase for the player module, and most overrides are stubs that
 * do nothing or return "", null, false or -1. Only a few methods do real work. updateVideoLength
 * restores a saved position from play history. resolveHost, invokeAction and unregisterEventBus
 * hand off to HostAddressResolver, SchemeInvoker and EventBusWrapper. validateImageUrl reports
 * unparseable image URLs. No state is shared between methods apart from the application context
 * captured at construction.
 */
package com.baidu.searchbox.video;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.ng.browser.explore.model.HostAddressResolver;
import com.baidu.searchbox.novel.base.BaseControllerListener;
import com.baidu.searchbox.novel.base.BaseImageInfo;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.player.callback.IDownloadCallback;
import com.baidu.searchbox.novel.video.plugin.videoplayer.logo.DownloadStatus;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerBase;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerManager;
import com.baidu.searchbox.novel.video.videoplayer.callback.IVideoPlayUtilDialogClickListener;
import com.baidu.searchbox.novel.video.videoplayer.model.PlayHistoryItem;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoPlayInfo;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoTypes;
import com.baidu.searchbox.util.UtilityCanBeProguard;

import java.io.File;

/**
 * VideoPlayerContext
 */
public class VideoPlayerContext extends VideoPlayerBase {

    static final String TAG = "VideoPlayerContext";
    static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Holds the application context from AppConfig rather than an Activity, so keeping it does not
     * pin any screen.
     */
    private Context mContext;

    public VideoPlayerContext() {
        mContext = AppConfig.getAppContext();
    }

    @Override
    public String getDefaultValue(String key) {
        return "";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void releaseResources() { }

    @Override
    public String getPlayerName() {
        return "";
    }

    @Override
    public String getCachePath(Context context, String vid) {
        return "";
    }

    @Override
    public void deleteDownload(boolean b, long... params) { }

    @Override
    public VideoTypes createPlayer(Context context) {
        // Returns no player, so callers asking this context for one get null.
        return null;
    }

    @Override
    public void initPlayer(Context context) { }

    @Override
    public boolean canOpenUri(Context context, String vid, Uri uri) {
        return false;
    }

    @Override
    public boolean canHandleUrl(Context context, String url) {
        return false;
    }

    @Override
    public void setDialogClickListener(IVideoPlayUtilDialogClickListener listener) { }

    public void startVideoPlayback(
            Context context, String source, String vid, String vname, String packagename,
            String from, String model, long startPosition, int width, int height, boolean isNeedNotify) {
    }

    @Override
    public void handleUri(Uri videoUri) { }

    /**
     * Looks up history by the key built from vid and copies its lengths onto video; without a
     * history entry the video is left untouched.
     */
    @Override
    public void updateVideoLength(BdVideo video, String vid, Context context) {
        String defaultLength = "0";
        PlayHistoryItem historyItem = VideoPlayerManager.getInstance().findHistory(PlayHistoryItem.buildKey(vid));
        if (historyItem != null) {
            try {
                // A null or non-numeric length makes Long.valueOf throw, which the catch absorbs,
                // so the stored strings are then copied unchanged.
                long currentLength = Long.valueOf(historyItem.getCurrentLength());
                long totalLength = Long.valueOf(historyItem.getTotalLength());
                // a video watched to the end starts again from the beginning
                if (currentLength > 0L && currentLength == totalLength) {
                    // Mutates the returned history item itself, not just the value copied to
                    // video.
                    historyItem.setCurrentLength("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String savedLength = historyItem.getCurrentLength();
            // A null or empty saved position becomes "0", but the total length is copied as-is
            // even when empty.
            video.setCurrentLength(!TextUtils.isEmpty(savedLength) ? savedLength : defaultLength);
            video.setTotalLength(historyItem.getTotalLength());
        }
    }

    @Override
    public File getLocalFile(Context context, Uri uri) {
        return null;
    }

    @Override
    public String guessFileName(String contentDisposition, String url, String mimeType) {
        return "";
    }

    @Override
    public ContentValues prepareValues(ContentValues values) {
        return null;
    }

    @Override
    public void onDownloadUpdate(ContentValues values, String cookies, String referer,
            String userAgent, String ip) { }

    @Override
    public void onNetworkChanged(Context context, boolean isMobileNetwork) { }

    @Override
    public void onPlayerEvent(String vid, String state, VideoPlayInfo info) { }

    @Override
    public void onVideoUrl(String url) { }

    @Override
    public void onVideoStart(String vid) { }

    @Override
    public DownloadStatus getDownloadStatus(Uri uri) {
        return null;
    }

    @Override
    public String resolveHost(String host) throws Exception {
        // Any exception from address lookup propagates to the caller, as the signature declares.
        return new HostAddressResolver(host).getHostAddress();
    }

    @Override
    public Uri insertDownload(String url, ContentValues values, final IDownloadCallback callback) {
        return null;
    }

    @Override
    public Uri startDownload(Uri uri, final IDownloadCallback callback) {
        return null;
    }

    @Override
    public void invokeAction(Context context, String action) {
        // Passes the action string straight to SchemeInvoker with the caller's context.
        SchemeInvoker.invoke(context, action);
    }

    @Override
    public int getCurrentState(String vid) {
        // Reports -1 for every vid, regardless of actual playback.
        return -1;
    }

    @Override
    public void onEvent(int what, String msg) { }

    @Override
    public void unregisterEventBus() {
        // Detaches this instance from the event bus.
        EventBusWrapper.unregister(this);
    }

    @Override
    public void setPlayerMuted(boolean state) { }

    @Override
    public void onActivityPrepared(Activity activity) { }

    @Override
    public void validateImageUrl(String url, BaseNovelImageView imageView, BaseControllerListener<BaseImageInfo> controllerListener) {
        Uri uri = UtilityCanBeProguard.getUri(url);

        // Only failure is signalled; when the URL parses, the listener is not called here.
        if (uri == null) {
            controllerListener.onFailure("", new IllegalArgumentException("parse uri from image url fail!"));
        }
    }

}
