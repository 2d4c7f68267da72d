/*
 * Shows a small hint in the bottom-right corner when the playback speed or clarity changes.
 * setSpeed and setClarity each open the control panel, place and show the tip, restart a
 * three-second hide timer, fill the coloured text, and tell a SpeedLayer parent that the tip is
 * showing. The tip goes away when that timer fires or on any panel toggle, and each path reports
 * the hidden state back through notifyLayerVisible.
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
import com.baidu.searchbox.novel.player.layer.SpeedLayer;
import com.baidu.searchbox.novel.video.videoplayer.utils.DisplayUtils;
import com.baidu.searchbox.videoplayer.R;

/**
 *  提示正在修改倍速或清晰度
 */
public class SpeedClarityTipComponent extends ComponentBase {

    private TextView tipText;

    private RelativeLayout tipLayout;

    @Override
    public void initComponent() {
        // The inflation is reused on later init calls; each init starts with the tip hidden.
        if (tipLayout == null) {
            tipLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.bd_video_speed_clarity_tip, null);
            tipText = tipLayout.findViewById(R.id.tv_speed_text);
        }
        tipLayout.setVisibility(View.GONE);
    }

    /**
     * 显示提示, 3秒后自动隐藏
     */
    private void showTip() {
        // Parents that are not control layers are skipped; such parents also get the 15 dp margin
        // below.
        if (mParent instanceof AbsControlLayer) {
            ((AbsControlLayer) mParent).togglePanelVisible(true);
        }

        FrameLayout.LayoutParams halfParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        halfParams.gravity = Gravity.BOTTOM | Gravity.END;
        // The margin depends on whether the control layer is showing at this moment: 77 dp when it
        // is, 15 dp otherwise.
        if (mParent instanceof AbsControlLayer && ((AbsControlLayer) mParent).isShow()) {
            halfParams.bottomMargin = DisplayUtils.dp2px(77.0F);
        } else {
            halfParams.bottomMargin = DisplayUtils.dp2px(15.0F);
        }
        halfParams.rightMargin = DisplayUtils.dp2px(18.0F);
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.setLayoutParams(halfParams);
        // Dropping the pending hide before posting restarts the countdown, so a quick second
        // change gets a full 3000 ms. Without it the first timer would hide the newer tip early.
        tipLayout.removeCallbacks(hideTipTask);
        tipLayout.postDelayed(hideTipTask, 3000);
    }

    @Override
    public View getContentView() {
        return tipLayout;
    }

    public void setSpeed(float mCurrentSpeed) {
        showTip();
        SpannableStringBuilder ssb;
        // Any speed other than exactly 1.0f uses the formatted message with the value, for example
        // String.valueOf(1.5f) gives "1.5". Otherwise the fixed normal-speed message is used.
        if (mCurrentSpeed != 1.0f) {
            ssb = new SpannableStringBuilder(getContext().getString(R.string.bd_video_change_speed_tips_new, String.valueOf(mCurrentSpeed)));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.video_speed_text_color));
            // Colours characters 5 to 8 of the formatted text, four characters, at fixed offsets
            // that assume the resource string's layout.
            ssb.setSpan(colorSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(getContext().getString(R.string.bd_video_change_speed_normal));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.video_speed_text_color));
            // Colours characters 3 to 6 of the normal-speed text.
            ssb.setSpan(colorSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tipText.setText(ssb);
        notifyLayerVisible(true);
    }

    public void setClarity(String name) {
        showTip();
        SpannableStringBuilder ssb;
        ssb = new SpannableStringBuilder(getContext().getString(R.string.bd_video_change_clarity_tips, name));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.video_speed_text_color));
        // The span starts at offset 5 and spans the clarity name; for a four-character name it
        // covers 5 to 8. Offsets past the text length would make setSpan throw.
        ssb.setSpan(colorSpan, 5, 5 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(ssb);
        notifyLayerVisible(true);
    }

    private void notifyLayerVisible(boolean isShow) {
        // Only a SpeedLayer parent is told; other parents get no notification.
        if (mParent instanceof SpeedLayer) {
            ((SpeedLayer) mParent).setTipVisible(isShow);
        }
    }

    /**
     * 隐藏面板的时候所有面板消失
     *
     * @param isShow 显示隐藏标志
     */
    @Override
    public void togglePanelVisible(boolean isShow, boolean isImmersive) {
        // Hides the tip on every toggle, whether the panel is shown or hidden.
        super.togglePanelVisible(isShow, isImmersive);
        tipLayout.setVisibility(View.GONE);
        notifyLayerVisible(false);
    }
    
    private Runnable hideTipTask = new Runnable() {
        @Override
        public void run() {
            // The visibility check means a timer firing after a panel toggle has already hidden
            // the tip does not send a second hide notice.
            if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE) {
                tipLayout.setVisibility(View.GONE);
                notifyLayerVisible(false);
            }
        }
    };
    
    public boolean isVisible() {
        return tipLayout.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        // Removes the pending hide so it cannot run after the layer is released.
        if (tipLayout != null) {
            tipLayout.removeCallbacks(hideTipTask);
            hideTipTask = null;
        }
    }
}
