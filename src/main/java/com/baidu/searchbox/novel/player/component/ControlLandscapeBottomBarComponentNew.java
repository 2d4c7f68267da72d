/*
 * Alternative landscape bottom bar that only sets up a seek bar with icons and 7dp inner margins;
 * none of the clarity views are assigned here. It overrides togglePanelVisible,
 * onPlayerStyleChanged and initClarity so that they touch only the container and the seek bar.
 * While a position slide is in progress the seek bar is marked as seeking, and the mark is removed
 * when the slide-complete event arrives.
 */
package com.baidu.searchbox.novel.player.component;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.player.ui.BdLayerSeekBar;
import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

public class ControlLandscapeBottomBarComponentNew extends ControlLandscapeBottomBarComponent {
    @Override
    public void initComponent() {
        mContainer = (ViewGroup) View.inflate(getContext(),
                R.layout.bd_layer_control_landscape_bottom_view_new, null);
        mSeekBar = (BdLayerSeekBar) mContainer.findViewById(R.id.layer_seek_bar);
        mSeekBar.setSeekBarHolderListener(this);
        mSeekBar.setSeekBarIcon();
        mSeekBar.setProgressViewMarginLeft(DimenUtils.dpToPx(7));
        mSeekBar.setDurationViewMarginRight(DimenUtils.dpToPx(7));
    }

    /**
     * Does not call super, which would close the clarity panel; it only shows or hides the
     * container.
     */
    @Override
    public void togglePanelVisible(boolean isVisible, boolean isTransEnable) {
        if (isVisible) {
            mContainer.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onEventNotify(VideoEvent msg) {
        super.onEventNotify(msg);
        if ("layer_event_position_slide".equals(msg.getAction())) {
            // The base handler has just hidden the container for the slide, so it is shown again
            // here when the control layer is showing.
            if (mAbsControlLayer.isShow()) {
                togglePanelVisible(true, false);
            }
            mSeekBar.setSeeking(true);
        } else if ("layer_event_position_slide_complete".equals(msg.getAction())) {
            mSeekBar.setSeeking(false);
        }
    }

    @Override
    protected void onPlayerStyleChanged(boolean isLandscape) {
        if (isLandscape) {
            mSeekBar.switchToFull();
        } else {
            mSeekBar.switchToHalf();
        }
    }

    /**
     * Left empty so the base set-data handling does not touch clarity views that this layout never
     * assigns.
     */
    @Override
    protected void initClarity() {

    }
}
