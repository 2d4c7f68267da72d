/*
 * Drives the playback-speed panel of the video preview. It binds the preset speed buttons, a
 * custom-speed ruler, hint banners and the press-and-hold speed tips to views found in a content
 * view, and forwards the user's choices to a SpeedUpPresent. The presenter reports back through
 * the ISpeedUpView callbacks (onUpdateSpeed, speedUpSwitchBegin/Success/Fail and the show...
 * layout methods), which post UI work to the main looper and show a hint that hides itself after a
 * delay. Two activity-scoped view models feed it: one supplies the buy-tip and incentive text, the
 * other emits press-speed states that toggle the hold-to-speed tips. The constructor must run
 * before initSpeedContent, and initSpeedContent before any presenter callback, because those two
 * create the fields the callbacks read.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.RulerView;
import com.baidu.netdisk.account.ui.SpeedUpSvipHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.CustomRadioButton;
import com.baidu.netdisk.media.common.IActivtyViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.ISpeedUpView;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.speedup.SpeedUpRate;
import com.baidu.netdisk.media.speedup.SpeedUpSettings;
import com.baidu.netdisk.media.video.VideoStatsHelper;
import com.baidu.netdisk.media.video.viewmodel.PressSpeedViewModel;
import com.baidu.netdisk.media.video.viewmodel.ViewState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.SpeedUpIncentiveViewModel;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放加速view
 */

public class VideoSpeedUpView implements ISpeedUpView {

    /**
     * Milliseconds that a speed hint or the press-speed text tip stays up before its delayed hide
     * runs.
     */
    private final static int SPEED_HINT_DISPLAY_TIME = 3000;

    /**
     * Log tag passed to KernelLog in the press-speed and JSON paths.
     */
    private String TAG = "VideoSpeedUpView";

    /**
     * Source of resources, ViewModelProvider scope and lifecycle owner for every observer here;
     * getDimens, getColor and getString use it with no null check, so it must be non-null before
     * any layout or hint method runs.
     */
    protected FragmentActivity mActivity;

    protected View mSpeedUpView;
    protected RadioGroup mSpeedUpViewChoose;
    protected RadioButton mZeroSenFiveRadioButton, mNormalRadioButton;
    protected RadioButton mOneTwoFiveRadioButton, mOneFiveRadioButton, mDoubleRadioButton;
    /**
     * Last option in the group; its touches go to mCustomSpeedOnTouchListener, which opens the
     * ruler instead of applying a preset.
     */
    private CustomRadioButton mCustomRadioButton = null;
    protected ImageView mSpeedHintImage;
    protected LinearLayout mSpeedBtmLayout;
    protected TextView mBtnBuyVipTipTv, mBtnBuyVipTv, mSpeedHintTv;
    protected LinearLayout mSpeedHintLayout;
    protected TextView mSpeedBtn;
    /**
     * Created in initSpeedContent, so it stays null until then; the touch listeners, onPressSpeed
     * and every switch callback use it without a check.
     */
    protected SpeedUpPresent mSpeedUpPresent;
    protected TextView mSvipTv;
    private ImageView mSpeedAnimationImage;
    private TextView mSpeedChooseTopLine;

    /**
     * Stays null when the activity was null or finishing at construction; each use below checks
     * for null first.
     */
    private SpeedUpIncentiveViewModel mVideoViewModel;
    /**
     * Filled lazily by getActivityPresent; the listeners call that method before they use the
     * field directly.
     */
    private IActivtyViewPresent mActivtyViewPresent;

    /**
     * Holds the handler most recently created by hideSpeedHintDelayed; cancelHintSpeed removes the
     * callbacks and messages queued on that instance.
     */
    private Handler mSpeedHintHandler;

    /**
     * Container of the custom-speed ruler, shown by a custom-speed touch and hidden by the close
     * button or by hideRunnable.
     */
    View mRulerLayout = null;
    private RulerView mRulerView = null;

    /**
     * Together with MAX_VALUE and RULER_STEP, this is the range and step handed to
     * RulerView.setValue in initRulerValue.
     */
    public final static float MIN_VALUE = 0.5f;
    /**
     * 最大值
     */
    public final static float MAX_VALUE = 3.0f;

    public final static float RULER_STEP = 0.1f;

    /**
     * 标尺下方的倍速文字
     */
    private TextView mSpeedValueTv = null;
    /**
     * 关闭按钮
     */
    private ImageButton mCustomSpeedCloseBtn = null;

    /**
     * Idle time in milliseconds after the last custom touch or ruler move before hideRunnable
     * closes the ruler.
     */
    private static final int HIDE_DELAY_TIME = 10000;

    private ImageView mSplitLineImage;
    /**
     * Also works as the guard in initSpeedBtn: once it is non-null, later calls return at once.
     */
    private TextView mSpeedSvipTag = null;
    /**
     * Marker next to the custom option, shown only on the first initSpeedContent ever, tracked
     * through the key_custom_new_tag flag.
     */
    protected ImageView mNewCustomSpeedTag = null;

    /**
     * Set by getVideoInfo together with videoTitle; buildSpeedUpJson returns null while either one
     * is null.
     */
    private String videoServicePath = null;
    private String videoTitle = null;


    /**
     * The no-argument Handler is bound to the looper of the thread that builds this object, so
     * hideRunnable runs there.
     */
    private Handler mHideHandler = new Handler();
    /**
     * Hides both the ruler and the mantle; restartHideTimer re-posts it, so it fires only after a
     * full idle period.
     */
    private final Runnable hideRunnable = () -> {
        mRulerLayout.setVisibility(View.GONE);
        this.mMantleLayout.setVisibility(View.GONE);
    };

    @Override
    public void getVideoInfo(String filename, String mServerPath) {
        videoTitle = filename;
        videoServicePath = mServerPath;
    }

    /**
     * Set by switchSpeedProcess from the playing flag; while true, switchSpeedSuccess returns
     * early, so the paused-switch hint is not replaced by a success hint.
     */
    private boolean isPauseVideo;


    /**
     * Shared by the five preset buttons and the buy button, and acting only on ACTION_DOWN.
     * Consuming the down event keeps the RadioButton from checking itself; the checked button is
     * set later by onUpdateSpeed from the rate the presenter reports.
     */
    protected View.OnTouchListener mSpeedOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 这里不响应重复点击
                if (mSpeedUpViewChoose.getCheckedRadioButtonId() == v.getId()) {
                    return false;
                }

