/*
 * The audio player's version of the playback speed panel, built on WrapSpeedUpView.
 * initSpeedContent binds the panel's radio buttons, cancel text, outside area and VIP prompt
 * views, attaches the shared touch listener to the five speed buttons, and creates a
 * SpeedUpPresent that it registers with PresentManager for the activity. The other overrides
 * supply audio-specific strings, drawables and statistics events, plus the layout shift used when
 * the VIP area shows. Closing the panel and hiding other activity views go through an
 * IActivtyViewPresent fetched lazily from PresentManager. SVIP accounts start at the saved speed;
 * all others start at normal.
 */
package com.baidu.netdisk.audio.ui.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.ui.SpeedUpSvipHelper;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.business.extension.JsonExtKt;
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessGuideCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.media.common.IActivtyViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.speedup.SpeedUpRate;
import com.baidu.netdisk.media.speedup.SpeedUpSettings;
import com.baidu.netdisk.media.video.VideoStatsHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.google.gson.JsonObject;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class AudioSpeedUpView extends WrapSpeedUpView implements View.OnClickListener {
    /**
     * Preference key read by getSpeedRecord; it holds a float rate, read as 1.0f when absent.
     */
    public final static String AUDIO_SPEED_RECORD = "audio_speed_record";
    private ViewStub mBtnBuyVipView;
    protected IActivtyViewPresent mActivtyViewPresent;
    protected TextView mCancelText;
    protected View mOutSideView;

    public AudioSpeedUpView(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Binds the views that the inherited hooks use and creates mSpeedUpPresent, which
     * showBtnFreeVipTipTv reads later.
     */
    @Override
    public void initSpeedContent(View parent) {
        mSpeedUpView = parent.findViewById(R.id.audio_speed_up_bar);
        mSpeedUpViewChoose = (RadioGroup) parent.findViewById(R.id.video_right_rg_speed);
        mSpeedBtmLayout = (LinearLayout) parent.findViewById(R.id.spped_btm_layout);

        mZeroSenFiveRadioButton = (RadioButton) parent.findViewById(R.id.video_sp_zero_sevenfive);
        mNormalRadioButton = (RadioButton) parent.findViewById(R.id.video_sp_normal);
        mOneTwoFiveRadioButton = (RadioButton) parent.findViewById(R.id.video_sp_fast_onetwofive);
        mOneFiveRadioButton = (RadioButton) parent.findViewById(R.id.video_sp_fast_onefive);
        mDoubleRadioButton = (RadioButton)parent.findViewById(R.id.video_sp_fast_double);
        mCancelText = (TextView) parent.findViewById(R.id.audio_choose_cancel);
        mBtnBuyVipTipTv = (TextView) parent.findViewById(R.id.speed_btm_chance_tv);
        mBtnBuyVipView = (ViewStub) parent.findViewById(R.id.speed_btm_open_svip_btn);
        mBtnBuyVipTv = (TextView) parent.findViewById(R.id.speed_btm_open_svip_tv);
        // The speed hint views are looked up in the activity's view tree, not inside the panel.
        mSpeedHintLayout = (LinearLayout) mActivity.findViewById((R.id.videoplayer_speed_hint_layout));
        mSpeedHintImage = (ImageView) mActivity.findViewById((R.id.videoplayer_speed_hint_icon));
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mSpeedHintImage.setVisibility(View.GONE);
        }
        mSpeedHintTv = (TextView) mActivity.findViewById(R.id.videoplayer_speed_hint_prompt);
        mOutSideView = parent.findViewById(R.id.speed_view_id_outside);

        mZeroSenFiveRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mNormalRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mOneTwoFiveRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mOneFiveRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mDoubleRadioButton.setOnTouchListener(mSpeedOnTouchListener);
        mCancelText.setOnClickListener(this);
        mOutSideView.setOnClickListener(this);
        mSpeedUpPresent = new SpeedUpPresent(this, mActivity, "1");
        PresentManager.setSpeedUpView(mActivity, mSpeedUpPresent);
        // Enterprise spaces get no SVIP guide, matching the hint icon hidden above.
        if(!EnterpriseSpaceUtils.isEnterpriseSpace()){
            getVipGuide();
        }
    }

    @Override
    public void initSpeedBtn(View parent) {
        super.initSpeedBtn(parent);
        // Only SVIP accounts resume the saved speed; other accounts start at normal whatever was
        // stored.
        if (BooleanExtKt.isTrue(AccountContext.isSVip())) {
            onUpdateSpeed(getSpeedRecord());
        }else {
            onUpdateSpeed(SpeedUpRate.NORMAL);
        }
    }

    @Override
    public void showSpeedBtnClickEnable(boolean enable) {
        if (mSpeedBtn != null) {
            mSpeedBtn.setClickable(enable);
            // Enabled and disabled states differ only in text color; whether taps register is set
            // by setClickable.
            if(enable) {
                mSpeedBtn.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1));
            } else {
                mSpeedBtn.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_gray));
            }
        }
    }

    @Override
    protected void switchSpeedProcess(int speedRate, boolean mIsVip, String text) {
        // After the base class switches speed, the other activity overlays are hidden; this is
        // skipped when no IActivtyViewPresent is registered.
        super.switchSpeedProcess(speedRate, mIsVip, text);
        if (getActivtyViewPresent() != null) {
            mActivtyViewPresent.hideAllActivityView();
        }
    }

    @Override
    protected void speedUpButtonClickStatic() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("audio_speed_button_click", VideoStatsHelper.getVideoQuality());
    }

    @Override
    protected void setSpeedViewLayout(boolean isVip) {
        // The VIP layout shows the bottom area and pushes the radio group down by
        // audio_speed_height_top_margin_vip; the other branch hides both and resets the margin to
        // 0.
        if (isVip) {
            mSpeedBtmLayout.setVisibility(View.VISIBLE);
            // The ViewStub's visibility is changed only once it has a layout resource, because
            // making a ViewStub visible inflates that resource.
            if (mBtnBuyVipView.getLayoutResource() != 0) {
                mBtnBuyVipView.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSpeedUpViewChoose.getLayoutParams();
            layoutParams.topMargin = getDimens(R.dimen.audio_speed_height_top_margin_vip);
            mSpeedUpViewChoose.setLayoutParams(layoutParams);
        } else {
            if (mBtnBuyVipView.getLayoutResource() != 0) {
                mBtnBuyVipView.setVisibility(View.GONE);
            }
            mSpeedBtmLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSpeedUpViewChoose.getLayoutParams();
            layoutParams.topMargin = 0;
            mSpeedUpViewChoose.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int getVipSpeedRadioButtonColorRes() {
        return R.drawable.bg_dn_audio_gold_black_reverse_drawable;
    }

    @Override
    protected int getNormalSpeedRadioButtonColorRes() {
        return R.drawable.bg_dn_audio_blue_black_reverse_drawable;
    }

    @Override
    protected void showBtnFreeVipTipTv() {
        // Formats the presenter's free-try count into the audio template; the
        // SpannableStringBuilder adds no spans to the text.
        String text = String.format(getString(R.string.speed_svip_audio_try),
                mSpeedUpPresent.getFreeSpeedChanceCount());
        SpannableStringBuilder StyledText = new SpannableStringBuilder(text);
        mBtnBuyVipTipTv.setText(StyledText);
    }

    private void getVipGuide() {
        // Requests the business guide with try_count 0 and passes the buy-VIP ViewStub as its host
        // view.
        JsonObject args = new JsonObject();
        JsonExtKt.addValue(args, "try_count", 0);
        BusinessGuideCaller.showPresidentGuide(mActivity, 8, args, mBtnBuyVipView);
    }

    @Override
    protected void showBtnAllChanceUsedTv() {
        // Enterprise spaces show the enterprise privilege text, other accounts the SVIP-only audio
        // text.
        int resId = EnterpriseSpaceUtils.isEnterpriseSpace()? R.string.enterprise_privilege_audio:R.string.speed_svip_only_audio;
        mBtnBuyVipTipTv.setText(resId);
    }

    @Override
    protected int getSvipSwitchSpeedSuccessRes() {
        return R.string.speed_svip_switch_success_audio;
    }

    @Override
    protected int getNormalSwitchSpeedSuccessRes() {
        return R.string.speed_no_svip_switch_success_audio;
    }

    private IActivtyViewPresent getActivtyViewPresent() {
        // Cached after the first non-null result; while PresentManager returns null, the lookup
        // repeats on each call.
        if (mActivtyViewPresent == null) {
            mActivtyViewPresent = PresentManager.getActivityViewPresent(mActivity);
        }
        return mActivtyViewPresent;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void showVipDialog(final String tips) {
        // Both dialogs share one guide path: the plain VIP prompt passes a count of 0 and the
        // free-trial prompt passes the remaining count.
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_AUDIO_TYPE,0,tips);
    }

    @Override
    public void showFreeVipDialog(final String tips, final int count) {
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_AUDIO_TYPE,count,tips);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // A tap outside the panel and the cancel text both close it and log a CancelSpeed UBC
        // event, using an empty file name when videoTitle is null. The event is logged even when
        // no activity presenter exists.
        if (id == R.id.speed_view_id_outside || id == R.id.audio_choose_cancel) {
            if (getActivtyViewPresent() != null) {
                mActivtyViewPresent.showSpeedUpContent(false);
            }
            UBCStatistics.onEventStatistics("5020", "home", "clk", "audio_playback_page", "CancelSpeed", "", new PlaybackUbcParams().buildFileNameJson(videoTitle != null ? videoTitle : ""));
        }
    }

    @Override
    protected void speedBtnOpenSvipClick(boolean isFree) {
        // isFree selects which of two statistics events records the open-SVIP click.
        if (isFree) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("audio_speed_right_free_tobe_svip", VideoStatsHelper.getVideoQuality());
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("audio_speed_right_no_free_tobe_svip", VideoStatsHelper.getVideoQuality());
        }
    }

    /**
     * Maps the saved float rate back to a SpeedUpRate through SpeedUpSettings, passing 1.0f when
     * nothing was saved.
     */
    public static SpeedUpRate getSpeedRecord() {
        return SpeedUpSettings.INSTANCE.fromValue(AppConfig4.getPrefs().getFloat(AUDIO_SPEED_RECORD, 1.0f));
    }

}
