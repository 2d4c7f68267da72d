/*
 * Shows a floating tip over the reader, chosen by the float_type intent extra; only the free-trial
 * type builds a view, and a missing type closes the activity at once. The free-trial view is
 * filled from intent extras and shows a countdown to end_time, closing at once if that time has
 * passed. Tapping the reclaim button starts the bonus reclaim flow and sets mWaitForLogin.
 * onResume logs an abort if the user returns still logged out, and a matching login event on the
 * event bus repeats the reclaim and closes the tip. Any other tap logs a skip and closes. The
 * event bus registration made in onCreate is removed in onDestroy.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.reader.ReaderManager;

import rx.functions.Action1;

/**
 * 主要用于Reader场景下弹出的一些tips
 */
public class ReaderFloatActivity extends NovelBaseActivity implements View.OnClickListener {

    /**
     * Value of the float_type extra that selects the free-trial tip.
     */
    public static final String FREE_TRIAL = "free_trail";
    public static final String INTENT_PARAM_FLOAT_TYPE = "float_type";
    private static final String TAG = "ReaderFloatActivity";
    /**
     * Set when the reclaim button is tapped. onResume logs an abort and clears it if the user
     * comes back not logged in; if the user is logged in, it stays set.
     */
    private boolean mWaitForLogin;

    public @interface ReaderFloatType {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingTransition(ClickThrottle.getPendingAnim(getActivity(), 7),
            ClickThrottle.getPendingAnim(getActivity(), 4),
            ClickThrottle.getPendingAnim(getActivity(), 5),
            ClickThrottle.getPendingAnim(getActivity(), 6)
        );
        setPendingTransition(ClickThrottle.getPendingAnim(getActivity(), 8),
            ClickThrottle.getPendingAnim(getActivity(), 2),
            ClickThrottle.getPendingAnim(getActivity(), 2),
            ClickThrottle.getPendingAnim(getActivity(), 9)
        );
        final Intent intent = getIntent();
        String floatType = intent.getStringExtra(INTENT_PARAM_FLOAT_TYPE);
        setContentView(intent, floatType);
        setEnableImmersion(false);
        // Registered here and removed in onDestroy, so login events reach this activity only
        // during its lifetime.
        registerLoginEvent();
        NovelLog.d(TAG, "onCreate orientation = " + getResources().getConfiguration().orientation);
    }

    public void registerLoginEvent() {
        // The action runs on the main thread. Only an event with request code 1004 and result code
        // 0 triggers the reclaim again, with -1 and the countdown popup source, and then closes
        // the tip.
        EventBusWrapper.registerOnMainThread(this, NovelLoginEvent.class, new Action1<Object>() {
            @Override
            public void call(Object t) {
                handleLoginEvent((NovelLoginEvent) t);
            }

            public void handleLoginEvent(NovelLoginEvent novelLoginEvent) {
                if (novelLoginEvent != null) {
                    if (novelLoginEvent.getRequestCode() == 1004
                        && novelLoginEvent.getResultCode() == 0) {
                        BonusPreviewManager.onReclaimBtnClick(ReaderFloatActivity.this,
                                -1,
                                "1days_countdown_popup");
                        ReaderFloatActivity.this.finish();
                    }
                }
            }
        });
    }

    public void unRegisterLoginEvent() {
        EventBusWrapper.unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus before the base teardown runs.
        unRegisterLoginEvent();
        super.onDestroy();
    }

    private void setContentView(Intent intent, String floatType) {
        // A null or empty type leaves nothing to show, so the activity closes.
        if (TextUtils.isEmpty(floatType)) {
            finish();
            return;
        }

        // Only FREE_TRIAL has a case; any other type sets no content.
        switch (floatType){
            case FREE_TRIAL:
                showFreeTrail(intent);
                break;
        }
    }

