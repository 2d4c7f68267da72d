/*
 * Drives the playback-speed user interface for a player screen: the speed button label, a
 * radio-group panel of five rates, a VIP purchase area, a short-lived hint bar and the
 * press-and-hold speed tips. The shared SpeedUpPresent pushes state in through the ISpeedUpView
 * callbacks, which are usually posted to the main looper before they touch views. User choices
 * travel back to it through mSpeedOnTouchListener. An activity-scoped PressSpeedViewModel reports
 * hold-to-speed state through an observer, and each ViewState is routed to one of three handlers.
 * Hint timing state is shared across methods: mSpeedHintHandler, isPauseVideo and the delayed
 * runnables.
 */
package com.baidu.netdisk.audio.ui.view;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.account.ui.SpeedUpSvipHelper;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.main.vip.VipStatusKt;
import com.baidu.netdisk.audio.ui.player.SvipRedPointPopup;
import com.baidu.netdisk.audio.ui.player.SvipRedPointTracker;
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.business.extension.JsonExtKt;
import com.baidu.netdisk.business.guide.PrivilegeGuideCallback;
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessGuideCaller;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.media.common.IActivtyViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.ISpeedUpView;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.speedup.SpeedUpRate;
import com.baidu.netdisk.media.video.VideoStatsHelper;
import com.baidu.netdisk.media.video.viewmodel.PressSpeedViewModel;
import com.baidu.netdisk.media.video.viewmodel.ViewState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.google.gson.JsonObject;

public class WrapSpeedUpView implements ISpeedUpView {

    /**
     * Tag passed to KernelLog by the press-speed entry points.
     */
    private String TAG = "WrapSpeedUpView";

    /**
     * Handed to SvipRedPointTracker on every speed-button click. It stays null until
     * setRedTagPresenter is called.
     */
    private SvipRedPointPopup mRedTagPresenter;

    /**
     * 倍速展示控件
     */
    protected View mSpeedUpView;
    protected TextView mBtnBuyVipTv;
    protected TextView mBtnBuyVipTipTv;
    /**
     * Its checked id mirrors the current rate. onUpdateSpeed sets it, and the touch listener reads
     * it to ignore taps on the rate that is already active.
     */
    protected RadioGroup mSpeedUpViewChoose;
    protected RadioButton mZeroSenFiveRadioButton;
    protected RadioButton mNormalRadioButton;
    protected RadioButton mOneTwoFiveRadioButton;
    protected RadioButton mOneFiveRadioButton;
    protected RadioButton mDoubleRadioButton;
    protected TextView mSpeedBtn;

    protected LinearLayout mSpeedBtmLayout;
    private TextView mSpeedChooseTopLine;

    private IActivtyViewPresent mActivtyViewPresent;

    /**
     * 选中VIP功能后的倍速提示
     */
    protected LinearLayout mSpeedHintLayout;
    protected TextView mSpeedHintTv;
    protected ImageView mSpeedHintImage;
    /**
     * Handler that posted the most recent delayed hide of the hint bar. cancelHintSpeed clears its
     * pending callbacks.
     */
    private Handler mSpeedHintHandler;
    /**
     * True from onDialogShown until onDismiss of the business guide dialog, and exposed through
     * isBusinessDialogShowing.
     */
    protected boolean mBusinessDialogShow;

    /**
     * Presenter that owns the speed state. The touch listener, the press-speed handlers and the
     * switch callbacks dereference it without a null check, so it must be assigned before any of
     * them run.
     */
    protected SpeedUpPresent mSpeedUpPresent;

    protected FragmentActivity mActivity;
    /**
     * 视频地址
     */
    private String videoServicePath = null;

    /**
     * 视频标题
     */
    protected String videoTitle = null;
    private PressSpeedViewModel mPressSpeedViewModel;
    /**
     * Written by switchSpeedProcess from its isPlayingVideo argument. While it is true,
     * switchSpeedSuccess returns early, so the paused-state hint is not replaced by a
     * playing-state one.
     */
    private boolean isPauseVideo;

