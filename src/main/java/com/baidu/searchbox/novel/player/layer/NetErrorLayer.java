/*
 * Shows an error panel over the player when the player reports an error, and hides it when
 * playback resumes or starts, when a tip is shown, or when the player leaves PLAYING or PREPARING.
 * The outer container is built in the constructor, starts invisible and not clickable, and becomes
 * visible on the first error. The panel inside it is inflated lazily on that first error and then
 * reused by toggling its visibility.
 */
package com.baidu.searchbox.novel.player.layer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

public class NetErrorLayer extends Layer {

    public NetErrorLayer() {
        mContainer = new FrameLayout(mContext);
        mContainer.setClickable(false);
        mContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        if ("player_event_on_error".equals(event.getAction())) {
            mContainer.setVisibility(View.VISIBLE);
            // Hiding only touches the inner panel, so after the first error the container itself
            // stays visible.
            showNetError();
        }
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        if ("control_event_resume".equals(event.getAction())
                || "control_event_show_tip".equals(event.getAction())
                || "control_event_start".equals(event.getAction())
                ) {
            //继续播放，或者中断显示提醒，隐藏错误界面
            hideNetError();
        }
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus preStatus, PlayerStatus newStatus) {
        super.onPlayerStatusChanged(preStatus, newStatus);
        if (preStatus == PlayerStatus.PLAYING || preStatus == PlayerStatus.PREPARING) {
            hideNetError();
        }

    }

    protected FrameLayout mContainer;
    private LinearLayout mNetErrorView;

    private void showNetError() {
        if (mNetErrorView == null) {
            // Inflated with a null root and added with MATCH_PARENT both ways so it fills the
            // container; the null check keeps it from being added twice.
            mNetErrorView = (LinearLayout) View.inflate(mContext, R.layout.search_error_layout, null);
            mContainer.addView(mNetErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetError() {
        // Before any error the panel does not exist, so hide requests do nothing.
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 5, 2};
    }
}
