/*
 * Drives the bonus panel shown inside the reader and the static flow for claiming that bonus. An
 * instance binds the views under a root layout, fills them from a ChapterContent.BonusInfo, colors
 * them for the reader theme and subscribes to login events. A tap on the claim button either opens
 * the login page or calls reclaimBonus. reclaimBonus throttles repeated requests, syncs through
 * NovelNewUserManager and passes the result to handleReclaimResult. That method maps the result to
 * a status string, updates the reader's pay-preview state and ends in onReclaimReturn, which shows
 * a toast, logs statistics and may restart the bonus task.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.ReclaimResult;
import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.ChapterContent;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 小说限免礼包 管理类
 */

public class BonusPreviewManager implements View.OnClickListener {

    private static final String EXTRA_INFO_GID = "gid";

    private RelativeLayout mBonusRootView;
    private LinearLayout mBonusDescRootView;
    private LinearLayout mBonusBgView;
    private Context mContext;
    private ChapterContent.BonusInfo mBonusInfo;
    private TextView mBonusSubTitle;
    private BaseNovelImageView mBonusImageView;
    private TextView mBonusDescTv;
    private TextView mBonusReclaimBtn;
    private Chapter mChapter;
    private long mGid;

    /**
     * Static, so it is shared by all instances and static callers. It is updated on every request,
     * including throttled ones, so the 5-second window always counts from the most recent tap.
     */
    private static long sLastLoginTime; //记录上一次发起领取请求的时间
    private static final String RECLAIM_RESULT_STATUS_HAS_COMPLETED = "has_completed";
    private static final String RECLAIM_RESULT_STATUS_OLD_USER = "old_user";
    private static final String RECLAIM_RESULT_STATUS_ROLL_BACK = "roll_back";
    private static final String TAG = "BonusPreviewManager";

    /**
     * With this constructor alone no root view is set, so initViews, showBonusView, hideBonusView
     * and setDayOrNight return without doing anything.
     */
    public BonusPreviewManager(Context context) {
        mContext = context;
    }

    public BonusPreviewManager(Context context, RelativeLayout rootView) {
        this(context);

        mBonusRootView = rootView;

        initViews();
    }

    /**
     * Each lookup may give null if the layout lacks that id, which is why every later use checks
     * the field first.
     */
    public void initViews() {
        if (mBonusRootView == null) {
            return;
        }

        mBonusBgView = (LinearLayout) mBonusRootView.findViewById(R.id.novel_bonus_bg);
        mBonusSubTitle = (TextView) mBonusRootView.findViewById(R.id.novel_new_user_bonus_sub_title);
        mBonusImageView = (BaseNovelImageView) mBonusRootView.findViewById(R.id.novel_new_user_bonus_image);
        mBonusDescRootView = (LinearLayout) mBonusRootView.findViewById(R.id.novel_new_user_bonus_desc_area);
        mBonusDescTv = (TextView) mBonusRootView.findViewById(R.id.novel_new_user_bonus_desc_text);
        mBonusReclaimBtn = (TextView) mBonusRootView.findViewById(R.id.novel_new_user_bonus_reclaim_btn);

        if (mBonusReclaimBtn != null) {
            mBonusReclaimBtn.setOnClickListener(this);
        }
    }

    public void setInfo(ChapterContent.BonusInfo bonusInfo, Chapter chapter) {
        this.mBonusInfo = bonusInfo;
        this.mChapter = chapter;
        this.mGid = parseGid(chapter);
    }

    /**
     * Returns -1 when there is no chapter or no extra info, and keeps -1 if the JSON fails to
     * parse. optLong returns 0 for a missing key, so extra info {"x":1} gives 0, not -1.
     */
    private static long parseGid(Chapter chapter) {
        long gid = -1;

        if (null == chapter) {
            return gid;
        }

        String extraInfo = chapter.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            return gid;
        }