    private View mVideoPressSpeed;
    private TextView mTvPressSpeedAnimationTip;
    private TextView mTvPressSpeedTextTip;

    /**
     * A single shared instance, so removeCallbacks can cancel an earlier pending hide before a new
     * one is posted, which restarts the timer instead of stacking hides.
     */
    private Runnable pressSpeedTextTipGoneRunnable = new Runnable() {
        @Override
        public void run() {
            mTvPressSpeedTextTip.setVisibility(View.GONE);
        }
    };

    /**
     * Registers the press-speed observer at once, bound to the activity's lifecycle. View fields
     * are filled later by the init methods.
     */
    public WrapSpeedUpView(FragmentActivity activity) {
        this.mActivity = activity;
        initPressSpeedViewModel();
    }

    @Override
    public void initSpeedBtn(View rootView) {

        mSpeedBtn = (TextView) rootView.findViewById(R.id.speed_btn);
        if (null != mSpeedBtn) {
            mSpeedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SvipRedPointTracker.onPositionReached(mRedTagPresenter, 4);
                    // getActivityPresent resolves the presenter lazily. If none is found, the
                    // panel is not opened but the statistics are still logged.
                    if (getActivityPresent() != null) {
                        mActivtyViewPresent.showSpeedUpContent(true);
                    }
                    speedUpButtonClickStatic();
                }
            });
        }
        onUpdateSpeed(null);
    }

    /**
     * Logs the click twice, once to the multi-field log with the current video quality and once as
     * a UBC event.
     */
    protected void speedUpButtonClickStatic() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_speed_button_click", VideoStatsHelper.getVideoQuality());
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed_butt", "");
    }

    /**
     * 选择倍速的OnTouchListener
     */
    protected View.OnTouchListener mSpeedOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A tap on the already checked rate returns false, so nothing is applied or logged
                // and the panel stays open.
                if (mSpeedUpViewChoose.getCheckedRadioButtonId() == v.getId()) {
                    return false;
                }
                if (v.getId() == R.id.video_sp_zero_sevenfive) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.ZERO_POINT_SEVEN_FIVE);
                    ubcStatisticsClick("Speed075");
                } else if (v.getId() == R.id.video_sp_normal) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.NORMAL);
                    ubcStatisticsClick("Speed");
                } else if (v.getId() == R.id.video_sp_fast_onetwofive) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.ONE_POINT_TWO_FIVE);
                    ubcStatisticsClick("Speed125");
                } else if (v.getId() == R.id.video_sp_fast_onefive) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.ONE_POINT_FIVE);
                    ubcStatisticsClick("Speed15");
                } else if (v.getId() == R.id.video_sp_fast_double) {
                    mSpeedUpPresent.applySpeedUp(SpeedUpRate.DOUBLE);
                    ubcStatisticsClick("Speed20");
                } else if (v.getId() == R.id.speed_btm_open_svip_tv) {
                    speedBtnOpenSvipClick(mSpeedUpPresent.hasFreeChance());
                }
                // The showing flag is cleared and logged once, on the first change made while it
                // is set.
                if (mSpeedUpPresent.isSpeedUpShowing()) {
                    mSpeedUpPresent.setSpeedUpShowing(false);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_play_next_speed_up_change");
                }
                if (getActivityPresent() != null) {
                    mActivtyViewPresent.hideAllActivityView();
                }
                // Other actions such as MOVE and UP fall through to the false return below.
                return true;
            }
            return false;
        }
    };

    /**
     * Formats the resource string with arg as its single format argument.
     */
    private String getString(final int resId, final String arg) {
        return mActivity.getResources().getString(resId, arg);
    }

    protected String getString(final int resId) {
        return mActivity.getResources().getString(resId);
    }

    /**
     * 统计点击倍速
     *
     * @param speed 点击的倍速
     */
    public void ubcStatisticsClick(final String speed) {
        PlaybackUbcParams paramsBuilder = new PlaybackUbcParams();
        UBCStatistics.onEventStatistics("5020", "home", "clk", "audio_playback_page", speed, "",
                paramsBuilder.buildFileNameJson(videoTitle == null ? "" : videoTitle));
    }

    /**
     * Milliseconds that hints and the press-speed text tip stay visible before they are hidden.
     */
    private final static int SPEED_HINT_DISPLAY_TIME = 3000;

    /**
     * With a null activity, no view model is created and no observer is registered. The
     * ViewModelProvider is scoped to the activity, so other components of the same activity get
     * the same PressSpeedViewModel. States other than the three handled ones are ignored.
     */
    private void initPressSpeedViewModel() {
        if (mActivity == null) {
            return;
        }
        mPressSpeedViewModel = new ViewModelProvider(mActivity).get(PressSpeedViewModel.class);
        mPressSpeedViewModel.observePressSpeedState(mActivity, new Observer<Object>() {
            @Override
            public void onChanged(Object viewState) {
                onStateChanged((ViewState) viewState);
            }

            private void onStateChanged(ViewState viewState) {
                switch (viewState) {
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

    /**
     * Starts hold-to-speed only when the presenter reports a current rate and is playing. The
     * result comes back asynchronously as a ViewState through the observer, not as a return value.
     */
    public void onPressSpeed() {
        KernelLog.d(TAG, "onPressSpeed");
        if (mSpeedUpPresent.getCurrentSpeedRate() == null || !mSpeedUpPresent.isPlaying()) {
            return;
        }
        UBCStatistics.onEventStatistics("2021", "video", "", "", "start", "");
        if (mActivity != null && !mActivity.isFinishing()) {
            mPressSpeedViewModel.startPressSpeed(mActivity);
        }
    }

    /**
     * Asks the view model to finish the press. The observer may then deliver
     * PRESS_SPEED_SWITCH_OFF.
     */
    public void checkPressSpeedEnd() {
        KernelLog.d(TAG, "checkPressSpeedEnd");
        if (mActivity != null) {
            mPressSpeedViewModel.finishPressSpeed(mActivity);
        }
    }

    /**
     * Stops and hides the animated tip. The text tip is shown for 3000 ms only for offline video
     * with the network available. In every other case the method returns before touching the text
     * tip.
     */
    private void pressSpeedSwitchOff() {
        // Index 0 of getCompoundDrawables is the left drawable, and it is animated only when it is
        // an AnimationDrawable.
        Drawable drawable = mTvPressSpeedAnimationTip.getCompoundDrawables()[0];
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        mTvPressSpeedAnimationTip.setVisibility(View.GONE);
        if (!mSpeedUpPresent.isOfflineVideo() || mSpeedUpPresent.isNetworkUnavailable()) {
            return;
        }
        mTvPressSpeedTextTip.removeCallbacks(pressSpeedTextTipGoneRunnable);
        mTvPressSpeedTextTip.setVisibility(View.VISIBLE);
        mTvPressSpeedTextTip.postDelayed(pressSpeedTextTipGoneRunnable, SPEED_HINT_DISPLAY_TIME);
    }

    /**
     * Shows the no-trial text with the view model's suffix. The pending hide is cancelled and no
     * new one is posted, so this tip stays visible until another press-speed state changes it.
     */
    private void pressSpeedNoTrial() {
        mVideoPressSpeed.setVisibility(View.VISIBLE);
        mTvPressSpeedAnimationTip.setVisibility(View.GONE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.press_speed_no_trial_tip));
        stringBuilder.append(mPressSpeedViewModel.getTipSuffix(mActivity));
        SpannableString pressSpeedTipSuffix = SpannableString.valueOf(stringBuilder);
        mTvPressSpeedTextTip.setText(pressSpeedTipSuffix);
        mTvPressSpeedTextTip.removeCallbacks(pressSpeedTextTipGoneRunnable);
        mTvPressSpeedTextTip.setVisibility(View.VISIBLE);
        UBCStatistics.onEventStatistics("2018", "video", "", "", "", "");
    }

    /**
     * Offline video with the network available gets both the animation and a trial text tip that
     * hides after 3000 ms. Any other case shows only the animation and hides the text tip.
     */
    private void pressSpeedSwitchSuccess() {
        if (mSpeedUpPresent.isOfflineVideo() && !mSpeedUpPresent.isNetworkUnavailable()) {
            mVideoPressSpeed.setVisibility(View.VISIBLE);
            mTvPressSpeedAnimationTip.setVisibility(View.VISIBLE);
            Drawable drawable = mTvPressSpeedAnimationTip.getCompoundDrawables()[0];
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.press_speed_trial_tip));
            stringBuilder.append(mPressSpeedViewModel.getTipSuffix(mActivity));
            SpannableString pressSpeedTipSuffix = SpannableString.valueOf(stringBuilder);
            mTvPressSpeedTextTip.setText(pressSpeedTipSuffix);
            mTvPressSpeedTextTip.removeCallbacks(pressSpeedTextTipGoneRunnable);
            mTvPressSpeedTextTip.setVisibility(View.VISIBLE);
            mTvPressSpeedTextTip.postDelayed(pressSpeedTextTipGoneRunnable, SPEED_HINT_DISPLAY_TIME);
            UBCStatistics.onEventStatistics("2020", "video", "", "", "", "");
        } else {
            mVideoPressSpeed.setVisibility(View.VISIBLE);
            mTvPressSpeedTextTip.setVisibility(View.GONE);
            mTvPressSpeedAnimationTip.setVisibility(View.VISIBLE);
            Drawable drawable = mTvPressSpeedAnimationTip.getCompoundDrawables()[0];
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
        // Logged in both branches, after the branch-specific event.
        UBCStatistics.onEventStatistics("2021", "video", "", "", "success", "");
    }

    /**
     * Picks the event name by free-chance state. The field it sends is
     * VideoStatsHelper.getVideoQuality().
     */
    protected void speedBtnOpenSvipClick(boolean hasFreeChance) {

        String fileNameMd5 = VideoStatsHelper.getVideoQuality();

        if (hasFreeChance) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_speed_right_free_tobe_svip", fileNameMd5);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("video_speed_right_no_free_tobe_svip", fileNameMd5);
        }
    }

    @Override
    public void initSpeedContent(View v) {

    }

    @Override
    @Deprecated
    public void showSpeedNewTag(boolean show) {

    }

    /**
     * Collapses the purchase area and uses normal radio colors. showOnlineSpeedView differs only
     * by requesting VIP colors.
     */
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
        showBtnVipTv();
    }

    @Override
    public void showAllFreeUsedView() {
        setSpeedViewLayout(true);
        setRadioButtonTextColor(false);
        showBtnAllChanceUsedTv();
    }

    @Override
    public void showSpeedContentShow(boolean isShow) {
        // Only toggles between VISIBLE and GONE, so a hidden panel takes no layout space.
        mSpeedUpView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置免费次数用完后的按钮文字显示
     */
    protected void showBtnAllChanceUsedTv() {
        if (VipStatusKt.isVip()) {
            mBtnBuyVipTv.setText(R.string.speed_now_svip_open_vip);
            mBtnBuyVipTipTv.setText(R.string.speed_svip_only_vip);
        } else {
            mBtnBuyVipTipTv.setText(R.string.speed_svip_only);
            mBtnBuyVipTv.setText(R.string.speed_now_svip_open_normal);
        }
    }

    /**
     * 设置免费用用户免费使用的次数
     */
    protected void showBtnFreeVipTipTv() {
        String tipString = String.format(getString(R.string.speed_svip_try), mSpeedUpPresent.getFreeSpeedChanceCount());
        int color = getColor(R.color.speed_svip_hint_color);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tipString);
        spannableString.setSpan(new ForegroundColorSpan(color), 5, 7,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBtnBuyVipTipTv.setText(spannableString);
    }

    /**
     * 设置按钮文字显示
     */
    private void showBtnVipTv() {
        if (VipStatusKt.isVip()) {
            mBtnBuyVipTv.setText(R.string.speed_open_svip_vip);
        } else {
            mBtnBuyVipTv.setText(R.string.speed_open_svip);
        }
    }

    /**
     * 展示的布局：
     * 需要展示开会员的按钮和按钮上的文字；
     */
    protected void setSpeedViewLayout(boolean hasSVipBtn) {
        if (hasSVipBtn) {
            mSpeedChooseTopLine.setVisibility(View.VISIBLE);
            mSpeedBtmLayout.setVisibility(View.VISIBLE);
            mBtnBuyVipTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams vipParams = (RelativeLayout.LayoutParams) mSpeedUpViewChoose.getLayoutParams();
            vipParams.height = getDimens(R.dimen.video_right_rg_speed_height_vip);
            vipParams.topMargin = getDimens(R.dimen.video_right_rg_speed_marginTop_vip);
            mSpeedUpViewChoose.setLayoutParams(vipParams);
        } else {
            mSpeedChooseTopLine.setVisibility(View.GONE);
            mSpeedBtmLayout.setVisibility(View.GONE);
            mBtnBuyVipTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams vipParams = (RelativeLayout.LayoutParams) mSpeedUpViewChoose.getLayoutParams();
            vipParams.height = getDimens(R.dimen.video_right_rg_speed_height_normal);
            vipParams.topMargin = 0;
            mSpeedUpViewChoose.setLayoutParams(vipParams);

        }
    }

    /**
     * 设置各个播放类型选择按钮的文字颜色
     *
     * @param useVipColor true:使用会员配色（青少年版除外）
     *                    false:使用普通配色
     */
    private void setRadioButtonTextColor(final boolean useVipColor) {
        if (useVipColor && !PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            mZeroSenFiveRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getVipSpeedRadioButtonColorRes()));
            mNormalRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getVipSpeedRadioButtonColorRes()));
            mOneTwoFiveRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getVipSpeedRadioButtonColorRes()));
            mOneFiveRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getVipSpeedRadioButtonColorRes()));
            mDoubleRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getVipSpeedRadioButtonColorRes()));
        } else {
            mZeroSenFiveRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
            mNormalRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
            mOneTwoFiveRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
            mOneFiveRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
            mDoubleRadioButton.setTextColor(
                    ThemeSkinLoader.getInstance().getColorStateList(getNormalSpeedRadioButtonColorRes()));
        }
    }

    /**
     * Protected, so a subclass can supply a different color resource. setRadioButtonTextColor
     * reads it for each of the five buttons.
     */
    protected int getVipSpeedRadioButtonColorRes() {
        return R.drawable.gold_white_reverse_drawable;
    }

    protected int getNormalSpeedRadioButtonColorRes() {
        return R.drawable.blue_white_reverse_drawable;
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels.
     */
    protected int getDimens(int resId) {
        return mActivity.getResources().getDimensionPixelSize(resId);
    }

    protected int getColor(int resId) {
        return mActivity.getResources().getColor(resId);
    }

    @Override
    public void onUpdateSpeed(final SpeedUpRate rate) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mSpeedBtn == null) {
                    return;
                }
                if (rate == null) {
                    mSpeedBtn.setText(R.string.speed_choose);
                } else {
                    switch (rate) {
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
                        default:
                            break;
                    }
                }

                if (null == rate || rate == SpeedUpRate.NORMAL) {
                    // getType() returns 0 in this class, which selects the white color.
                    if (getType() == 1) {
                        mSpeedBtn.setTextColor(getColor(R.color.ui_color_gc1));
                    } else {
                        mSpeedBtn.setTextColor(getColor(R.color.common_white));
                    }
                }

                if (rate == SpeedUpRate.ZERO_POINT_SEVEN_FIVE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_zero_sevenfive);
                } else if (rate == SpeedUpRate.ONE_POINT_TWO_FIVE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_onetwofive);
                } else if (rate == SpeedUpRate.ONE_POINT_FIVE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_onefive);
                } else if (rate == SpeedUpRate.DOUBLE) {
                    mSpeedUpViewChoose.check(R.id.video_sp_fast_double);
                } else {
                    mSpeedUpViewChoose.check(R.id.video_sp_normal);
                }
            }
        });
    }

    /**
     * 倍速切换提示主体
     *
     * @param status        提示状态
     * @param isPlayingVideo true:正在播放视频
     * @param speedName     播放速度
     */
    protected void switchSpeedProcess(final int status, final boolean isPlayingVideo, final String speedName) {
        cancelHintSpeed();
        setVisibleHintSpeed();
        String mSpeedNameResult = speedName;
        if (mSpeedNameResult.equals(getString(R.string.speed_hint_one))) {
            mSpeedNameResult = getString(R.string.speed_hint_normal);
        }
        if (!isPlayingVideo) {
            isPauseVideo = true;
            mSpeedHintTv.setTextColor(getColor(R.color.speed_hint_color_white));
            switchSpeedByPause(status, mSpeedNameResult);
        } else {
            isPauseVideo = false;
            setSpeedHintStyle(status);
            if (status == 1003) {
                setupSpeedProcessFreeHint(mSpeedNameResult);
            } else {
                setupSpeedProcessSVIPHint(mSpeedNameResult);
            }
        }
        setHideHintSpeed(SPEED_HINT_DISPLAY_TIME);
    }

    /***切换倍速成功
     * @param status 状态码
     * @param speedName 播放速度 */
    private void switchSpeedSuccess(final int status, final String speedName,
            final int speedSwitchTimeMs) {
        if (isPauseVideo) {
            return;
        }
        cancelHintSpeed();
        setVisibleHintSpeed();
        String speedNameResult = speedName;
        if (speedName.equals(getString(R.string.speed_hint_one))) {
            speedNameResult = getString(R.string.speed_hint_normal);
        }
        setHintIconStatus(status);
        mSpeedHintTv.setTextColor(getColor(R.color.speed_hint_color_white));
        switchSpeedByPlaying(status, speedNameResult);
        setHideHintSpeed(speedSwitchTimeMs);
    }

    /***切换倍速失败
     * @param status 状态码 */
    private void switchSpeedFaild(final int status, final int speedSwitchTimeMs) {
        cancelHintSpeed();
        setVisibleHintSpeed();
        setSpeedHintStyle(status);
        mSpeedHintTv.setText(R.string.speed_switch_faild);
        setHideHintSpeed(speedSwitchTimeMs);
    }

    /**
     * 处理免费用户倍速播放类型展示
     *
     * @param speedName 播放速度
     */
    private void setupSpeedProcessFreeHint(final String speedName) {
        String resultString = getSpeedHint(getString(R.string.speed_no_svip_switch_process), speedName);
        mSpeedHintTv.setText(resultString);
    }

    /**
     * 处理SVIP用户倍速播放类型展示
     *
     * @param speedName 播放速度
     */
    private void setupSpeedProcessSVIPHint(final String speedName) {
        String resultString = getSpeedHint(getString(R.string.speed_svip_switch_process), speedName);
        mSpeedHintTv.setText(resultString);
    }

    /**
     * 当视频播放中，显示倍速
     *
     * @param status    状态码
     * @param speedName 播放速度
     */
    private void switchSpeedByPlaying(final int status, final String speedName) {
        switch (status) {
            case 1002:
                setupSpeedHintText(
                        getForegroundColorSpan(VipStatusKt.getIdentityAvTip(getString(getSvipSwitchSpeedSuccessRes(), speedName)), speedName, 1002));
                break;
            case 1003:
                setupSpeedHintText(getForegroundColorSpan(getString(getNormalSwitchSpeedSuccessRes(), speedName),
                        speedName, 1003));
                break;
            default:
                setupSpeedHintText(
                        getForegroundColorSpan(VipStatusKt.getIdentityAvTip(getString(getSvipSwitchSpeedSuccessRes(), speedName)), speedName, 1001));
                break;
        }
    }

    /**
     * Protected, so a subclass can supply a different success template.
     */
    protected int getSvipSwitchSpeedSuccessRes() {
        return R.string.speed_svip_switch_success;
    }

    protected int getNormalSwitchSpeedSuccessRes() {
        return R.string.speed_no_svip_switch_success;
    }

    /**
     * 当视频进入暂停状态时，显示倍速
     *
     * @param status    状态码
     * @param speedName 播放速度
     */
    private void switchSpeedByPause(final int status, final String speedName) {
        switch (status) {
            case 1001:
                setupSpeedHintText(
                        getForegroundColorSpan(getString(R.string.speed_no_svip_stop_switch, speedName), speedName,
                                1001));
                break;
            case 1002:
                setupSpeedHintText(
                        getForegroundColorSpan(getString(R.string.speed_svip_stop_switch, speedName), speedName,
                                1002));
                break;
            case 1003:
                setupSpeedHintText(
                        getForegroundColorSpan(getString(R.string.speed_no_svip_stop_switch, speedName), speedName,
                                1003));
                break;
            default:
                setupSpeedHintText(
                        getForegroundColorSpan(getString(R.string.speed_svip_stop_switch, speedName), speedName,
                                1003));
                break;
        }
    }

    /**
     * A null text view or empty text leaves the previous hint text in place.
     */
    private void setupSpeedHintText(final SpannableStringBuilder builder) {
        if (mSpeedHintTv != null && !TextUtils.isEmpty(builder)) {
            mSpeedHintTv.setText(builder);
        }
    }

    /**
     * 配置需要修改颜色的文本
     */
    private SpannableStringBuilder getForegroundColorSpan(final String string, final String speedName,
            final int status) {
        String speedHint = getSpeedHint(string, speedName);
        int color = EnterpriseSpaceUtils.isEnterpriseSpace() ? getColor(R.color.color_blue_audio) 
            : status == 1002 && !PackageChecks.isYouthApp(BaseApplication.getInstance()) ? getColor(R.color.speed_svip_hint_color)
                : getColor(R.color.color_blue_audio);
        int start = speedHint.indexOf(speedName);
        int end = start + speedName.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(speedHint);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 配置不同状态的提示图
     */
    private void setHintIconStatus(final int status) {
        boolean visibleFlag = !EnterpriseSpaceUtils.isEnterpriseSpace() && status == 1002 && !PackageChecks.isYouthApp(BaseApplication.getInstance());
        setViewStatus(mSpeedHintImage, visibleFlag);
    }

    /**
     * 设置提示的内容
     */
    private String getSpeedHint(final String string, final String speedName) {
        String result;
        if (!TextUtils.isEmpty(speedName) && speedName.equals(getString(R.string.speed_hint_normal))) {
            result = string.replace("免费", "");
        } else {
            result = string;
        }
        return result;
    }

    /**
     * 设置播放状态
     */
    private void setSpeedHintStyle(final int status) {
        setHintIconStatus(status);
        int color = getColor(R.color.speed_hint_color_white);
        if (!EnterpriseSpaceUtils.isEnterpriseSpace() && status == 1002 && !PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            color = getColor(R.color.speed_svip_hint_color);
        }
        mSpeedHintTv.setTextColor(color);
    }

    /**
     * 延迟指定毫秒后隐藏提示布局
     */
    private void setHideHintSpeed(final int speedSwitchTimeMs) {
        mSpeedHintHandler = new Handler();
        mSpeedHintHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewStatus(mSpeedHintLayout, false);
            }
        }, speedSwitchTimeMs);
    }

    /**
     * 取消待执行的隐藏任务并隐藏提示
     */
    @Override
    public void cancelHintSpeed() {
        if (mSpeedHintHandler != null) {
            mSpeedHintHandler.removeCallbacksAndMessages(null);
        }
        setViewStatus(mSpeedHintLayout, false);
    }

    @Override
    public void showSpeedBtnClickEnable(final boolean enable) {
        mSpeedBtn.setClickable(enable);
        if (!enable) {
            mSpeedBtn.setTextColor(getColor(R.color.audio_speed_gray));
        }
    }

    /**
     * 根据会员状态设置倍速提示的显示
     */
    private void setVisibleHintSpeed() {
        boolean visibility = !VipStatusKt.isSvip() || !mSpeedUpPresent.hasSpeedPrivilegeFlag;
        setViewStatus(mSpeedHintLayout, visibility);
    }

    /**
     * 设置View是否显示
     */
    private void setViewStatus(final View view, final boolean visibility) {
        if (view != null) {
            if (visibility) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void speedUpSwitchBegin(final int speed) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchSpeedProcess(mSpeedUpPresent.getSpeedUpStatusCode(), mSpeedUpPresent.isPlaying(),
                        ((float) speed / 100) + "倍");
            }
        });

    }

    @Override
    public void speedUpSwitchSuccess(final int speed) {
        if (mPressSpeedViewModel != null
                && speed == mPressSpeedViewModel.getPressSpeedRate()
                && mPressSpeedViewModel.getPressSpeedEnabled().getValue() == Boolean.TRUE) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchSpeedSuccess(mSpeedUpPresent.getSpeedUpStatusCode(), ((float) speed / 100) + "倍",
                        SPEED_HINT_DISPLAY_TIME);
            }
        });
    }

    @Override
    public void speedUpSwitchFail(final int speed) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                switchSpeedFaild(mSpeedUpPresent.getSpeedUpStatusCode(), SPEED_HINT_DISPLAY_TIME);
            }
        });

    }

    /**
     * Caches the first non-null presenter found for the activity. A null result is looked up again
     * on the next call.
     */
    IActivtyViewPresent getActivityPresent() {
        if (mActivtyViewPresent == null) {
            mActivtyViewPresent = PresentManager.getActivityViewPresent(mActivity);
        }
        return mActivtyViewPresent;
    }

    @Override
    public void showVipDialog(final String serviceRef) {
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE, 0, serviceRef);
    }

    @Override
    public void showFreeVipDialog(final String serviceRef, final int availableTrialTimes) {
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE, availableTrialTimes, serviceRef);
    }

    /**
     * Sends the trial count as try_count and opens guide type 8. Confirm asks the presenter for a
     * free speed-up. Close cancels the speed-up dialog and records the close only for the audio
     * speed-up type. The shown and dismiss callbacks keep mBusinessDialogShow in step with the
     * dialog.
     */
    protected void showBusinessGuide(final SpeedUpSvipHelper.SpeedUpType speedUpType,
            final int availableTrialTimes, final String statsPageParam) {
        JsonObject params = new JsonObject();
        JsonExtKt.addValue(params, "try_count", availableTrialTimes);
        BusinessGuideCaller.showGuide(mActivity, 8, 0, "Audioplayback", null, null, params, new PrivilegeGuideCallback() {
            @Override
            public void onConfirm() {
                mSpeedUpPresent.clickFreeSpeed();
            }

            @Override
            public void onClose() {
                mSpeedUpPresent.cancelSpeedUpDialog();
                if (speedUpType == SpeedUpSvipHelper.SpeedUpType.SPEEDUP_AUDIO_TYPE) {
                    SpeedUpSvipHelper.recordSpeedUpClose(mActivity, speedUpType);
                }
            }

            @Override
            public void onDialogShown(Dialog dialog) {
                mBusinessDialogShow = true;
            }

            @Override
            public void onDismiss() {
                // Runs the callback's base dismiss handling before clearing the flag.
                super.onDismiss();
                mBusinessDialogShow = false;
            }
        });
    }

    @Override
    public boolean isBusinessDialogShowing() {
        return mBusinessDialogShow;
    }

    /**
     * Consumed on the next speed-button click.
     */
    public void setRedTagPresenter(SvipRedPointPopup redTagPresenter) {
        this.mRedTagPresenter = redTagPresenter;
    }

    @Override
    public void getVideoInfo(final String title, final String servicePath) {
        videoTitle = title;
        videoServicePath = servicePath;
    }

    @Override
    public int getType() {
        return 0;
    }

}
