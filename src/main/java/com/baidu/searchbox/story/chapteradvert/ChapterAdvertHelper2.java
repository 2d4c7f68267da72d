/*
 * Drives the prompts for buying an ad-free authorisation. Every call reads the current EntryConfig
 * from AdAuthRuleManager, and the methods turn its remaining seconds into short text, decide when
 * a tips toast may appear and launch NovelFloatGuideActivity dialogs. Show frequency relies on
 * three persisted BookSyncState values: a call tick, the start of a 7-day window and the number of
 * shows in that window. shouldShowBuyFreeAdAuth reads and advances them, and
 * recordBuyFreeAdAuthShown opens windows, counts the show and resets the tick, so
 * showBuyFreeAdAuthTips calls the two in that order. Each dialog opener builds an intent whose
 * guide_type extra names the dialog.
 */
package com.baidu.searchbox.story.chapteradvert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.android.novel.ext.widget.toast.ToastUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.utils.ToastRepeater;
import com.baidu.searchbox.discovery.novel.utils.ToastUtils2;
import com.baidu.searchbox.discovery.novel.view.BuyFreeAdAuthTipsLayout;
import com.baidu.searchbox.discovery.novel.view.dialog.NovelBuyFreeAdAuthDialog;
import com.baidu.searchbox.discovery.novel.view.dialog.NovelBuyFreeAdAuthDialogForTopNotice;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BDNovelSdkActivityManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.advert.NovelAdFreeBy8yuanWorkFlow;
import com.baidu.searchbox.story.data.EntryConfig;

import org.json.JSONObject;

public class ChapterAdvertHelper2 {

    private static final int MAX_DAYS = 999;
    private static final int SIXTY = 60;
    private static final int LAST_MINUTE = 59;
    private static final int HOURS_PER_DAY = 24;
    private static final int LAST_HOUR = 23;
    private static final int ONE = 1;
    private static final int ZERO = 0;

    /**
     * More than MAX_DAYS days prints this capped value with a plus instead of the real count.
     */
    private static final String MAX_DAYS_TEXT = MAX_DAYS + "+";
    private static final String ONE_TEXT = "" + ONE;
    private static final String DAY_UNIT = "天";
    private static final String HOUR_UNIT = "小时";
    private static final String MINUTE_UNIT = "分钟";

    /**
     * Shared by the tips toast and its button listener; replaced on each shown tip and released by
     * isAnyPromptAvailable and by either button.
     */
    private static ToastRepeater countdownToast;

    public static boolean isAnyPromptAvailable() {
        // Releases any pending tips toast first, so a toast from an earlier show is dropped
        // whenever prompts are queried.
        if (countdownToast != null) {
            countdownToast.release();
        }
        return hasRemainTime() || hasAuthText();
    }