                // Custom mode is turned off before a preset is applied, so formatSpeedText and
                // switchSpeedProcess treat the coming switch as a preset, without one-decimal
                // rounding and with the process text set.
                mSpeedUpPresent.setCustomSpeedEnabled(false);

                // The 0.75 branch applies the rate without a UBC event; each of the other presets
                // logs event 2386 with a label for its rate.
                if (v.getId() == R.id.video_sp_zero_sevenfive) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.ZERO_POINT_SEVEN_FIVE);
                } else if (v.getId() == R.id.video_sp_normal) {
                    // 正常速度
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.NORMAL);
                    // The ext JSON is built from the stored title and whether the presenter
                    // reports an offline video.
                    UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed1.0", "", VideoStatsUtil.buildExtJson(videoTitle, mSpeedUpPresent.isOfflineVideo()));
                } else if (v.getId() == R.id.video_sp_fast_onetwofive) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.ONE_POINT_TWO_FIVE);
                    UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed1.25", "", VideoStatsUtil.buildExtJson(videoTitle, mSpeedUpPresent.isOfflineVideo()));
                } else if (v.getId() == R.id.video_sp_fast_onefive) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.ONE_POINT_FIVE);
                    UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed1.5", "", VideoStatsUtil.buildExtJson(videoTitle, mSpeedUpPresent.isOfflineVideo()));
                } else if (v.getId() == R.id.video_sp_fast_double) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.DOUBLE);
                    UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed2.0", "", VideoStatsUtil.buildExtJson(videoTitle, mSpeedUpPresent.isOfflineVideo()));
                } else if (v.getId() == R.id.speed_btm_open_svip_tv) {
                    // The buy button reaches this branch because it shares the listener; the
                    // free-chance flag is passed to the protected speedBtnOpenSvipClick hook.
                    speedBtnOpenSvipClick(mSpeedUpPresent.hasFreeChance());
                }
                // The speed-up-showing flag is cleared on the first change, so the change counter
                // is bumped once per showing and not on every tap.
                if (mSpeedUpPresent.isSpeedUpShowing()) {
                    mSpeedUpPresent.setSpeedUpShowing(false);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_play_next_speed_up_change");
                }
                // After any handled tap, the other activity overlays are closed through the lazily
                // resolved activity presenter.
                if (getActivityPresent() != null) {
                    mActivtyViewPresent.hideAllActivityView();
                }
                return true;
            }
            return false;
        }

    };

    /**
     * Handles taps on the custom option: it applies the default first and opens the ruler only
     * when that call returns false.
     */
    private final View.OnTouchListener mCustomSpeedOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The flag is set when the marker is first shown, so from then on any tap on the
                // custom option hides the marker.
                if(AppConfig4.getInstance().getBoolean("key_custom_new_tag")){
                    mNewCustomSpeedTag.setVisibility(View.GONE);
                }
                // When applySpeedUpDefault returns true, the touch is consumed without enabling
                // custom mode or opening the ruler; the click statistic is logged in both cases.
                boolean isSpeedUping = mSpeedUpPresent.applySpeedUpDefault();
                UBCStatistics.onEventStatistics("4777", "video", "clk", "video_speed", "custom_clk", "vspd_sheet");
                if (isSpeedUping) {
                    return true;
                }
                // Custom mode is enabled and the idle timer started before the ruler and mantle
                // become visible, so an untouched ruler closes after HIDE_DELAY_TIME.
                mSpeedUpPresent.setCustomSpeedEnabled(true);
                restartHideTimer();
                mRulerLayout.setVisibility(View.VISIBLE);
                mMantleLayout.setVisibility(View.VISIBLE);

                UBCStatistics.onEventStatistics("4777", "video", "display", "video_speed", "slider_display", "vspd_slider");

                // Same one-time counter as in the preset listener, so a custom tap also ends the
                // speed-up-showing state.
                if (mSpeedUpPresent.isSpeedUpShowing()) {
                    mSpeedUpPresent.setSpeedUpShowing(false);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_next_speed_up_change");
                }
                if (getActivityPresent() != null) {
                    mActivtyViewPresent.hideAllActivityView();
                }
                return true;
            }
            return false;
        }

    };

    /**
     * Posted on mTvPressSpeedTextTip with SPEED_HINT_DISPLAY_TIME; every poster removes it first,
     * so only the latest schedule hides the tip.
     */
    private Runnable pressSpeedTextTipGoneRunnable = new Runnable() {
        @Override
        public void run() {
            mTvPressSpeedTextTip.setVisibility(View.GONE);
        }
    };

    private View mVideoPressSpeed;
    private TextView mTvPressSpeedAnimationTip;
    private TextView mTvPressSpeedTextTip;
    private PressSpeedViewModel mPressSpeedViewModel;
    /**
     * Overlay shown with the ruler; tapping it hides only the overlay, and the ruler stays until
     * the close button or the idle timer.
     */
    private View mMantleLayout;



    /**
     * The press-speed view model is set up before the incentive one; both come from the activity's
     * ViewModelProvider, so they are shared with other users of that activity scope.
     */
    public VideoSpeedUpView(FragmentActivity activity) {
        mActivity = activity;
        initPressSpeedViewModel();
        initVideoViewModel();
    }

    /**
     * Binds every view, wires the listeners, then creates the presenter. The order matters: the
     * presenter callbacks and refreshFreeSpeed can reach the view fields, so the fields must
     * already be bound.
     */
    @Override
    public void initSpeedContent(View contentView) {
        mSpeedUpView = contentView.findViewById(R.id.video_right_bar_speed);
        mRulerLayout = contentView.findViewById(R.id.custom_ruler_view);
        mSpeedUpViewChoose = (RadioGroup) contentView.findViewById(R.id.video_right_rg_speed);
        mSpeedChooseTopLine = (TextView) contentView.findViewById(R.id.speed_choose_top_line);
        mSpeedBtmLayout = (LinearLayout) contentView.findViewById(R.id.spped_btm_layout);
        mZeroSenFiveRadioButton = (RadioButton) contentView.findViewById(R.id.video_sp_zero_sevenfive);
        mNormalRadioButton = (RadioButton) contentView.findViewById(R.id.video_sp_normal);
        mOneTwoFiveRadioButton = (RadioButton) contentView.findViewById(R.id.video_sp_fast_onetwofive);
        mOneFiveRadioButton = (RadioButton) contentView.findViewById(R.id.video_sp_fast_onefive);
        mDoubleRadioButton = (RadioButton) contentView.findViewById(R.id.video_sp_fast_double);
        mCustomRadioButton = (CustomRadioButton) contentView.findViewById(R.id.video_sp_fast_custom);

        mBtnBuyVipTipTv = (TextView) contentView.findViewById(R.id.speed_btm_chance_tv);
        mBtnBuyVipTv = (TextView) contentView.findViewById(R.id.speed_btm_open_svip_tv);
        mSpeedHintLayout = (LinearLayout) contentView.findViewById(R.id.videoplayer_speed_hint_layout);
        mSpeedHintImage = (ImageView) contentView.findViewById(R.id.videoplayer_speed_hint_icon);
        mSpeedHintTv = (TextView) contentView.findViewById(R.id.videoplayer_speed_hint_prompt);


        mVideoPressSpeed = contentView.findViewById(R.id.ll_press_speed_tips);
        mTvPressSpeedAnimationTip = contentView.findViewById(R.id.tv_press_speed_animation_tip);
        // The animated tip text comes from the press-speed view model, which therefore must exist;
        // it is null when the constructor saw a null activity.
        mTvPressSpeedAnimationTip.setText(mPressSpeedViewModel.getPressSpeedTip());
        mTvPressSpeedTextTip = contentView.findViewById(R.id.tv_press_speed_text_tip);
        // LinkMovementMethod lets clickable spans in the tip text react to taps, and the
        // transparent highlight stops the tapped span from being tinted.
        mTvPressSpeedTextTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPressSpeedTextTip.setHighlightColor(Color.TRANSPARENT);


        mRulerView = (RulerView) contentView.findViewById(R.id.ruler_speed);
        mSpeedValueTv = (TextView) contentView.findViewById(R.id.tv_speed_value);
        mCustomSpeedCloseBtn = (ImageButton) contentView.findViewById(R.id.custom_speed_close_btn);
        mSvipTv = (TextView) contentView.findViewById(R.id.videoplayer_svip);
        mNewCustomSpeedTag = (ImageView) contentView.findViewById(R.id.new_custom_speed_tag);
        mMantleLayout = contentView.findViewById(R.id.mantle_layout);

        mSpeedAnimationImage = (ImageView) contentView.findViewById(R.id.speed_animation);
        mSplitLineImage = (ImageView) contentView.findViewById(R.id.split_line);
        // In an enterprise space, the tip's compound drawables and the hint icon are removed.
        boolean isEnterPrise = EnterpriseSpaceUtils.isEnterpriseSpace();
        if (isEnterPrise) {
            mTvPressSpeedTextTip.setCompoundDrawables(null, null, null, null);
            mSpeedHintImage.setVisibility(View.GONE);
        }

        mZeroSenFiveRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mNormalRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mOneTwoFiveRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mOneFiveRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mDoubleRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mCustomRadioButton.setOnTouchListener(mCustomSpeedOnTouchListener);

        // The buy button shares the preset listener, which tells it apart by its view id.
        mBtnBuyVipTv.setOnTouchListener(mSpeedOnTouchListener);
        // The presenter is created only after all views are bound and is registered with
        // PresentManager under this activity, so other components can reach it.
        mSpeedUpPresent = new SpeedUpPresent(this, mActivity, "0");
        PresentManager.setSpeedUpView(mActivity, mSpeedUpPresent);
        mSpeedUpPresent.refreshFreeSpeed();
        if (mVideoViewModel != null && mActivity != null) {
            mBtnBuyVipTipTv.setMovementMethod(LinkMovementMethod.getInstance());
            mBtnBuyVipTipTv.setHighlightColor(Color.TRANSPARENT);
            mBtnBuyVipTipTv.setClickable(true);
            // The combined text is observed with the activity as lifecycle owner; each emission
            // goes through updateBuyVipTip, which hides the tip on empty text.
            mVideoViewModel.getCombinedText().observe(mActivity, hintInfo -> {
                updateBuyVipTip(hintInfo);
            });
        }
        initRulerListeners();
        // On the first run ever the flag is false: the new marker is shown and the flag stored as
        // true, so later runs skip this and taps on the custom option hide the marker.
        if(!AppConfig4.getInstance().getBoolean("key_custom_new_tag")){
            mNewCustomSpeedTag.setVisibility(View.VISIBLE);
            AppConfig4.getInstance().putBoolean("key_custom_new_tag", true);
        }

    }

    /**
     * Null or empty text hides the tip; any other text replaces it and makes it visible.
     */
    private void updateBuyVipTip(CharSequence hintInfo) {
        if (TextUtils.isEmpty(hintInfo)) {
            mBtnBuyVipTipTv.setVisibility(View.GONE);
        } else {
            mBtnBuyVipTipTv.setText(hintInfo);
            mBtnBuyVipTipTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置隐藏定时器
     */
    private void restartHideTimer() {
        // Removing before posting keeps at most one pending hideRunnable, so repeated calls push
        // the hide back instead of stacking hides.
        mHideHandler.removeCallbacks(hideRunnable);
        mHideHandler.postDelayed(hideRunnable, HIDE_DELAY_TIME);
    }


    //监听滑动时的数值回调
    private void initRulerListeners(){
        // Every value the ruler reports while sliding goes straight to onRulerValueChanged.
        mRulerView.setOnValueChangeListener(value ->{
            onRulerValueChanged(value);
        });
        // The initial value is set after the listener is attached.
        initRulerValue();
        mCustomSpeedCloseBtn.setOnClickListener(v -> {
            onCloseButtonClick(v);
        });
        bindMantleClick();
    }

    /**
     * Hides the ruler and overlay right away; a hideRunnable still queued later hides views that
     * are already gone.
     */
    private void onCloseButtonClick(View v) {
        mRulerLayout.setVisibility(View.GONE);
        mMantleLayout.setVisibility(View.GONE);
    }

    private void bindMantleClick(){
        mMantleLayout.setOnClickListener(v ->{
            onMantleClick(v);
        });
    }

    /**
     * Only the overlay is hidden; the ruler stays until the close button or the idle timer.
     */
    private void onMantleClick(View v) {
        mMantleLayout.setVisibility(View.GONE);
    }

    private void initRulerValue() {
        // The start value is the speed that SpeedUpRate.CUSTOM holds now; a value of 1.0 is shown
        // through String.valueOf as "1.0" inside the speed_tail_speed format.
        float defalutValue = SpeedUpRate.CUSTOM.getSpeed();
        mRulerView.setValue(defalutValue, MIN_VALUE, MAX_VALUE, RULER_STEP);
        mSpeedValueTv.setText(getString(R.string.speed_tail_speed,String.valueOf(defalutValue)));
    }

    /**
     * Each ruler step restarts the idle timer, updates both labels, stores the value in
     * SpeedUpSettings and only then applies CUSTOM, so every step triggers a fresh apply.
     */
    private void onRulerValueChanged(float value){
        restartHideTimer();
        String rate = getString(R.string.speed_tail_speed,String.valueOf(value));
        mSpeedValueTv.setText(rate);
        SpeedUpSettings.INSTANCE.setCustomSpeed(value);
        // The custom button label is the custom-speed prefix followed by the same formatted rate
        // shown under the ruler.
        mCustomRadioButton.setText(getString(R.string.speed_custom_speed_text) + rate);
        mSpeedUpPresent.applySpeedUp(SpeedUpRate.CUSTOM);
    }

    @Override
    public void initSpeedBtn(View contentSpeedBtnView) {
        if (mSpeedSvipTag != null) {
            return;
        }
        mSpeedSvipTag = (TextView) contentSpeedBtnView.findViewById(R.id.speed_svip_tag);
        TextView speedNewTv = (TextView) contentSpeedBtnView.findViewById(R.id.speed_new_tag);
        // The tag is shown only for users who are not AV-product users and only outside an
        // enterprise space.
        showSpeedNewTag(!AccountVipUtil.isAVProductUser());
        mSpeedBtn = (TextView) contentSpeedBtnView.findViewById(R.id.speed_btn);
        // The click listener is attached only when both the button and the tag were found.
        if (mSpeedBtn != null && mSpeedSvipTag != null) {
            mSpeedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivityPresent() != null) {
                        mActivtyViewPresent.showSpeedUpContent(true);
                    }
                    speedUpButtonClickStatic();
                }
            });

        }
        // The button starts with the default label and the normal option checked, as onUpdateSpeed
        // handles a null rate like NORMAL.
        onUpdateSpeed(null);

    }

    /**
     * 加速按钮点击的统计
     */
    protected void speedUpButtonClickStatic() {
        // Logs the button click with the current video quality to the counter log, and logs event
        // 2386 with the speed_butt label to UBC.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_speed_button_click",
                VideoStatsHelper.getVideoQuality());
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed_butt", "", VideoStatsUtil.buildExtJson(videoTitle, mSpeedUpPresent.isOfflineVideo()));
    }

    private void initVideoViewModel() {
        // A null or finishing activity leaves mVideoViewModel null, and every later use checks for
        // that.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mVideoViewModel = new ViewModelProvider(mActivity).get(SpeedUpIncentiveViewModel.class);
    }

    private void initPressSpeedViewModel() {
        if (mActivity == null) {
            return;
        }
        // The observer maps three ViewState values to their handlers and ignores all others; the
        // cast in onChanged means the emitted object must be a ViewState.
        mPressSpeedViewModel = new ViewModelProvider(mActivity).get(PressSpeedViewModel.class);
        mPressSpeedViewModel.observePressSpeedState(mActivity, new Observer<Object>() {
            @Override
            public void onChanged(Object state) {
                handleViewState((ViewState) state);
            }

            public void handleViewState(ViewState state) {
                switch (state) {
                    case PRESS_SPEED_SWITCH_ON_SUCCESS:
                        pressSpeedSwitchSuccess();
                        break;
                    case PRESS_SPEED_SWITCH_ON_NO_TRIAL:
                        pressSpeedNoTrial();
                        break;
                    case PRESS_SPEED_SWITCH_OFF:
                        pressSpeedSwitchOff();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public void onPressSpeed(){
        // Needs initSpeedContent to have run. Press speed starts only while a rate is known and
        // the video is playing, and the start event is logged before the activity check, so it is
        // recorded even when the finishing check stops the start.
        KernelLog.d(TAG, "onPressSpeed");
        if (mSpeedUpPresent.getCurrentSpeedRate() == null || !mSpeedUpPresent.isPlaying()) {
            return;
        }
        UBCStatistics.onEventStatistics("2021", "video", "", "", "start", "");
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mPressSpeedViewModel.startPressSpeed(mActivity);
    }

    public void checkPressSpeedEnd() {
        // The view model decides the outcome, and any resulting state comes back through the
        // observer set up in initPressSpeedViewModel.
        KernelLog.d(TAG, "checkPressSpeedEnd");
        if (mActivity != null) {
            mPressSpeedViewModel.finishPressSpeed(mActivity);
        }
    }

    private void pressSpeedSwitchOff() {
        // Index 0 of getCompoundDrawables is the left drawable; it is stopped only when it is an
        // AnimationDrawable.
        Drawable leftDrawable = mTvPressSpeedAnimationTip.getCompoundDrawables()[0];
        if (leftDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) leftDrawable).stop();
        }
        mTvPressSpeedAnimationTip.setVisibility(View.GONE);
        // The text tip is flashed for SPEED_HINT_DISPLAY_TIME only for offline videos while the
        // network is available; the outer press-speed container is left visible.
        if (mSpeedUpPresent.isOfflineVideo() && !mSpeedUpPresent.isNetworkUnavailable()) {
            mTvPressSpeedTextTip.removeCallbacks(pressSpeedTextTipGoneRunnable);
            mTvPressSpeedTextTip.setVisibility(View.VISIBLE);
            mTvPressSpeedTextTip.postDelayed(pressSpeedTextTipGoneRunnable, SPEED_HINT_DISPLAY_TIME);
        }

    }

    private void pressSpeedNoTrial() {
        // Shows the no-trial text followed by the view model's suffix, with the animation hidden.
        mVideoPressSpeed.setVisibility(View.VISIBLE);
        mTvPressSpeedAnimationTip.setVisibility(View.GONE);
        SpannableString pressSpeedTextTip = SpannableString.valueOf(new SpannableStringBuilder(
                getString(R.string.press_speed_no_trial_tip))
                .append(mPressSpeedViewModel.getTipSuffix(mActivity)));
        mTvPressSpeedTextTip.setText(pressSpeedTextTip);
        // Here the pending hide is removed and none is posted again, so the no-trial text stays
        // until a later state replaces it.
        mTvPressSpeedTextTip.removeCallbacks(pressSpeedTextTipGoneRunnable);
        mTvPressSpeedTextTip.setVisibility(View.VISIBLE);
        //没有长按倍速机会上报
        UBCStatistics.onEventStatistics("2018", "video", "", "", "", "");
    }

    private void pressSpeedSwitchSuccess() {
        // For offline videos with network, the animation and a timed text tip are shown and event
        // 2020 is logged; otherwise only the animation shows and the text tip is hidden. Event
        // 2021 success is logged on both paths.
        if (mSpeedUpPresent.isOfflineVideo() && !mSpeedUpPresent.isNetworkUnavailable()) {
            mVideoPressSpeed.setVisibility(View.VISIBLE);
            mTvPressSpeedAnimationTip.setVisibility(View.VISIBLE);
            Drawable leftDrawable = mTvPressSpeedAnimationTip.getCompoundDrawables()[0];
            if (leftDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) leftDrawable).start();
            }
            SpannableString pressSpeedTextTip = SpannableString.valueOf(new SpannableStringBuilder(
                    getString(R.string.press_speed_trial_tip))
                    .append(mPressSpeedViewModel.getTipSuffix(mActivity)));
            mTvPressSpeedTextTip.setText(pressSpeedTextTip);
            mTvPressSpeedTextTip.removeCallbacks(pressSpeedTextTipGoneRunnable);
            mTvPressSpeedTextTip.setVisibility(View.VISIBLE);
            mTvPressSpeedTextTip.postDelayed(pressSpeedTextTipGoneRunnable, SPEED_HINT_DISPLAY_TIME);
            UBCStatistics.onEventStatistics("2020", "video", "", "", "", "");
        } else {
            // 在线播放不显示半透明提示
            mVideoPressSpeed.setVisibility(View.VISIBLE);
            mTvPressSpeedTextTip.setVisibility(View.GONE);

            mTvPressSpeedAnimationTip.setVisibility(View.VISIBLE);
            Drawable leftDrawable = mTvPressSpeedAnimationTip.getCompoundDrawables()[0];
            if (leftDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) leftDrawable).start();
            }
        }
        UBCStatistics.onEventStatistics("2021", "video", "", "", "success", "");

    }


    @Override
    public void showDownloadFileView() {
        setSpeedViewLayout(false);
        setRadioButtonTextColor(false);
    }

    @Override
    public void showOnlineSpeedView() {
        setSpeedViewLayout(false);
        setRadioButtonTextColor(true);
    }

    @Override
    public void showHasFreeChanceView() {
        setSpeedViewLayout(true);
        setRadioButtonTextColor(false);
        showBtnFreeVipTipTv();
        showBtnAllChanceUsedTv();
    }


    @Override
    public void showAllFreeUsedView() {
        // Empty text is published so that observers of the speed text see it cleared.
        setSpeedViewLayout(true);
        setRadioButtonTextColor(false);
        showBtnAllChanceUsedTv();
        if (mVideoViewModel != null) {
            mVideoViewModel.getSpeedText().setValue("");
        }
    }

    @Override
    public void showSpeedContentShow(boolean isShow) {
        mSpeedUpView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            if (mVideoViewModel != null) {
                if (mActivity != null) {
                    mVideoViewModel.bindActivity(mActivity);
                }
            }
        }
    }

    @Override
    public void showSpeedNewTag(boolean isShow) {
        boolean isShowTag = false;
        if (isShow) {
            boolean entpSpace = EnterpriseSpaceUtils.isEnterpriseSpace();
            isShowTag = !entpSpace;
        }

        if (mSpeedSvipTag != null && isShowTag) {
            mSpeedSvipTag.setVisibility(View.VISIBLE);
        }
    }

    protected void showBtnAllChanceUsedTv() {
        // VIP accounts get the VIP-specific label, all other accounts the plain one.
        if (AccountVipUtil.isVip()) {
            mBtnBuyVipTv.setText(R.string.speed_svip_only_vip);
        } else {
            mBtnBuyVipTv.setText(R.string.speed_svip_only);
        }
    }

    protected void showBtnFreeVipTipTv() {
        // The formatted string must have at least 7 characters, since characters 5 and 6 are
        // colored and setSpan throws for a range past the end; SPAN_EXCLUSIVE_INCLUSIVE lets the
        // span grow with text appended at its end.
        String textBefore = String.format(
                getString(R.string.speed_svip_try),
                mSpeedUpPresent.getFreeSpeedChanceCount());
        int svipBlueColor = getColor(R.color.color_blue);
        SpannableStringBuilder sb = new SpannableStringBuilder(textBefore);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(svipBlueColor);
        sb.setSpan(blueSpan, 5, 7,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if(mVideoViewModel != null){
            mVideoViewModel.getSpeedText().setValue(sb);
        }
    }

    protected void setSpeedViewLayout(boolean isShow) {
        // The expanded layout needs isShow and a non-enterprise space. That branch shows the top
        // line and resizes the group; it does not make mSpeedBtmLayout or mBtnBuyVipTv visible.
        boolean shouldShowLayout = false;
        if (isShow) {
            boolean isEnterPrise = EnterpriseSpaceUtils.isEnterpriseSpace();
            shouldShowLayout = !isEnterPrise;
        }
        if (shouldShowLayout) {
            mSpeedChooseTopLine.setVisibility(View.VISIBLE);
            // The cast requires the group's parent to be a RelativeLayout, otherwise
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) mSpeedUpViewChoose
                    .getLayoutParams();
            rLayoutParams.height = getDimens(R.dimen.video_right_rg_speed_height_vip);
            rLayoutParams.topMargin = getDimens(R.dimen.video_right_rg_speed_marginTop_vip);
            mSpeedUpViewChoose.setLayoutParams(rLayoutParams);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_speed_right_tobe_svip_show");
        } else {
            mSpeedChooseTopLine.setVisibility(View.GONE);
            mSpeedBtmLayout.setVisibility(View.GONE);
            mBtnBuyVipTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) mSpeedUpViewChoose
                    .getLayoutParams();
            rLayoutParams.height = getDimens(R.dimen.video_right_rg_speed_height_normal);
            rLayoutParams.topMargin = 0;
            mSpeedUpViewChoose.setLayoutParams(rLayoutParams);
        }
    }

    private void setRadioButtonTextColor(boolean isVipSpeed) {
        // Each of the six buttons gets its text colors as a ColorStateList resolved through
        // ThemeSkinLoader.
        mZeroSenFiveRadioButton.setTextColor(ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
        mNormalRadioButton.setTextColor(ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
        mOneTwoFiveRadioButton.setTextColor(ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
        mOneFiveRadioButton.setTextColor(ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
        mDoubleRadioButton.setTextColor(ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
        mCustomRadioButton.setTextColor(ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
    }

    /**
     * Protected resource hooks that a subclass can override to change the button color lists.
     */
    protected int getVipSpeedRadioButtonColorRes() {
        return R.drawable.gold_white_reverse_drawable;
    }

    protected int getNormalSpeedRadioButtonColorRes() {
        return R.drawable.blue_white_reverse_drawable;
    }

    protected int getDimens(int id) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        return mActivity.getResources().getDimensionPixelSize(id);
    }

    protected int getColor(int id) {
        return mActivity.getResources().getColor(id);
    }

    protected String getString(int id) {
        return mActivity.getResources().getString(id);
    }

    private String getString(int id, String replace) {
        // Formats the resource string with a single string argument.
        return mActivity.getResources().getString(id, replace);
    }

    @Override
    public void onUpdateSpeed(final SpeedUpRate speedRate) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mSpeedBtn == null) {
                    return;
                }
                if (speedRate == null) {
                    // A null rate and NORMAL both show the default label.
                    mSpeedBtn.setText(R.string.speed_choose);

                } else {
                    switch (speedRate) {
                        case ZERO_POINT_SEVEN_FIVE:
                            mSpeedBtn.setText(R.string.speed_zero_sevenfive);
                            break;
                        case NORMAL:
                            mSpeedBtn.setText(R.string.speed_choose);
                            break;
                        case ONE_POINT_TWO_FIVE:
                            mSpeedBtn.setText(R.string.speed_fast_onetwofive);
                            break;
                        case ONE_POINT_FIVE:
                            mSpeedBtn.setText(R.string.speed_fast_onefive);
                            break;
                        case DOUBLE:
                            mSpeedBtn.setText(R.string.speed_fast_double);
                            break;
                        case CUSTOM:
                            // The custom label always has one decimal; for example, a speed of 2
                            // is shown as "2.0".
                            NumberFormat df = new DecimalFormat("0.0");
                            mSpeedBtn.setText(getString(R.string.speed_fast_btn,df.format(speedRate.getSpeed())));
                            break;
                    }
                }

                // The text color is reset only for null or NORMAL; other rates keep the color the
                // button already had. getType returns 0 here, so white is chosen.
                if (speedRate == null || speedRate == SpeedUpRate.NORMAL) {
                    if (getType() == 1) {
                        mSpeedBtn.setTextColor(getColor(R.color.bg_dn_color_666666));
                    } else {
                        mSpeedBtn.setTextColor(getColor(R.color.common_white));
                    }
                }

                // Checks the radio button that matches the rate; null and NORMAL fall through to
                // the normal button.
                if (speedRate == SpeedUpRate.ZERO_POINT_SEVEN_FIVE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_zero_sevenfive);

                } else if (speedRate == SpeedUpRate.ONE_POINT_TWO_FIVE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_onetwofive);

                } else if (speedRate == SpeedUpRate.ONE_POINT_FIVE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_onefive);

                } else if (speedRate == SpeedUpRate.DOUBLE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_double);

                } else if (speedRate == SpeedUpRate.CUSTOM) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_custom);

                } else {
                    mSpeedUpViewChoose.check(R.id.video_sp_normal);
                }

            }
        });
    }

    protected void switchSpeedProcess(int statusCode, boolean isPlaying,
                                      String speedHintText) {
        cancelHintSpeed();
        setVisibleHintSpeed();

        if (speedHintText.equals(getString(R.string.speed_hint_one))) {
            speedHintText = getString(R.string.speed_hint_normal);
        }

        // A paused video gets the stop-switch text and sets isPauseVideo; a playing one clears it
        // and gets the style.
        if (!isPlaying) {
            isPauseVideo = true;
            mSpeedHintTv.setTextColor(getColor(R.color.speed_hint_color_white));
            switchSpeedByPause(statusCode, speedHintText);
        } else {
            isPauseVideo = false;
            setSpeedHintStyle(statusCode);
            // In custom mode no process text is set here, so the hint keeps its current text.
            if (!mSpeedUpPresent.getCustomSpeedEnabled()) {
                if (statusCode == 1003) {
                    setupSpeedProcessFreeHint(speedHintText);
                } else {
                    setupSpeedProcessSVIPHint(speedHintText);
                }
            }
        }

        // The hide is always scheduled with the final text, so when it fires it also logs the
        // switch display event.
        hideSpeedHintDelayed(SPEED_HINT_DISPLAY_TIME, speedHintText);

    }


    private void switchSpeedSuccess(int statusCode, String speedHintText, int delayTime) {
        // A hint started while paused is not replaced by the success hint.
        if (isPauseVideo) {
            return;
        }
        cancelHintSpeed();
        setVisibleHintSpeed();

        if (speedHintText.equals(getString(R.string.speed_hint_one))) {
            speedHintText = getString(R.string.speed_hint_normal);
        }

        // The success hint is white and is built by switchSpeedByPlaying, which colors the whole
        // speed text.
        setHintIconStatus(statusCode);
        mSpeedHintTv.setTextColor(getColor(R.color.speed_hint_color_white));
        switchSpeedByPlaying(statusCode, speedHintText);

        hideSpeedHintDelayed(delayTime, speedHintText);
    }

    private void switchSpeedFaild(int statusCode, int autoHideTime) {
        // The failure text is shown, and the hide is scheduled with a null text, so no display
        // statistic is logged when it hides.
        cancelHintSpeed();
        setVisibleHintSpeed();
        setSpeedHintStyle(statusCode);

        mSpeedHintTv.setText(R.string.speed_switch_faild);
        hideSpeedHintDelayed(autoHideTime, null);
    }

    private void setupSpeedProcessFreeHint(String speedHintText) {
        // Fills the process text through getSpeedHint, which may remove the fixed literal when the
        // speed text is the normal one.
        String string = getString(R.string.speed_svip_switch_process);
        String speedHint = getSpeedHint(string, speedHintText);
        mSpeedHintTv.setText(speedHint);
    }

    private void setupSpeedProcessSVIPHint(String speedHintText) {
        String string = getString(R.string.speed_svip_switch_process);
        String speedHint = getSpeedHint(string, speedHintText);
        mSpeedHintTv.setText(speedHint);
    }


    private void switchSpeedByPlaying(int statusCode, String speedHintText) {
        // The hint and the colored text are the same string here, so the whole hint is colored.
        // Codes 1002 and any code other than 1003 also show the SVIP line; 1003 does not.
        switch (statusCode) {
            case 1002:
                SpannableStringBuilder stringBuilderSvip = getForegroundColorSpan(speedHintText, speedHintText, 1002);
                setupSpeedHintText(stringBuilderSvip);
                showSvipText();
                break;
            case 1003:
                SpannableStringBuilder stringBuilderFree = getForegroundColorSpan(speedHintText, speedHintText, 1003);
                setupSpeedHintText(stringBuilderFree);
                break;
            default:
                SpannableStringBuilder stringBuilderNormal = getForegroundColorSpan(speedHintText, speedHintText, 1001);
                setupSpeedHintText(stringBuilderNormal);
                showSvipText();
                break;
        }
    }

    private void showSvipText() {
        // Only the part before the first full-width comma is used; for example, a tip that starts
        // with that comma yields an empty first part and nothing is shown.
        String tip = AccountVipUtil.getIdentityAvTip("");
        String[] splitTip = tip.split("，");
        String svipText = splitTip[0];
        if (svipText.isEmpty()) {
            return;
        }
        mSvipTv.setText(svipText);
        mSvipTv.setVisibility(View.VISIBLE);
        mSplitLineImage.setVisibility(View.VISIBLE);
    }

    private void switchSpeedByPause(int statusCode, String speedHintText) {
        // Every branch formats speed_svip_stop_switch with the speed text and colors that text;
        // any code not listed is handled like 1003.
        String string;
        switch (statusCode) {
            case 1003:
                string = getString(R.string.speed_svip_stop_switch, speedHintText);
                SpannableStringBuilder stringBuilderFree = getForegroundColorSpan(string, speedHintText, 1003);
                setupSpeedHintText(stringBuilderFree);
                break;
            case 1002:
                string = getString(R.string.speed_svip_stop_switch, speedHintText);
                SpannableStringBuilder stringBuilderVip = getForegroundColorSpan(string, speedHintText, 1002);
                setupSpeedHintText(stringBuilderVip);
                break;
            case 1001:
                string = getString(R.string.speed_svip_stop_switch, speedHintText);
                SpannableStringBuilder stringBuilderNormal = getForegroundColorSpan(string, speedHintText, 1001);
                setupSpeedHintText(stringBuilderNormal);
                break;
            default:
                string = getString(R.string.speed_svip_stop_switch, speedHintText);
                SpannableStringBuilder stringBuilderDefault = getForegroundColorSpan(string, speedHintText, 1003);
                setupSpeedHintText(stringBuilderDefault);
                break;
        }
    }

    private void startHintAnimation() {
        // Starts the background frame animation when there is one and shows the image either way.
        if (mSpeedAnimationImage == null) {
            return;
        }
        Drawable drawable = mSpeedAnimationImage.getBackground();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) drawable;
            ad.start();
        }
        mSpeedAnimationImage.setVisibility(View.VISIBLE);
    }

    private void stopHintAnimation() {
        // Undoes startHintAnimation: stops the background animation and hides the image.
        Drawable drawable = mSpeedAnimationImage.getBackground();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) drawable;
            ad.stop();
        }
        mSpeedAnimationImage.setVisibility(View.GONE);
    }

    private void setupSpeedHintText(SpannableStringBuilder sb) {
        // Empty text leaves the current hint text in place, but the animation still starts.
        if (null != mSpeedHintTv && !TextUtils.isEmpty(sb)) {
            mSpeedHintTv.setText(sb);
        }

        startHintAnimation();
    }

    private SpannableStringBuilder getForegroundColorSpan(String hint, String speedHintText, int status) {
        // Colors the first occurrence of speedHintText in the processed hint. The processed hint
        // must contain it: for hint "abc1.5Xdef" and text "1.5X", start is 3 and end is 7, but a
        // missing text gives -1 and setSpan throws.
        String speedHint = getSpeedHint(hint, speedHintText);
        int svipBlueColor = getColor(R.color.youth_blue_video);
        int start = speedHint.indexOf(speedHintText);
        int end = start + speedHintText.length();

        SpannableStringBuilder sb = new SpannableStringBuilder(speedHint);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(svipBlueColor);
        sb.setSpan(blueSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sb;
    }

    private String getSpeedHint(String hint, String speedHintText) {
        // When the speed text equals speed_hint_normal, every occurrence of a fixed literal,
        // written as Unicode escapes, is removed from the hint; any other text leaves the hint
        // unchanged.
        if (!TextUtils.isEmpty(speedHintText) && speedHintText.equals(getString(R.string.speed_hint_normal))) {
            String oldString = "\u514d\u8d39";
            return hint.replace(oldString, "");
        }
        return hint;
    }

    private void setHintIconStatus(int status) {
    }

    private void setSpeedHintStyle(int statusCode) {
        // Every status gets the same white text color.
        setHintIconStatus(statusCode);
        int speedHintTextColorId = R.color.speed_hint_color_white;
        int textColor = getColor(speedHintTextColorId);
        mSpeedHintTv.setTextColor(textColor);
    }

    private JSONObject buildSpeedUpJson(String speedType) {
        // Returns null while the title or path is unknown. The keys are path, filename and
        // spd_tpye as spelled; a JSONException is only logged, and the partly filled object is
        // still returned.
        JSONObject json = new JSONObject();
        if (videoTitle == null || videoServicePath == null) {
            return null;
        }

        try {
            json.put("path", videoServicePath);
            json.put("filename", videoTitle);
            json.put("spd_tpye", speedType);
        } catch (JSONException e) {
            KernelLog.d(TAG, "videoSpeedUp Error");
        }

        return json;
    }

    private void hideSpeedHintDelayed(int delay, final String speedHintText) {
        // Each call makes a new Handler on the calling thread's looper, which is the main looper
        // for the posted callers. When it fires, the hint, SVIP line and split line are hidden and
        // the animation stops.
        mSpeedHintHandler = new Handler();
        mSpeedHintHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                setViewStatus(mSpeedHintLayout, false);
                mSvipTv.setVisibility(View.GONE);
                mSplitLineImage.setVisibility(View.GONE);
                stopHintAnimation();


                if (speedHintText == null) {
                    return;
                }
                // The slider or sheet label is chosen from the custom flag when the hide fires,
                // not when it was scheduled.
                UBCStatistics.onEventStatistics("4777", "video", "display", "video_speed", "spd_switch", mSpeedUpPresent.getCustomSpeedEnabled() ? "vspd_slider" : "vspd_sheet", buildSpeedUpJson(speedHintText));
            }
        }, delay);
    }

    @Override
    public void cancelHintSpeed() {
        if (mSpeedHintHandler != null) {
            mSpeedHintHandler.removeCallbacksAndMessages(null);
        }
        setViewStatus(mSpeedHintLayout, false);
    }

    @Override
    public void showSpeedBtnClickEnable(boolean isEnable) {
        initSpeedBtn(mActivity.getWindow().getDecorView());
        if (mSpeedBtn == null) {
            return;
        }
        mSpeedBtn.setClickable(isEnable);
        if (!isEnable) {
            mSpeedBtn.setTextColor(getColor(R.color.audio_speed_gray));
        }
    }

    private void setVisibleHintSpeed() {
        // The hint stays hidden only when the account is SVIP and the presenter's privilege flag
        // is set; every other case shows it.
        boolean isVisible = !AccountVipUtil.isSVip() || !mSpeedUpPresent.hasSpeedPrivilegeFlag;
        setViewStatus(mSpeedHintLayout, isVisible);
    }

    /**
     * 设置View的显示隐藏状态
     *
     * @param view
     * @param isActive 是否激活显示
     */
    private void setViewStatus(View view, boolean isActive) {
        // Only moves between GONE and VISIBLE; an INVISIBLE view is left as it is in both
        // directions, and null is ignored.
        if (view == null) {
            return;
        }
        if (isActive) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void speedUpSwitchBegin(final int speedValue) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchSpeedProcess(mSpeedUpPresent.getSpeedUpStatusCode(),
                        mSpeedUpPresent.isPlaying(), formatSpeedText(speedValue)
                );
            }
        });
    }

    @Override
    public void speedUpSwitchSuccess(final int speedValue) {
        // When the switched value equals the press-speed rate and press speed is on, no hint is
        // shown; a null or false LiveData value does not block the hint.
        if(mPressSpeedViewModel != null && speedValue == mPressSpeedViewModel.getPressSpeedRate()
                && (mPressSpeedViewModel.getPressSpeedEnabled().getValue() == Boolean.TRUE)){
            //长按加速生效时不再显示切换提示
            return;
        }
        // The hint is posted to the main looper, but the incentive update below runs at once on
        // the calling thread, and LiveData.setValue requires that to be the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchSpeedSuccess(mSpeedUpPresent.getSpeedUpStatusCode(), formatSpeedText(speedValue),
                        SPEED_HINT_DISPLAY_TIME);
            }
        });
        if(mVideoViewModel == null){
            return;
        }
        // Speed values are in hundredths, so 100 is 1.0x; any other speed under status 1003 shows
        // the trying text, and every other case clears it.
        if (speedValue != 100
                && mSpeedUpPresent.getSpeedUpStatusCode() == 1003) {
            mVideoViewModel.getIncentiveText().setValue(
                    getString(R.string.video_speed_up_normal_trying));
        } else {
            mVideoViewModel.getIncentiveText().setValue("");
        }
    }

    @Override
    public void speedUpSwitchFail(int speedStatus) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchSpeedFaild(mSpeedUpPresent.getSpeedUpStatusCode(),
                        SPEED_HINT_DISPLAY_TIME);
            }
        });
    }

    @Override
    public void showFreeVipDialog(String url, int status) {
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE, status, url);
    }

    private void showBusinessGuide(SpeedUpSvipHelper.SpeedUpType type, int code, String url) {
    }

    @Override
    public void showVipDialog(String url) {
    }

    IActivtyViewPresent getActivityPresent() {
        // Looked up again on every call until PresentManager returns a non-null value for this
        // activity; callers check for null.
        if (mActivtyViewPresent == null) {
            mActivtyViewPresent = PresentManager.getActivityViewPresent(mActivity);
        }
        return mActivtyViewPresent;
    }

    protected String getNewTagShowKey() {
        return "video_player_speed_new_tag_show";
    }

    private String formatSpeedText(int speedValue) {
        // speedValue is in hundredths: 125 becomes "1.25", which custom mode rounds half-up to
        // "1.3" and preset mode keeps; 100 becomes "1.0".
        String speedTail = Float.toString((float) speedValue / 100);

        if (mSpeedUpPresent.getCustomSpeedEnabled()) {
            BigDecimal bigDecimal = new BigDecimal(speedTail);
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            return getString(R.string.speed_tail_speed, bigDecimal.toString());
        } else {
            return getString(R.string.speed_tail_speed, speedTail);
        }
    }

    private void observeBuyVip(LiveData<Boolean> isBuyVip) {
        isBuyVip.observe(mActivity, isBuy -> {
            onBuyVipChanged(isBuy);
        });
    }

    private void onBuyVipChanged(Boolean isBuy) {
        // isBuy must be non-null, because unboxing null throws; false cancels the presenter's
        // speed-up dialog.
        KernelLog.d(TAG, "购买套餐：" + isBuy);
        if (!isBuy) {
            mSpeedUpPresent.cancelSpeedUpDialog();
        }
    }

    protected void speedBtnOpenSvipClick(boolean hasFreeChance) {
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isBusinessDialogShowing() {
        return false;
    }

}
