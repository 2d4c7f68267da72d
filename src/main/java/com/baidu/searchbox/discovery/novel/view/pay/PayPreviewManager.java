/*
 * Builds and runs the paywall page that the reader shows in place of a chapter that must be bought
 * or needs a login. The constructor inflates the layout and binds every view. Each bindDataToView
 * call parses the chapter's extra JSON into pay info, bonus info and a book id. When that
 * succeeds, updateDataToView picks the bonus, pay-preview or login panel and handleTheme recolours
 * it for the reader theme. Under the buy button, a single underlined line switches between three
 * modes held in mOprateTextType: buy more chapters, a timed sale with a countdown, or an incentive
 * video, and onClick acts on whichever mode is set. Purchases go through the NovelPayManager
 * singleton, whose listener calls back into buySuccessed or buyFailed, and the multi-chapter popup
 * calls back through the MutiBuyStateChangeLinstner methods.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.concurrent.task.Task;
import com.baidu.android.util.concurrent.task.TaskManager;
import com.baidu.android.util.concurrent.task.TaskOperation;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoRepository;
import com.baidu.searchbox.discovery.novel.video.VideoAdInfoPanel;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.LoadingView;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.data.BookSaleActInfo;
import com.baidu.searchbox.story.data.BottomBannerInfo;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.data.MutiBuyInfo;
import com.baidu.searchbox.story.data.MutiBuySelfInfo;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every clickable view it binds, and as the callback target of
 * each PayPopViewManager it creates, so popup actions come back into this instance's chapter, book
 * id and auto-buy state.
 */
public class PayPreviewManager implements View.OnClickListener, PayPopViewManager.MutiBuyStateChangeLinstner {
    /**
     * Theme names are compared case-insensitively with the reader's "getReaderTheme" result. Night
     * gets a black background, these five day themes take the reader's own background colour, and
     * any other name falls back to white.
     */
    public static final String READER_THEME_DARK_YELLOW = "darkyellow";
    public static final String READER_THEME_EYE_FRIENDLY = "eye_friendly";
    public static final String READER_THEME_MEMORY = "memory";
    public static final String READER_THEME_NIGHT = "defaultDark";
    public static final String READER_THEME_PARCHMENT = "parchment";
    public static final String READER_THEME_SIMPLE = "simple";

    /**
     * Minimum gap in milliseconds between two accepted taps on the video entry, as checked in
     * doPlayVideoTask.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private static final String TAG = "PayPreviewManager";
    /**
     * Selector values for the switch in setDayOrNight; only these two cases recolour anything.
     */
    private static final int THEME_DAY = 0;
    private static final int THEME_NIGHT = 1;
    /**
     * Static, so one map is shared by all instances; the constructor creates it only if no earlier
     * instance has.
     */
    private static ConcurrentHashMap<Integer, Boolean> mAutoBuyStatusMap = null;
    /**
     * Sale activity parsed from the pay info's saleAct string. When it is null or its end time has
     * passed, isActOverTime treats the sale as over, and both the countdown and the sale line are
     * skipped.
     */
    private BookSaleActInfo actInfo;
    private BottomBannerInfo bannerInfo;
    private NovelBdBaseImageView mAutoBuyCheckStatus;
    private LinearLayout mAutoBuyContrainer;
    private TextView mAutoBuySelectedTip;
    private int mAutoBuySetting;
    private ChapterContent.BonusInfo mBonusInfo;
    private BonusPreviewManager mBonusManager;
    private RelativeLayout mBonusRootView;
    private LinearLayout mBottomBannerContrainer;
    private BaseNovelImageView mBottomBannerLeftIcon;
    private TextView mBottomBannerTipText;
    private NovelBdBaseImageView mBottomRightArrow;
    private TextView mBuyButtonCoupon;
    private TextView mBuyChapterButtonNew;
    private ChapterContent.PayInfo mBuyInfo;
    private Chapter mChapter;
    private TextView mContent;
    private Context mContext;
    private NovelBdBaseImageView mCouponDetailImageNew;
    private TextView mCouponDetailNew;
    /**
     * Book id read with optLong from the "gid" key, so it is 0 when the key is missing. mGid > 0
     * gates the shelf record lookup and the auto-buy write after a purchase.
     */
    private long mGid;
    /**
     * Bound to the main looper, so purchase results posted through it touch views on the UI thread
     * whichever thread the pay manager calls back on.
     */
    private Handler mHandler;
    /**
     * Chapter id of the last pay preview that was built. isRefreshView compares against it so that
     * rebinding the same chapter does not rebuild the panel, and buySuccessed clears it so the
     * next bind always rebuilds.
     */
    private String mLastCid;
    private LoadingView mLoadingView;
    private TextView mLoginButton;
    private RelativeLayout mLoginRootView;
    private TextView mLoginSubTipView;
    private TextView mLoginTipView;
    private View mMainView;
    private TextView mNeedPayTipNew;
    private NovelAdVideoInfo mNovelAdVideoInfo;
    private BaseNovelImageView mOprateAreaAnimTip;
    private RelativeLayout mOprateAreaContriner;
    private NovelBdBaseImageView mOprateAreaTimerIcon;
    private LinearLayout mOprateAreaTip;
    private TextView mOprateAreaFlagText;
    private TextView mOprateTextLine;
    private RelativeLayout mPayPreviewRootView;
    private View mRootView;
    private TextView mTitle;
    private TextView mTitleLite;
    private View mUnderLine;
    private PayPopViewManager mutiBuyManager;
    private long lastClickTime = 0;
    private ListView parentView;
    /**
     * Countdown for the timed sale. It is cancelled and replaced by starTimeDiscount, and
     * cancelled and nulled when the page detaches or the sale expires.
     */
    private CountDownTimer timer;
    /**
     * Kept so that a rebind in scroll mode can remove the previous attach listener before adding a
     * new one; otherwise each bind would stack another listener and request again.
     */
    private View.OnAttachStateChangeListener mEvaAttachListener;

    public static final String NOW_TEXT_SIZE_SP = "now_text_size_sp";
    /**
     * Status codes passed to ReaderManager.notifyPayPreviewStatus. buyFailed sends FAILED, and
     * buySuccessed sends SUCCESS when the stored auto-buy status is "1" and HIDE otherwise.
     */
    public static final int PAY_STATUS_HIDE = 3;
    public static final int PAY_STATUS_SHOW = 2;
    public static final int PAY_STATUS_SUCCESS = 1;
    public static final int PAY_STATUS_FAILED = 0;
    /**
     * True only after parsePayChapterData finds usable data. bindDataToView skips filling and
     * theming views while it is false.
     */
    private boolean mInited = false;
    /**
     * Auto-buy checkbox state. showPayPreviewView resets it to true and the auto-buy row toggles
     * it. Buy and multi-buy requests send it as 1 or 0, and syncAutoBuyStatusAfterPay stores it as
     * "1" or "0".
     */
    private boolean isAutoBuySelected = true;
    /**
     * Selects what a tap on the underlined operation line does: 0 opens the buy-more popup, 1
     * opens the sale dialog, 2 plays the incentive video. buySuccessed reloads chapter data only
     * for 0 and 1.
     */
    private int mOprateTextType = 0;
    /**
     * Set from the buy type before each purchase: true for "chapter", false for "all" and for
     * multi-chapter buys. Only a single-chapter purchase writes the auto-buy choice to the
     * database.
     */
    private boolean isSigleChapterBuy = false;

    private int titleTextSize = DEFAULT_TITLE_TEXT_SIZE; //pay_preview title初始大小;

    private int fontSzie = DEFAULT_FONT_SIZE; //pay_preview content初始大小;

    /**
     * Pixel text sizes indexed by font level 0 through 9. Title and body use the same index, so
     * level 4 gives a 75 px title and 60 px body.
     */
    private static final int[] titleTextSizeMap = {53,55,63,69,75,81,88,95,101,108};
    private static final int[] fontSizeMap = {42,44,50,55,60,65,70,76,81,86};

    /**
     * The defaults match index 2 of both tables, which is used when neither the saved level nor
     * the reader level is in range.
     */
    private static final int DEFAULT_TITLE_TEXT_SIZE = 63;
    private static final int DEFAULT_FONT_SIZE = 50;

    /**
     * 正文可显示行数的回调
     */
    public interface MaxLinesCallBack {
        void onMaxLinesCalculated(int maxLines);
    }


    /**
     * Runs on whatever thread constructs it, but mHandler always targets the main looper.
     * initViews must run after inflation because every view lookup goes through mRootView.
     */
    public PayPreviewManager(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        if (timer != null) {
            timer.cancel();
        }
        // Inflating with a null parent returns a detached view tree that the host, for example a
        // ListView row, attaches later; that attachment is what triggers the attach listeners set
        // up below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.novel_pay_preview, null);
        if(mAutoBuyStatusMap == null) {
            mAutoBuyStatusMap = new ConcurrentHashMap<Integer, Boolean>();
        }
        initViews();
    }

