/*
 * Shared bottom bar for the video player's control layer: a seek bar plus a clarity button that
 * opens a panel of per-clarity buttons. Subclasses inflate their own layout in initComponent and
 * must fill mContainer and mSeekBar, and the clarity views for any path that uses them, before
 * events arrive. Player and layer events come in through onEventNotify and are routed to seek-bar
 * updates, panel hiding, portrait/landscape switches and rebuilding the clarity list. Seek-bar
 * drags report back through the IVideoSeekBarListener callbacks, which pause and then restart the
 * parent layer's auto-dismiss timer and send a seek event.
 */
package com.baidu.searchbox.novel.player.component;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.player.interfaces.IVideoSeekBarListener;
import com.baidu.searchbox.novel.player.layer.AbsControlLayer;
import com.baidu.searchbox.novel.player.layer.Layer;
import com.baidu.searchbox.novel.player.ui.BdLayerSeekBar;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.ClarityUrlList;
import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdThumbSeekBar;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.ClarityStatistics;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerManager;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

import java.util.ArrayList;

/**
 * 基类，用于全屏和半屏的bottom bar
 */
public abstract class BaseBottomBarComponent extends ComponentBase
        implements View.OnClickListener, IVideoSeekBarListener {

    protected Button mClarityButton;
    protected LinearLayout mClarityPanel;
    /**
     * Shared by every clarity button that initClarity creates: wrap-content width and a fixed
     * height of 33dp.
     */
    protected FrameLayout.LayoutParams mClarityPanelParams =
            new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    DimenUtils.dpToPxAlt(33));

    protected ViewGroup mContainer;
    /**
     * Buttons built by initClarity, in clarity-list order; it is only created when the list has
     * two or more entries, so it stays null until then.
     */
    protected ArrayList<Button> mClarityBtnList;
    protected BdLayerSeekBar mSeekBar;
    protected AbsControlLayer mAbsControlLayer;
    /**
     * Key of the current clarity item, assigned only when the list reports a current item.
     */
    protected String mCurrentClarity;

    @Override
    public View getContentView() {
        return mContainer;
    }

    /**
     * Casts the parent to AbsControlLayer, so this component only works inside such a layer; the
     * cast result is what the panel toggles call back into.
     */
    @Override
    public void setParent(Layer parent) {
        super.setParent(parent);
        mAbsControlLayer = (AbsControlLayer) parent;
    }

    /**
     * Player position captured when a drag starts, reset to 0 when the drag stops.
     */
    protected int mStartSeekBarPos;

    @Override
    public void onEventNotify(VideoEvent event) {
        if ("layer_event_position_slide".equals(event.getAction())) {
            togglePanelVisible(false, false);
            // Slide events carry the start position in arg 2 and the offset in arg 3, and the seek
            // bar shows their sum; for example a start of 30 and an offset of 15 puts the bar at
            // 45.
            int startPos = (Integer) event.getArg(2);
            int diffPos = (Integer) event.getArg(3);
            mSeekBar.setPosition(startPos + diffPos);
        } else if ("layer_event_switch_half".equals(event.getAction())) {
            onPlayerStyleChanged(false);
        } else if ("layer_event_switch_full".equals(event.getAction())) {
            onPlayerStyleChanged(true);
        } else if ("player_event_on_prepared".equals(event.getAction())) {
            bindSeekBarDuration();
        } else if ("player_event_on_complete".equals(event.getAction())) {
            togglePanelVisible(false, false);
        } else if ("player_event_set_data".equals(event.getAction())) {
            initClarity();
        } else if ("player_event_on_error".equals(event.getAction())) {
            togglePanelVisible(false, false);
        } else if ("control_event_sync_progress".equals(event.getAction())) {
            // Progress syncs carry the current, total and buffered positions in args 1, 2 and 3.
            int curPos = (Integer) event.getArg(1);
            int totalPos = (Integer) event.getArg(2);
            int bufferPos = (Integer) event.getArg(3);
            syncPos(curPos, totalPos, bufferPos);
        } else if ("control_event_wake_up_end".equals(event.getAction())) {
            mSeekBar.setVisibility(View.VISIBLE);
        }

    }

    protected void bindSeekBarDuration() {
        mSeekBar.setDuration(getVideoPlayer().getDuration());
    }

    protected void syncPos(int curPos, int totalPos, int bufferPos) {
        mSeekBar.syncPos(curPos, totalPos, bufferPos);
    }

    /**
     * Rebuilds the clarity button row from the player's current play data; it runs on each
     * set-data event.
     */
    protected void initClarity() {
        // Old buttons and panel children are removed first, so a new data set does not stack
        // buttons on top of the previous ones.
        if (mClarityBtnList != null) {
            mClarityBtnList.clear();
            mClarityPanel.removeAllViews();
        }
        final ClarityUrlList clarityList = getVideoPlayer().getPlayData().getClarityList();
        // With no clarity data the button is disabled and shows the standard-definition label, and
        // no panel buttons are built.
        if (clarityList == null || clarityList.size() == 0) {//没有clarity 数据源
            mClarityButton.setEnabled(false);
            mClarityButton.setText(getContentView().getResources().getString(R.string.clarity_sd));
            return;
        } else if (clarityList.size() == 1) {//只有一种清晰度
            mClarityButton.setEnabled(false);
            mClarityButton.setText(clarityList.get(0).getTitle());
            return;
        }
        // The default title is shown first and is replaced below when the list reports a current
        // item.
        mClarityButton.setText(clarityList.getDefaultTitle());
        mClarityButton.setEnabled(true);

        mClarityBtnList = new ArrayList<Button>(clarityList.size());
        if (clarityList.getCurrentClarityUrl() != null) {
            mCurrentClarity = clarityList.getCurrentClarityUrl().getKey();
            mClarityButton.setText(clarityList.getCurrentClarityUrl().getTitle());
        }
        for (final ClarityUrlList.ClarityItem item : clarityList) {
            final Button clarityBt = new Button(getContext());
            clarityBt.setPadding(0, 0, 0, 0);
            clarityBt.setBackgroundResource(android.R.color.transparent);
            clarityBt.setGravity(Gravity.CENTER);
            clarityBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPxAlt(12));
            // Only the item whose rank equals the list's current rank gets the selected colour.
            clarityBt.setTextColor(item.getRank() == clarityList.getCurrentRank()
                    ? getContext().getResources().getColor(R.color.video_player_clarity_bt_selected)
                    : getContext().getResources().getColor(R.color.video_player_clarity_bt_unselected));
            clarityBt.setText(item.getTitle());
            clarityBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClarityStatistics.recordClick(item.getStatKey());
                    String url = item.getUrl();
                    // On Wi-Fi the URL goes through the manager's resolver. If the resolver
                    // returns a different URL, the player is flagged for reload so that the new
                    // source is fetched. In both cases the item keeps the resolved URL before it
                    // is handed to the player.
                    if (BdNetUtils.isWifiConnected()) {
                        String reCachedUrl = VideoPlayerManager.getInstance().resolveUrl(url);
                        if (!TextUtils.equals(reCachedUrl, url)) {
                            getVideoPlayer().setReloadRequired(true);
                            url = reCachedUrl;
                        }
                        item.setUrl(url);
                    }
                    getVideoPlayer().setClarityItem(item);
                    // The tapped button is marked as selected, the main button shows its title and
                    // the panel closes.
                    refreshClarityBtnState(clarityBt);
                    mClarityButton.setText(item.getTitle());
                    mClarityPanel.setVisibility(View.GONE);
                }
            });
            mClarityPanel.addView(clarityBt, mClarityPanelParams);
            mClarityBtnList.add(clarityBt);
        }
    }

    @Override
    public void onProgressChanged(BdThumbSeekBar seekBar, int progress, boolean fromUser) { }

    @Override
    public void onClick(View v) {
        if (v.equals(mClarityButton)) {
            toggleClarityList();
        }
    }

    /**
     * Drag start records the position and cancels the layer's pending dismiss, so the controls
     * stay up while the user drags.
     */
    @Override
    public void onStartTrackingTouch(BdThumbSeekBar seekBar) {
        mStartSeekBarPos = getVideoPlayer().getPosition();
        ((AbsControlLayer) mParent).clearDismissPanelMsg();
    }

    @Override
    public void onStopTrackingTouch(BdThumbSeekBar seekBar) {
        // On release the seek bar's progress is sent as arg 1 of a layer seek event, and the layer
        // is asked to dismiss its panel after 3000 ms.
        VideoEvent seekComplete = ComponentEventFactory.create("layer_event_seek");
        seekComplete.putArg(1, seekBar.getProgress());
        sendEvent(seekComplete);
        ((AbsControlLayer) mParent).dismissPanelDelay(3000);
        mStartSeekBarPos = 0;
    }

    @Override
    public void onProgressForward() {

    }

    /**
     * Highlights the tapped button and makes it unclickable, so the same clarity cannot be picked
     * twice; all other buttons get the unselected colour and become clickable again.
     */
    private void refreshClarityBtnState(Button curClarityBt) {
        if (mClarityBtnList != null && mClarityBtnList.size() >= 1 && curClarityBt != null) {
            for (Button bt : mClarityBtnList) {
                if (bt.equals(curClarityBt)) {
                    bt.setTextColor(getContext().getResources().getColor(R.color.video_player_clarity_bt_selected));
                    bt.setClickable(false);
                } else {
                    bt.setTextColor(getContext().getResources().getColor(R.color.video_player_clarity_bt_unselected));
                    bt.setClickable(true);
                }
            }
        }
    }

    /**
     * Flips the panel between VISIBLE and GONE and reports the new state to the control layer.
     */
    protected void toggleClarityList() {
        if (mClarityPanel.getVisibility() == View.VISIBLE) {
            mClarityPanel.setVisibility(View.GONE);
            mAbsControlLayer.onPanelVisibleChanged(false);
        } else {
            mClarityPanel.setVisibility(View.VISIBLE);
            mAbsControlLayer.onPanelVisibleChanged(true);
        }
    }

    /**
     * Only handles hiding, by closing the clarity panel; subclasses decide what showing does.
     */
    @Override
    public void togglePanelVisible(boolean isVisible, boolean isTransEnable) {
        if (!isVisible) {
            mClarityPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The clarity button appears only in landscape; leaving landscape also closes an open clarity
     * panel so it is not left floating.
     */
    protected void onPlayerStyleChanged(boolean isLandscape) {
        if (isLandscape) {
            mClarityButton.setVisibility(View.VISIBLE);
            mSeekBar.switchToFull();
        } else {
            mClarityButton.setVisibility(View.GONE);
            mClarityPanel.setVisibility(View.GONE);
            mSeekBar.switchToHalf();
        }
    }

    @Override
    public void wakeUpEnd() {
        super.wakeUpEnd();
        mSeekBar.setVisibility(View.VISIBLE);
    }
}
