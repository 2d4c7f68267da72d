/*
 * Landscape bottom bar: it inflates its own layout with the seek bar, clarity button and panel,
 * and can shift the seek bar by a left margin supplied through setMarginLeftSize. Showing or
 * hiding the panel shows or hides the whole container. A set-data event resets the seek bar to 0
 * after the base class has rebuilt the clarity list.
 */
package com.baidu.searchbox.novel.player.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.player.ui.BdLayerSeekBar;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

public class ControlLandscapeBottomBarComponent extends BaseBottomBarComponent {

    /**
     * Left margin for the seek bar; 0 keeps the layout's own margin. It is read only in
     * initComponent, so it has to be set before that call to take effect.
     */
    private int mMarginLeft;

    @Override
    public void initComponent() {
        mContainer = (ViewGroup) View.inflate(getContext(), R.layout.bd_layer_control_landscape_bottom_view, null);
        mSeekBar = (BdLayerSeekBar) mContainer.findViewById(R.id.layer_seek_bar);
        mSeekBar.setSeekBarHolderListener(this);
        mClarityButton = (Button) mContainer.findViewById(R.id.video_clarity);
        mClarityButton.setTextColor(mClarityButton.getResources().getColorStateList(R.color.clarity_button_selector));
        mClarityButton.setOnClickListener(this);
        mClarityPanel = (LinearLayout) mContainer.findViewById(R.id.full_clarity);
        if (mMarginLeft != 0) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
            // For example, setMarginLeftSize(24) before init gives the seek bar a 24px left
            // margin; this needs the seek bar's parent to be a RelativeLayout.
            params.leftMargin = mMarginLeft;
            mSeekBar.setLayoutParams(params);
        }
    }

    public void setMarginLeftSize(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        super.onEventNotify(event);
        if ("player_event_set_data".equals(event.getAction())) {
            mSeekBar.setPosition(0);
        }
    }

    @Override
    public void togglePanelVisible(boolean isVisible, boolean isTransEnable) {
        super.togglePanelVisible(isVisible, isTransEnable);
        if (isVisible) {
            mContainer.setVisibility(View.VISIBLE);
        } else {
            // Hidden with INVISIBLE, so the bar keeps its place in the layout.
            mContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the clarity buttons from the player's current data on demand.
     */
    public void syncStatus() {
        initClarity();
    }
}
