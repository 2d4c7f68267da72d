/*
 * Shows one popup, chosen by the guide_type string extra, over a backdrop that fades in, and
 * closes the activity when the user dismisses it. onCreate reads every extra first, sets up the
 * window as full-screen or immersive, then calls showGuide. showGuide routes the type to one
 * builder. Each builder either inflates a layout and sets it as the content view, or shows a
 * dialog or dialog fragment whose buttons mostly call finish(). Views that need the activity's
 * lifecycle are put in mLCListener, which onResume, onPause and onDestroy walk. The overridden
 * finish() records a dismiss time on the shelf tab and turns off the exit animation.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.novel.NovelLottieAnimationView;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.cloudsync.ReaderCloudProgressData;
import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelRecommendPopupView;
import com.baidu.searchbox.discovery.novel.shelfgroup.RecommendGroupInfo;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.view.dialog.BookSaleBounsDialog;
import com.baidu.searchbox.discovery.novel.view.dialog.Novel31DayPrivilegeDialog;
import com.baidu.searchbox.discovery.novel.view.dialog.NovelBuyFreeAdAuthDialog;
import com.baidu.searchbox.discovery.novel.view.dialog.NovelBuyFreeAdAuthDialogForTopNotice;
import com.baidu.searchbox.discovery.novel.view.dialog.NovelBuyFreeAdAuthRuleDialog;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.account.base.BoxAlertDialog;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.toast.UniversalToast;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.advert.NovelAdFreeBy8yuanWorkFlow;
import com.baidu.searchbox.story.advert.NovelAdFreeDialogUtils;
import com.baidu.searchbox.story.advert.NovelAdPopupRecorder;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.data.BookSaleActInfo;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.piratedwebsite.PiratedDialogHelper;
import com.baidu.searchbox.widget.ImmersionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来承接书架浮层引导.
 */
public class NovelFloatGuideActivity extends NovelBaseActivity {

    public static final String TAG = NovelFloatGuideActivity.class.getSimpleName();

    /**
     * Intent keys read in onCreate and showGuide. For the coupon, adopt-task, 31-day, sale-bonus
     * and monthly types, INTENT_PARAM_EXTRA holds a string, read again with getStringExtra. For
     * the new-user, share, task and cloud-progress types it holds a Parcelable, which is cast to
     * the type that branch expects.
     */
    public static final String INTENT_PARAM_GUIDE_TYPE = "guide_type";
    public static final String INTENT_PARAM_EXTRA = "extra";
    public static final String INTENT_PARAM_EXTRA_ARRAYLIST = "extra_arraylist";
    /**
     * Read once in onCreate, before any content view exists. That is needed because the no-title
     * window feature can only be requested before content is added.
     */
    public static final String INTENT_PARAM_IS_FULLSCREEN = "is_fullscreen";
    /**
     * Copied into isLiteReader. It decides how the cloud-progress jump reaches the reader.
     */
    public static final String INTENT_PARAM_IS_LITEREADER = "is_litereader";

    /**
     * Values of the guide_type extra, matched with String.equals in showGuide. A value that
     * matches none of them shows nothing and does not finish the activity.
     */
    public static final String SHELF_POSITION_GUIDE = "shelf_position_guide";
    public static final String SHELF_GROUP_GUIDE = "shelf_group_guide";
    public static final String NEW_USER_BONUS = "new_user_bonus";
    public static final String COUPON_REMINDER = "coupon_reminder";
    public static final String SEVEN_FREE_SHARE = "seven_free_share";
    public static final String COMPLETE_NEW_USER_TASK = "complete_new_user_task";
    public static final String CLOUD_PROGRESS_DIALOG = "cloud_progress_dialog";
    public static final String ADD_SHELF_SHORT_CUT_RESULT_SUCCESS = "add_shelf_short_cut_result_sucess";
    public static final String ADD_SHELF_SHORT_CUT_RESULT_UNKNOWN = "add_shelf_short_cut_result_unknown";
    public static final String DISALLOW_OFFLINE = "disallow_offline";
    public static final String MONTHLY_DIALOG = "monthly_dialog";
    public static final String ADD_TO_SHELF_DLG =  "add_to_shelf_dlg";
    public static final String GROUP_BOOK_LIST = "group_book_list";
    public static final String RECOMMEND_BOOK_LIST = "recommend_book_list";
    public static final String NEW_ACT_TASK_ADOPT_DLG =  "new_act_task_adopt_dlg";
    public static final String JUMP_CHAPTER_NA_INFO = "jump_chapter_na_info";
    public static final String REWARD_AD_SUCCESS_DLG =  "reward_ad_success_dialog";
    /**
     * An extra key, not a guide type. It carries a Serializable NovelAdDataInfo, which onCreate
     * keeps only if the object really has that class.
     */
    public static final String REWARD_AD_DATA_INFO =  "reward_ad_data_info";
    public static final String BUY_FREE_AD_AUTH_DLG =  "buy_free_ad_auth_dlg";
    public static final String BUY_FREE_AD_AUTH_RULE_DLG =  "buy_free_ad_auth_rule_dlg";
    public static final String BUY_31_DAY_READ_PRIVILEGE_DLG =  "buy_31_day_read_privilege_dlg";
    /**
     * Extra key for the ad-auth JSON string. Both free-ad-auth dialog types read it; an empty
     * value switches showBuyFreeAdAuthDlg to its reader-side flow.
     */
    public static final String BUY_FREE_AD_AUTH_DLG_SHELF_AD_AUTH_JSON =  "buy_free_ad_auth_dlg_shelf_ad_auth_json";
    public static final String ADD_TO_BOOK_SHELF_SUCCESS_DLG =  "add_to_book_shelf_success_dlg";
    /**
     * Extra key for the JSON object read by showAddToBookShelfSuccessDlg, with the fields isLegal,
     * gid and cid.
     */
    public static final String ADD_TO_BOOK_SHELF_SUCCESS_JSON =  "badd_to_book_shelf_success_json";
    public static final String BUY_BOOK_SALE_BOUNS_DLG = "buy_book_sale_bouns_dlg";
    public static final String BUY_FREE_AD_AUTH_DLG_FOR_TOP_NOTICE =  "buy_free_ad_auth_dlg_for_top_notice";


