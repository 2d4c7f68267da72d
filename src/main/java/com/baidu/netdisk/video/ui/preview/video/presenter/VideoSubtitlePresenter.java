/*
 * Loads, toggles and shifts subtitles on the player view that the subtitle view reports as
 * current. loadNetSubtitle builds a local file path from the preview save directory, remembers it
 * together with the offset, registers a change listener and asks the player to switch. The
 * player's result is posted to SubtitleHandler, which calls handleLoadMessage to show toasts and
 * notify the optional result listener. The remembered path and offset let setSubtitleEnabled
 * reapply the same subtitle later, until resetSubtitleInfo clears them.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

/**
 * 字幕逻辑处理
 */
public class VideoSubtitlePresenter {

    private static final String TAG = "VideoSubtitlePresenter";

    private ISubtitleView subtitleView;

    // 字幕地址
    private String subtitlePath;

    //引用外部传进来的字幕偏移时间
    private int subtitleOffset;

    public VideoSubtitlePresenter(ISubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public void loadNetSubtitle(SubtitleInfo subtitleInfo) {
        if (subtitleView != null) {
            VastView vastView = subtitleView.getCurrentVastView();
            if (vastView != null) {
                // The relative filePath is appended directly to the save directory with no
                // separator added. Nothing is stored when no player view is current.
                subtitlePath = PathConfig.getPreviewDefaultSaveDir() + subtitleInfo.filePath;
                subtitleOffset = subtitleInfo.adjust;

                // Registered on every load, before changeSubtitle, so the result callback for this
                // change is caught.
                vastView.addListener(subtitleChangeListener);
                vastView.changeSubtitle(2, subtitlePath);
                vastView.setSubtitleOffsetTime(subtitleOffset);
            }
        }
        KernelLog.d(TAG, "VideoPlayerDBG Load  net subtitle");
    }

    public void disableSubtitle() {
        // Leaves subtitlePath and subtitleOffset in place, so setSubtitleEnabled(true) can restore
        // the same subtitle.
        if (subtitleView != null) {
            VastView vastView = subtitleView.getCurrentVastView();
            if (vastView != null) {
                vastView.disableSubtitle();
            }
        }
    }

    public void setSubtitleEnabled(boolean enable) {
        if (subtitleView != null) {
            VastView vastView = subtitleView.getCurrentVastView();
            if (vastView != null) {
                // Does nothing if no subtitle was loaded or it was reset; enabling re-issues the
                // stored path with the stored offset.
                if (!TextUtils.isEmpty(subtitlePath)) {
                    if (enable) {
                        vastView.changeSubtitle(2, subtitlePath);
                        vastView.setSubtitleOffsetTime(subtitleOffset);
                    } else {
                        vastView.changeSubtitle(1, "");
                    }
                }
            }
        }
    }

    public void resetSubtitleInfo() {
        // After this, setSubtitleEnabled has nothing to reapply until the next loadNetSubtitle.
        this.subtitlePath = null;
        this.subtitleOffset = 0;
    }

    // ms
    public void setSubtitleOffset(int time) {
        // The offset is stored only when a player view exists, so the stored value matches what
        // the player was given; the log line runs either way.
        if (subtitleView != null) {
            VastView vastView = subtitleView.getCurrentVastView();
            if (vastView != null) {
                this.subtitleOffset = time;
                vastView.setSubtitleOffsetTime(time);
            }
        }
        KernelLog.d(TAG, "syncSubtitleTime time: " + time + " ms");
    }

    private static final int MSG_LOAD_SUCCESS = 1;

    private static final int MSG_LOAD_ERROR = 2;

    private static final int MSG_NONE = 0;

    //加载结果监听
    private SubtitleLoadResultListener resultListener;

    /**
     * Status 0 counts as success and anything else as an error; the statistics event fires only
     * for success with setting 1. mHandler is read when the callback fires, so its later
     * declaration does not matter.
     */
    IPlayer.IChangeSubtitleListener subtitleChangeListener = new IPlayer.IChangeSubtitleListener() {
        @Override
        public void onChangeSubtitle(IPlayer iPlayer, int status, int setting, String filePath) {
            if (status == 0) {
                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(MSG_LOAD_ERROR);
            }
            if (status == 0 && setting == 1) {
                UBCStatistics.onEventStatistics(
                        "4566", "video", "",
                        "subtitle_page", "subtitle_suc", "");
            }
        }
    };

    /**
     * Forwards each message to the referenced presenter's handleLoadMessage.
     */
    private static class SubtitleHandler extends WeakFragmentHandler {
        public SubtitleHandler(VideoSubtitlePresenter presenter) {
            super(presenter);
        }

        @Override
        protected void handleReferencedMessage(Object target, Message msg) {
            ((VideoSubtitlePresenter) target).handleLoadMessage(msg);
        }
    }

    private void handleLoadMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                if (resultListener != null) {
                    resultListener.onResult(true);
                }
                KernelLog.d(TAG, "downLoadSubtitle success");
                break;
            case MSG_LOAD_ERROR:
                // The error toast blames the network when offline, otherwise the loading itself;
                // both cases then report failure to the listener.
                if (!NetworkState.isConnected(BaseApplication.mContext)) {
                    ToastUtils2.showResToast(BaseApplication.mContext, R.string.subtitle_error_network);
                } else {
                    ToastUtils2.showResToast(BaseApplication.mContext, R.string.subtitle_error_loading);
                }
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
                break;
            case MSG_NONE:
                break;
        }
    }

    /**
     * Created with each presenter and given it as target, so results from subtitleChangeListener
     * are handled through this handler.
     */
    private Handler mHandler = new SubtitleHandler(this);

    public void setResultListener(SubtitleLoadResultListener listener) {
        // Optional: with no listener, results only produce toasts and log lines.
        this.resultListener = listener;
    }

    public interface SubtitleLoadResultListener {
        void onResult(boolean success);
    }

}
