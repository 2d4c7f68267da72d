/*
 * Portrait player fragment that acts as the view side of VerticalVideoPlayerPresenter. onCreate
 * creates the presenter and a SafeHandler, and onCreateView starts playback only when the network
 * is up. onPause and onResume pause and resume through the presenter, and onDestroy stops and
 * destroys it. The presenter's progress and error calls become messages, which handleMessage turns
 * into progress-bar visibility changes or a toast.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.presenter.VerticalVideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.IVerticalVideoPlayerView;
import com.baidu.vast.VastView;

/**
 * 竖屏 播放器Fragment
 */
public class VerticalVideoPlayerFragment extends BaseFragment implements View.OnClickListener, SafeHandler.IHandlerHost,
        IVerticalVideoPlayerView {

    public static final String TAG = "VerticalVideoPlayerFragment";

    public static final int MSG_SHOW_PROGRESS = 0;
    public static final int MSG_HIDE_PROGRESS = 1;
    public static final int MSG_SHOW_ERROR = 2;

    private ProgressBar mProgressBar;
    private VastView mVastView;
    private SafeHandler mSafeHandler;

    private VerticalVideoPlayerPresenter mVerticalVideoPlayerPresenter;
    /**
     * Holds the application context, so the error toast does not depend on the fragment still
     * being attached.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        mSafeHandler = new SafeHandler(this);
        mVerticalVideoPlayerPresenter = new VerticalVideoPlayerPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from a container are applied to the root.
        View root = inflater.inflate(R.layout.vertical_video_player_view, null, false);
        mVastView = root.findViewById(R.id.video_view);
        mProgressBar = root.findViewById(R.id.status_pb);
        // mVastView and mProgressBar are assigned first, so getVastView and the progress calls
        // have views once the presenter starts. When offline nothing is started here, and
        // onResume's resumePlayer is the next presenter call.
        if (NetworkState.isNetworkConnected(getActivity().getApplicationContext())) {
            mVerticalVideoPlayerPresenter.initPlayer();
            mVerticalVideoPlayerPresenter.start();
        }
        return root;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public VastView getVastView() {
        return mVastView;
    }

    @Override
    public void showProgressView() {
        // Posted as a message rather than touching the view directly. Once onDestroy has nulled
        // the handler, this and the other two view calls do nothing.
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        }
    }

    @Override
    public void hideProgressView() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
        }
    }

    @Override
    public void showError() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(MSG_SHOW_ERROR);
        }
    }

    @Override
    public void finishPlayerActivity() {
        // Skips finishing when the fragment is detached or the activity is already finishing.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVerticalVideoPlayerPresenter != null) {
            mVerticalVideoPlayerPresenter.stopPlay();
            mVerticalVideoPlayerPresenter.onDestroy();
        }

        // Pending progress and error messages are dropped and the handler is nulled, so
        // handleMessage cannot touch views after destroy.
        if (mSafeHandler != null) {
            mSafeHandler.removeCallbacksAndMessages(null);
            mSafeHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check is also reached on the first resume after onCreateView, including when the
        // player was never initialised because the device was offline.
        if (!mVerticalVideoPlayerPresenter.isPlaying()) {
            mVerticalVideoPlayerPresenter.resumePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVerticalVideoPlayerPresenter.isPlaying()) {
            mVerticalVideoPlayerPresenter.pausePlayer();
        }
    }

    /**
     * Unknown message codes fall through the switch and are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_PROGRESS:
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE_PROGRESS:
                mProgressBar.setVisibility(View.GONE);
                break;
            case MSG_SHOW_ERROR:
                SafeToast.makeText(mContext, R.string.play_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