        try {
            gid = new JSONObject(extraInfo).optLong(EXTRA_INFO_GID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gid;
    }

    public void showBonusView(ChapterContent.BonusInfo bonusInfo, Chapter chapter) {
        if (null == bonusInfo) {
            return;
        }

        if (null == mBonusRootView) {
            return;
        }

        // The panel is made visible before the data is bound; setDataToView then fills it and
        // registers for login events.
        mBonusRootView.setVisibility(View.VISIBLE);

        setInfo(bonusInfo, chapter);
        //设置数据到view上
        setDataToView();
    }

    public void hideBonusView() {
        if (mBonusRootView == null) {
            return;
        }
        mBonusRootView.setVisibility(View.GONE);
    }

    public void setDataToView() {
        if (mBonusInfo == null) {
            return;
        }

        // A show statistic is sent each time data is bound, not once per panel.
        NovelStatHelper.statEvent("show", "gift_sevendays_reader", "");

        if (mBonusSubTitle != null) {
            mBonusSubTitle.setText(mBonusInfo.mSubTitle);
        }
        if (mBonusImageView != null) {
            mBonusImageView.setImage(mBonusInfo.mImage);
        }
        if (mBonusDescTv != null) {
            mBonusDescTv.setText(mBonusInfo.mDesc);
        }
        if (mBonusReclaimBtn != null) {
            mBonusReclaimBtn.setText(mBonusInfo.mBtnText);
        }

        setDayOrNight();

        // Lets a login finished on the login page resume the claim; see registerLoginEvent.
        registerLoginEvent();
    }

    private void setDayOrNight() {
        if (mBonusRootView == null) {
            return;
        }
        Resources resources = mBonusRootView.getResources();
        if (resources == null) {
            return;
        }
        // 主题
        String theme = (String) ReaderManager.getInstance(mContext).invoke("getReaderTheme");

        // 背景颜色
        int bgColor;
        // 根据主题设置日夜间控制颜色
        if (theme.equalsIgnoreCase("defaultDark")) {    // 夜间
            // The reader theme picks only the panel background. defaultDark uses a fixed color,
            // the five named themes below reuse the reader's own background color, and any other
            // theme uses the white day color.
            bgColor = resources.getColor(R.color.novel_color_000000_day);
        } else if (theme.equalsIgnoreCase("simple")
                || theme.equalsIgnoreCase("eye_friendly")
                || theme.equalsIgnoreCase("parchment")
                || theme.equalsIgnoreCase("memory")
                || theme.equalsIgnoreCase("darkyellow")) {
            bgColor = ReaderManager.getInstance(mContext).getReaderBackgroundColor();
        } else {
            bgColor = resources.getColor(R.color.novel_color_ffffff_day);   // 白天
        }

        // Text colors and the button style are the same for every theme; only the background
        // varies.
        if (mBonusSubTitle != null) {
            mBonusSubTitle.setTextColor(resources.getColor(R.color.novel_bonus_title_color));
        }
        if (mBonusBgView != null) {
            mBonusBgView.setBackgroundColor(bgColor);
        }
        if (mBonusDescTv != null) {
            mBonusDescTv.setTextColor(resources.getColor(R.color.novel_bonus_desc_color));
        }
        if (mBonusReclaimBtn != null) {
            mBonusReclaimBtn.setTextColor(resources.getColor(R.color.novel_color_ffffff));
            mBonusReclaimBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.novel_new_user_bonus_reclaim_btn_bg));
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the claim button reacts, and only after setInfo has supplied a chapter.
        if (v.getId() == R.id.novel_new_user_bonus_reclaim_btn && null != mChapter) {
            onReclaimBtnClick(v.getContext(), mChapter.getChapterIndex(), "gift_sevendays_reader");
        }
    }

    public static void onReclaimBtnClick(final Context context, final int chapterIndex, final String fromStr) {
        if (!LoginUtils.isLogin(context)) {
            // chapterIndex -1 marks an entry without a chapter and picks the login source tag.
            // Request code 1004, set in launchLoginPage, is what registerLoginEvent matches to
            // resume the claim.
            BonusPreviewManager.launchLoginPage(context, chapterIndex == -1);
            return;
        }

        NovelLog.d(TAG, "onClicked() called. Already Login");
        reclaimBonus(context, chapterIndex, fromStr);
        NovelNewUserBonusTask.onReclaimClick();
    }

    public static void reclaimBonus(final Context context, final int chapterIndex, final String fromStr) {
        NovelLog.d(TAG, "reclaimBonus() called");

        final Resources resources = context.getResources();

        // Throttle: a request under 5000 ms after the previous one, with a chapter index above 0,
        // skips the sync and only tells the reader status 0 for that chapter. Example: a second
        // tap 2 s later at chapter 3 only notifies. Calls with index 0 or -1 are never throttled.
        if (((System.currentTimeMillis() - sLastLoginTime) < 5000) && (chapterIndex > 0)) {
            sLastLoginTime = System.currentTimeMillis();
            ReaderManager.getInstance(context).notifyPayPreviewStatus(0, chapterIndex);
            return;
        }
        sLastLoginTime = System.currentTimeMillis();

        // The callbacks run later, so resources is captured beforehand for the error strings used
        // in them.
        NovelNewUserManager.getInstance().sync("gift", new NovelNewUserManager.SyncSuccessCallback() {
            @Override
            public void onSuccess(ReclaimResult result) {
                // A missing result is reported as a network error with the generic empty-view
                // text.
                if (null == result) { //兜底
                    onReclaimNetError(resources.getString(R.string.common_emptyview_detail_text), fromStr);
                    return;
                }

                handleReclaimResult(context, result, chapterIndex, fromStr);

                // When the caller passed an Activity, it is finished once the result is handled;
                // it is not finished on failure.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onFail() {
                onReclaimNetError(resources.getString(R.string.common_emptyview_detail_text), fromStr);
            }
        });
    }

