/*
 * Builds the reader's bottom menu bar. It inflates five tappable items and a divider, and sends
 * every tap through one shared click handler. That handler first reports an event to the optional
 * static NetDiskEvent listener, then calls the OnFooterMenuClickListener set from outside.
 * setNightModel re-skins the icons and text colors, saves the mode as a preference and fades the
 * bar's background between two colors. The eye-protect tap asks for the opposite of a stored flag
 * that only setEyeProtectOpened changes, so the caller must report the new state back.
 */
package com.baidu.bdreader.bdnetdisk.menu;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.widget.YueduCheckedTextView;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

public class BDReaderFooterMenu extends RelativeLayout {
    private YueduText tvDir;
    private YueduText tvSetting;
    private YueduText tvProgress;
    private YueduCheckedTextView ctvNight;
    private YueduText tvProtectEye;
    private View mDivider;
    /**
     * Last eye-protect state pushed in through setEyeProtectOpened. It starts false, so the first
     * tap asks to open it, and taps never change it.
     */
    private boolean isEyeProtectOpened;
    /**
     * Null until setOnFooterMenuClickListener is called. While null, taps do nothing at all, not
     * even event reporting.
     */
    private BDReaderMenuInterface.OnFooterMenuClickListener mOnFooterMenuClickListener;

    public BDReaderFooterMenu(Context context) {
        super(context);
        init(context);
    }