    private void showFreeTrail(Intent intent) {
        // A missing end_time defaults to -1, which is always at or before now, so the tip closes.
        // For example, an end_time one hour ahead goes on to build the view.
        long endTime = intent.getLongExtra("end_time", -1L);
        if (endTime <= System.currentTimeMillis()) {
            //1.end_time <= 当前时间 没有试读数据弹窗
            finish();
            return;
        }
        int readerMode = ReaderManager.getInstance(ReaderFloatActivity.this)
                .getReaderScreenMode();
        // Screen mode 1 picks the landscape layout; any other mode picks the portrait one.
        boolean isPortrait = readerMode != 1;
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout floatLayout = (FrameLayout) inflater.inflate(isPortrait ? R.layout.novel_reader_free_trial_layout :
                R.layout.novel_reader_free_trial_layout_land, null);
        TextView title = (TextView) floatLayout.findViewById(R.id.free_trial_title);
        NovelBdBaseImageView clock = (NovelBdBaseImageView) floatLayout
                .findViewById(R.id.novel_icon_clock);
        TextView countDown = (TextView) floatLayout.findViewById(R.id.count_down_time);
        TextView hint = (TextView) floatLayout.findViewById(R.id.click_tip);

        TextView rewardTitle = (TextView) floatLayout.findViewById(R.id.novel_new_user_bonus_title);
        View left = floatLayout.findViewById(R.id.divide_line_left);
        View right = floatLayout.findViewById(R.id.divide_line_right);

        BaseNovelImageView image = (BaseNovelImageView) floatLayout.findViewById(
                R.id.novel_new_user_bonus_image);
        TextView subTitle = (TextView) floatLayout.findViewById(
                R.id.novel_new_user_bonus_sub_title);

        TextView desc = (TextView) floatLayout.findViewById(
                R.id.novel_new_user_bonus_desc_text);
        TextView reclaimBtn = (TextView) floatLayout.findViewById(
                R.id.novel_new_user_bonus_reclaim_btn);

        String titleStr = intent.getStringExtra("title");
        String imageStr = intent.getStringExtra("img_url");
        String subTitleStr = intent.getStringExtra("sub_title");
        String descStr = intent.getStringExtra("desc");
        String buttonStr = intent.getStringExtra("button_doc");

        // Each view is filled only if the inflated layout contains it; a view that was not found
        // is skipped.
        if(title != null){
            title.setText(titleStr);
            title.setTextColor(getResources().getColor(R.color.novel_color_333333));
        }
        if(clock != null){
            Drawable drawable = getResources().getDrawable(R.drawable.novel_icon_clock);
            clock.setImageDrawable(drawable);
        }
        if(countDown != null){
            // The countdown text is built once from the one-day-free prefix string and end_time by
            // NovelUtility.generateTempFreeHint; this class does not update it afterwards.
            String countDownStr = NovelUtility.generateTempFreeHint(
                    NovelAppContext.getAppContext().getResources().getString(R.string.novel_1day_free_prefix), endTime );
            countDown.setText(countDownStr);
            countDown.setTextColor(getResources().getColor(R.color.novel_color_ee6420_day));
        }
        if(hint != null){
            hint.setTextColor(getResources().getColor(R.color.novel_color_999999));
        }
        if(rewardTitle != null){
            rewardTitle.setTextColor(getResources().getColor(R.color.novel_color_999999));
        }
        if(left != null && right != null){
            left.setBackgroundColor(getResources().getColor(R.color.novel_color_999999));
            right.setBackgroundColor(getResources().getColor(R.color.novel_color_999999));
        }
        if(image != null){
            // Loads the image from the img_url extra.
            image.setImage(imageStr);
        }
        if (subTitle != null) {
            subTitle.setText(subTitleStr);
            subTitle.setTextColor(getResources().getColor(R.color.novel_bonus_title_color));
        }
        if (desc != null) {
            desc.setText(descStr);
            desc.setTextColor(getResources().getColor(R.color.novel_color_999999));
        }

        if (reclaimBtn != null) {
            reclaimBtn.setText(buttonStr);
            reclaimBtn.setTextColor(getResources().getColor(R.color.novel_color_ffffff));
            Drawable bgDrawable = getResources().getDrawable(R.drawable.novel_new_user_bonus_reclaim_btn_bg);
            reclaimBtn.setBackgroundDrawable(bgDrawable);
            // The reclaim button and the whole layout share this activity as their click listener,
            // and onClick tells them apart by view id.
            reclaimBtn.setOnClickListener(this);
        }
        if(floatLayout != null){
            floatLayout.setOnClickListener(this);
            floatLayout.setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
        }
        setContentView(floatLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reached when the activity returns to the foreground after the reclaim flow. If the user
        // is still logged out, the abort is logged once and the flag is cleared.
        if (mWaitForLogin) {
            if (!LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
                NovelUbcLogger.logEvent("835",
                    "click", "1days_countdown_popup",
                    "fail_login_abort");
                mWaitForLogin = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no ReaderManager instance is returned.
        ReaderManager weakReader = ReaderManager.getInstance(ReaderFloatActivity.this);
        if(weakReader == null){
            return;
        }
        if(view.getId() == R.id.novel_new_user_bonus_reclaim_btn){
            // Remembers that a login may follow, so onResume can detect a login the user
            // abandoned.
            mWaitForLogin = true;
            BonusPreviewManager.onReclaimBtnClick(ReaderFloatActivity.this,
                    -1,
                    "1days_countdown_popup");
        }else{
            // Any other click, including one on the background, logs a skip and closes the tip.
            NovelUbcLogger.logEvent("835",
                    "click", "1days_countdown_popup",
                    "skip");
            finish();
        }
    }
}
