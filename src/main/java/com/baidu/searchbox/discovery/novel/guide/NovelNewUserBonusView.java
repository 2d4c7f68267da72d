/*
 * Bonus popup content shown inside NovelFloatGuideActivity: it inflates one layout and shows
 * either the two 1-day-free buttons or the single 7-day button, then routes clicks to a guest
 * coupon request or to a reclaim sync. Guests are sent to the login screen with request code 1004.
 * A login event with that code, received while the view is attached, then runs the same reclaim,
 * and onActivityResume logs an abandoned login. A successful sync notifies the novel tab using the
 * static entry value that NovelNewUserBonusTask sets, and then closes the host activity.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.newuser.AddGuestCouponRequest;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.ReclaimResult;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.NovelUtility;

import rx.functions.Action1;

public class NovelNewUserBonusView extends FrameLayout implements View.OnClickListener, NovelFloatGuideActivity.LifeCycleListener {
    private static final String RECLAIM_RESULT_STATUS_OLD_USER = "old_user";
    private static final String RECLAIM_RESULT_STATUS_ROLL_BACK = "roll_back";
    private static final String RECLAIM_RESULT_STATUS_HAS_COMPLETED = "has_completed";

    /**
     * Written by each NovelNewUserBonusTask constructor and read in reclaimBonus, so it holds the
     * entry of the latest task.
     */
    public static String sFrom;

    private ViewGroup mDescDetailView;
    private boolean mIsAddToShelf;
    /**
     * Set when the login screen is launched, and cleared by onActivityResume only if the user came
     * back still logged out.
     */
    private boolean mWaitForLogin;

    public static long sBonusAddNovelGid = -1;

    private static final String TAG = NovelNewUserBonusView.class.getSimpleName();


    private NovelBdBaseImageView m1DayLoginBtn;
    private NovelBdBaseImageView m1DayReclaimBtn;
    private NovelBdBaseImageView m7DaysReclaimBtn;
    private NovelNewUserBonusData mBonusData;

    public NovelNewUserBonusView(Activity context, boolean oneDayMode) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_new_user_bonus_layout, this, true);

        // Only the buttons for the chosen mode are looked up; the others stay null, and onClick
        // never matches them.
        if (oneDayMode) {
            m1DayLoginBtn = (NovelBdBaseImageView) findViewById(R.id.novel_one_day_free_upper_btn);
            m1DayReclaimBtn = (NovelBdBaseImageView) findViewById(R.id.novel_one_day_free_bottom_btn);
            m1DayLoginBtn.setVisibility(VISIBLE);
            m1DayReclaimBtn.setVisibility(VISIBLE);
            m1DayLoginBtn.setOnClickListener(this);
            m1DayReclaimBtn.setOnClickListener(this);
        } else {
            m7DaysReclaimBtn = (NovelBdBaseImageView) findViewById(R.id.novel_7days_reclaim_btn);
            m7DaysReclaimBtn.setVisibility(VISIBLE);
            m7DaysReclaimBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The 1-day upper button goes through the login-then-reclaim path with its own login
        // source, like the 7-day button.
        if (view == m1DayReclaimBtn) {
            handle1DayReclaim();
        } else if (view == m1DayLoginBtn) {
            handle7DaysReclaim("novel_guest1dayfree");
        } else if (view == m7DaysReclaimBtn) {
            handle7DaysReclaim("novel_mianfeidu");
        }
    }

    public void handle1DayReclaim() {
        // The guest coupon request needs no login, and the popup closes right after it is sent,
        // without waiting for a reply.
        new AddGuestCouponRequest(false).execute();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void handle7DaysReclaim(String loginSource) {
        if (!LoginUtils.isLoggedIn(getContext())) {
            mWaitForLogin = true;
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            // 1004 is the request code the login event handler matches before it reclaims.
            intent.putExtra("LOGIN_REQUEST_CODE", 1004);
            intent.putExtra("LOGIN_SOURCE", loginSource);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);

            if (NovelAppContext.DEBUG) {
                Log.d(TAG, "onClicked() called. Not Login");
            }
        } else {
            if (NovelAppContext.DEBUG) {
                Log.d(TAG, "onClicked() called. Already Login");
            }
            reclaimBonus();
            // Starts the cooldown that makes NovelNewUserBonusTask.canClaim() true for 10 s, which
            // also blocks shouldShowPopup().
            NovelNewUserBonusTask.recordClaimTime();
        }
    }

    public void setData(NovelNewUserBonusData data) {
        mBonusData = data;
        BaseNovelImageView imageView = (BaseNovelImageView) findViewById(R.id.novel_new_user_bonus_image);
        // In 1-day-free mode the 1-day picture is shown; otherwise the adoption picture.
        String url = data.is1DayFree() ? data.get1DayPicUrl() : data.getPicUrl();
        imageView.setImage(url);
    }

    @Override
    public void onActivityDestroy(Activity a) {
    }

    @Override
    public void onActivityPause(Activity a) {
    }

    public void registerLoginEvent() {
        if (NovelAppContext.DEBUG) {
            Log.d(TAG, "registerLoginEvent() called");
        }

        // Registered on attach and removed by release() on detach, so login events reach the view
        // only while it is in a window.
        EventBusWrapper.registerOnMainThread(this, NovelLoginEvent.class, new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleLoginEvent((NovelLoginEvent) o);
            }

            public void handleLoginEvent(final NovelLoginEvent event) {
                NovelLog.d(TAG, "onLoginEvent");
                if (event == null) {
                    return;
                }
                if (event.getRequestCode() == 1004) {
                    // Only result code 0 counts as success; other results leave the popup open.
                    if (event.getResultCode() == 0) {
                        NovelLog.d(TAG, "onLoginEvent() called. login success!");
                        reclaimBonus();
                        Context context = getContext();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResume(Activity a) {
        // 登陆后返回，仍未登陆，统计发送
        if (mWaitForLogin) {
            // If the user is logged in by now, the flag stays set and the login event handler
            // takes over.
            if (!LoginUtils.isLoggedIn(getContext())) {
                NovelUbcLogger.sendStat("835", "click", getUbcPage(mBonusData), "fail_login_abort");
                mWaitForLogin = false;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLoginEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Adoption wins: an adopted 1-day gift maps to "1days_adopted_popup" whatever the free flag
     * says; otherwise "gift_select_popup" or "7days_gift_popup". Null data gives
     * "7days_gift_popup".
     */
    public static String getUbcPage(NovelNewUserBonusData data) {
        boolean is1DayFree = false, isOneDayAdopted = false;
        if (data != null) {
            is1DayFree = data.is1DayFree();
            isOneDayAdopted = data.isOneDayAdopted();
        }

        return !isOneDayAdopted ?
                !is1DayFree ? "7days_gift_popup" : "gift_select_popup"
                : "1days_adopted_popup";
    }

    public void release() {
        if (NovelAppContext.DEBUG) {
            Log.d(TAG, "release() called");
        }
        EventBusWrapper.unregister(this);
    }

    private void reclaimBonus() {
        NovelLog.d(TAG, "reclaimBonus() called");
        // Resources are captured now for the error text used in the asynchronous callbacks.
        final Resources resources = getContext().getResources();
        NovelNewUserManager.SyncSuccessCallback callback = new NovelNewUserManager.SyncSuccessCallback() {
            @Override
            public void onSyncSuccess(ReclaimResult result) {
                // A null result is handled like a network error, and the popup stays open.
                if (result == null) {
                    BonusPreviewManager.onReclaimNetError(resources.getString(R.string.common_emptyview_detail_text), getUbcPage(mBonusData));
                } else {
                    // Code "100" marks a successful reclaim; a gift-pack reply with state 100 in
                    // NovelNewUserBonusTask notifies with "101" instead.
                    NovelUtility.notifyNovelTab(getContext(), String.valueOf(100), sFrom);
                    BonusPreviewManager.handleReclaimResult(getContext(), result, -1, getUbcPage(mBonusData));
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onSyncFail() {
                NovelLog.d("sync fail");
                BonusPreviewManager.onReclaimNetError(resources.getString(R.string.common_emptyview_detail_text), getUbcPage(mBonusData));
            }
        };
        NovelNewUserManager.getInstance().startSync("gift", callback);
    }
}
