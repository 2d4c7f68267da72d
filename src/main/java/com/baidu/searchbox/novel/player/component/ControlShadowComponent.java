/*
 * Draws the top and bottom shadow strips behind the player controls. getContentView inflates the
 * layout and binds the three views, so it must run before any other method, and each call rebinds
 * the fields to a fresh inflation. Visibility follows three inputs: panel toggles gated by the
 * auto-show flag, half-screen and full-screen events, and direct calls from owners that also
 * resize the strips.
 */
package com.baidu.searchbox.novel.player.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

/**
 * 控制层阴影组件
 */
public class ControlShadowComponent extends ComponentBase {

    protected View controlView;

    protected View topShadow;

    protected View bottomShadow;

    /**
     * When false, a show request keeps the whole shadow layer GONE; hide requests are not
     * affected.
     */
    private boolean mAutoShowEnabled = true;

    @Override
    public void initComponent() {
    }

    @Override
    public View getContentView() {
        controlView = LayoutInflater.from(getContext()).inflate(R.layout.bd_layer_control_bg, null);
        topShadow = controlView.findViewById(R.id.full_top_shadow);
        bottomShadow = controlView.findViewById(R.id.full_bottom_shadow);
        return controlView;
    }

    /**
     * 显示或隐藏阴影
     *
     * @param isShow true显示阴影
     */
    @Override
    public void togglePanelVisible(boolean isShow, boolean isImmersive) {
        // A show with auto-show on restores both strips as well, because setShadowsVisible may
        // have left the top strip INVISIBLE.
        if (isShow) {
            if (mAutoShowEnabled) {
                controlView.setVisibility(View.VISIBLE);
                topShadow.setVisibility(View.VISIBLE);
                bottomShadow.setVisibility(View.VISIBLE);
            } else {
                controlView.setVisibility(View.GONE);
            }
        } else {
            controlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        // Half screen shows the layer without touching the strips; full screen or attaching hides
        // it until the next panel show.
        if ("layer_event_switch_half".equals(event.getAction())) {
            controlView.setVisibility(View.VISIBLE);
        } else if ("layer_event_switch_full".equals(event.getAction()) || "player_event_attach".equals(event.getAction())) {
            //隐藏控制层
            controlView.setVisibility(View.GONE);
        }
    }

    public void setTopShadowHeight(int topHeight) {
        // The cast requires the strip to sit in a RelativeLayout; the height is in pixels.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topShadow.getLayoutParams();
        lp.height = topHeight;
        topShadow.setLayoutParams(lp);
    }

    public void setBottomShadowHeight(int bottomHeight) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomShadow.getLayoutParams();
        lp.height = bottomHeight;
        bottomShadow.setLayoutParams(lp);
    }

    public void setShadowsVisible(boolean visible) {
        if (visible) {
            controlView.setVisibility(View.VISIBLE);
            // Only the bottom strip is shown; INVISIBLE keeps the top strip's space in the layout.
            topShadow.setVisibility(View.INVISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the layer keeps its size while hidden.
            controlView.setVisibility(View.INVISIBLE);
        }
    }

    public void setAutoShowEnabled(boolean isEnabled) {
        mAutoShowEnabled = isEnabled;
    }
}
