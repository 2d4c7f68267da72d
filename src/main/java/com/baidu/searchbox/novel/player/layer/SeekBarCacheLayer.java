/*
 * Holds a thin progress bar along the bottom and a centered buffering animation in one
 * FrameLayout. initLayer creates the container and then adds the bar and the animation view, so
 * both exist before any event arrives. Control events feed progress into the bar and start or stop
 * the animation on start and stop. A player info event starts the animation only for buffering
 * start and any other player event stops it; leaving PLAYING, PAUSE or STOP also stops it.
 */
package com.baidu.searchbox.novel.player.layer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.video.videoplayer.common.ScreenUtils;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdThumbSeekBar;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdVideoNewCacheView;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

/**
 * SeekBar与Cache图标
 * 功能/行为/状态：<br>
 * 1.SeekBar，时间改变<br>
 * 2.充当控制面板中央Cache图标<br>
 * 3.视频数据缓冲中，中央部分的Cache动画的显示/隐去<br>
 *
 */
public class SeekBarCacheLayer extends Layer {

    private FrameLayout mContainer;

    //进度条
    private BdThumbSeekBar mSeekBar;

    //缓冲动画
    private BdVideoNewCacheView cacheView;

    @Override
    public void initLayer() {
        // The container is created first because both helpers add their views into it.
        mContainer = new FrameLayout(mContext);

        initSeekBar();
        initCacheView();
    }

    public void initSeekBar() {
        // Public and callable apart from initLayer, so it does nothing while the container does
        // not exist.
        if (mContainer == null) {
            return;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the bar itself.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.gravity = Gravity.BOTTOM;
        // A negative 4dp margin pushes the bar below the container's bottom edge, so part of it
        // overlaps that edge.
        lp.bottomMargin = ScreenUtils.dp2px(-4f);

        mSeekBar = new BdThumbSeekBar(mContext, 2);
        mSeekBar.setThumbScaleVisible(false);
        // Not draggable and with the thumb scale hidden, the bar only displays progress and cannot
        // seek.
        mSeekBar.setDragable(false);
        mSeekBar.setProgressColor(mContext.getResources().getColor(R.color.video_seek_bar_played_color));
        mContainer.addView(mSeekBar, lp);

    }

    public void removeSeekBar() {
        if (mSeekBar == null) {
            return;
        }
        // Detaches the bar from whatever parent holds it; mSeekBar stays set, so later syncPos
        // calls still reach the detached view.
        if (mSeekBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSeekBar.getParent()).removeView(mSeekBar);
        }
    }

    private void initCacheView() {
        cacheView = new BdVideoNewCacheView(mContext);
        // Starts hidden; afterwards only startCacheRotation with VISIBLE or INVISIBLE switches it.
        cacheView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER;
        mContainer.addView(cacheView, layout);
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{2, 4, 5};
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        if ("control_event_sync_progress".equals(event.getAction())) {
            //同步时间通知
            int bufferPercentage = (int) event.getExtra(1);
            int time = (int) event.getExtra(2);
            int duration = (int) event.getExtra(3);
            mSeekBar.syncPos(bufferPercentage, time, duration);

        } else if ("control_event_start".equals(event.getAction())) {
            //正常开播
            startCacheAnimation();

        } else if ("control_event_stop".equals(event.getAction())) {
            //停止播放
            stopCacheAnimation();

        }
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        if ("player_event_on_info".equals(event.getAction())) {
            int what = (int) event.getExtra(1);
            if (701 == what) {  //Android.MediaPlayer.MEDIA_INFO_BUFFERING_START
                startCacheAnimation();
            } else {
                stopCacheAnimation();
            }
        } else {
            // Any player event other than on-info stops the animation.
            stopCacheAnimation();
        }
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus preStatus, PlayerStatus newStatus) {
        super.onPlayerStatusChanged(preStatus, newStatus);

        // This tests the status being left: moving out of PLAYING, PAUSE or STOP stops the
        // animation, while leaving any other status keeps it as is.
        if (preStatus == PlayerStatus.PLAYING || preStatus == PlayerStatus.PAUSE || preStatus == PlayerStatus.STOP) {
            stopCacheAnimation();
        }
    }

    private void startCacheAnimation() {
        cacheView.startCacheRotation(View.VISIBLE);
    }

    public void stopCacheAnimation() {
        // Public so other code can hide the animation; it passes INVISIBLE to the same method that
        // starts it.
        cacheView.startCacheRotation(View.INVISIBLE);
    }
}