    /**
     * Set from INTENT_PARAM_IS_LITEREADER in onCreate. Read only by the positive button of the
     * cloud-progress dialog.
     */
    private boolean isLiteReader = false;
    /**
     * Stays null unless the REWARD_AD_DATA_INFO extra is a NovelAdDataInfo.
     * showRewardAdSuccessDialog finishes on null.
     */
    private NovelAdDataInfo mNovelAdDataInfo;


    public @interface NovelFloatGuideType {
    }

    /**
     * Callback for views hosted as the content, so they can follow the activity's resume, pause
     * and destroy. Each method receives the activity from getActivity().
     */
    public interface LifeCycleListener {

        void onActivityResume(Activity activity);

        void onActivityPause(Activity activity);

        void onActivityDestroy(Activity activity);

    }

    /**
     * Listeners in the order they were added. The show methods add their view before
     * setContentView, while still inside onCreate, so the first onResume already reaches it. Null
     * entries are skipped during dispatch.
     */
    private List<LifeCycleListener> mLCListener = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null or empty here makes showGuide finish at once.
        String type = intent.getStringExtra(INTENT_PARAM_GUIDE_TYPE);
        // Full-screen mode drops the title bar, sets FLAG_FULLSCREEN and turns immersion off.
        // Otherwise the immersive status bar from configImmersion is used when the base class
        // allows it. A Throwable from the window calls is only printed, so the popup still opens.
        if (intent.getBooleanExtra(INTENT_PARAM_IS_FULLSCREEN, false)) {
            try {
                // Must run before showGuide. Any builder that calls setContentView first would
                // make the feature request throw, which the catch would only print.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            setEnableImmersion(false);
        } else {
            if (immersionEnabled()) {
                configImmersion();
            }
        }
        // For string-carrying types, this Parcelable read is not the value those branches use;
        // they read the same key again as a string.
        Parcelable obj = intent.getParcelableExtra(INTENT_PARAM_EXTRA);
        // May be null. showNovelRecommendPopup then returns without setting content.
        mRecommendList = intent.getParcelableArrayListExtra(INTENT_PARAM_EXTRA_ARRAYLIST);
        Serializable dataInfo =  intent.getSerializableExtra(REWARD_AD_DATA_INFO);
        // The instanceof test alone already rejects null. A Serializable of another class is
        // ignored and leaves the field null.
        if (dataInfo != null && dataInfo instanceof NovelAdDataInfo) {
            mNovelAdDataInfo = (NovelAdDataInfo)dataInfo ;
        }
        isLiteReader = intent.getBooleanExtra(INTENT_PARAM_IS_LITEREADER, false);
        // Content is set up before the fade starts, so the animator's first frame colors the
        // content root that showGuide just installed.
        showGuide(type, obj);
        setNextPendingTransition(0, 0, 0, 0);
        // Because && binds tighter than ||, the fade runs for every type except the offline,
        // coupon, reward, three free-ad-auth and 31-day types. The extra CLOUD_PROGRESS_DIALOG
        // check is true on its own. The excluded types show a dialog or dialog fragment instead of
        // a content view.
        if (!DISALLOW_OFFLINE.equals(type) && !COUPON_REMINDER.equals(type)
                && !REWARD_AD_SUCCESS_DLG.equals(type) && !BUY_FREE_AD_AUTH_DLG.equals(type)
                && !BUY_FREE_AD_AUTH_DLG_FOR_TOP_NOTICE.equals(type)
                && !BUY_FREE_AD_AUTH_RULE_DLG.equals(type) && !BUY_31_DAY_READ_PRIVILEGE_DLG.equals(type)
                || CLOUD_PROGRESS_DIALOG.equals(type)) {
            // Animates a fraction from 0 to 1 over ValueAnimator's default duration. Each frame
            // repaints the backdrop color for that fraction.
            ValueAnimator valueAnimator =ValueAnimator.ofFloat(0.0f,1.0f);
            final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Guards frames that arrive after the window is gone.
                    if (getWindow() == null) {
                        return;
                    }
                    View decorView = getWindow().getDecorView();
                    if(decorView instanceof ViewGroup){
                        ViewGroup activityRoot = (ViewGroup)decorView;
                        // The decor view's first child is the window's content root. Its
                        // background, not the popup view's, is tinted, so the whole screen behind
                        // the popup dims.
                        if(activityRoot!=null && activityRoot.getChildCount()>0){
                            View contentView = activityRoot.getChildAt(0);
                            // ArgbEvaluator blends each ARGB channel in a straight line from fully
                            // transparent 0x00000000 to the color resource. At fraction 0.5 every
                            // channel sits halfway, so the alpha is half the target alpha.
                            contentView.setBackgroundColor((Integer)argbEvaluator.evaluate(animation.getAnimatedFraction(),
                                    0x00000000,getResources().getColor(R.color.novel_color_a5000000)));
                        }
                    }
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dispatch walks mLCListener in the order listeners were added. A null entry, possible
        // because addLifeCycleListener accepts anything, is skipped.
        for (LifeCycleListener lcl : mLCListener) {
            if (lcl == null) {
                continue;
            }
            lcl.onActivityResume(getActivity());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycleListener lcl : mLCListener) {
            if (lcl == null) {
                continue;
            }
            lcl.onActivityPause(getActivity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are told about destroy after super.onDestroy. The list is then cleared so the
        // activity holds no further references to the hosted views.
        for (LifeCycleListener lcl : mLCListener) {
            if (lcl == null) {
                continue;
            }
            lcl.onActivityDestroy(getActivity());
        }
        mLCListener.clear();
    }


    @Override
    public void finish() {
        // super.finish runs first. The static dismiss timestamp is then set, and
        // overridePendingTransition(0, 0) turns off the close animation. Every close path that
        // calls finish(), including the early returns for bad input, updates the timestamp.
        super.finish();
        NovelBookShelfTab.sFloatLastDismissTime = System.currentTimeMillis();
        overridePendingTransition(0, 0);
    }

    private void showGuide(String type, Parcelable obj) {
        // Java's string switch calls type.hashCode(), so a null type would throw. The isEmpty
        // check finishes first for both null and "".
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        switch(type) {
            case SHELF_POSITION_GUIDE:
                showGuideView(SHELF_POSITION_GUIDE);
                break;
            case SHELF_GROUP_GUIDE:
                showGuideView(SHELF_GROUP_GUIDE);
                break;
            case NEW_USER_BONUS:
                // The cast below needs a non-null object. A Parcelable of another class would
                // throw ClassCastException here.
                if (obj == null) {
                    finish();
                    return;
                }
                showNewUserBonusView((NovelNewUserBonusData) obj);
                break;
            case SEVEN_FREE_SHARE:
                if (obj == null) {
                    finish();
                    return;
                }
                showSevenFreeShare((ShareInfo) obj);
                break;
            case COMPLETE_NEW_USER_TASK:
                // No null check here; showNewUserTask returns on null without finishing.
                showNewUserTask((NovelNewUserTaskData) obj);
                break;
            case COUPON_REMINDER:
                // For this type INTENT_PARAM_EXTRA holds a JSON command string, run when the user
                // confirms.
                Intent intent = getIntent();
                if (intent != null) {
                    String str = intent.getStringExtra(INTENT_PARAM_EXTRA);
                    showCouponReminder(str);
                } else {
                    finish();
                }
                break;
            case CLOUD_PROGRESS_DIALOG:
                // A null obj reaches showCloudProgressDialog unchecked, which reads its fields
                // straight away.
                showCloudProgressDialog((ReaderCloudProgressData) obj);
                break;
            case ADD_SHELF_SHORT_CUT_RESULT_SUCCESS:
                showAddToShelfShortCutSuccess();
                break;
            case ADD_SHELF_SHORT_CUT_RESULT_UNKNOWN:
                showAddToShelfShortCutUnknown();
                break;
            case DISALLOW_OFFLINE:
                showDisallowOffline();
                break;
            case ADD_TO_SHELF_DLG:
                Intent addToShelfDlgIntent = getIntent();
                if(addToShelfDlgIntent != null) {
                    showAddToShelfDlg(addToShelfDlgIntent); 
                } else {
                    finish();
                }
                break;
            case GROUP_BOOK_LIST:
                // Type 1 is the group book list and type 2 the recommend list. The number picks
                // the popup's data mode, the timestamp recorded and the stat page name.
                showNovelRecommendPopup(1,mRecommendList);
                break;
            case RECOMMEND_BOOK_LIST:
                showNovelRecommendPopup(2,mRecommendList);
                break;
            case NEW_ACT_TASK_ADOPT_DLG:
                Intent adoptDlgIntent = getIntent();
                if(adoptDlgIntent != null) {
                    showNewActTaskAdoptDlg(adoptDlgIntent.getStringExtra(INTENT_PARAM_EXTRA));
                } else {
                    finish();
                }
                break;
            case REWARD_AD_SUCCESS_DLG:
                showRewardAdSuccessDialog(mNovelAdDataInfo);
                break;
            case BUY_FREE_AD_AUTH_DLG: {
                // Both free-ad-auth types read the ad-auth JSON under the same key, which may be
                // absent.
                showBuyFreeAdAuthDlg(getIntent().getStringExtra(BUY_FREE_AD_AUTH_DLG_SHELF_AD_AUTH_JSON));
                break;
            }
            case BUY_FREE_AD_AUTH_DLG_FOR_TOP_NOTICE: {
                showBuyFreeAdAuthDlgForTopNotice(getIntent().getStringExtra(BUY_FREE_AD_AUTH_DLG_SHELF_AD_AUTH_JSON));
                break;
            }
            case BUY_FREE_AD_AUTH_RULE_DLG: {
                showBuyFreeAdAuthRuleDlg();
                break;
            }
            case BUY_31_DAY_READ_PRIVILEGE_DLG: {
                if(getIntent() != null){
                    show31DayReadPrivilegeDlg(getIntent().getStringExtra(INTENT_PARAM_EXTRA));
                } else {
                    finish();
                }

                break;
            }
            case ADD_TO_BOOK_SHELF_SUCCESS_DLG: {
                if(getIntent() != null){
                    showAddToBookShelfSuccessDlg(getIntent().getStringExtra(ADD_TO_BOOK_SHELF_SUCCESS_JSON));
                }
                break;
            }
            case BUY_BOOK_SALE_BOUNS_DLG: {
                showBookSaleBounsDialog(getIntent().getStringExtra(INTENT_PARAM_EXTRA));
                break;
            }
            case MONTHLY_DIALOG: {
                showMonthlyDialog();
                break;
            }
            // Unknown types fall through here: no content view and no finish().
            default :
                break;
        }
    }

    /**
     * Top-notice variant of the free-ad purchase dialog. Buy starts the free-ad flow with no JSON
     * and closes when the flow reports back. Cancel closes at once. Unlike showBuyFreeAdAuthDlg,
     * no show or click stats are logged here.
     */
    private void showBuyFreeAdAuthDlgForTopNotice(final String adAuthJson) {
        NovelBuyFreeAdAuthDialogForTopNotice dialogForTopNotice = new NovelBuyFreeAdAuthDialogForTopNotice(adAuthJson);
        dialogForTopNotice.setListener(new NovelBuyFreeAdAuthDialogForTopNotice.BuyFreeAdAuthListener() {
            @Override
            public void onBuy() {
                // The activity stays open until the flow's callback fires, so the flow can use it
                // while it runs.
                NovelAdFreeBy8yuanWorkFlow.getInstance().startFreeAdFlow(new NovelAdFreeBy8yuanWorkFlow.BooleanCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (!result) {
                            finish();
                            return;
                        }
                        // A grant is only applied on a true result. Either result then finishes.
                        NovelAdFreeDialogUtils.onFreeAdGranted();
                        finish();
                    }
                });
            }

            @Override
            public void onCancel() {
                finish();
            }
        });

        // Shown through the activity's fragment manager with an empty tag.
        dialogForTopNotice.show(getActivity().getFragmentManager() ,"");
    }

    /**
     * Free-ad purchase dialog with two modes chosen by whether adAuthJson is empty. Empty: the
     * default dialog, startFreeAdFlow and the reader-side reporter events. Non-empty: the dialog
     * built from the JSON, startFreeAdFlowByJson and bookshelf stat events. Every exit path
     * finishes, either in the flow callback or in onCancel.
     */
    private void showBuyFreeAdAuthDlg(final String adAuthJson) {
        NovelBuyFreeAdAuthDialog buyFreeAdAuthDialog ;
        if (TextUtils.isEmpty(adAuthJson)) {
             buyFreeAdAuthDialog = new NovelBuyFreeAdAuthDialog();
        } else {
            buyFreeAdAuthDialog = new NovelBuyFreeAdAuthDialog(adAuthJson);
        }
        buyFreeAdAuthDialog.setListener(new NovelBuyFreeAdAuthDialog.BuyFreeAdAuthListener() {
            @Override
            public void onBuy() {
                // The flow starts first and the click stat is logged after it. finish() waits for
                // the flow's callback, not for this click.
                if (TextUtils.isEmpty(adAuthJson)) {
                    NovelAdFreeBy8yuanWorkFlow.getInstance().startFreeAdFlow(new NovelAdFreeBy8yuanWorkFlow.BooleanCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (!result) {
                                finish();
                                return;
                            }
                            NovelAdFreeDialogUtils.onFreeAdGranted();
                            finish();
                        }
                    });
                } else {
                    NovelAdFreeBy8yuanWorkFlow.getInstance().startFreeAdFlowByJson(new NovelAdFreeBy8yuanWorkFlow.BooleanCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (!result) {
                                finish();
                                return;
                            }
                            NovelAdFreeDialogUtils.onFreeAdGranted();
                            finish();
                        }
                    });
                }

                // The same emptiness test as the constructor choice keeps the stats in step with
                // the dialog variant shown.
                if (TextUtils.isEmpty(adAuthJson)) {
                    NovelAdUbcReporter.reportPopupYesClickReader();
                } else {
                    NovelStatLogger.logEventWithExt("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
            }
            @Override
            public void onCancel() {
                // For the JSON variant, cancel logs the same event arguments as buy.
                if (TextUtils.isEmpty(adAuthJson)) {
                    NovelAdUbcReporter.reportPopupCancelClickReader();
                } else {
                    NovelStatLogger.logEventWithExt("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
                finish();
            }
        });
        buyFreeAdAuthDialog.show(getActivity().getFragmentManager(), "");
        // The show event is logged right after show() is requested, with the same split between
        // reader and bookshelf reporting.
        if (TextUtils.isEmpty(adAuthJson)) {
            NovelAdUbcReporter.reportPopupYesShowReader();
        } else {
            NovelStatLogger.logEventWithExt("novel", "show", "bookshelf", "noad", "by", null, null, null);
        }
    }

    private void showBookSaleBounsDialog(String info) {
        // An empty string finishes the activity without building or showing the dialog.
        if (TextUtils.isEmpty(info)) {
            finish();
            return;
        }
        // The raw string is also passed to the dialog through its arguments below, so the dialog
        // can rebuild its own BookSaleActInfo.
        BookSaleActInfo jsonInfo = new BookSaleActInfo(info);
        BookSaleBounsDialog bounsDialog = new BookSaleBounsDialog();
        bounsDialog.setListener(new BookSaleBounsDialog.PayBounsBookListener() {
            @Override
            public void onBuyClick(BookSaleActInfo info) {
                // Buy starts the purchase with the info the dialog hands back, logs the popupyes
                // click and closes. Cancel logs popupcancel, shows a cancel toast and closes.
                NovelPayManager.getInstance().buyBook(info);
                PayFrom.statPopup("click", "popupyes");
                finish();
            }
            @Override
            public void onCancel() {
                PayFrom.statPopup("click", "popupcancel");
                UniversalToast.makeText(AppRuntime.getAppContext(), R.string.novel_pay_preview_total_pay_whole_book_cancel).showToast();
                finish();
            }
        });
        // Passed under the same INTENT_PARAM_EXTRA key the activity itself received it under.
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAM_EXTRA,info);
        bounsDialog.setArguments(bundle);
        bounsDialog.show(getFragmentManager(), "");
    }
    /**
     * 展示规则
     */
    private void showBuyFreeAdAuthRuleDlg() {
        // The rule dialog has only a cancel callback, which closes the activity.
        NovelBuyFreeAdAuthRuleDialog buyFreeAdAuthRuleDialog = new NovelBuyFreeAdAuthRuleDialog();
        buyFreeAdAuthRuleDialog.setListener(new NovelBuyFreeAdAuthRuleDialog.Listener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        buyFreeAdAuthRuleDialog.show(getFragmentManager(), "");
    }

    /**
     * The extra string is handed to the dialog as an argument, unchanged. Buy and close report
     * their own click events and both finish.
     */
    private void show31DayReadPrivilegeDlg(String extra) {
        Novel31DayPrivilegeDialog novel31DayPrivilegeDialog = new Novel31DayPrivilegeDialog();
        novel31DayPrivilegeDialog.setListener(new Novel31DayPrivilegeDialog.Listener() {
            @Override
            public void onBuyClick() {
                NovelAdUbcReporter.reportByClick();
                finish();
                // Runs after finish(). finish() only schedules the close, so this call still runs
                // in the same click.
                ChapterAdvertHelper2.onAdFinished();
            }
            @Override
            public void onCancel() {
                NovelAdUbcReporter.reportCloseByClick();
                finish();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAM_EXTRA,extra);
        novel31DayPrivilegeDialog.setArguments(bundle);
        novel31DayPrivilegeDialog.show(getFragmentManager(), "");
        // The show event is reported once, after the fragment is asked to show.
        NovelAdUbcReporter.reportByShow();
    }

    /**
     *   广告奖励发放之后的展示
     */
    private void showRewardAdSuccessDialog(NovelAdDataInfo info) {
        // Needs a reward type. Without one there is no message to build, so the activity closes at
        // once.
        if (info == null || info.afdRewardInfo == null || TextUtils.isEmpty(info.afdRewardInfo.mRewardType)) {
            finish();
            return;
        }
        String content = "";
        // Time rewards store seconds and are shown as whole minutes by integer division. For
        // example "300" becomes 5 and "90" becomes 1. A null or non-numeric count throws
        // NumberFormatException, and the message is left empty.
        if (info.afdRewardInfo.mRewardType.equals("time")) {
            try {
                int rewardNum = Integer.parseInt(info.afdRewardInfo.mRewardNum);
                rewardNum = rewardNum / 60;
                content = String.valueOf(rewardNum);
                content = getString(R.string.novel_ad_reward_success_content_freetime, content);
            } catch (Exception e) {
                e.printStackTrace();
                content = "";
            }
        } else if (info.afdRewardInfo.mRewardType.equals("chapter")) {
            // Chapter rewards put the count string into the message unchanged. Any other reward
            // type keeps an empty message, but the dialog still shows with its title.
            content = info.afdRewardInfo.mRewardNum;
            content = getString(R.string.novel_ad_reward_success_content_freechapter, content);
        }
        // The only button finishes the activity. show() is passed true in the day skin and false
        // in the night skin.
        new BoxAlertDialog.Builder(getActivity())
                .setTitle(getText(R.string.novel_ad_reward_success_title))
                .setMessage(content)
                .setPositiveButton(getText(R.string.novel_ad_reward_dig_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show(!SkinManager.isNightSkin());
    }
    private void showGuideView(String guideType) {
        // Anything other than SHELF_POSITION_GUIDE gets the group-guide title, hint and picture.
        // showGuide only calls this with the two shelf guide constants.
        boolean isPositionGuide = TextUtils.equals(guideType, SHELF_POSITION_GUIDE);
        showNovelCommonGuideView(getResources().
                        getString(isPositionGuide ? R.string.novel_shelf_pos_guide_title : R.string.novel_shelf_group_guide_title),
                getResources().
                        getString(isPositionGuide ? R.string.novel_shelf_pos_guide_hint :  R.string.novel_shelf_group_guide_hint),
                getResources().
                        getDrawable(isPositionGuide ? R.drawable.novel_shelf_position_guide_pic : R.drawable.novel_shelf_group_guide_pic),
                guideType);
    }

    /**
     * Fills the shared guide layout with the given text and picture and fixed day colors, then
     * makes it the content. guideType is kept only for the close button.
     */
    private void showNovelCommonGuideView(String title, String hint, Drawable drawable, final String guideType) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. setContentView then gives the root a match-parent size in the
        // window.
        FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.novel_shelf_position_guide, null);
        TextView close = (TextView) view.findViewById(R.id.novel_shelf_position_guide_close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the group guide tells ShelfGroupManager that the guide was closed before
                // the activity finishes.
                if (TextUtils.equals(guideType, SHELF_GROUP_GUIDE)) {
                    ShelfGroupManager.getInstance().onGuideClosed();
                }
                finish();
            }
        });
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.shelf_pos_guide_bg);
        viewGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));
        TextView titleText = (TextView) view.findViewById(R.id.shelf_pos_guide_title);
        titleText.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));
        titleText.setText(title);
        TextView hintText = (TextView) view.findViewById(R.id.shelf_pos_guide_desc);
        hintText.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color));
        hintText.setText(hint);
        ImageView imageView = (ImageView) view.findViewById(R.id.novel_shelf_position_guide_image);
        imageView.setImageDrawable(drawable);
        close.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));
        View spaceLine = view.findViewById(R.id.novel_shelf_position_space_line);
        spaceLine.setBackgroundColor(getResources().getColor(R.color.novel_pos_guide_space_line_color));
        setContentView(view);
    }

    public void showAddToShelfDlg(Intent intent) {
        if(intent == null) {
            finish();
            return;
        }
        // The dialog theme is set before the layout becomes the content view.
        super.setTheme(R.style.bdreader_addshelf_dialog);
        BookInfo bookInfo = (BookInfo)intent.getSerializableExtra("bookinfo");
        boolean bookInited = intent.getBooleanExtra("is_book_inited",false);
        if(bookInfo == null) {
            finish();
            return;
        }
        final NovelBookInfo novelBookInfo = new NovelBookInfo(bookInfo);
        // The extra info string from BookInfo fills the auxiliary fields the add-to-shelf helper
        // needs.
        novelBookInfo.parseAuxInfo(bookInfo.getExtraInfo());
        // A final copy so the anonymous listeners below can capture the flag.
        final boolean isBookInited = bookInited;
        LayoutInflater layoutInflater = (LayoutInflater) this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.novel_add_to_shelf, null);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.shelf_pos_guide_bg);
        TextView titleText = (TextView) view.findViewById(R.id.shelf_pos_guide_title);
        TextView hintText = (TextView) view.findViewById(R.id.shelf_pos_guide_desc);
        NovelLottieAnimationView imageView = (NovelLottieAnimationView)view.findViewById(R.id.novel_add_to_shelf_image);
        final TextView cancelButton = (TextView) view.findViewById(R.id.novel_cancel_btn);
        final TextView okButton = (TextView) view.findViewById(R.id.novel_confirm_btn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons go through NovelAddShelfHelper.addBook, passing this activity
                // twice. Cancel passes false and confirm passes true. Neither listener calls
                // finish() here.
                NovelAddShelfHelper.getInstance().addBook(NovelFloatGuideActivity.this, getActivity(), false,novelBookInfo,isBookInited);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelAddShelfHelper.getInstance().addBook(NovelFloatGuideActivity.this,getActivity(),true,novelBookInfo,isBookInited);
            }
        });
        setContentView(view);
        // The show stat is logged once the layout is the content.
        NovelStatLogger.logEvent("novel", "show", "reader_popup", "popup", null);

    }

    /**
     * Parses the JSON extra, styles the confirmation layout for day or night, and wires cancel and
     * confirm. Empty or malformed JSON returns early with no content and no finish.
     */
    private void showAddToBookShelfSuccessDlg(String json) {
        if(TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still null only when the JSONException above was thrown.
        if(jsonObject == null) {
            return;
        }
        // opt getters return false and "" for missing fields. A JSON without isLegal is therefore
        // treated as not legal, and logged with gid and cid as empty strings.
        final boolean isLegal = jsonObject.optBoolean("isLegal");
        final String gid = jsonObject.optString("gid");
        final String cid = jsonObject.optString("cid");
        LayoutInflater layoutInflater = (LayoutInflater) this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.novel_add_to_shelf_dlg, null);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.shelf_pos_guide_bg);
        TextView titleText = (TextView) view.findViewById(R.id.shelf_pos_guide_title);
        TextView hintText = (TextView) view.findViewById(R.id.shelf_pos_guide_desc);
        NovelLottieAnimationView imageView = (NovelLottieAnimationView)view.findViewById(R.id.novel_add_to_shelf_image);
        final TextView cancelButton = (TextView) view.findViewById(R.id.novel_cancel_btn);
        final TextView okButton = (TextView) view.findViewById(R.id.novel_confirm_btn);
        // Every view is null-checked because findViewById returns null when the layout lacks that
        // id.
        if (SkinManager.isNightSkin()) {
            if (viewGroup != null) {
                viewGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg_night));
            }
            if (titleText != null) {
                titleText.setTextColor(getResources().getColor(R.color.book_shelf_color_DBDBDB_night));
            }
            if (imageView != null) {
                // The night skin tints the picture with a fixed MULTIPLY filter. The day branch
                // clears any filter, so both skins can share one drawable.
                imageView.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.popup_image_novelshelf));
            }
        } else {
            if (viewGroup != null) {
                viewGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));
            }
            if (titleText != null) {
                titleText.setTextColor(getResources().getColor(R.color.color_333333));
            }
            if (imageView != null) {
                imageView.clearColorFilter();
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.popup_image_novelshelf));
            }
        }
        if(cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then logs. A legal book logs a plain "no" event; any other
                    // book logs with the source and value below plus gid and cid.
                    finish();
                    if(isLegal) {
                        NovelStatLogger.logEvent("novel",
                                "click",
                                "addedtoshelf",
                                "no",
                                null);
                    } else {
                        String from = NovelBookUbcUtils.getBookUbcFrom(isLegal);
                        // value is "shelf" when the source is novel_hijack and the pirated source
                        // param equals "&source=shelf", "novelhijack" for any other param, and
                        // PayFrom.getValue() for every other source.
                        String value = "novel_hijack".equals(from) ? "&source=shelf".equals(PiratedDialogHelper.getSourceParam()) ? "shelf": "novelhijack": PayFrom.getValue();
                        NovelStatLogger.logEventWithIds(from,
                                "click",
                                "addedtoshelf",
                                "no",
                                value,gid,cid);
                    }
                }
            });
        }
        if(okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Confirm also goes to the bookshelf through ReaderManagerCallbackImpl built
                    // on the application context, then logs "yes" with the same legal and
                    // non-legal split as cancel.
                    new ReaderManagerCallbackImpl(NovelAppContext.getAppContext()).goBookShelf(NovelAppContext.getAppContext());
                    if(isLegal) {
                        NovelStatLogger.logEvent("novel",
                                "click",
                                "addedtoshelf",
                                "yes",
                                null);
                    } else {
                        String from = NovelBookUbcUtils.getBookUbcFrom(isLegal);
                        String value = "novel_hijack".equals(from) ? "&source=shelf".equals(PiratedDialogHelper.getSourceParam()) ? "shelf" : "novelhijack" : PayFrom.getValue();
                        NovelStatLogger.logEventWithIds(from,
                                "click",
                                "addedtoshelf",
                                "yes",
                                value,gid,cid);
                    }
                }
            });
        }
        setContentView(view);

    }

    /**
     * Picks a view by act type. "2018act" and "cashback" get their own views and any other value
     * gets the default bonus view. Every chosen view becomes the content and is added to
     * mLCListener.
     */
    private void showNewUserBonusView(final NovelNewUserBonusData data) {
        if (data == null) {
            finish();
            return;
        }
        if ("2018act".equals(data.getActType())) {
            NovelNewActView novelNewActView = new NovelNewActView(getActivity());
            mLCListener.add(novelNewActView);
            novelNewActView.setData(data);
            setContentView(novelNewActView);
        } else if ("cashback".equals(data.getActType())) {
            // The cash-back guide shows only once. When it was already shown the activity finishes.
            if(BookSyncState.hasShownCashBackGuide()) {
                finish();
                return;
            }
            // Counted as shown only after the view is set: the popup recorder and BookSyncState
            // are both updated so later launches finish right away.
            NovelCashBackGuideView novelCashBackGuideView =  new NovelCashBackGuideView(getActivity());
            mLCListener.add(novelCashBackGuideView);
            novelCashBackGuideView.setData(data);
            setContentView(novelCashBackGuideView);
            NovelAdPopupRecorder.recordShown("");
            BookSyncState.markCashBackGuideShown();
        } else {
            // The default view is told whether the data is a one-day-free offer. Its close button
            // is wired here, not inside the view.
            final NovelNewUserBonusView newUserBonusView = new NovelNewUserBonusView(getActivity(), data.is1DayFree());
            final NovelBdBaseImageView close = (NovelBdBaseImageView) newUserBonusView.findViewById(R.id.novel_new_user_bonus_close);
            mLCListener.add(newUserBonusView);
            newUserBonusView.setData(data);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Logs the close with a page name derived from the same data the view was
                    // built with.
                    NovelUbcLogger.logEvent("835",
                            "click",
                            NovelNewUserBonusView.getUbcPage(data), "close");
                }
            });
            setContentView(newUserBonusView);
        }
    }

    private void showSevenFreeShare(ShareInfo info) {
        if (info == null) {
            finish();
            return;
        }
        // All five share fields must be non-empty. If any is missing the activity closes instead
        // of showing a share view that lacks it.
        if (TextUtils.isEmpty(info.getDlgUrl()) || TextUtils.isEmpty(info.getShareContent())
                || TextUtils.isEmpty(info.getShareTitle()) || TextUtils.isEmpty(info.getShareThumbnail())
                || TextUtils.isEmpty(info.getShareUrl())) {
            finish();
            return;
        }
        NovelShareView novelShareView = new NovelShareView(getActivity());
        final NovelBdBaseImageView close = (NovelBdBaseImageView) novelShareView.findViewById(R.id.novel_share_close);
        novelShareView.setData(info);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The show event is logged after the view becomes the content. The close event
                // uses its own page name.
                NovelUbcLogger.logEvent("835",
                        "click",
                        "1days_adopted_popup", "close");
            }
        });
        setContentView(novelShareView);
        NovelUbcLogger.logEvent("835", "show",
                "7days_adopted_popup", "");
    }

    private void showNewUserTask(NovelNewUserTaskData data) {
        if (data == null) {
            // A null task returns without finishing. The view shown otherwise handles its own
            // closing, since no close button is wired here.
            return;
        }
        NovelNewUserTaskView newUserTaskView = new NovelNewUserTaskView(getActivity());
        newUserTaskView.setData(data);
        setContentView(newUserTaskView);
    }

    /**
     * Confirmation dialog for a read-flow coupon. Dismissing it finishes the activity, and confirm
     * first runs str as a JSON command when it is non-empty. The title, body and button texts are
     * fixed resources; str is never shown.
     */
    private void showCouponReminder(final String str) {
        String title = getString(R.string.read_flow_dialog_title);
        String cancelText = getString(R.string.read_flow_dialog_cancel);
        String confirmText = getString(R.string.read_flow_dialog_confirm);
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
        // The dismiss listener finishes the activity however the dialog goes away. The create()
        // result here is discarded; the dialog shown is the one from builder.show below.
        builder.setTitle(title)
                .setCancelable(true)
                .setView(createDialogContentView(getString(R.string.read_flow_dialog_main)))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).create();
        // The buttons are added to the same builder after that create(), so the dialog shown at
        // the end has both.
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NovelStatHelper.logButton("click", "cancel_button");
                dialog.dismiss();
                finish();
            }
        }).setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any exception, from bad JSON or from the command itself, is logged, and the
                // click still logs, dismisses and finishes.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        NovelAppContext.getNovelCallback().executeCommand(getApplicationContext(),new JSONObject(str));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                NovelStatHelper.logButton("click", "confirm_button");
                dialog.dismiss();
                finish();
            }
        });
        builder.show(!SkinManager.isNightSkin());
        // The show event uses the confirm_button name, the same as the confirm click.
        NovelStatHelper.logButton("show", "confirm_button");
    }

    private void showDisallowOffline() {
        String title = getString(R.string.novel_disallow_offline_title);
        String confirmText = getString(R.string.novel_disallow_offline_confirm);
        String desc = "";
        // The description depends on the act mode: "7daysfree" and "membership" have their own
        // text, and any other mode leaves the body empty.
        String actMode = ReaderAdBridge.getActMode();
        if (TextUtils.equals(actMode, "7daysfree")) {
            desc = getString(R.string.novel_disallow_offline_desc);
        } else if (TextUtils.equals(actMode, "membership")) {
            desc = getString(R.string.novel_vip_disallow_offline_desc);
        }
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(getActivity());
        // Unlike the coupon dialog, this keeps the dialog from create() and shows that instance at
        // the end. The positive button is added to the builder after that create().
        BoxAlertDialog dialog = builder.setTitle(title)
                .setCancelable(true)
                .setView(createDialogContentView(desc))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).create();
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Inflates the shared body layout with the application context and puts str into its text1
     * view. Used as the body by both the coupon and offline dialogs.
     */
    private View createDialogContentView(String str) {
        RelativeLayout viewContentDlg = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.novel_read_coupon_reminder, null);
        TextView textView1 = (TextView) viewContentDlg.findViewById(R.id.text1);
        textView1.setText(str);
        return viewContentDlg;
    }

    private void showCloudProgressDialog(final ReaderCloudProgressData data) {
        // Needs both the chapter name for the message and the book id. Without either the activity
        // closes with no dialog.
        if (TextUtils.isEmpty(data.getLastChapterName()) || TextUtils.isEmpty(data.getGid())) {
            finish();
            return;
        }

        // The chapter name fills the format string from resources, so the resource must contain
        // one placeholder for it.
        String msg = String.format(this.getString(R.string.reader_cloud_progress_notification), data.getLastChapterName());

        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(getActivity()).setTitle(R.string.reader_cloud_progress_title)
                .setMessage(msg)
                .setNegativeButton(R.string.novel_download_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.reader_cloud_progress_jump, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The lite reader gets a "jump_chapter_for_lite" notice with a JSON
                        // payload. The full reader jumps directly with the real chapter index. The
                        // two paths use different index fields of the same data.
                        if (isLiteReader) {
                            JSONObject json = new JSONObject();
                            try{
                                json.put("lastReadChapterId",data.getLastReadChapterId());
                                json.put("lastReadChapterIndex",data.getLastReadChapterIndex());
                                json.put("chapterProgress",data.getChapterProgress());
                            } catch (JSONException e) {
                                // On a JSONException only the tag is logged, and the notice is
                                // still sent with whatever fields were put before the failure.
                                NovelLog.error(TAG);
                            }
                            ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("jump_chapter_for_lite", json.toString());
                        } else {
                            ReaderManager.getInstance(NovelAppContext.getAppContext()).jumpToNewCloudProgress(data.getRealChapterIndex(), data.getChapterProgress());
                        }
                        finish();
                    }
                });
        // Takes a color resource id, not a resolved color.
        builder.setPositiveTextColor(R.color.novel_color_3C76FF);
        Dialog dialog = builder.create();
        // The dialog is created before it is shown so its view tree can be searched and the
        // message centered before it first appears.
        ViewGroup rootView = ((ViewGroup) dialog.getWindow().getDecorView());
        if (rootView != null) {
            TextView dialogMsg = (TextView) rootView.findViewById(R.id.dialog_message);
            if (dialogMsg != null) {
                dialogMsg.setGravity(Gravity.CENTER);
            }
        }
        dialog.show();
    }

    /**
     * Builds the shortcut-added popup. Only the picture follows the skin; the background, text and
     * divider colors are the fixed day values.
     */
    private void showAddToShelfShortCutSuccess () {
        LayoutInflater layoutInflater = (LayoutInflater) this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.novel_shelf_shortcut_popup_success, null);
        TextView close = (TextView) view.findViewById(R.id.novel_shelf_shortcut_guide_close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.shelf_shortcut_success_bg);
        viewGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));
        TextView titleText = (TextView) view.findViewById(R.id.shelf_shortcut_guide_title);
        titleText.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));
        TextView hintText = (TextView) view.findViewById(R.id.shelf_shortcut_desc);
        hintText.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color));
        BaseNovelImageView imageView = (BaseNovelImageView)view.findViewById(R.id.novel_shelf_shortcut_image);
        if (SkinManager.isNightSkin()) {
            imageView.setImageResource(R.drawable.novel_shortcut_guide_night);
        } else {
            imageView.setImageResource(R.drawable.novel_shortcut_guide_day);
        }
        close.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));
        View spaceLine = view.findViewById(R.id.novel_shelf_shortcut_space_line);
        spaceLine.setBackgroundColor(getResources().getColor(R.color.novel_pos_guide_space_line_color));
        setContentView(view);
    }

    /**
     * Builds the shortcut-unknown popup. Every color, background and the picture is chosen from
     * the night flag read once here.
     */
    private void showAddToShelfShortCutUnknown() {
        boolean isNightSkin = SkinManager.isNightSkin();
        LayoutInflater layoutInflater = (LayoutInflater) this.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.novel_shelf_shortcut_popup_unknown, null);
        TextView close = (TextView) view.findViewById(R.id.novel_shelf_shortcut_unknown_guide_close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.shelf_shortcut_unknown_bg);
        if (isNightSkin) {
            viewGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg_night));
        } else {
            viewGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));
        }
        TextView titleText = (TextView) view.findViewById(R.id.shelf_shortcut_guide_unknown_title);
        if (isNightSkin) {
            titleText.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color_night));
        } else {
            titleText.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));
        }
        TextView hintText = (TextView) view.findViewById(R.id.shelf_shortcut_unknown_desc);
        if (isNightSkin) {
            hintText.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color_night));
        } else {
            hintText.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color));
        }
        BaseNovelImageView imageView = (BaseNovelImageView)view.findViewById(R.id.novel_shelf_shortcut_unknown_image);
        // Queries the skin again instead of using isNightSkin. Both calls happen in the same
        // method, so they should return the same flag.
        if (SkinManager.isNightSkin()) {
            imageView.setImageResource(R.drawable.novel_shortcut_guide_night);
        } else {
            imageView.setImageResource(R.drawable.novel_shortcut_guide_day);
        }
        if (isNightSkin) {
            close.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color_night));
        } else {
            close.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));
        }
        TextView unknownReason = (TextView) view.findViewById(R.id.novel_shelf_shortcut_guide_unknown_reason);
        if (isNightSkin) {
            unknownReason.setTextColor(getResources().getColor(R.color.novel_shelf_shortcut_unknown_reason_color_night));
        } else {
            unknownReason.setTextColor(getResources().getColor(R.color.novel_shelf_shortcut_unknown_reason_color));
        }
        View spaceLine = view.findViewById(R.id.novel_shelf_shortcut_unknown_space_line);
        if (isNightSkin) {
            spaceLine.setBackgroundColor(getResources().getColor(R.color.novel_pos_guide_space_line_color_night));
        } else {
            spaceLine.setBackgroundColor(getResources().getColor(R.color.novel_pos_guide_space_line_color));
        }
        setContentView(view);
    }

    /**
     * Public hook for other code to join the listeners. Nothing is checked, so null and duplicate
     * entries are accepted; a duplicate gets each callback twice.
     */
    public void addLifeCycleListener(LifeCycleListener l) {
        mLCListener.add(l);
    }

    /**
     * Set only in onCreate from INTENT_PARAM_EXTRA_ARRAYLIST. Read only by the two book-list
     * types.
     */
    private ArrayList<RecommendGroupInfo> mRecommendList;

    private void showNovelRecommendPopup(int type, ArrayList<RecommendGroupInfo> list) {
        // A null or empty list returns without content and without finishing.
        if (list == null || list.size() <=0) {
            return;
        }
        NovelRecommendPopupView recommendPopupView = new NovelRecommendPopupView(getActivity());
        recommendPopupView.setData(type, list);
        setContentView(recommendPopupView);
        // Each type records when it was last shown. The select popup also counts its shows, so a
        // stored count of 3 becomes 4. The stat is logged last for either type.
        if (type == 1) {
            BookSyncState.setBooklistGuideShowTime(System.currentTimeMillis());
        } else if (type == 2) {
            BookSyncState.setBooklistSelectShowTime(System.currentTimeMillis());
            BookSyncState.setBooklistSelectShowCount(BookSyncState.getBooklistSelectShowCount()+1);
        }

        popupShowStat(type);
    }

    /**
     * Public so it can be called directly. An empty string finishes; otherwise the adopt view is
     * built from the raw string and becomes the content.
     */
    public void showNewActTaskAdoptDlg(String str) {
        if (TextUtils.isEmpty(str)) {
            finish();
            return;
        }
        setContentView(new NovelNewActAdoptView(getActivity(), str));
    }
    /*
    *   月票
    *   展示弹窗
    * */
    private void showMonthlyDialog(){
        final String intentParam = getIntent().getStringExtra(INTENT_PARAM_EXTRA);
        // A missing extra returns without finishing; a parse or view failure is caught and
        // finishes the activity.
        if (TextUtils.isEmpty(intentParam)){
            return;
        }
        try {
            // Debug log of the raw parameter string before it is parsed.
            Log.d("DKX", "FE参数:" + intentParam);
            NovelMonthlyData data = new NovelMonthlyData();
            data.parse(intentParam);
            NovelMonthlyView view = new NovelMonthlyView(getActivity());
            view.setData(data);
            setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
    private void popupShowStat(int type) {
        // Type 1 logs "booklist_guide_popup" and type 2 "booklist_select_popup". Any other type
        // passes a null page.
        String pre = type == 1 ? "booklist_guide_popup" :
                (type == 2 ? "booklist_select_popup" : null);
        NovelUbcLogger.logEvent("780", "show",
                pre, "popup");
    }
    private void configImmersion() {
        boolean isNight = SkinManager.isNightSkin();
        ImmersionHelper helper = new ImmersionHelper(getActivity());

        ImmersionHelper.ImmersionOptions.ImmersionConfigBuilder builder =
                new ImmersionHelper.ImmersionOptions.ImmersionConfigBuilder();
        // One option set, translucent with light status-bar text and not fitted to the status bar,
        // is built twice and applied for both day and night. The immersive bar therefore looks the
        // same in either skin.
        builder.setMode(1)
                .setBackgroundColor(getResources().getColor(R.color.novel_color_a5000000))
                .setFitStatusBar(false)
                .setDarkText(false)
                .setTranslucent(true);

        helper.applyOptions(builder.build());
        helper.applyNightOptions(builder.build());
        setImmersionHelper(helper);
    }


}
