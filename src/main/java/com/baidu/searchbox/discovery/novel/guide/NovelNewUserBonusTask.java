/*
 * Fetches the novel gift-pack popup data from the server and, on success, opens
 * NovelFloatGuideActivity with it, while static helpers keep per-user claim flags and per-day
 * popup show times in SharedPreferences. run() stamps the start time, getRequestParams() sends a
 * JSON body built from the login state, the entry and an optional book id, and parseResponse()
 * hands the "novel" object to parseGiftPack(), whose result reaches BonusResponseCallback.
 * shouldShowPopup(), canClaim() and isActClaimed() read the stored flags, a 10-second in-memory
 * cooldown set by recordClaimTime(), and the show times written by recordShowTime(); a caller can
 * check them before creating a task.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONObject;

/**
 * The task is both the request and its own parser, since getParser() returns this, and it sends
 * the "giftpack" type to the base request.
 */
public class NovelNewUserBonusTask extends BaseActionRequest<NovelNewUserBonusData> implements NovelActionDataParser<NovelNewUserBonusData> {
    public static final String GIFT_PACK_TYPE = "giftpack";
    public static final String FROM_HOME = "home";
    public static final String FROM_READER = "reader";
    public static final String FROM_DETAIL = "detail";
    public static final String FROM_FEED = "feed";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_FROM = "from";
    private static final String KEY_BOOK_ID = "bookid";

    private static final String KEY_ADOPT_PIC = "adopt_pic";
    private static final String KEY_GUEST_1DAY_FREE = "guest1dayfree";
    private static final String KEY_IS_GUEST_ONEDAY_FREE = "is_guest_oneday_free";
    private static final String PARAM_IMG_URL = "img_url";

    private static final String KEY_CASHBACK = "cashback";
    private static final String KEY_DAY_PIC = "day_pic";
    private static final String KEY_NIGHT_PIC = "night_pic";
    private static final String KEY_DOC = "doc";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUBTITLE = "subtitle";

    private static final String PREF_CLAIM_STATE = "novel_new_user_claim_state";
    private static final String PREF_SHOW_UP = "novel_new_user_show_up";
    /**
     * canClaim() returns true within 10,000 ms of recordClaimTime() without reading any
     * preference.
     */
    private static final long CLAIM_COOLDOWN_MS = 10 * 1000; // 领取操作的cool-down时间，待同步完成
    private static final long SHOW_INTERVAL_MS = 60000; // 两次弹窗时间间隔
    /**
     * Counted as the size of the timestamp set stored under today's day index, so the fourth show
     * on one day is refused.
     */
    private static final long MAX_SHOW_COUNT = 3; // 每天最多弹窗次数

    /**
     * Measured from requestStartTime, which run() sets; a later reply makes parseResponse return
     * null, and showBonusPopup ignores null data.
     */
    private static final long RESPONSE_TIMEOUT_MS = 5000; // 超过该时间请求返回的数据不合法

    /**
     * Sent to the popup activity as the "is_fullscreen" extra.
     */
    private boolean fullScreen = false;

    /**
     * Sent as the "from" parameter and passed to notifyNovelTab; the FROM_FEED value stops
     * recordShowTime() after a popup is shown.
     */
    private String mFrom;
    /**
     * Stays 0 unless the book-id constructor sets it, and it is sent only when greater than 0.
     */
    private long bookId;

    private long requestStartTime;

    /**
     * 是否获取并展示整版图片弹窗,默认为FALSE，展示半屏
     *
     * @param from 入口
     */
    public NovelNewUserBonusTask(@NovelNewUserBonusFrom String from) {
        super(GIFT_PACK_TYPE);
        mFrom = from;
        // Static field shared with the view, which reads it when a reclaim succeeds; each new task
        // overwrites it.
        NovelNewUserBonusView.sFrom = from;
        setResponseCallback(new BonusResponseCallback());
    }

    /**
     * 是否获取并展示整版图片弹窗
     *
     * @param from
     * @param fullScreen 是否为整版图片弹窗
     */
    public NovelNewUserBonusTask(@NovelNewUserBonusFrom String from, boolean fullScreen) {
        this(from);
        this.fullScreen = fullScreen;
    }