    /**
     * Each call runs ClickThrottle.prepareView on the same root view before handing it to the
     * host; no new view is created.
     */
    public View getPayPreviewContentView() {
        ClickThrottle.prepareView(mRootView);
        return mRootView;
    }

    /**
     * Text sizes are computed before the views are looked up because the title and body sizes are
     * applied right after lookup. If the root lacks pay_preview_root, every view field stays null.
     */
    private void initViews() {
        titleTextSize = getCurrentTitleSize();
        fontSzie = getCurrentFontSize();
        mMainView = mRootView.findViewById(R.id.pay_preview_root);
        if (mMainView != null) {
            // In scroll-page mode the ListView that hosts this page is handed to EvaStatusManager
            // on attach. On detach the sale countdown is cancelled and nulled, so its ticks stop
            // while the page is off screen.
            mMainView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (NovelUtility.isPageScrollAnimation()) {
                        if (mRootView != null && mRootView.getParent() != null && mRootView.getParent() instanceof ListView) {
                            parentView = (ListView) mRootView.getParent();
                            EvaStatusManager.getInstance().setListView(parentView);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                }

            });
            mTitle = (TextView) mMainView.findViewById(R.id.pay_preview_title);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            mTitleLite = (TextView) mMainView.findViewById(R.id.tv_pay_preview_title_lite);
            // In scroll-page mode the title moves up by 24dp and the small top title is hidden,
            // but it is still laid out because it is INVISIBLE rather than GONE.
            if (NovelUtility.isPageScrollAnimation()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
                int defaultPadding = (int) mContext.getResources().getDimension(R.dimen.novel_dimens_24dp);
                lp.topMargin -= defaultPadding;
                mTitle.setLayoutParams(lp);
                mTitleLite.setVisibility(View.INVISIBLE);
            }
            mContent = (TextView) mMainView.findViewById(R.id.pay_preview_content);
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSzie);
            mUnderLine = (View) mMainView.findViewById(R.id.pay_under_line);
            mBonusRootView = (RelativeLayout) mMainView.findViewById(R.id.relative_novel_bonus_root);
            mBonusManager = new BonusPreviewManager(mContext, mBonusRootView);
            mLoginRootView = (RelativeLayout) mMainView.findViewById(R.id.relative_novel_pay_login_root);
            mLoginTipView = (TextView) mMainView.findViewById(R.id.tv_novel_pay_preview_login_tip);
            mLoginSubTipView = (TextView) mMainView.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
            mLoginButton = (TextView) mMainView.findViewById(R.id.btn_novel_pay_login);
            mLoginButton.setOnClickListener(this);
            mPayPreviewRootView = (RelativeLayout) mMainView.findViewById(R.id.relative_novel_pay_preview_root);
            mNeedPayTipNew = (TextView) mMainView.findViewById(R.id.tv_pay_preview_sigle_price_tip);
            mCouponDetailNew = (TextView) mMainView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
            mCouponDetailNew.setOnClickListener(this);
            mCouponDetailImageNew = (NovelBdBaseImageView) mMainView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
            mCouponDetailImageNew.setOnClickListener(this);

            mAutoBuyContrainer = (LinearLayout) mMainView.findViewById(R.id.ll_auto_buy_contrainer);
            mAutoBuyContrainer.setOnClickListener(this);
            mAutoBuyCheckStatus = (NovelBdBaseImageView) mMainView.findViewById(R.id.bbiv_auto_buy_check_icon);
            mAutoBuySelectedTip = (TextView) mMainView.findViewById(R.id.tv_auto_buy_check_tip);
            mBuyChapterButtonNew = (TextView) mMainView.findViewById(R.id.bt_pay_submit);

            mBuyButtonCoupon = (TextView) mMainView.findViewById(R.id.tv_pay_preview_pay_button_coupon);

            // The buy button starts clickable. doPayTask disables it while a purchase runs, and
            // buyFailed and buySuccessed enable it again.
            mBuyChapterButtonNew.setClickable(true);
            mOprateAreaContriner = (RelativeLayout) mMainView.findViewById(R.id.rl_oprate_area_contrainer);
            mOprateTextLine = (TextView) mMainView.findViewById(R.id.tv_pay_preview_buy_more);
            mOprateAreaContriner.setOnClickListener(this);
            mOprateTextLine.setOnClickListener(this);

            //文本提示区域
            mOprateAreaTip = (LinearLayout) mMainView.findViewById(R.id.ll_pay_preview_buy_more);
            mOprateAreaAnimTip = (BaseNovelImageView) mMainView.findViewById(R.id.sdv_buy_preview_bonus_video_tip);
            mOprateAreaTimerIcon = (NovelBdBaseImageView) mMainView.findViewById(R.id.bbiv_pay_preview_buy_oprate_tip_timer);
            mOprateAreaFlagText = (TextView) mMainView.findViewById(R.id.tv_pay_preview_buy_oprate_tip_text);

            //底部提示横幅
            mBottomBannerContrainer = (LinearLayout) mMainView.findViewById(R.id.ll_pay_preview_bottom_banner_contrainer);
            mBottomBannerLeftIcon = (BaseNovelImageView) mMainView.findViewById(R.id.bbiv_pay_preview_buy_bottom_left_icon);
            mBottomBannerTipText = (TextView) mMainView.findViewById(R.id.tv_pay_preview_buy_bottom_tip_text);
            mBottomRightArrow = (NovelBdBaseImageView) mMainView.findViewById(R.id.bbiv_bottom_banner_right_arrow);