    public static boolean hasRemainTime() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (config == null) {
            return false;
        }
        return config.remindTime != 0;
    }

    public static boolean isAdFreeEnabled() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (config == null) {
            return false;
        }
        return config.adAuthEnabled;
    }

    public static boolean hasAuthText() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (config == null) {
            return false;
        }
        // Both the day and the night text must be set; one alone counts as absent.
        return !TextUtils.isEmpty(config.noAdAuthPic) && !TextUtils.isEmpty(config.noAdAuthPicNight);
    }

    public static String formatRemainTime() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        // Negative times pass this check, fall through every branch below and return null.
        if (config == null || config.remindTime == 0) {
            return "";
        }

        // Splits the seconds into days, hours, minutes and leftover seconds; for example 90061
        // gives 1, 1, 1 and 1.
        int leftSeconds = config.remindTime;
        int seconds = leftSeconds % SIXTY;
        int minutes = leftSeconds / SIXTY % SIXTY;
        int hours = leftSeconds / (SIXTY * SIXTY) % HOURS_PER_DAY;
        int days = leftSeconds / (SIXTY * SIXTY * HOURS_PER_DAY);
        String formatText = null;

        // At most two units are printed, and any remainder rounds the smaller printed unit up:
        // 90061 prints 1天2小时, while exactly 3600 prints 1小时.
        if (days > MAX_DAYS) {
            formatText = MAX_DAYS_TEXT + DAY_UNIT;
        } else if (days > ZERO) {
            if (hours <= ZERO && minutes <= ZERO && seconds <= ZERO) {
                formatText = days + DAY_UNIT;
            } else if (hours == LAST_HOUR) {
                formatText = (days + 1) + DAY_UNIT;
            } else {
                formatText = days + DAY_UNIT + (hours + 1) + HOUR_UNIT;
            }
        } else if (hours > ZERO) {
            if (minutes <= ZERO && seconds <= ZERO) {
                formatText = hours + HOUR_UNIT;
            } else if (minutes == LAST_MINUTE) {
                formatText = (hours + 1) + HOUR_UNIT;
            } else {
                formatText = hours + HOUR_UNIT + (minutes + 1) + MINUTE_UNIT;
            }
        } else if (minutes > ZERO) {
            // 125 s is 2 min 5 s and prints 3分钟; anything under a minute prints 1分钟.
            formatText = (seconds > ZERO ? (minutes + 1) : minutes) + MINUTE_UNIT;
        } else if (seconds > ZERO) {
            formatText = ONE_TEXT + MINUTE_UNIT;
        }

        return formatText;
    }

    /**
     * Applies the same rules as formatRemainTime to the argument; 0 or a negative value returns
     * null.
     */
    public static String formatSeconds(int leftSeconds) {
        int seconds = leftSeconds % SIXTY;
        int minutes = leftSeconds / SIXTY % SIXTY;
        int hours = leftSeconds / (SIXTY * SIXTY) % HOURS_PER_DAY;
        int days = leftSeconds / (SIXTY * SIXTY * HOURS_PER_DAY);
        String formatText = null;

        if (days > MAX_DAYS) {
            formatText = MAX_DAYS_TEXT + DAY_UNIT;
        } else if (days > ZERO) {
            if (hours <= ZERO && minutes <= ZERO && seconds <= ZERO) {
                formatText = days + DAY_UNIT;
            } else if (hours == LAST_HOUR) {
                formatText = (days + 1) + DAY_UNIT;
            } else {
                formatText = days + DAY_UNIT + (hours + 1) + HOUR_UNIT;
            }
        } else if (hours > ZERO) {
            if (minutes <= ZERO && seconds <= ZERO) {
                formatText = hours + HOUR_UNIT;
            } else if (minutes == LAST_MINUTE) {
                formatText = (hours + 1) + HOUR_UNIT;
            } else {
                formatText = hours + HOUR_UNIT + (minutes + 1) + MINUTE_UNIT;
            }
        } else if (minutes > ZERO) {
            formatText = (seconds > ZERO ? (minutes + 1) : minutes) + MINUTE_UNIT;
        } else if (seconds > ZERO) {
            formatText = ONE_TEXT + MINUTE_UNIT;
        }

        return formatText;
    }

    public static String[] splitRemainTime() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (config == null || config.remindTime == 0) {
            return null;
        }

        // Holds value and unit pairs: slots 0 and 1 hold the larger unit, and slots 2 and 3 hold
        // the rounded-up smaller unit, which stay null when only one unit is shown. For example,
        // 5400 s gives 1, 小时, 31, 分钟.
        String[] splittedText = new String[4];
        int leftSeconds = config.remindTime;
        int seconds = leftSeconds % SIXTY;
        int minutes = leftSeconds / SIXTY % SIXTY;
        int hours = leftSeconds / (SIXTY * SIXTY) % HOURS_PER_DAY;
        int days = leftSeconds / (SIXTY * SIXTY * HOURS_PER_DAY);

        if (days > MAX_DAYS) {
            splittedText[0] = MAX_DAYS_TEXT;
            splittedText[1] = DAY_UNIT;
        } else if (days > ZERO) {
            if (hours <= ZERO && minutes <= ZERO && seconds <= ZERO) {
                splittedText[0] = days + "";
                splittedText[1] = DAY_UNIT;
            } else if (hours == LAST_HOUR) {
                splittedText[0] = (days + 1) + "";
                splittedText[1] = DAY_UNIT;
            } else {
                splittedText[0] = days + "";
                splittedText[1] = DAY_UNIT;
                splittedText[2] = (hours + 1) + "";
                splittedText[3] = HOUR_UNIT;
            }
        } else if (hours > ZERO) {
            if (minutes <= ZERO && seconds <= ZERO) {
                splittedText[0] = hours + "";
                splittedText[1] = HOUR_UNIT;
            } else if (minutes == LAST_MINUTE) {
                splittedText[0] = (hours + 1) + "";
                splittedText[1] = HOUR_UNIT;
            } else {
                splittedText[0] = hours + "";
                splittedText[1] = HOUR_UNIT;
                splittedText[2] = (minutes + 1) + "";
                splittedText[3] = MINUTE_UNIT;
            }
        } else if (minutes > ZERO) {
            // Same minute rounding as formatRemainTime; a negative time leaves all four slots
            // null.
            if (seconds > ZERO) {
                splittedText[0] = (minutes + 1) + "";
                splittedText[1] = MINUTE_UNIT;
            } else {
                splittedText[0] = minutes + "";
                splittedText[1] = MINUTE_UNIT;
            }
        } else if (seconds > ZERO) {
            splittedText[0] = ONE_TEXT;
            splittedText[1] = MINUTE_UNIT;
        }

        return splittedText;
    }

    public static String getAuthText(boolean isNightMode) {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (config == null) {
            return null;
        }

        // The caller chooses the theme here, while getAuthTextForSkin asks SkinManager instead.
        return isNightMode ? config.noAdAuthPicNight : config.noAdAuthPic;
    }

    public static void showBuyFreeAdAuthTips() {
        // Returns early once ad-free is already enabled; shouldShowBuyFreeAdAuth is then called
        // exactly once, since a miss advances the stored tick.
        if (isAdFreeEnabled()) {
            return;
        }

        if (shouldShowBuyFreeAdAuth()) {
            final Context context = NovelAppContext.getAppContext();
            // The toast is built and shown on the UI thread, while the show is recorded straight
            // away on the calling thread, possibly before the toast appears.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = createAuthToast(context);
                    // Assigned before the view is built, so both buttons can release it;
                    // confirming also starts the ad-free query.
                    countdownToast = new ToastRepeater(toast, 5000);
                    toast.setView(new BuyFreeAdAuthTipsLayout(
                            context,
                            getAuthTextForSkin(),
                            true,
                            new BuyFreeAdAuthTipsLayout.Listener() {
                                @Override
                                public void onConfirm() {
                                    countdownToast.release();
                                    requestBuyFreeAdAuth();
                                }

                                @Override
                                public void onCancel() {
                                    countdownToast.release();
                                }
                            }
                    ));
                    countdownToast.show();
                }
            });
            recordBuyFreeAdAuthShown();
        }
    }

    public static void requestBuyFreeAdAuth() {
        NovelAdFreeBy8yuanWorkFlow.getInstance().queryAdFree(new NovelAdFreeBy8yuanWorkFlow.BooleanCallback() {
            @Override
            public void onResult(boolean hasAdFreeResult) {
                // The dialog opens only when the query reports a positive result.
                if (!hasAdFreeResult) {
                    return;
                }
                openBuyFreeAdAuthDialog();
            }
        });
    }

    public static void openBuyFreeAdAuthDialogWithRule(String ruleDesc) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(NovelBuyFreeAdAuthDialog.AUTH_JSON_USE_OUT_DATA, true);
            jsonObject.put(NovelBuyFreeAdAuthDialog.AUTH_JSON_RULE_DESC, ruleDesc);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
        if (jsonObject == null) {
            return;
        }

        // Without a top activity there is nothing to start from, so the dialog is dropped
        // silently.
        if (BDNovelSdkActivityManager.getRealTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(BDNovelSdkActivityManager.getRealTopActivity(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "buy_free_ad_auth_dlg");
        intent.putExtra("is_fullscreen", true);
        // The rule JSON travels as a string extra, under the same key the top-notice opener uses.
        intent.putExtra("buy_free_ad_auth_dlg_shelf_ad_auth_json", jsonObject.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BDNovelSdkActivityManager.getRealTopActivity().startActivity(intent);
    }

    public static void openBuyFreeAdTopNotice(int remainTime, String ruleDesc) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(NovelBuyFreeAdAuthDialogForTopNotice.AUTH_JSON_REMAIN_TIME, remainTime);
            jsonObject.put(NovelBuyFreeAdAuthDialogForTopNotice.AUTH_JSON_RULE_DESC, ruleDesc);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
        if (jsonObject == null) {
            return;
        }

        if (BDNovelSdkActivityManager.getRealTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(BDNovelSdkActivityManager.getRealTopActivity(), NovelFloatGuideActivity.class);
        // Same activity and extra key as openBuyFreeAdAuthDialogWithRule; only guide_type and the
        // remaining-time field differ.
        intent.putExtra("guide_type", "buy_free_ad_auth_dlg_for_top_notice");
        intent.putExtra("is_fullscreen", true);
        intent.putExtra("buy_free_ad_auth_dlg_shelf_ad_auth_json", jsonObject.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BDNovelSdkActivityManager.getRealTopActivity().startActivity(intent);
    }

    public static void openBuyFreeAdAuthDialog() {
        if (BDNovelSdkActivityManager.getRealTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(BDNovelSdkActivityManager.getRealTopActivity(), NovelFloatGuideActivity.class);
        // Sends no JSON, unlike openBuyFreeAdAuthDialogWithRule, which opens the same guide type
        // with outside rule data.
        intent.putExtra("guide_type", "buy_free_ad_auth_dlg");
        intent.putExtra("is_fullscreen", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BDNovelSdkActivityManager.getRealTopActivity().startActivity(intent);
    }

    public static void openBuyFreeAdAuthRuleDialog() {
        if (BDNovelSdkActivityManager.getRealTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(BDNovelSdkActivityManager.getRealTopActivity(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
        intent.putExtra("is_fullscreen", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BDNovelSdkActivityManager.getRealTopActivity().startActivity(intent);
    }

    public static void openBuy31DayPrivilegeDialog(String title, String desc, String btnText) {
        // The whole launch, JSON building included, sits inside the try, so any failure is only
        // logged and nothing starts.
        try {
            if (BDNovelSdkActivityManager.getRealTopActivity() == null) {
                return;
            }

            Intent intent = new Intent(BDNovelSdkActivityManager.getRealTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
            intent.putExtra("is_fullscreen", true);

            JSONObject object = new JSONObject();
            object.put("buy_31_day_read_privilege_dlg_title", title);
            object.put("buy_31_day_read_privilege_dlg_desc", desc);
            object.put("buy_31_day_read_privilege_dlg_btn_txt", btnText);
            intent.putExtra("extra", object.toString());

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BDNovelSdkActivityManager.getRealTopActivity().startActivity(intent);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    /* tips逻辑 */
    public static boolean shouldShowBuyFreeAdAuth() {
        // The gates run in order: a config with non-zero showFreq and showTimes, room left in the
        // 7-day window, then the tick. Only the last gate advances the tick, so calls turned away
        // earlier don't count toward showFreq.
        if (!hasShowFreqConfig()) {
            return false;
        }

        if (!isWithinWeeklyLimit()) {
            return false;
        }

        // With showFreq 3 and the tick at 0, the first two calls move the tick to 1 and then 2 and
        // return false. The third call sees 2 + 1 >= 3 and returns true, leaving the tick for
        // recordBuyFreeAdAuthShown to reset.
        if (hasReachedShowFreq()) {
            return true;
        }

        BookSyncState.setBuyFreeAdTipsCountTick(BookSyncState.getBuyFreeAdTipsCountTick() + 1);
        return false;
    }

    private static boolean hasShowFreqConfig() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        return config != null && config.showFreq != 0 && config.showTimes != 0;
    }

    private static String getAuthTextForSkin() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        if (config == null) {
            return null;
        }

        return SkinManager.isNightModeEnabled() ? config.noAdAuthPicNight : config.noAdAuthPic;
    }

    private static int getFreqLimit() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        int limitCount = config == null ? 0 : config.showTimes;
        return limitCount;
    }

    private static int getShowFreq() {
        EntryConfig config = AdAuthRuleManager.getInstance().getCurrentInfo();
        int showFreq = config == null ? 0 : config.showFreq;
        return showFreq;
    }

    private static boolean isWithinWeeklyLimit() {
        int limitCount = getFreqLimit();
        if (limitCount == 0) {
            // Unlike the video advert's daily limit, a zero showTimes blocks the tips instead of
            // leaving them uncapped.
            return false;
        }

        long firstTime = BookSyncState.getBuyFreeAdTipsFirstShowTime();
        long currentTime = System.currentTimeMillis();
        // Whole hours since the window began; the window expires only when this exceeds 168, from
        // 169 full hours on.
        long diffHour = (currentTime - firstTime) / (60 * 60 * 1000L);
        if (diffHour > 7 * HOURS_PER_DAY) {
            return true;
        }

        int count = BookSyncState.getBuyFreeAdTipsLastShowCount();
        return count < limitCount;
    }

    private static boolean hasReachedShowFreq() {
        int showFreq = getShowFreq();
        // With showFreq 1 and a tick of 0, every call that passes the earlier gates shows the
        // tips.
        return BookSyncState.getBuyFreeAdTipsCountTick() + 1 >= showFreq;
    }

    public static void recordBuyFreeAdAuthShown() {
        long lastShowTime = System.currentTimeMillis();
        // Stored even when showTimes is 0.
        BookSyncState.setBuyFreeAdTipsLastShowTime(lastShowTime);

        int limitCount = getFreqLimit();
        if (limitCount == 0) {
            // Returning here also skips the tick reset at the end.
            return;
        }

        long firstTime = BookSyncState.getBuyFreeAdTipsFirstShowTime();
        long diffHour = (lastShowTime - firstTime) / (60 * 60 * 1000L);
        if (diffHour > 7 * HOURS_PER_DAY) {
            // Starts a new 7-day window and counts this show as its first.
            BookSyncState.setBuyFreeAdTipsFirstShowTime(lastShowTime);
            BookSyncState.setBuyFreeAdTipsLastShowCount(1);
        } else {
            int count = BookSyncState.getBuyFreeAdTipsLastShowCount();
            if (count < limitCount) {
                // The count stops at the limit, so isWithinWeeklyLimit keeps refusing until the
                // window expires.
                BookSyncState.setBuyFreeAdTipsLastShowCount(++count);
            }
        }

        // Restarts the showFreq cycle, so the next tips appear on the showFreq-th qualifying call
        // after this one.
        BookSyncState.setBuyFreeAdTipsCountTick(0);
    }

    private static Toast createAuthToast(Context context) {
        Toast toast = new Toast(context);
        // Anchored at bottom centre and raised by the novel_dimens_84dp dimension.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_84dp));
        toast.setDuration(Toast.LENGTH_LONG);
        ToastUtils.setToastAnimation(toast, com.baidu.android.common.ui.R.style.toast_animation);
        ToastUtils2.setToastNotTouchable(toast, true);
        return toast;
    }
}