    /**
     * 是否获取并展示整版图片弹窗
     *
     * @param from
     * @param fullScreen     是否为整版图片弹窗
     * @param hideBackground 是否隐藏背景透明区域
     */
    public NovelNewUserBonusTask(@NovelNewUserBonusFrom String from, boolean fullScreen, boolean hideBackground) {
        this(from, fullScreen);
        this.hideBackground = hideBackground;
    }

    private boolean hideBackground = false;

    public NovelNewUserBonusTask(@NovelNewUserBonusFrom String from, boolean fullScreen, long bid) {
        this(from, fullScreen);
        this.bookId = bid;
    }

    @Override
    public NovelNewUserBonusData parseResponse(NetResponse response, ActionJsonData actionJsonData) {
        NovelNewUserBonusData bonusData = null;
        if (response != null && response.getData() != null) {
            // Example: run() at 1,000 ms and a reply at 7,000 ms gives 6,000 > 5,000, so null. If
            // run() was never called, the start time is 0 and the reply is always treated as late.
            if (System.currentTimeMillis() - requestStartTime > RESPONSE_TIMEOUT_MS) {
                return bonusData;
            }
            // Any exception, including one thrown inside parseGiftPack, is printed and leaves the
            // result null.
            try {
                JSONObject jsonObject = response.getData();

                JSONObject novelObj = jsonObject.optJSONObject("novel");

                bonusData = parseGiftPack(novelObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bonusData;
    }

    @Override
    protected List<NetParam<?>> getRequestParams() {
        List<NetParam<?>> requestParams = new ArrayList<>(1);
        // The whole JSON string from buildRequestParams goes out as the single "data" parameter.
        requestParams.add(new NetParam<>("data", buildRequestParams()));
        return requestParams;
    }

    @Override
    public void run() {
        // Set before super.run() so the timeout in parseResponse counts from the moment the
        // request is sent.
        requestStartTime = System.currentTimeMillis();
        super.run();
    }

    @Override
    protected NovelActionDataParser<NovelNewUserBonusData> getParser() {
        return this;
    }

    /**
     * 记录领取动作
     */
    public static void recordClaimTime() {
        // Static, so it is shared by every task and the view, and it lasts only while the process
        // lives.
        lastClaimTime = System.currentTimeMillis();
    }

    /**
     * Adds the current time to the set of show times stored under today's day index, which
     * shouldShowPopup() reads.
     */
    public static void recordShowTime() {
        long show_up_time = System.currentTimeMillis();
        SharedPreferences preference = NovelAppContext.getAppContext().getSharedPreferences(PREF_SHOW_UP, Context.MODE_PRIVATE);
        Set<String> showUpTimesSet = preference.getStringSet("" + getTodayIndex(), new HashSet<String>());
        // Copies the set because Android forbids changing the instance returned by getStringSet,
        // and changing it in place may not be saved.
        Set<String> showUpTimes = new HashSet<>();
        for (String time : showUpTimesSet) {
            showUpTimes.add(time);
        }
        showUpTimes.add("" + show_up_time);

        SharedPreferences.Editor editor = preference.edit();
        editor.putStringSet("" + getTodayIndex(), showUpTimes);
        editor.apply();
    }

    /**
     * 记录当前登录用户已领取
     */
    public static void markClaimed() {
        // Guests get no flag. The key is the MD5 of the uid, the same key canClaim() checks.
        if (LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
            String uid = LoginUtils.getUidOrDefault(NovelAppContext.getAppContext(), "");
            SharedPreferences preference = NovelAppContext.getAppContext().getSharedPreferences(PREF_CLAIM_STATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean(MD5Utils.toMd5(uid.getBytes(), false), true);
            editor.apply();
        }
    }

    public static boolean shouldShowPopup() {
        // A recent claim, or a stored claim plus an act claim, suppresses the popup before any
        // show-time check.
        if (canClaim()) {
            return false;
        }

        SharedPreferences preference = NovelAppContext.getAppContext().getSharedPreferences(PREF_SHOW_UP, Context.MODE_PRIVATE);
        List<Long> showUpTimes = new ArrayList<>();
        try {
            Set<String> showUpTimesSet = preference.getStringSet("" + getTodayIndex(), new HashSet<String>());
            for (String time : showUpTimesSet) {
                showUpTimes.add(NovelUtility.safeToLong(time));
            }
            // Sorting the parsed values numerically puts the latest show time last.
            Collections.sort(showUpTimes);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
        // Example: shows at 10:00:00 and 10:00:30 with now 10:00:45 give 15 s < 60 s, so false; at
        // 10:02:00 the two entries give 2 < 3, so true; a third entry makes it false for the rest
        // of the day.
        if (showUpTimes.size() > 0) {
            long lastTime = showUpTimes.get(showUpTimes.size() - 1);
            if (System.currentTimeMillis() - lastTime < SHOW_INTERVAL_MS) {
                // 两次弹窗时间不能小于1分钟
                return false;
            }
        }
        return showUpTimes.size() < MAX_SHOW_COUNT;
    }

    /**
     * -1 means no claim recorded; canClaim() only checks values above 0.
     */
    private static long lastClaimTime = -1;

    /**
     * True only inside the cooldown, or for a logged-in user with a non-empty uid whose MD5 key is
     * set in the claim-state file and for whom isActClaimed() is also true; guests always get
     * false.
     */
    public static boolean canClaim() {
        if (lastClaimTime > 0 && (System.currentTimeMillis() - lastClaimTime) < CLAIM_COOLDOWN_MS) {
            return true;
        }
        Context context = NovelAppContext.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(PREF_CLAIM_STATE, Context.MODE_PRIVATE);
        boolean canReclaim = false;
        if (LoginUtils.isLoggedIn(context)) {
            String uid = LoginUtils.getUidOrDefault(context, "");
            if (!TextUtils.isEmpty(uid)) {
                String md5 = MD5Utils.toMd5(uid.getBytes(), false);
                if (!preferences.getBoolean(md5, false)) {
                    return canReclaim;
                }
            } else {
                return canReclaim;
            }

            if (isActClaimed()) {
                return canReclaim = true;
            }
        }
        return canReclaim;
    }


    /**
     * A separate preferences file keyed by the same MD5 of the uid, read by isActClaimed().
     */
    private static final String PREF_ACT_CLAIM_STATE = "novel_new_act_claim_state";

    /**
     * Always false for guests; otherwise it returns the stored flag for the user's uid hash,
     * defaulting to false.
     */
    public static boolean isActClaimed() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(PREF_ACT_CLAIM_STATE, Context.MODE_PRIVATE);
        boolean isClaimed = false;
        if (LoginUtils.isLoggedIn(context)) {
            String uid = LoginUtils.getUidOrDefault(context, "");
            String md5 = MD5Utils.toMd5(uid.getBytes(), false);
            isClaimed = preferences.getBoolean(md5, false);
        }
        return isClaimed;
    }

    private NovelNewUserBonusData parseGiftPack(JSONObject dataNovel) {

        if (dataNovel == null)
            return null;
        NovelLog.d("NovelNewActUtils", "giftPack, response = " + dataNovel.toString());
        NovelNewUserBonusData data = new NovelNewUserBonusData();
        JSONObject dataJO = dataNovel.optJSONObject(GIFT_PACK_TYPE);
        // A missing state_code reads as 0 and is handled like success.
        int stateCode = dataJO.optInt("state_code");
        switch (stateCode) {
            case 0:
                // An act2018 object takes priority: the method returns with only its picture, jump
                // URL and type "2018act", and the other blocks are skipped.
                JSONObject act2018 = dataJO.optJSONObject("act2018");
                if (act2018 != null) {
                    data.setAct2018PicUrl(act2018.optString(PARAM_IMG_URL, null));
                    data.setAct2018JumpUrl(act2018.optString("url", null));
                    data.setActType("2018act");
                    return data;
                }

                // optString without a fallback yields an empty string when adopt_pic is absent,
                // while the other fields fall back to null.
                data.setPicUrl(dataJO.optString(KEY_ADOPT_PIC));
                JSONObject free1day = dataJO.optJSONObject(KEY_GUEST_1DAY_FREE);
                if (free1day != null) {
                    data.setIs1DayFree(free1day.optBoolean(KEY_IS_GUEST_ONEDAY_FREE, false));
                    data.set1DayPicUrl(free1day.optString(PARAM_IMG_URL, null));
                }
                JSONObject cashBack = dataJO.optJSONObject(KEY_CASHBACK);
                if (cashBack != null) {
                    // Only this block sets the act type, so a reply without act2018 or cashback
                    // leaves it unset.
                    data.setActType("cashback");
                    data.setCashBackPicUrl(cashBack.optString(KEY_DAY_PIC, null));
                    data.setCashBackNightPicUrl(cashBack.optString(KEY_NIGHT_PIC, null));
                    data.setCashBackBottomDoc(cashBack.optString(KEY_DOC, null));
                    data.setCashBackTopDoc(cashBack.optString(KEY_TITLE, null));
                    data.setCashBackSubtitleDoc(cashBack.optString(KEY_SUBTITLE, null));
                }
                return data;
            // Code 100 notifies the novel tab with "101", records the claim locally, and then
            // drops to the final null so no popup opens.
            case 100:
                // 表示已领取
                NovelUtility.notifyNovelTab(mContext, "101", mFrom);
                markClaimed();
                break;
            default:
        }
        return null;
    }

    /**
     * Example: a guest opening from the home entry without a book gives
     * {"userid":"0","from":"home"}; a logged-in user with book 42 also gets "bookid":42. A JSON
     * error returns an empty string.
     */
    private String buildRequestParams() {
        Context context = NovelAppContext.getAppContext();
        String userId = "0";
        if (LoginUtils.isLoggedIn(context)) {
            userId = LoginUtils.getUidOrDefault(context, "0");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_USER_ID, userId);
            jsonObject.put(KEY_FROM, mFrom);
            if (bookId > 0) {
                jsonObject.put(KEY_BOOK_ID, bookId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Days since the epoch in local standard time. Example: raw offset +8 h (28,800,000 ms) at
     * 57,600,000 ms UTC gives 86,400,000 / 86,400,000 = 1. getRawOffset leaves out daylight
     * saving.
     */
    private static long getTodayIndex() {
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();

        return (System.currentTimeMillis() + (long) timeZone.getRawOffset()) / 1000 / 60 / 60 / 24;
    }

    /**
     * onSuccess opens the popup; a failure does nothing.
     */
    private class BonusResponseCallback implements IResponseCallback<NovelNewUserBonusData> {

        @Override
        public void onSuccess(NovelNewUserBonusData data) {
            showBonusPopup(data);
        }

        @Override
        public void onFail() {
        }

        public void showBonusPopup(final NovelNewUserBonusData data) {
            // Nothing to display when every picture and text field is empty.
            if (data == null ||
                    (TextUtils.isEmpty(data.getPicUrl()) && TextUtils.isEmpty(data.get1DayPicUrl()) &&
                            TextUtils.isEmpty(data.getAct2018PicUrl()) &&
                            TextUtils.isEmpty(data.getCashBackPicUrl()) &&
                            TextUtils.isEmpty(data.getCashBackNightPicUrl()) &&
                            TextUtils.isEmpty(data.getCashBackBottomDoc()) &&
                            TextUtils.isEmpty(data.getCashBackTopDoc()) &&
                            TextUtils.isEmpty(data.getCashBackSubtitleDoc())
                    )
                    ) {
                return;
            }

            boolean isLogin = NovelAppContext.getInstance().isLogin();
            if (!isLogin) {
                return;
            }

            // The 2018 act popup is skipped for a user already marked in the act claim-state file.
            if (data.getActType().equals("2018act") && isActClaimed()) {
                return;
            }

            NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);

            Intent intent = new Intent(NovelAppContext.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "new_user_bonus");
            intent.putExtra("is_fullscreen", fullScreen);
            intent.putExtra("extra", data);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // A cashback popup, recognised by its title text, is not started again once
            // BookSyncState reports it shown.
            if (!TextUtils.isEmpty(data.getCashBackTopDoc())) {
                if (BookSyncState.isCashBackPopWindowShown()) {
                    return;
                }
            }
            NovelAppContext.getAppContext().startActivity(intent);
            // Feed shows are not recorded, so they don't count toward the daily limit or the
            // one-minute gap.
            if (!TextUtils.equals(mFrom, NovelNewUserBonusTask.FROM_FEED)) {
                recordShowTime();
            }

            // 记录礼包弹窗展示
            if (data.getActType().equals("2018act")) {
                NovelUbcLogger.sendStat("835", "show", "carnival_popup", "");
            } else {
                NovelUbcLogger.sendStat("835", "show", data.is1DayFree() ? "gift_select_popup" : "7days_gift_popup", "");
            }
        }
    }

    public @interface NovelNewUserBonusFrom {
    }
}