    public static void handleReclaimResult(Context context, ReclaimResult result, int chapterIndex, String fromStr) {
        boolean restart = true;
        boolean isFromGift = TextUtils.equals(fromStr, "gift_sevendays_reader");

        Resources resources = context.getResources();
        String msg = "";
        String status = "";
        NovelLog.d(TAG, "reclaimBonus callback result = " + result.callbackResult);

        // If the reader exists, the current novel (gid above 0) is removed from the shelf before
        // the result is examined, whatever the outcome.
        final boolean isCreated = ReaderManagerCallbackImpl.isReaderCreated();
        if (true == isCreated) {
            long gid1 = NovelUtility.getCurrentNovelGid();
            if (0 < gid1) {
                NovelShelfDataManager.getInstance().remove(context, gid1, true);
            }
        }

        // Status 1 means success. The reader gets status 3 for the chapter only when the claim
        // came from the reader gift panel with a chapter index above 0.
        if (result.status == 1) {
            if ((isFromGift == true) && (0 < chapterIndex)) {
                ReaderManager.getInstance(context).notifyPayPreviewStatus(3, chapterIndex);
            }

            showSucShareDlg(result.mShareInfo);
            status = "7days_adopted";
        } else {
            // For the old-user and already-completed reasons, the server's URL is opened in the
            // light browser if one is given.
            if (!TextUtils.isEmpty(result.url) && (TextUtils.equals(result.reason, RECLAIM_RESULT_STATUS_OLD_USER)
                    || TextUtils.equals(result.reason, RECLAIM_RESULT_STATUS_HAS_COMPLETED))) {
                NovelUtility.openLightBrowser(context, result.url);
            }
            // Old-user and completed reasons log a status with no toast and keep restart true.
            // Roll_back and any other reason show the roll-back toast and set restart false.
            switch (result.reason) {
                case RECLAIM_RESULT_STATUS_OLD_USER:
                    status = "fail_old_user";
                    break;
                case RECLAIM_RESULT_STATUS_HAS_COMPLETED:
                    status = "fail_already_adopted";
                    break;
                case RECLAIM_RESULT_STATUS_ROLL_BACK:
                    msg = resources.getString(R.string.novel_new_user_bonus_roll_back);
                    status = "rollback";
                    restart = false;
                    break;
                default:
                    msg = resources.getString(R.string.novel_new_user_bonus_roll_back);
                    status = "fail_unknown";
                    restart = false;
                    break;
            }
            // A failed claim from the reader panel resets that chapter to status 0.
            if ((isFromGift == true) && (0 < chapterIndex)) {
                ReaderManager.getInstance(context).notifyPayPreviewStatus(0, chapterIndex);
            }
        }

        onReclaimReturn(msg, fromStr, status, restart);
    }

    public static void showSucShareDlg(ShareInfo info) {
        // Skipped when BookSyncState already reports the dialog shown. The mark is set before the
        // launch, so later successes do not open it again.
        if (true == BookSyncState.isShown()) {
            return;
        }

        if (info == null) {
            return;
        }

        BookSyncState.markShown();
        NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);

        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK below is required
        // to start the activity.
        Context context = NovelAppContext.getAppContext();
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "seven_free_share");
        intent.putExtra("is_fullscreen", false);
        intent.putExtra("extra", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void onReclaimNetError(String msg, String fromStr) {
        NovelLog.d("sync fail");

        // Network errors never restart the bonus task.
        onReclaimReturn(msg, fromStr, "fail_net_error", false);
    }

    public static void onReclaimReturn(String msg, String fromStr, String status, boolean restart) {
        if (!TextUtils.isEmpty(msg)) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), msg).showToast();
        }
        // Claims from the reader panel go to NovelStatHelper; every other source goes to the UBC
        // logger under id 835.
        if ("gift_sevendays_reader".equals(fromStr)) {
            NovelStatHelper.statEvent("click", fromStr, status);
        } else {
            NovelUbcLogger.ubcEvent("835", "click", fromStr, status);
        }

        if (restart) {
            NovelNewUserBonusTask.restart();
        }
    }

    private static void launchLoginPage(Context context, boolean oneDayFreeEntry) {
        Intent intent = new Intent(context, ReaderLoginActivity.class);

        // 1004 is the request code the login event handler checks before retrying the claim.
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", oneDayFreeEntry ? "novel_guest1dayfree" : "novel_mianfeidu");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        NovelLog.d(TAG, "onClicked() called. Not Login");
    }

    public void registerLoginEvent() {
        if (NovelAppContext.DEBUG) {
            Log.d(TAG, "registerLoginEvent() called");
        }
        // Once login succeeds, with request code 1004 and result code 0, the claim is retried from
        // the panel's context and chapter index, or -1 when there is no chapter.
        EventBusWrapper.registerOnMainThread(this, NovelLoginEvent.class, new Action1<NovelLoginEvent>() {
            @Override
            public void call(NovelLoginEvent event) {
                onLoginEvent2(event);
            }

            public void onLoginEvent2(NovelLoginEvent event) {
                NovelLog.d(TAG, "onLoginEvent");
                if (event != null) {
                    if ((event.getRequestCode() == 1004)
                            && (event.getResultCode() == 0)) {
                        NovelLog.d(TAG, "onLoginEvent() called. login success!");

                        // Without a root view there is no context to retry with, so the login
                        // event is ignored.
                        if (mBonusRootView == null) {
                            return;
                        }

                        reclaimBonus(mBonusRootView.getContext(), (mChapter == null ? -1 : mChapter.getChapterIndex()), "gift_sevendays_reader");
                    }
                }
            }
        });
    }
}
