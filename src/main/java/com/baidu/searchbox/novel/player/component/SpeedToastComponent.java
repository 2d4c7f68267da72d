/*
 * Shows a full-width bottom banner with the new playback speed and reports it through component
 * events. setSpeed hides the control panel, shows the banner, sends "action_speed_toast_show" and
 * asks the parent to dismiss its panel after 2000 ms. The next panel toggle removes a visible
 * banner and sends the matching "action_speed_toast_hide". Switching between full and half screen
 * swaps the banner's height and text size.
 */
package com.baidu.searchbox.novel.player.component;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.player.layer.AbsControlLayer;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

public class SpeedToastComponent extends ComponentBase {

    private RelativeLayout toastLayout;

    private TextView toastText;

    @Override
    public void initComponent() {
        if (toastLayout == null) {
            toastLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.bd_video_control_speed_bottom, null);
            toastText = toastLayout.findViewById(R.id.tv_speed_text);
        }
        // Init always resets to the half-screen geometry, so the layout matches the half-screen
        // state until a full-screen event arrives.
        toastLayout.setLayoutParams(getHalfParams());
        toastLayout.setVisibility(View.GONE);
    }

    private FrameLayout.LayoutParams getHalfParams() {
        // The height of 131 is passed straight to LayoutParams, so it is in raw pixels and not dp.
        FrameLayout.LayoutParams lpHalf = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                131);
        lpHalf.gravity = Gravity.BOTTOM;
        return lpHalf;
    }

    private FrameLayout.LayoutParams getFullParams() {
        // The full-screen height of 374 is also raw pixels.
        FrameLayout.LayoutParams lpFull = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                374);
        lpFull.gravity = Gravity.BOTTOM;
        return lpFull;
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        super.onEventNotify(event);
        if ("layer_event_switch_full".equals(event.getAction())) {
            toastLayout.setLayoutParams(getFullParams());
            // setTextSize(float) takes scaled pixels: 14 in full screen, 13 in half screen.
            toastText.setTextSize(14);
        } else if ("layer_event_switch_half".equals(event.getAction())) {
            toastLayout.setLayoutParams(getHalfParams());
            toastText.setTextSize(13);
        }
    }

    @Override
    public View getContentView() {
        return toastLayout;
    }

    public void setSpeed(float mCurrentSpeed) {
        ((AbsControlLayer) (mParent)).togglePanelVisible(false);
        toastLayout.setVisibility(View.VISIBLE);
        dispatchComponentEvent(ComponentEventFactory.obtainEvent("action_speed_toast_show"));
        ((AbsControlLayer) (mParent)).dismissPanelDelay(2000);
        SpannableStringBuilder ssb;
        // The banner text follows the same rule as the tip: any speed other than 1.0f shows the
        // value and colours offsets 5 to 8; 1.0f shows the normal message and colours offsets 3 to
        // 6.
        if (mCurrentSpeed != 1.0f) {
            ssb = new SpannableStringBuilder(getContext().getString(R.string.bd_video_change_speed_tips, String.valueOf(mCurrentSpeed)));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.video_speed_text_color));
            ssb.setSpan(colorSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(getContext().getString(R.string.bd_video_change_speed_normal));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.video_speed_text_color));
            ssb.setSpan(colorSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        toastText.setText(ssb);
    }

    @Override
    public void togglePanelVisible(boolean isShow, boolean isImmersive) {
        super.togglePanelVisible(isShow, isImmersive);
        //消失监听
        if (toastLayout.getVisibility() == View.VISIBLE) {
            toastLayout.setVisibility(View.GONE);
            dispatchComponentEvent(ComponentEventFactory.obtainEvent("action_speed_toast_hide"));
        }
    }
}