            mLoadingView = (LoadingView) mMainView.findViewById(R.id.novel_pay_preview_loading);
            mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
            // The coupon-detail text and arrow are hidden once here, and no method shown makes
            // them visible again.
            hideBonusView();
        }
    }

    /**
     * 获取章节title尺寸
     */
    private int getCurrentTitleSize(){
        int fontLevel = getFontLevel();
        if(fontLevel >= 0  && fontLevel < 10){
            return titleTextSizeMap[fontLevel];
        }else{
            //未保存字号时，退回阅读器字号等级减一
            fontLevel = NovelUtility.getFontLevel() - 1;
            if(fontLevel >= 0 && fontLevel < 10){
                return titleTextSizeMap[fontLevel];
            }
        }
        return DEFAULT_TITLE_TEXT_SIZE;
    }


    /**
     * Same fallback as getCurrentTitleSize but uses fontSizeMap. Saved level 7 gives 76 px, and an
     * out-of-range saved and reader level give 50.
     */
    private int getCurrentFontSize(){
        int fontLevel = getFontLevel();
        if(fontLevel >= 0 && fontLevel < 10){
            return fontSizeMap[fontLevel];
        }else{
            //未保存字号时，退回阅读器字号等级减一
            fontLevel = NovelUtility.getFontLevel() - 1;
            if(fontLevel >= 0 && fontLevel < 10){
                return fontSizeMap[fontLevel];
            }
        }
        return DEFAULT_FONT_SIZE;
    }


    /**
     * Reads the "sp_novel" preferences in mode 0 (private). It returns -1 when the key is absent
     * or the preferences object is null, and -1 fails the 0..9 range checks in both callers.
     */
    private int getFontLevel(){
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", 0);
        int fontSeekBarProgress = -1;
        if(sharedPreferences != null){
            fontSeekBarProgress = sharedPreferences.getInt(NOW_TEXT_SIZE_SP,-1);
        }
        return fontSeekBarProgress;
    }


    /**
     * Waits for a layout pass in which the view has a height, then sets lines = height /
     * lineHeight (integer division) and subtracts one when the result is above 5. For example, 600
     * px / 70 px gives 8, which becomes 7.
     */
    private void getMaxLines(final TextView textView, final MaxLinesCallBack callback) {
        if (textView != null) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = textView.getMeasuredHeight();
                    if (height != 0) {
                        int lineHeight = textView.getLineHeight();
                        if (lineHeight > 0) {
                            int maxLines = (int) (height / lineHeight);
                            if (maxLines > 0) {
                                if (maxLines > 5) {
                                    maxLines -= 1;
                                }
                                if (callback != null) {
                                    callback.onMaxLinesCalculated(maxLines);
                                }
                            }
                        }
                        // The listener stays registered and retries on every layout until the
                        // height is non-zero. It is then removed even when no count was delivered
                        // because the line height or the computed count was zero.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }


    /**
     * Also records the new cid as a side effect. For example, with mLastCid null and cid "A" it
     * returns true and stores "A"; binding "A" again returns false; binding "B" returns true and
     * stores "B". Empty extra info returns true without storing anything.
     */
    private boolean isRefreshView() {
        String extraInfo = mChapter.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            NovelLog.d(TAG, "isRefreshView():extraInfo is empty! refresh view!");
            return true;
        }
        String cid = NovelUtility.parseChapterExtraInfo(extraInfo, "cid");
        if (!TextUtils.isEmpty(mLastCid) && mLastCid.equalsIgnoreCase(cid)) {
            NovelLog.d(TAG, "isRefreshView(): mLastCid = cid, not refresh view!");
            return false;
        } else {
            NovelLog.d(TAG, "isRefreshView(): lastCid=" + mLastCid + "cid=" + cid + "mLastCid != cid ,refresh view!");
            mLastCid = cid;
            return true;
        }
    }


    private void resetLastCid() {
        mLastCid = null;
    }


    /**
     * Returns true only when parsing produced usable data and the views were filled and themed; a
     * null chapter or unusable extra info returns false with views untouched. On the very first
     * bind in scroll mode, a pending video request flag is cleared when EvaStatusManager reports
     * this chapter as its current one.
     */
    public boolean bindDataToView(Chapter chapter) {
        if (chapter == null) {
            return false;
        }
        if (mChapter == null && NovelUtility.isPageScrollAnimation()) {
            if (EvaStatusManager.getInstance().isCurrentChapter(chapter.getId())) {
                EvaStatusManager.getInstance().setRequesting(false);
            }
        }
        // The chapter is stored before parsing because parsePayChapterData and every later step
        // read mChapter rather than the argument.
        mChapter = chapter;
        parsePayChapterData();
        if (mInited) {
            updateDataToView();
            handleTheme();
            return true;
        } else {
            return false;
        }

    }


    /**
     * Fills mAutoBuySetting, mGid, mBuyInfo and mBonusInfo from the keys show_autobuy_setting,
     * gid, buy_info and bonus_info. optInt, optLong and optString return 0 or an empty string for
     * missing keys, so only invalid JSON makes the page not ready.
     */
    private void parsePayChapterData() {

        if (mChapter == null) {
            mInited = false;
            return;
        }
        String extraInfo = mChapter.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            mInited = false;
            return;
        }
        try {
            JSONObject data = new JSONObject(extraInfo);
            mAutoBuySetting = data.optInt("show_autobuy_setting");
            mGid = data.optLong("gid");
            mBuyInfo = ChapterContent.parseBuyInfo(data.optString("buy_info"));
            mBonusInfo = ChapterContent.parseBonusInfo(data.optString("bonus_info"));
            // The page counts as ready if there is buy info, bonus info, or the chapter needs
            // login. A JSONException skips this line and marks the page as not ready.
            mInited = (mBuyInfo != null || mBonusInfo != null || mChapter.getStatus() == Chapter.StatusType.STATUS_NOT_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
            mInited = false;
        }
    }


    /**
     * Reads the theme name and reader background colour, then calls setDayOrNight. Any exception
     * while reading or applying the theme is caught and printed, and the colours from the previous
     * theming stay in place.
     */
    private void handleTheme() {
        try {
            if (mChapter == null) {
                return;
            }
            String theme = (String) ReaderManager.getInstance(mContext).invoke("getReaderTheme");
            int readerBackgroundColor = ReaderManager.getInstance(mContext).getReaderBackgroundColor();
            if (theme.equalsIgnoreCase(READER_THEME_NIGHT)) {
                setDayOrNight(THEME_NIGHT, Color.parseColor("#000000"));
            } else if (theme.equalsIgnoreCase(READER_THEME_SIMPLE) ||
                    theme.equalsIgnoreCase(READER_THEME_EYE_FRIENDLY) ||
                    theme.equalsIgnoreCase(READER_THEME_PARCHMENT) ||
                    theme.equalsIgnoreCase(READER_THEME_MEMORY) ||
                    theme.equalsIgnoreCase(READER_THEME_DARK_YELLOW)) {
                setDayOrNight(THEME_DAY, readerBackgroundColor);
            } else {
                setDayOrNight(THEME_DAY, Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The second parameter is a colour value passed straight to setBackgroundColor, not a resource
     * id. The auto-buy icon is refreshed first because it depends on the theme name, not on the
     * nightMode argument.
     */
    private void setDayOrNight(int nightMode, int colorId) {
        refreshAutoBuyView();
        switch (nightMode) {
            case THEME_DAY:
                mMainView.setBackgroundColor(colorId);
                mTitleLite.setTextColor(Color.parseColor("#89000000"));
                mTitle.setTextColor(Color.parseColor("#292929"));
                mContent.setTextColor(Color.parseColor("#292929"));
                mUnderLine.setBackgroundColor(Color.parseColor("#1A000000"));
                mLoginTipView.setTextColor(Color.parseColor("#333333"));
                mLoginSubTipView.setTextColor(Color.parseColor("#999999"));
                mLoginButton.setTextColor(Color.parseColor("#FFFFFF"));
                mLoginButton.setBackgroundColor(Color.parseColor("#EE6420"));
                mNeedPayTipNew.setTextColor(Color.parseColor("#333333"));
                mCouponDetailNew.setTextColor(Color.parseColor("#66000000"));
                mCouponDetailImageNew.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                mBuyChapterButtonNew.setTextColor(Color.parseColor("#FFFFFF"));
                mBuyChapterButtonNew.setBackgroundResource(R.drawable.pay_button_bg_day);
                mAutoBuySelectedTip.setTextColor(Color.parseColor("#66000000"));
                mBuyButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mOprateTextLine.setTextColor(Color.parseColor("#06A7FF"));
                mOprateAreaTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mOprateAreaFlagText.setTextColor(Color.parseColor("#6e3a0c"));
                mOprateAreaTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_day);
                //设置动画提示
                setOprateAreaAnimTip(false);

                //设置底部banner主题
                mBottomBannerContrainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_daybg);
                // The left banner icon is replaced only when the theme-specific URL is non-empty;
                // otherwise it keeps whatever image it already shows.
                if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.icon)) {
                    mBottomBannerLeftIcon.setImage(bannerInfo.icon);
                }
                mBottomBannerTipText.setTextColor(Color.parseColor("#333333"));
                mBottomRightArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_day));

                break;
            case THEME_NIGHT:
                mMainView.setBackgroundColor(colorId);

                mTitleLite.setTextColor(Color.parseColor("#5A5A5A"));
                mTitle.setTextColor(Color.parseColor("#666666"));
                mContent.setTextColor(Color.parseColor("#666666"));
                mUnderLine.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
                mLoginTipView.setTextColor(Color.parseColor("#666666"));
                mLoginSubTipView.setTextColor(Color.parseColor("#494949"));
                mLoginButton.setTextColor(Color.parseColor("#AD5023"));
                mLoginButton.setBackgroundColor(Color.parseColor("#76310F"));
                mNeedPayTipNew.setTextColor(Color.parseColor("#666666"));
                mCouponDetailNew.setTextColor(Color.parseColor("#666666"));
                mCouponDetailImageNew.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
                mBuyChapterButtonNew.setTextColor(Color.parseColor("#80ffffff"));
                mBuyChapterButtonNew.setBackgroundResource(R.drawable.pay_button_bg_night);
                mAutoBuySelectedTip.setTextColor(Color.parseColor("#666666"));
                mBuyButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                mOprateTextLine.setTextColor(Color.parseColor("#0A6DA4"));
                mOprateAreaTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                mOprateAreaFlagText.setTextColor(Color.parseColor("#391F07"));
                mOprateAreaTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_night);
                //设置动画提示
                setOprateAreaAnimTip(true);

                //设置底部banner主题
                mBottomBannerContrainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_nightbg);
                if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.iconNight)) {
                    mBottomBannerLeftIcon.setImage(bannerInfo.iconNight);
                }
                mBottomBannerTipText.setTextColor(Color.parseColor("#666666"));
                mBottomRightArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_night));
                break;
        }
    }


    /**
     * Bonus info with showBonus set takes priority over the chapter status. Otherwise
     * STATUS_NOT_PAY shows the pay panel, and only when the chapter changed, and STATUS_NOT_LOGIN
     * shows the login panel. A new pay status listener is registered on the shared NovelPayManager
     * on every call, whichever panel was chosen.
     */
    private void updateDataToView() {
        NovelLog.d(TAG, "updateDataToView()");
        if (mChapter == null) {
            return;
        }
        showPreviewArea();
        if (mBonusInfo != null && mBonusInfo.showBonus) {
            showBonusView();
        } else {
            switch (mChapter.getStatus()) {
                case STATUS_NOT_PAY:
                    if (isRefreshView()) {
                        showPayPreviewView(mChapter);
                    }
                    break;
                case STATUS_NOT_LOGIN:
                    showLoginView();
                    break;
                default:
                    break;
            }
        }
        NovelPayManager.getInstance().setOnPayStatusListener(new NovelPayManager.OnPayStatusListener() {
            @Override
            public void onPaySuccess(int payResult) {
                buySuccessed(payResult);
            }

            @Override
            public void onPayFailed() {
                buyFailed();
            }
            @Override
            public void onSaleActPay(BookSaleActInfo info) {
                if(actInfo == null) {
                    return;
                }
                if(actInfo.mBeansAffordable == 1) {
                    NovelPayManager.getInstance().buyWithSaleAct(null,mGid);
                }else {
                    NovelPayManager.getInstance().setPayWay(3);
                    NovelPayManager.getInstance().setPendingPayInfo(mChapter,"",mGid);
                    startToCharge();
                }
            }
        });
    }


    /**
     * The body first gets 10 lines so it has a layout, then getMaxLines shrinks it to what fits,
     * capped at 9. For example, a computed 12 becomes 9 and a computed 7 stays 7.
     */
    private void showPreviewArea() {
        if (mChapter == null || mTitle == null || mContent == null) {
            return;
        }
        mTitle.setText(mChapter.getTitle());
        mTitleLite.setText(mChapter.getTitle());
        mContent.setMaxLines(10);
        mContent.setText(processContent(mChapter.getContent()));
        getMaxLines(mContent, new MaxLinesCallBack() {
            @Override
            public void onMaxLinesCalculated(int maxLines) {
                if (mContent != null && maxLines > 0) {
                    if (maxLines >= 10) {
                        maxLines = 9;
                        mContent.setMaxLines(maxLines);
                    } else {
                        mContent.setMaxLines(maxLines);
                    }
                }
            }
        });

    }

    /**
     * Trims the text and prefixes two ideographic spaces (U+3000) as a first-line indent. Null or
     * empty content yields an empty string.
     */
    private String processContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            StringBuilder sb = new StringBuilder();
            content = sb.append("\u3000\u3000").append(content.trim()).toString();
            return content;
        }
        return "";
    }

    /**
     * Both the login and pay panels are set to GONE, so only the bonus panel managed by
     * BonusPreviewManager takes up space.
     */
    private void showBonusView() {
        mLoginRootView.setVisibility(View.GONE);
        mPayPreviewRootView.setVisibility(View.GONE);
        if (mBonusManager != null) {
            mBonusManager.showBonusView(mBonusInfo, mChapter);
        }
    }

    /**
     * Hides the bonus panel and shows only the login panel, then records a login-show stat each
     * time this runs.
     */
    private void showLoginView() {
        if (mBonusManager != null) {
            mBonusManager.hideBonusView();
        }
        mLoginRootView.setVisibility(View.VISIBLE);
        mPayPreviewRootView.setVisibility(View.GONE);
        //埋点
        PayFrom.statLoginShow();
    }

    /**
     * Expects mBuyInfo to be set, since it is read without a null check. The button label and
     * coupon badge depend on beansAffordable: 1 means a direct purchase, and any other value means
     * recharge first. A buyType other than "chapter" or "all" leaves the button label and the
     * auto-buy row as they were.
     */
    private void showPayPreviewView(Chapter chapter) {
        NovelLog.d(TAG, "showPayPreviewView()");
        if (mBonusManager != null) {
            mBonusManager.hideBonusView();
        }
        if (mMainView != null) {
            View rootView = (View) mMainView.findViewById(R.id.detail_root_view);
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
        }
        mLoginRootView.setVisibility(View.GONE);
        mPayPreviewRootView.setVisibility(View.VISIBLE);
        //需付金额
        String totalCash = String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), "" + mBuyInfo.payCount);
        mNeedPayTipNew.setText(totalCash);
        String buyType = mBuyInfo.buyType;
        PayFrom.statCouponDetail("show");
        if (mBuyInfo.beansAffordable == 1) {
            if(TextUtils.equals("chapter", buyType)){
                mBuyChapterButtonNew.setText(mContext.getString(R.string.novel_pay_preview_total_pay_siglechapter));
                PayFrom.statPayButton("show", "paychapter");
            }else if (TextUtils.equals("all", buyType)){
                mBuyChapterButtonNew.setText(mContext.getString(R.string.novel_pay_preview_total_pay_wholebook));
                PayFrom.statPayButton("show", "payall");
            }
            // When the user can pay directly, the recharge-coupon badge is hidden. In the recharge
            // branch, showCashBackButton shows it only when couponText is non-empty.
            if(mBuyButtonCoupon != null){
                mBuyButtonCoupon.setVisibility(View.INVISIBLE);
            }

        } else {
            if (TextUtils.equals("all", buyType)) {
                mBuyChapterButtonNew.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
                PayFrom.statPayButton("show", "payall");
            } else if (TextUtils.equals("chapter", buyType)) {
                mBuyChapterButtonNew.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
                PayFrom.statPayButton("show", "paychapter");
            }
            //判断是否显示充值返优惠券
            showCashBackButton(mBuyInfo);
        }
        if (TextUtils.equals("all", buyType)) {
            //自动购买选择按钮隐藏
            if (mAutoBuyContrainer != null) {
                mAutoBuyContrainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", buyType)) {
            //自动购买选择按钮显示
            if (mAutoBuyContrainer != null) {
                mAutoBuyContrainer.setVisibility(View.VISIBLE);
                PayFrom.statAutoBuy("show");
            }
        }
        mBuyChapterButtonNew.setOnClickListener(this);
        // A missing tip is replaced with the default resource string and written back into
        // mBuyInfo, so later reads of autoBuyTip see the default too.
        if (TextUtils.isEmpty(mBuyInfo.autoBuyTip)) {
            mBuyInfo.autoBuyTip = mContext.getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (mAutoBuySelectedTip != null) {
            mAutoBuySelectedTip.setText(mBuyInfo.autoBuyTip);
        }
        // Every new pay preview starts with auto-buy selected, whatever the user chose on the
        // previous chapter.
        isAutoBuySelected = true;
        refreshAutoBuyView();
        showSaleActOrBuyMore();

        // The banner is shown only when both command and text are non-empty and command is not the
        // literal string "null". The banner type picks the stat label: monthly, checkin or bonus.
        // Any other type shows the banner without a stat.
        if (!TextUtils.isEmpty(mBuyInfo.bottomBanner)) {
            bannerInfo = new BottomBannerInfo(mBuyInfo.bottomBanner);
            if (mBottomBannerContrainer != null && bannerInfo != null) {
                if (!TextUtils.isEmpty(bannerInfo.command) && !TextUtils.isEmpty(bannerInfo.text) && !"null".equalsIgnoreCase(bannerInfo.command)) {
                    mBottomBannerContrainer.setVisibility(View.VISIBLE);
                    mBottomBannerContrainer.setOnClickListener(this);
                    if (!TextUtils.isEmpty(bannerInfo.icon) && mBottomBannerLeftIcon != null) {
                        mBottomBannerLeftIcon.setImageURI(Uri.parse(bannerInfo.icon));
                    }
                    if (!TextUtils.isEmpty(bannerInfo.text) && mBottomBannerLeftIcon != null) {
                        mBottomBannerTipText.setText(bannerInfo.text);
                    }
                    if ("monthly".equalsIgnoreCase(bannerInfo.type)) {
                        PayFrom.statBottomBanner("show", "ywby");
                    } else if ("checkin".equalsIgnoreCase(bannerInfo.type)) {
                        PayFrom.statBottomBanner("show", "shuquan");
                    } else if ("bonus".equalsIgnoreCase(bannerInfo.type)) {
                        PayFrom.statBottomBanner("show", "huodong");
                    }
                } else {
                    hideBottomBanner();
                }
            }
        } else {
            hideBottomBanner();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the banner's space, so the layout above does not shift
     * between chapters with and without a banner.
     */
    private void hideBottomBanner() {
        if (mBottomBannerContrainer != null) {
            mBottomBannerContrainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no sale string, the video offer is tried. With a sale that is still running, the
     * countdown line is shown. With an expired sale, the video offer is tried. The countdown calls
     * this again when the sale ends, which then takes the expired path.
     */
    private void showSaleActOrBuyMore() {
        if(mBuyInfo == null) {
            return;
        }
        String buyType = mBuyInfo.buyType;
        if(TextUtils.isEmpty(mBuyInfo.saleAct)) {
                 checkAndTryShowEva(buyType);
        } else {
            actInfo = new BookSaleActInfo(mBuyInfo.saleAct);
            if(actInfo != null) {
                boolean isOverTime = isActOverTime();
                if(!isOverTime) {
                    showActivityTextLine();
                } else {
                    checkAndTryShowEva(buyType);

                }
            }else {
                showMutiBuy(buyType);
            }
        }
    }

    /**
     * Sets mode 1, shows the text tip and the underlined sale name, writes the initial remaining
     * time, and starts the countdown that keeps that tip up to date.
     */
    private void showActivityTextLine() {
        //显示文本提示区
        mOprateTextType = 1;
        if(mOprateAreaTip != null){
            mOprateAreaTip.setVisibility(View.VISIBLE);
        }
        if(mOprateAreaAnimTip != null){
            mOprateAreaAnimTip.setVisibility(View.INVISIBLE);
        }
        if(mOprateAreaContriner != null){
            mOprateAreaContriner.setVisibility(View.VISIBLE);
        }
        if(mOprateTextLine != null){
            mOprateTextLine.setVisibility(View.VISIBLE);
            setOprateLineText(actInfo.mActName);
            updateSaleActTimerTip();
        }
        PayFrom.statSaleAct("show");
        starTimeDiscount();
    }


    /**
     * Outside scroll mode the video ad is requested at once. In scroll mode the request waits
     * until the operation area is attached. At that point the root must be visible and the limits
     * are checked again; otherwise the buy-more line is shown.
     */
    private void checkAndTryShowEva(String buyType) {
        if(isCanRequestEVA(buyType)) {
            if(!NovelUtility.isPageScrollAnimation()) {
                requestEVAData(mBuyInfo.mCostBeans);
            } else {
                if(mOprateAreaContriner != null) {
                    if (mEvaAttachListener != null) {
                        mOprateAreaContriner.removeOnAttachStateChangeListener(mEvaAttachListener);
                    }
                    mEvaAttachListener = new View.OnAttachStateChangeListener () {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // mBuyInfo is read again here rather than captured, so the check uses
                            // whatever pay info the latest bind stored when the view attaches.
                            if(mRootView != null && mRootView.getVisibility() == View.VISIBLE && isCanRequestEVA(mBuyInfo == null ? "":mBuyInfo.buyType)) {
                                requestEVAData(mBuyInfo.mCostBeans);
                            } else {
                                showMutiBuy(mBuyInfo == null ? "":mBuyInfo.buyType);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    };
                    mOprateAreaContriner.addOnAttachStateChangeListener(mEvaAttachListener);
                }
            }

        } else {
            showMutiBuy(buyType);
        }
    }

    /**
     * Allows a video offer only when both stored counters are below their limits and the purchase
     * is not a whole-book buy. For example, show limit "3", complete limit "1", counts 2 and 0 and
     * buy type "chapter" give true. A limit that is null or not numeric stays 0, so that check
     * passes only for a negative count.
     */
    private boolean isCanRequestEVA(String buyType) {
        Integer eavShowTimeLimit = 0;
        Integer evaCompleteTimeLimit = 0;

        try {
            eavShowTimeLimit = Integer.valueOf(mBuyInfo.evaShowLimit);
        } catch (NumberFormatException e) {
        }
        try {
            evaCompleteTimeLimit = Integer.valueOf(mBuyInfo.evaCompleteLimit);
        } catch (NumberFormatException e) {
        }
        if((BookSyncState.getCount("eva_show_times") < eavShowTimeLimit) && (BookSyncState.getCount("eva_complete_times") < evaCompleteTimeLimit) && !TextUtils.equals("all",buyType)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * "chapter" shows the underlined buy-more line in mode 0, "all" hides the whole operation
     * area, and any other type leaves the area as it was. The sale tip and the video animation are
     * hidden in every case.
     */
    private void showMutiBuy(String buyType) {
        if(TextUtils.equals("chapter",buyType)) {
            if(mOprateAreaContriner != null) {
                mOprateAreaContriner.setVisibility(View.VISIBLE);
            }
            if(mOprateTextLine != null) {
                mOprateTextLine.setVisibility(View.VISIBLE);
            }
            setOprateLineText(mContext.getResources().getString(R.string.novel_pay_preview_total_pay_buymorechapters));
            mOprateTextType = 0;
            PayFrom.statBuyMore("show");
        } else if(TextUtils.equals("all",buyType)) {
            //是全本的屏蔽看更多区域
            if(mOprateAreaContriner != null) {
                mOprateAreaContriner.setVisibility(View.INVISIBLE);
            }
        }
        dissMissOprateAreaTextTip();
    }


    /**
     * Replaces any running countdown with one that ticks every 1000 ms. Each tick updates the
     * remaining-time text on the UI thread, but does nothing while the root is detached. Once the
     * sale end time has passed, the timer cancels itself and the line falls back through
     * showSaleActOrBuyMore. onFinish takes the same fallback path.
     */
    private void starTimeDiscount() {
        if(actInfo == null) {
            return;
        }
        boolean isOverTime = isActOverTime();
        if(isOverTime) {
            return;
        }
        long timerEndTime = 1000L * actInfo.mActEndTimeMillions;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timerEndTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mRootView == null || !mRootView.isAttachedToWindow()) {
                            return;
                        }
                        updateSaleActTimerTip();
                        if(isActOverTime()) {
                            if(timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            dissMissOprateAreaTextTip();
                            showSaleActOrBuyMore();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSaleActTimerTip();
                        //清除文本区提示
                        dissMissOprateAreaTextTip();
                        //计时器但计满后，显示看更多按钮，当下次进入时，就不会再开始计时器计时
                        showSaleActOrBuyMore();

                    }
                });
            }

        };
        timer.start();
    }


    /**
     * The text is written only while the tip label is visible, so ticks that arrive after the tip
     * was hidden change nothing on screen.
     */
    private void updateSaleActTimerTip() {
        String timerText = getTimerDiscountStr();
        if(mOprateAreaFlagText != null && mOprateAreaFlagText.getVisibility() == View.VISIBLE) {
            mOprateAreaFlagText.setText(timerText);
        }
    }

    /**
     * Splits the remaining seconds into the two largest units; the long division truncates before
     * Math.ceil is applied. For example, 90061 s gives "1天1小时", 3725 s gives "1小时2分", 125 s gives
     * "2分5秒" and 42 s gives "42秒". Exactly 60, 3600 or 86400 seconds fall into the next smaller
     * branch.
     */
    private String getTimerDiscountStr() {
        if(actInfo == null) {
            return "";
        }
        boolean isOverTime = isActOverTime();
        if(isOverTime) {
            return "";
        }
        long activityEndTime = actInfo.mActEndTimeMillions * 1000L;
        long curruntTime = System.currentTimeMillis();
        long millions = (activityEndTime - curruntTime)/1000L;
        StringBuilder time = new StringBuilder();
        int hour = 0;
        int minutes = 0;
        int second = 0;
        //还有多余一整天的时间
        if(millions > 86400L) {
            int day = (int)(Math.floor(millions / 86400L));
            hour = (int)(Math.ceil((millions - day * 86400L)/3600L));
            return time.append(day).append("天").append(hour).append("小时").toString();
        }
        //还有多一小时的情况
        if(millions > 3600L) {
            hour = (int)(Math.floor(millions / 3600L));
            minutes = (int)(Math.ceil((millions - hour * 3600L)/60L));
            return time.append(hour).append("小时").append(minutes).append("分").toString();
        }
        //少于一小时，大于1分钟的情况
        if(millions > 60L) {
            minutes = (int)(Math.floor(millions / 60L));
            second = (int) Math.ceil((millions - minutes * 60L));
            return time.append(minutes).append("分").append(second).append("秒").toString();
        }
        //只剩几秒钟了
        if(millions > 0) {
            second = (int) Math.ceil(millions);
            time.append(second).append("秒");
            return time.toString();
        }
        return "0秒";
    }

    /**
     * The activity end time is stored in seconds and scaled to milliseconds before comparing with
     * the clock. A null activity counts as over, which stops the countdown and hides the sale
     * line.
     */
    private boolean isActOverTime() {
        if(actInfo != null) {
            long activityEndTime = actInfo.mActEndTimeMillions * 1000L;
            long curruntTime = System.currentTimeMillis();
            if(curruntTime >= activityEndTime) {
                return true;
            }
            return false;
        }
        return true;
    }


    /**
     * Sets mode 2 only when the operation area exists. It logs a show event, shows the animated
     * hint, and hides the timed-discount tip box, which shares the same spot.
     */
    private void showEvaVideoText() {
       String text = mContext.getResources().getString(R.string.novel_pay_preview_total_pay_evavideo_text_tip);
        if(mOprateAreaContriner != null) {
            mOprateTextType = 2;
            NovelStatLogger.onEvent(NovelBookUbcUtils.getBookUbcFrom(true),"show", "afd", "1500",null,null,null);
            mOprateAreaContriner.setVisibility(View.VISIBLE);
            setOprateLineText(text);
            mOprateAreaAnimTip.setVisibility(View.VISIBLE);
            if(mOprateAreaTip != null) {
               mOprateAreaTip.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void setOprateAreaAnimTip(boolean nightMode) {
        if(mOprateAreaAnimTip != null) {
            Uri evaOperateAnimTip = null;
            if (nightMode) {
                evaOperateAnimTip = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.novel_pay_preview_bonus_activities_tip_night);
            } else {
                evaOperateAnimTip = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.novel_pay_preview_bonus_activities_tip);
            }
            mOprateAreaAnimTip.setImageURI(evaOperateAnimTip);
        }
    }

    /**
     * 清除限时提示
     */
    private void dissMissOprateAreaTextTip() {
        if(mOprateAreaTip != null) {
            mOprateAreaTip.setVisibility(View.INVISIBLE);
        }
        if(mOprateAreaAnimTip != null) {
            mOprateAreaAnimTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 给文本加下划线后显示在操作区
     * @param text
     */
    private void setOprateLineText(String text) {
        if(mOprateTextLine != null) {
            if(!TextUtils.isEmpty(text)) {
                SpannableString ss = new SpannableString(text);
                UnderlineSpan us = new UnderlineSpan();
                ss.setSpan(us, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               mOprateTextLine.setText(ss);
            }
        }
    }

    /**
     * In scroll mode, EvaStatusManager's requesting flag allows one ad request at a time. It is
     * set before the request and cleared on error, while the success path leaves it set until
     * bindDataToView clears it for the current chapter. An incomplete response or an error falls
     * back to the buy-more line on the UI thread.
     */
    private void requestEVAData(int chapterPrice) {
        if(!NovelUtility.isPageScrollAnimation() || NovelUtility.isPageScrollAnimation() && !EvaStatusManager.getInstance().isRequesting()) {
            if(NovelUtility.isPageScrollAnimation()) {
                //开始请求值置为true
                EvaStatusManager.getInstance().setRequesting(true);
            }
            NovelAdVideoRepository.getInstance().loadAdVideoInfo(new NovelAdVideoRepository.LoadDataCallback() {
                @Override
                public void onSuccess(Object obj) {
                    NovelAdVideoInfo info = (NovelAdVideoInfo) obj;
                    onAdInfoLoaded(info);
                }

                public void onAdInfoLoaded(NovelAdVideoInfo info) {
                    if(checkParamsMaterial(info)) {
                        mNovelAdVideoInfo = info;
                        showEVAView();
                    } else {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMutiBuy(mBuyInfo == null ? "":mBuyInfo.buyType);
                            }
                        });

                    }
                }

                @Override
                public void onError(String msg) {
                    EvaStatusManager.getInstance().setRequesting(false);
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMutiBuy(mBuyInfo == null ? "":mBuyInfo.buyType);
                        }
                    });
                }
            }, chapterPrice,null,null,false);
        }
    }


    /**
     * 判断是否显示充值返优惠券
     */
    private void showCashBackButton(ChapterContent.PayInfo mBuyInfo) {
        if(mBuyInfo == null){
            return;
        }
        String couponText = mBuyInfo.couponText;
        if(!TextUtils.isEmpty(couponText)) {
            if(mBuyButtonCoupon != null) {
                mBuyButtonCoupon.setVisibility(View.VISIBLE);
                mBuyButtonCoupon.setText(couponText);
            }
        } else {
            if(mBuyButtonCoupon != null) {
                mBuyButtonCoupon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Walks the first element of every nested list down to the first info's content. It accepts
     * the response only when that content has both an adCommon and a video part. Any null or empty
     * level along the way rejects it.
     */
    private boolean checkParamsMaterial(NovelAdVideoInfo videoInfo) {
        if( videoInfo == null || videoInfo.novel == null
                || videoInfo.novel.eva == null
                || videoInfo.novel.eva.dataset == null
                || videoInfo.novel.eva.dataset.data == null
                || videoInfo.novel.eva.dataset.data.ad == null
                || videoInfo.novel.eva.dataset.data.ad.size() < 1
                || videoInfo.novel.eva.dataset.data.ad.get(0) == null
                || videoInfo.novel.eva.dataset.data.ad.get(0).adInfo == null
                || videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.size() < 1
                || ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material == null
                || ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.size() < 1
                || ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0) == null
                || ((NovelAdVideoInfo.Material) ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0)).info == null
                || ((NovelAdVideoInfo.Material) ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0)).info.size() < 1
                || ((NovelAdVideoInfo.Material) ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0)).info.get(0) == null
                || ((NovelAdVideoInfo.Info) ((NovelAdVideoInfo.Material) ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0)).info.get(0)).content == null
                || ((NovelAdVideoInfo.Info) ((NovelAdVideoInfo.Material) ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0)).info.get(0)).content.adCommon == null
                || ((NovelAdVideoInfo.Info) ((NovelAdVideoInfo.Material) ((NovelAdVideoInfo.AdInfo) videoInfo.novel.eva.dataset.data.ad.get(0).adInfo.get(0)).material.get(0)).info.get(0)).content.video == null
                ) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Only the text update is posted to the UI thread; the show counter and the stats run on the
     * calling thread, which may be the ad loader's callback thread.
     */
    private void showEVAView() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //显示激励视频文本提示
                showEvaVideoText();
            }
        });
        onEvaShow();
        PayFrom.statEvaVideo("show","adshow");
        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.ENTRANCE,null);
    }


    /**
     * Counts a video show at most once per chapter id. Showing again on the same chapter leaves
     * "eva_show_times" unchanged, and this counter is the one isCanRequestEVA compares with the
     * show limit.
     */
    private void onEvaShow() {
        String  chapterId = mChapter == null ? "" :NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
        if(!BookSyncState.getLastEvaChapterId().equals(chapterId)) {
            BookSyncState.increaseCount("eva_show_times");
            BookSyncState.setLastEvaChapterId(chapterId);
            BookSyncState.setEvaStatus("unclick");
            VideoAdInfoPanel.statEva("420", "show", "chapterbuy", "payjili", chapterId);
        }
    }


    /**
     * Dispatches on view id. The buy-more id is shared by all three operation modes, so
     * mOprateTextType decides which action runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_novel_pay_login) {
            PayFrom.statLoginClick();
            goLogin();
        } else if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            //新增金币抵扣浮层
            showDiscountPopView();
            PayFrom.statCouponDetail("click");   //埋点
        } else if (v.getId() == R.id.bt_pay_submit) {
            // beansAffordable 1 buys at once; any other value stores the pending purchase and
            // opens the recharge page. The click stat uses "payall" only for "all" and
            // "paychapter" for every other type.
            String buyType = mBuyInfo.buyType;
            if (mBuyInfo.beansAffordable == 1) {
                doBuyTask(buyType);
            } else {
                doChargeTask(buyType);
            }
            if (TextUtils.equals("all", buyType)) {
                PayFrom.statPayButton("click", "payall");
            } else {
                PayFrom.statPayButton("click", "paychapter");
            }
        } else if (v.getId() == R.id.tv_pay_preview_buy_more) { //看更多
            if (mOprateTextType == 0) {
                //购买更多章节
                buyMoreChapters();
                //埋点
                PayFrom.statBuyMore("click");
            } else if (mOprateTextType == 1) {
                //新增金币抵扣浮层
                doCoupuonTask();
                PayFrom.statSaleAct("click");
            } else if (mOprateTextType == 2) {
                //播放激励视频
                doPlayVideoTask();
                NovelStatLogger.onEvent(NovelBookUbcUtils.getBookUbcFrom(true),"click","afd", "1500","addetailurl",null,null);
                PayFrom.statEvaVideo("click","adclick");
            }
        } else if (v.getId() == R.id.ll_pay_preview_bottom_banner_contrainer) {
            // The banner tap runs the banner's command through SchemeInvoker; a banner without a
            // command does nothing.
            if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.command)) {
                SchemeInvoker.invoke(mContext, bannerInfo.command);
                if ("monthly".equalsIgnoreCase(bannerInfo.type)) {
                    PayFrom.statBottomBanner("click", "ywby");
                } else if ("checkin".equalsIgnoreCase(bannerInfo.type)) {
                    PayFrom.statBottomBanner("click", "shuquan");
                } else if ("bonus".equalsIgnoreCase(bannerInfo.type)) {
                    PayFrom.statBottomBanner("click", "huodong");
                }
            }
        } else if (v.getId() == R.id.ll_auto_buy_contrainer) {
            if (isAutoBuySelected) {
                isAutoBuySelected = false;
            } else {
                isAutoBuySelected = true;
            }
            PayFrom.statAutoBuy("click");   //埋点
            refreshAutoBuyView();
        }
    }

    /**
     * 处理点击限时打折请求流程
     */
    private void doCoupuonTask() {
        if (mBuyInfo != null && !TextUtils.isEmpty(mBuyInfo.saleAct)) {
            actInfo = new BookSaleActInfo(mBuyInfo.saleAct);
        }
        if (actInfo != null) {
            NovelPayManager.getInstance().setPendingPayInfo(mChapter,"",mGid);
            try{
                    Intent intent = new Intent(NovelActivityHelper.getRealTopActivity(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "buy_book_sale_bouns_dlg");
                    intent.putExtra("is_fullscreen", true);
                    intent.putExtra("extra", actInfo.metaData);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NovelActivityHelper.getRealTopActivity().startActivity(intent);
                }catch (Exception e){
                    NovelLog.e(e.toString());
                }
                PayFrom.statSaleActPopup("show", "popup");   //埋点
        }
    }


    /**
     * Picks the selected or unselected icon for night or for the five known day themes. For any
     * other theme name the icon stays as it was.
     */
    private void refreshAutoBuyView() {
        String theme = (String) ReaderManager.getInstance(mContext).invoke("getReaderTheme");

        if (theme.equalsIgnoreCase(READER_THEME_NIGHT)) {
            if (isAutoBuySelected) {
                mAutoBuyCheckStatus.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                mAutoBuyCheckStatus.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }

        } else if (theme.equalsIgnoreCase(READER_THEME_SIMPLE) ||
                theme.equalsIgnoreCase(READER_THEME_EYE_FRIENDLY) ||
                theme.equalsIgnoreCase(READER_THEME_PARCHMENT) ||
                theme.equalsIgnoreCase(READER_THEME_MEMORY) ||
                theme.equalsIgnoreCase(READER_THEME_DARK_YELLOW)) {
            if (isAutoBuySelected) {
                mAutoBuyCheckStatus.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                mAutoBuyCheckStatus.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    /**
     * 处理点击播放激励视频的任务
     */
    private void doPlayVideoTask() {
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        onEvaVideoClick();
    }


    /**
     * 处理点击购买更多的任务
     */
    private void buyMoreChapters() {
        showMutiBuyPopView();
    }


    /**
     * Records single or whole-book mode before leaving for the recharge page, so the later success
     * callback knows whether to store the auto-buy choice.
     */
    private void doChargeTask(String buyType) {
        setAutobuyUpdateFlag(buyType);
        doChargeAndBuy();
    }

    private void doBuyTask(String buyType) {
        setAutobuyUpdateFlag(buyType);
        doPayTask();
    }

    /**
     * Only "all" and "chapter" change the flag; any other type keeps the value from the previous
     * purchase.
     */
    private void setAutobuyUpdateFlag(String buyType) {
        if ("all".equals(buyType)) {
            isSigleChapterBuy = false;
        } else if ("chapter".equals(buyType)) {
            isSigleChapterBuy = true;
        }
    }

    /**
     * Closes the reader menu, and lets the root pass focus to its children so the popup can take
     * focus. Each call builds a fresh popup manager that is not kept. Night styling is used when
     * the chapter's getDayNight() returns 1.
     */
    private void showDiscountPopView() {
        if (ReaderManager.getInstance(mContext).isMenuShow()) {
            ReaderManager.getInstance(mContext).hideMenu();
        }
        if(mRootView != null) {
            ((ViewGroup) mRootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        new PayPopViewManager(mContext, (ViewGroup) mMainView, this)
                .showPopView(PayPopViewManager.Type.DISCOUNT, mBuyInfo, mChapter.getDayNight() == 1);
    }

    /**
     * Unlike the discount popup, this manager is kept in mutiBuyManager so that later pay-info
     * results and a successful purchase can update or dismiss it.
     */
    private void showMutiBuyPopView() {
        if (ReaderManager.getInstance(mContext).isMenuShow()) {
            ReaderManager.getInstance(mContext).hideMenu();
        }
        if(mRootView != null) {
            ((ViewGroup) mRootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        mutiBuyManager = new PayPopViewManager(mContext, (ViewGroup) mMainView, this);
        mutiBuyManager.showPopView(PayPopViewManager.Type.MUTIBUY, mBuyInfo, mChapter.getDayNight() == 1);
    }

    /**
     * Request code 1002 and source "novel_pay" go to the login activity as extras. NEW_TASK is
     * added because mContext may not be an activity.
     */
    private void goLogin() {
        Intent intent = new Intent(mContext, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1002);
        intent.putExtra("LOGIN_SOURCE", "novel_pay");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Without a network it shows a toast and stops. Otherwise it marks the video as not complete,
     * logs the click and opens the video activity with the book id, chapter id, reward, the loaded
     * ad info and the chapter price.
     */
    private void onEvaVideoClick() {
        //无网络状态现实无网络toast
        if (!NetWorkUtils.isNetworkConnected()) {
            UniversalToast.makeText(mContext, mContext.getString(R.string.novel_video_no_network)).showToast();
            return;
        }
        //打开evaAdVideo 激励视频Activity页面
        BookSyncState.setEvaStatus("not_complete");
        String  chapterId = mChapter == null ? "" :NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
        VideoAdInfoPanel.statEva("420", "click", "chapterbuy", "payjili", chapterId);
        Intent intent = new Intent(mContext, NovelAdVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookid", String.valueOf(mGid));
        intent.putExtra("chapterID",chapterId);
        // evaReward is parsed with Integer.valueOf; a missing or non-numeric reward is sent as 0.
        int reward = 0;
        if (mBuyInfo != null) {
            try {
                reward = Integer.valueOf(mBuyInfo.evaReward);
            } catch (NumberFormatException e) {
            }
        }
        intent.putExtra("reward", reward);
        intent.putExtra("source_invoke_encourage_video", 1000);
        intent.putExtra("novel_ad_video_info", mNovelAdVideoInfo);
        intent.putExtra("chapter_price", mBuyInfo == null ? 0 : mBuyInfo.mCostBeans);
        mContext.startActivity(intent);
    }

    /**
     * Takes the chapter id from the extra info, falling back to the chapter's extra object when
     * that is empty, and tells the pay manager to switch that chapter to mode 0.
     */
    private void switchToAdMode() {
        String curChapterId = NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
        if (TextUtils.isEmpty(curChapterId) && mChapter.getChapterExtra() != null) {
            curChapterId = mChapter.getChapterExtra().getCid();
        }
        NovelPayManager.getInstance().updateChapterMode(curChapterId,0);
    }

    /**
     * Disables the buy button and shows the loading view until the pay status listener reports a
     * result. The auto-buy choice is sent as 1 or 0.
     */
    private void doPayTask() {
        mBuyChapterButtonNew.setClickable(false);
        mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
        mLoadingView.setVisibility(View.VISIBLE);
        NovelLog.d(TAG, "doPayTask():buyType=" + mBuyInfo.buyType + "gid=" + mGid);
        NovelPayManager.getInstance().buyChapter(mContext, mBuyInfo.buyType, mGid, mChapter, isAutoBuySelected ? 1 : 0);
    }

    /**
     * Runs on the main thread through mHandler. It re-enables the buy button, shows a failure
     * toast, hides the loading view and reports FAILED for the current chapter index.
     */
    private void buyFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBuyChapterButtonNew != null) {
                    mBuyChapterButtonNew.setClickable(true);
                }
                if (mContext != null) {
                    String buyFailedTip = mContext.getResources().getString(R.string.novel_pay_preview_buy_failed);
                    UniversalToast.makeText(NovelAppContext.getAppContext(), buyFailedTip).showToast();
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                NovelLog.d(TAG, "buySuccessed():notify payPreview failed!");
                ReaderManager.getInstance(mContext).notifyPayPreviewStatus(PAY_STATUS_FAILED, mChapter.getChapterIndex());
            }
        });
    }


    /**
     * The chapter mode switch happens on the calling thread before any UI work is posted. The
     * posted block closes the multi-buy popup, reloads reader data for modes 0 and 1, then either
     * shows a highlight toast or adds the book to the shelf, and finally reports SUCCESS or HIDE
     * to the reader.
     */
    private void buySuccessed(final int payResult) {
        switchToAdMode();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NovelLog.d(TAG, "buySuccessed()");
                if(mutiBuyManager != null) {
                    mutiBuyManager.dissMissMutiBuyView();
                }
                //限时优惠购买成功后刷新阅读页数据
                if(mOprateTextType == 1 || mOprateTextType == 0 ) {
                    ReaderManager.getInstance(mContext).reloadBookChapterData(-1);
                    ReaderManager.getInstance(mContext).notifyReader("buy_success_to_refresh_reader","");
                }
                mBuyChapterButtonNew.setClickable(true);
                boolean showHightLightToast = false;
                NovelRecord record = new NovelRecord();
                record.setGid(mGid);
                // With a non-positive book id the record stays a fresh object holding only that
                // id. With a valid id the database row replaces it, and that row may be null; a
                // stored type of 1 picks the highlight toast.
                if (mGid > 0) {
                    record = NovelSqlOperator.getInstance().queryNovelRecord(mGid);
                    if (record != null && record.getType() == 1) {
                        showHightLightToast = true;
                    } else {
                        showHightLightToast = false;
                    }
                }
                if (showHightLightToast) {
                    UniversalToast.makeText(mContext, mContext.getResources().getString(R.string.novel_pay_preview_buy_successed)).showHighlightToast();
                } else {
                    final NovelRecord shelfRecord = record;
                    // Two tasks run in order on the UI thread. The first adds the book to the
                    // shelf only for record types 0 and 2. The second always shows a tappable
                    // toast that opens the bookshelf, even when nothing was added.
                    new TaskManager("add_book_to_shelf").next(new Task(Task.RunningStatus.UI_THREAD) {
                        @Override
                        public TaskOperation onExecute(TaskOperation taskOperation) {
                            if (shelfRecord != null && (shelfRecord.getType() == 0 || shelfRecord.getType() == 2)) {
                                NovelBookShelfManager.getInstance(mContext).addBookToShelf(shelfRecord, true);
                                NovelUtility.statAddToShelf(shelfRecord,"chapter_pay");
                                NovelStatHelper.statEvent("add_novel","buy",PayFrom.getValue(),"" + shelfRecord.getGId());
                                syncAutoBuyStatusAfterPay();
                            }
                            return taskOperation;
                        }
                    }).next(new Task(Task.RunningStatus.UI_THREAD) {
                        @Override
                        public TaskOperation onExecute(TaskOperation taskOperation) {
                            UniversalToast
                                    .makeText(mContext, mContext.getResources().getString(R.string.novel_buy_successed_add_to_shelf))
                                    .setDuration(3)
                                    .setToastCallback(new UniversalToast.ToastCallback() {
                                        @Override
                                        public void onToastClick() {
                                            gotoBookshelf();
                                        }
                                    })
                                    .showClickableToast();
                            return taskOperation;
                        }
                    }).execute();
                }
                // Clearing the last cid makes the next bind rebuild the pay panel even if the
                // reader binds the same chapter again.
                mLoadingView.setVisibility(View.GONE);
                resetLastCid();
                syncAutoBuyStatusAfterPay();
                // Only a stored auto-buy status of "1" reports SUCCESS; a missing or other value
                // reports HIDE.
                String autoBuyStatus = NovelSqlOperator.getInstance().queryAutoBuyStatus(mGid);
                if(!TextUtils.isEmpty(autoBuyStatus) && autoBuyStatus.equalsIgnoreCase("1")) {
                     NovelLog.d(TAG, "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
                     ReaderManager.getInstance(mContext).notifyPayPreviewStatus(PAY_STATUS_SUCCESS, mChapter.getChapterIndex());
                 }else {
                     NovelLog.d(TAG, "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
                     ReaderManager.getInstance(mContext).notifyPayPreviewStatus(PAY_STATUS_HIDE, mChapter.getChapterIndex());
                 }
                ReaderManager.getInstance(mContext).hideMenu();
                NovelUtility.addAccountEntry(mContext,String.valueOf(mGid));
            }
        });
    }

    /**
     * Writes the auto-buy choice only after a single-chapter purchase, for a positive book id, and
     * while the checkbox icon is visible. It can run twice per success, once in the shelf task and
     * once afterwards, and both runs write the same value.
     */
    private void syncAutoBuyStatusAfterPay() {
        if ((mGid > 0) && isSigleChapterBuy) {
            if (mAutoBuyCheckStatus != null && mAutoBuyCheckStatus.getVisibility() == View.VISIBLE) {
                String value = "0";
                if (isAutoBuySelected) {
                    value = "1";
                }
                NovelSqlOperator.getInstance().updateAutoBuyStatus(mGid, value);
            }
        }
    }

    /**
     * Pay way 0 marks a plain chapter or book purchase that waits for recharging. The pending info
     * stores the chapter, buy type and book id for completion after charging.
     */
    private void doChargeAndBuy() {
        NovelPayManager.getInstance().setPayWay(0);
        NovelPayManager.getInstance().setPendingPayInfo(mChapter,mBuyInfo.buyType,mGid);
        startToCharge();
    }

    /**
     * Builds the charge page URL from the request base URL plus "native", processed by
     * UrlProcessor and tagged with the from-action, and opens the pay activity in a new task.
     */
    private void startToCharge() {
        String url = NovelHomeActivity.addFromActionToUrl(UrlProcessor.getInstance(mContext).processUrl(NovelRequestConfig.getBaseUrl() + "native"));
        final Intent intent = new Intent(mContext, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Parses a fixed scheme description into JSON and hands it to the app context to open the
     * novel home on its shelf tab. Parse or invoke errors are only printed.
     */
    private void gotoBookshelf() {
        try {
            String schemeUrl = "{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":1000};launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;S.key_novel_from_params=0_0;B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}";
            JSONObject schemeJto = new JSONObject(schemeUrl);
            NovelAppContext.getInstance().invokeScheme(mContext, schemeJto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //多章购买接口
    @Override
    public void getPayInfos() {
        mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        mLoadingView.setVisibility(View.VISIBLE);
        if (mChapter != null) {
            String cid = NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
            if (TextUtils.isEmpty(cid) && mChapter.getChapterExtra() != null) {
                cid = mChapter.getChapterExtra().getCid();
            }
            NovelPayManager.getInstance().requestMutiBuyInfo(mContext, mGid, cid, isAutoBuySelected ? 1 : 0, new IResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    onMutiBuyInfoLoaded((MutiBuyInfo) obj);
                }

                @Override
                public void onFail() {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingView != null) {
                                mLoadingView.dismiss();
                            }
                            // Network failure dismisses the loading view and shows a fixed message
                            // instead of a resource string.
                            UniversalToast.makeText(mContext, "网络异常，请稍后再试").showHighlightToast();
                        }
                    });
                }

                public void onMutiBuyInfoLoaded(final MutiBuyInfo mutiBuyInfo) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.setVisibility(View.GONE);
                            // Results are dropped when no multi-buy popup has been opened yet,
                            // since there is nothing to update.
                            if (mutiBuyInfo != null && mutiBuyManager != null) {
                                mutiBuyManager.updateMutiData(mutiBuyInfo, PayPopViewManager.Type.MUTIBUY);
                            }
                        }
                    });
                }
            });
        }
    }


    //多章自选购买接口
    @Override
    public void getSlefBuyInfos(int num) {
        if(mChapter != null) {
            String cid = NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
            if (TextUtils.isEmpty(cid) && mChapter.getChapterExtra() != null) {
                cid = mChapter.getChapterExtra().getCid();
            }
            NovelPayManager.getInstance().requestSelfBuyInfo(mContext, mGid, cid, isAutoBuySelected ? 1 : 0,num, new IResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    onSelfBuyInfoLoaded((MutiBuySelfInfo) obj );
                }
                @Override
                public void onFail() {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UniversalToast.makeText(mContext, "网络异常，请稍后再试").showHighlightToast();
                        }
                    });
                }
                public void onSelfBuyInfoLoaded(final MutiBuySelfInfo mutiBuySelfInfo) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.setVisibility(View.GONE);
                            if(mutiBuySelfInfo != null && mutiBuyManager != null) {
                                mutiBuyManager.updateSelfData(mutiBuySelfInfo, PayPopViewManager.Type.MUTIBUY);
                            }
                        }
                    });
                }
            });
        }
    }


    @Override
    public void buyMutiChapter() {

    }


    //多章购买多章
    @Override
    public void buyChapters(int chapterNum) {
        setAutobuyUpdateFlag("all");
        if(mChapter != null) {
            String cid = NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
            if (TextUtils.isEmpty(cid) && mChapter.getChapterExtra() != null) {
                cid = mChapter.getChapterExtra().getCid();
            }
            NovelPayManager.getInstance().buyMutiChapters(mContext, mGid,cid, mChapter, chapterNum , isAutoBuySelected ? 1 : 0);
        }
    }

    @Override
    public void chargeBuyChapters(int chapterNum) {
        setAutobuyUpdateFlag("all");
        if(mChapter != null) {
            String cid = NovelUtility.parseChapterExtraInfo(mChapter.getExtraInfo(), "cid");
            if(TextUtils.isEmpty(cid) && mChapter.getChapterExtra() != null) {
                cid = mChapter.getChapterExtra().getCid();
            }
            NovelPayManager.getInstance().setPayWay(1);
            NovelPayManager.getInstance().setPendingMutiPayInfo(mChapter,"chapter",mGid, chapterNum);
            startToCharge();
        }

    }


    @Override
    public void disAllowScroll() {
        EvaStatusManager.getInstance().setDisallowScroll(true);
    }


    @Override
    public void allowScroll() {
        EvaStatusManager.getInstance().setDisallowScroll(false);
    }


    /**
     * Hides the coupon-detail text and its arrow with GONE so they take no space in the pay panel.
     */
    private void hideBonusView() {
        if(mCouponDetailNew != null) {
            mCouponDetailNew.setVisibility(View.GONE);
        }
        if(mCouponDetailImageNew != null) {
            mCouponDetailImageNew.setVisibility(View.GONE);
        }
    }
}