    public BDReaderFooterMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderFooterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this. Inflating with this as root makes the layout's views children
     * of the bar. Marking the bar clickable makes it consume taps on its empty space, so they do
     * not reach views beneath it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_menu_footer, this);
        tvDir = (YueduText) findViewById(R.id.tv_dir);
        tvSetting = (YueduText) findViewById(R.id.tv_setting);
        ctvNight = (YueduCheckedTextView) findViewById(R.id.ctv_night);
        tvProgress = (YueduText) findViewById(R.id.tv_progress);
        tvProtectEye = (YueduText) findViewById(R.id.tv_protect_eye);
        mDivider = findViewById(R.id.view_divider_line);
        tvDir.setOnClickListener(mOnClickListener);
        tvSetting.setOnClickListener(mOnClickListener);
        ctvNight.setOnClickListener(mOnClickListener);
        tvProgress.setOnClickListener(mOnClickListener);
        tvProtectEye.setOnClickListener(mOnClickListener);
        setClickable(true);
    }

    /**
     * GONE removes the button from layout, so the other items can take its space, unlike
     * INVISIBLE.
     */
    public void hideFooterProtectEyeBtn() {
        tvProtectEye.setVisibility(GONE);
    }

    public void showFooterProtectEyeBtn() {
        tvProtectEye.setVisibility(VISIBLE);
    }

    /**
     * Finds which item was tapped by comparing the view reference with each field. Any other view
     * falls through every branch and does nothing.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returning here also skips the NetDiskEvent report, so events are sent only once a
            // menu listener is set.
            if (mOnFooterMenuClickListener == null) {
                return;
            }
            if (v == tvDir) {
                //目录
                if (null != NetDiskEvent.ibdReaderEventListener) {
                    // Each branch passes its own event code with -1 as the second argument. The
                    // static listener is optional and is checked on every tap.
                    NetDiskEvent.ibdReaderEventListener
                            .bdreaderEvent(NetDiskEvent
                                    .createEventJSON(1, -1));
                }
                mOnFooterMenuClickListener.onDirClick();
            } else if (v == tvSetting) {
                //设置
                if (null != NetDiskEvent.ibdReaderEventListener) {
                    NetDiskEvent.ibdReaderEventListener
                            .bdreaderEvent(NetDiskEvent
                                    .createEventJSON(9, -1));
                }
                mOnFooterMenuClickListener.onSettingClick();
            } else if (v == tvProgress) {
                //进度
                if (null != NetDiskEvent.ibdReaderEventListener) {
                    NetDiskEvent.ibdReaderEventListener
                            .bdreaderEvent(NetDiskEvent
                                    .createEventJSON(15, -1));
                }
                mOnFooterMenuClickListener.onProgressClick();
            } else if (v == ctvNight) {
                //日夜间按钮
                if (null != NetDiskEvent.ibdReaderEventListener) {
                    NetDiskEvent.ibdReaderEventListener
                            .bdreaderEvent(NetDiskEvent
                                    .createEventJSON(7, -1));
                }
                // The checkbox flips itself before notifying, so the callback gets the new state.
                // For example, unchecked gives newState true, the box becomes checked, and
                // onNightChanged(true) runs.
                boolean newState = !ctvNight.isChecked();
                ctvNight.setChecked(newState);
                mOnFooterMenuClickListener.onNightChanged(newState);
            } else if (v == tvProtectEye) {
                if (null != NetDiskEvent.ibdReaderEventListener) {
                    NetDiskEvent.ibdReaderEventListener
                            .bdreaderEvent(NetDiskEvent
                                    .createEventJSON(8, -1));
                }
                // Sends the inverse of the stored flag without updating it. With the flag false,
                // two taps before setEyeProtectOpened(true) both request true.
                mOnFooterMenuClickListener.onEyeProtectClick(!isEyeProtectOpened);
            }
        }
    };

    public void setOnFooterMenuClickListener(BDReaderMenuInterface.OnFooterMenuClickListener listener) {
        mOnFooterMenuClickListener = listener;
    }

    //设置菜单模式
    public void setNightModel(boolean isNightMode) {
        // Sets the checkbox directly and calls no listener, so the owner can sync the menu from
        // here without a callback loop.
        ctvNight.setChecked(isNightMode);
        int startColor, endColor;
        // In night mode the background fades from color_fff to color_2a2f35, and day mode runs the
        // reverse. The night toggle's label switches to the opposite mode's string.
        if (isNightMode) {
            startColor = getResources().getColor(R.color.color_fff);
            endColor = getResources().getColor(R.color.color_2a2f35);
            setTopDrawable(tvDir, R.drawable.ic_dir_reader_night);
            setTopDrawable(tvProgress, R.drawable.ic_progress_reader_night);
            setTopDrawable(tvSetting, R.drawable.ic_setting_reader_night);
            setTopDrawable(tvProtectEye, R.drawable.ic_eye_day_highlight_reader);
            int night_text_color = getResources().getColor(R.color.bdreader_menu_text_color_night);
            tvDir.setTextColor(night_text_color);
            tvProgress.setTextColor(night_text_color);
            tvSetting.setTextColor(night_text_color);
            ctvNight.setTextColor(night_text_color);
            ctvNight.setText(R.string.bdreader_sun);
            tvProtectEye.setTextColor(night_text_color);
            mDivider.setBackgroundColor(night_text_color);
        } else {
            endColor = getResources().getColor(R.color.color_fff);
            startColor = getResources().getColor(R.color.color_2a2f35);
            setTopDrawable(tvDir, R.drawable.ic_dir_reader);
            setTopDrawable(tvProgress, R.drawable.ic_progress_reader);
            setTopDrawable(tvSetting, R.drawable.ic_setting_reader);
            setTopDrawable(tvProtectEye, R.drawable.ic_eye_day_normal_reader);
            int day_text_color = getResources().getColor(R.color.bdreader_menu_text_color);
            tvDir.setTextColor(day_text_color);
            tvProgress.setTextColor(day_text_color);
            tvSetting.setTextColor(day_text_color);
            ctvNight.setTextColor(day_text_color);
            ctvNight.setText(R.string.bdreader_night);
            tvProtectEye.setTextColor(day_text_color);
            mDivider.setBackgroundColor(day_text_color);
        }

        // Saved under "bdreader_night_mode" on every call, even when the mode is unchanged.
        BDReaderPreferenceHelper.getInstance().putBoolean("bdreader_night_mode", isNightMode);

        // Each call builds a new 300 ms animator. Its first frame jumps to startColor whatever the
        // current background is, then ArgbEvaluator blends each ARGB channel toward endColor.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Because the animator was built from int colors with ArgbEvaluator, the animated
                // value is an Integer that can be unboxed here.
                BDReaderFooterMenu.this.setBackgroundColor((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are set
     * to the drawable's minimum size before it is placed above the text.
     */
    private void setTopDrawable(TextView textView, int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public void setProgress(String progress) {
    }

    /**
     * Only this method changes isEyeProtectOpened. A later eye-protect tap will request the
     * opposite of the value stored here.
     */
    public void setEyeProtectOpened(boolean isOpened) {
        isEyeProtectOpened = isOpened;
        refreshViewStatus();
    }

    private void refreshViewStatus() {
    }
}
