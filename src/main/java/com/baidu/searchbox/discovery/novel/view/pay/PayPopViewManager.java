/*
 * Drives a bottom sheet laid over a page, with three panels: a discount breakdown, an account
 * summary and a multi-chapter purchase picker. showPopView inflates the chosen panel into the
 * parent, moves it into a shared root container, applies theme colours, fills it with data, slides
 * it in and fades the root in. In purchase mode the host listener delivers data later through
 * updateMutiData and updateSelfData. The fields selected, selfCount, mutiBuyInfo and selfInfo then
 * decide the price, balance and button text, and which listener call submit makes. When the shared
 * out-animation ends, it either hides everything or, if a coupon breakdown was opened over the
 * purchase panel, goes back to that panel.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.data.DiscountInfo;
import com.baidu.searchbox.story.data.MutiBuyInfo;
import com.baidu.searchbox.story.data.MutiBuySelfInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;

import java.util.List;

/**
 * 弹窗管理类
 */
public class PayPopViewManager implements View.OnClickListener {

    /**
     * Roots of the three panels. Each is bound by its init method after inflation and then moved
     * under mPopRootView, so each stays null until its panel type has been shown once.
     */
    private RelativeLayout mAccountInfoView;
    private RelativeLayout mDiscountInfoView;
    private RelativeLayout mBuyMutiChaptersView;

    /**
     * Built once in the constructor and reused on every show and close. The in/out pair slides a
     * panel vertically by its own height; the Bg pair fades mPopRootView.
     */
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private Animation mBgInAnimation;
    private Animation mBgOutAnimation;

    /**
     * Timings in milliseconds. The background fade-in starts 100 ms after the panel slide begins,
     * and each slide or fade lasts 100 ms.
     */
    private static final int IN_ANIMATION_DELAY = 100;
    private static final int OUT_ANIMATION_DURING = 100;
    private static final int IN_ANIMATION_DURING = 100;

    private NovelBdBaseImageView mAccountClose;
    private LinearLayout mAccountCloseClickRegion;
    private TextView mAccountTitle;
    private TextView mLeftUp;
    private TextView mLeftBottom;
    private TextView mRightUp;
    private TextView mRightBottom;
    private TextView mAccountSumDesc;
    private View mAccountDivider1;
    private View mAccountDivider2;

    /**
     * mParentView receives every inflated layout, mPopRootView (detail_root_view) holds the
     * visible panel, and mPopBgView (detail_bg) is the backdrop whose tap closes the sheet. Both
     * are looked up inside the parent in the constructor.
     */
    private ViewGroup mParentView;
    private LinearLayout mPopRootView;
    private View mPopBgView;

    private Context mContext;

    /**
     * Set on each showPopView call. updateItem1..5 read it to choose highlight colours, while
     * setDayOrNight picks its palette from SkinManager instead.
     */
    private boolean isNight;
    private NovelBdBaseImageView mDiscountClose;
    private LinearLayout mDiscountCloseClickRegion;
    private ImageView mDiscountDetailIcon;
    private TextView mDiscountTitle;
    /**
     * Four rows of the discount table, holding a description and a bean count each.
     * fillDetailDataToView fills them by index from discountLines and ignores any rows beyond
     * four.
     */
    private TextView[] mDiscountDesc = new TextView[4];
    private TextView[] mDiscountBeanNum = new TextView[4];
    //优惠券第三排有两段
    private TextView[] mDiscountDoc1 = new TextView[4];
    /**
     * initDetailViews binds only index 2 of both doc arrays. The other slots stay null, and
     * fillDetailDataToView checks each slot for null before writing to it.
     */
    private TextView[] mDiscountDoc2 = new TextView[4];
    private TextView mDiscountSumDesc;
    private TextView mDiscountSumBeanNum;
    private View mDiscountDivider;

    /**
     * Set when the coupon link on the purchase panel opens the discount panel. While it is set,
     * the discount panel appears without sliding in, and closing it brings the purchase panel back
     * instead of closing the whole sheet.
     */
    private boolean isSecondPageShowDiscount = false;

    private LinearLayout mMutiBuyGobackContrainer;
    private NovelBdBaseImageView mMutiBuyGobackIcon;
    private LinearLayout mPriceAreaContrainer;
    private TextView mTotalPrice;
    private LinearLayout mSelfBeansAreaContrainer;
    private TextView mSelfTotalBeans;
    private TextView mSelfChargeBeans;
    private TextView mBuyMutiSubmitCouponTip;
    private LinearLayout mSelectedItemsContrainer;

    /**
     * Five option cells, indexed 0 to 4 in the order C1I1, C1I2, C1I3, C2I1, C2I2. Each cell has a
     * label used for a package, plus a self row (left text, number edit, right text) used when the
     * cell is the custom chapter-count entry.
     */
    private RelativeLayout mC1I1Contriner;
    private TextView mC1I1Text;
    private LinearLayout mC1I1SelfContrainer;
    private TextView mC1I1Left;
    private TextView mC1I1Right;
    private EditText mC1I1Edit;


    private RelativeLayout mC1I2Contriner;
    private TextView mC1I2Text;
    private LinearLayout mC1I2SelfContrainer;
    private TextView mC1I2Left;
    private TextView mC1I2Right;
    private EditText mC1I2Edit;

    private RelativeLayout mC1I3Contriner;
    private TextView mC1I3Text;
    private LinearLayout mC1I3SelfContrainer;
    private TextView mC1I3Left;
    private TextView mC1I3Right;
    private EditText mC1I3Edit;

    private RelativeLayout mC2I1Contriner;
    private TextView mC2I1Text;
    private LinearLayout mC2I1SelfContrainer;
    private TextView mC2I1Left;
    private TextView mC2I1Right;
    private EditText mC2I1Edit;

    private RelativeLayout mC2I2Contriner;
    private TextView mC2I2Text;
    private LinearLayout mC2I2SelfContrainer;
    private TextView mC2I2Left;
    private TextView mC2I2Right;
    private EditText mC2I2Edit;

    private Button mBuyMutiSubmit;
    /**
     * inflate with attachToRoot set to true returns the root it attached to, so this holds
     * mParentView, and the init*Views lookups search the whole parent tree.
     */
    private View mInfoView;

    /**
     * Tip and arrow that open the coupon breakdown as a second page. Both are set to GONE each
     * time the purchase panel is built.
     */
    private TextView mCouponDetailTip;
    private NovelBdBaseImageView mCouponRightArrow;


    /**
     * Shared by the five cells and the submit button. It is created in initItemClickLinstner and
     * must exist before initMutiBuyViews attaches it.
     */
    private View.OnClickListener onItemSlectedListner;

    /**
     * selected is the package currently chosen, or null while the custom-count cell is active.
     * mutiBuyInfo holds the last package list from updateMutiData; selfInfo holds the last quote
     * for a typed count from updateSelfData.
     */
    private MutiBuyInfo.ChapterDetail selected;
    private MutiBuyInfo mutiBuyInfo;
    private MutiBuySelfInfo selfInfo;

    private MutiBuyStateChangeLinstner linstner;
    /**
     * A single watcher that moves between the edit boxes: change2EditView attaches it to the
     * active custom cell and change2TextView removes it.
     */
    private TextWatcher mTextWatcher;
    /**
     * The typed chapter count that is awaiting or holding a quote; 0 means there is no valid typed
     * count. upDatePriceArea applies a quote only when its mChapterCount equals this value.
     */
    private int selfCount;

    /**
     * Callbacks to the host. getPayInfos asks for the package list when the purchase panel opens,
     * and getSlefBuyInfos asks for a quote for a typed count. buyChapters and chargeBuyChapters
     * are the two submit outcomes, chosen by whether the balance covers the choice. disAllowScroll
     * and allowScroll surround the sheet's lifetime.
     */
    public interface MutiBuyStateChangeLinstner {
        void disAllowScroll();

        void allowScroll();

        void getPayInfos();

        void getSlefBuyInfos(int count);

        void chargeBuyChapters(int count);

        void buyMutiChapter();

        void buyChapters(int count);

    }

    /**
     * Scrolling is blocked only when NovelUtility.isPageScrollAnimation() is true and a listener
     * is set. Scrolling is restored on close through allowScroll whenever a listener exists,
     * whatever the page mode.
     */
    private void dissAllowScroll() {

        if (NovelUtility.isPageScrollAnimation()) {
            if (linstner != null) {
                linstner.disAllowScroll();
            }
        }
    }

    /**
     * Builds the four animations before the fields are assigned. This order is harmless because
     * their listeners read fields only when they fire. The parent must contain a LinearLayout with
     * id detail_root_view and a view with id detail_bg; otherwise the cast or setOnClickListener
     * fails here.
     */
    public PayPopViewManager(Context context, ViewGroup parent) {
        initChapterInAnimation();

        initBgInAnimation();
        initBgOutAnimation();
        initChapterOutAnimation();

        mContext = context;
        mParentView = parent;
        mPopRootView = (LinearLayout) parent.findViewById(R.id.detail_root_view);
        mPopBgView = parent.findViewById(R.id.detail_bg);

        mPopBgView.setOnClickListener(this);
        // Restores scrolling if the backdrop leaves the window without the background fade-out
        // ever finishing, so the page below is not left locked.
        mPopBgView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (linstner != null) {
                    linstner.allowScroll();
                }
            }
        });
    }

    /**
     * Adds the host listener, which receives the data requests, the purchase actions and the
     * scroll control that the purchase flow depends on.
     */
    public PayPopViewManager(Context context, ViewGroup parent, MutiBuyStateChangeLinstner linstner) {
        this(context, parent);
        this.linstner = linstner;
    }

    /**
     * 显示详情弹窗
     */
    public void showPopView(Type type, ChapterContent.PayInfo data, boolean isNight) {
        // Locks page scrolling first, so that drags made during the slide-in do not move the page
        // beneath.
        dissAllowScroll();
        // Asks for the package list before the panel is built; the reply comes back through
        // updateMutiData.
        if (type == Type.MUTIBUY) {
            if (linstner != null) {
                linstner.getPayInfos();
            }
        }
        this.isNight = isNight;
        // init must run before filterMoveActions, handleTheme and fillDataToView, because those
        // methods touch the views that init binds and would find them null or stale.
        init(type);
        filterMoveActions();
        handleTheme(isNight, type);
        fillDataToView(data, type);

        switch (type) {
            case DISCOUNT:
                mDiscountInfoView.setVisibility(View.VISIBLE);
                // On a second-page show the slide-in is skipped. The root is already visible, so
                // the fade-in below is skipped for the same reason.
                if (!isSecondPageShowDiscount) {
                    mDiscountInfoView.startAnimation(mInAnimation);
                }
                break;
            case ACCOUNT:
                mAccountInfoView.setVisibility(View.VISIBLE);
                mAccountInfoView.startAnimation(mInAnimation);
                break;
            case MUTIBUY:
                mBuyMutiChaptersView.setVisibility(View.VISIBLE);
                mBuyMutiChaptersView.startAnimation(mInAnimation);
                break;
        }
        mPopRootView.setVisibility(View.VISIBLE);
        if (!isSecondPageShowDiscount) {
            mPopRootView.startAnimation(mBgInAnimation);
        }
        // Reports the show event whatever the panel type.
        PayFrom.reportPopView("show");
    }

    /**
     * 处理点击底部textView滑动事件的穿透
     */
    private void filterMoveActions() {
        // Returning true for ACTION_MOVE consumes drags on the backdrop and on the discount and
        // purchase panels, so they do not reach the page below. Down and up return false, so
        // clicks still fire.
        if (mPopBgView != null) {
            mPopBgView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        }

        if (mDiscountInfoView != null) {
            mDiscountInfoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        }

        if (mBuyMutiChaptersView != null) {
            mBuyMutiChaptersView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        }

    }

    /**
     * Each call inflates a fresh copy of the layout for the type into the parent. The init*Views
     * helpers then lift the panel out of it and re-add it under mPopRootView. If the parent is
     * null, nothing is bound.
     */
    private void init(Type type) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (type) {

            case DISCOUNT:
                if (mParentView != null) {
                    mInfoView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, mParentView, true);
                    initDetailViews();
                }
                break;
            case ACCOUNT:
                if (mParentView != null) {
                    mInfoView = inflater.inflate(R.layout.novel_pay_preview_account_detail, mParentView, true);
                    initAccountViews();
                }
                break;
            case MUTIBUY:
                if (mParentView != null) {
                    mInfoView = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters, mParentView, true);
                    // The listener must be created first, because initMutiBuyViews hands
                    // onItemSlectedListner to the cells and the submit button; the reverse order
                    // would attach an old or null listener.
                    initItemClickLinstner();
                    initMutiBuyViews();
                }
                break;
        }
    }

    /**
     * 初始化选中状态改变监听器
     */
    private void initItemClickLinstner() {
        onItemSlectedListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells map to indexes 0 to 4, the same index space as mChapterDetails. An index
                // equal to or beyond the package count means the cell acts as the custom-count
                // entry.
                if (v == mC1I1Contriner) {
                    setSlectedItem(0);
                    PayFrom.reportItemClick("click");
                } else if (v == mC1I2Contriner) {
                    setSlectedItem(1);
                    PayFrom.reportItemClick("click");
                } else if (v == mC1I3Contriner) {
                    setSlectedItem(2);
                    PayFrom.reportItemClick("click");
                } else if (v == mC2I1Contriner) {
                    setSlectedItem(3);
                    PayFrom.reportItemClick("click");
                } else if (v == mC2I2Contriner) {
                    setSlectedItem(4);
                    PayFrom.reportItemClick("click");
                } else if (v == mBuyMutiSubmit) {
                    int chaptetCount = -1;
                    boolean couldBuy = true;
                    if (selected != null) {
                        chaptetCount = selected.chapterInfo;
                        //0x0 配额不足， 0x1够
                        couldBuy = selected.affordable == 0x1;
                    } else {
                        if (selfCount > 0) {
                            couldBuy = selfInfo != null && selfInfo.mAffordalble == 0x1;
                            chaptetCount = selfCount;
                        }
                    }
                    // No purchase call is made when the count stays -1, for example when the
                    // custom cell is open but nothing valid has been typed; the button click is
                    // reported either way.
                    if (chaptetCount > 0) {
                        if (couldBuy) {
                            linstner.buyChapters(chaptetCount);
                        } else {
                            linstner.chargeBuyChapters(chaptetCount);
                        }
                    }

                    PayFrom.reportBuyButton("click");
                }
            }
        };
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Shows the placeholder first. The valid branch leaves it in place until
                    // upDatePriceArea writes the quote, and every other branch overwrites it with
                    // 0.
                    setPriceText("--");
                    // Typed input is considered only when a package list exists and has a positive
                    // remaining chapter count; otherwise the custom state is reset.
                    if (s != null && mutiBuyInfo != null && mutiBuyInfo.mReminChapterCount > 0) {
                        int remain = mutiBuyInfo.mReminChapterCount;
                        if (!TextUtils.isEmpty(s.toString())) {
                            int curNum = Integer.parseInt(s.toString());
                            // The valid range is 1 to remain. Example: remain 20, typed "12" sets
                            // selfCount to 12 and requests a quote. Submit stays disabled until a
                            // quote with mChapterCount 12 arrives, and the state is updated only
                            // if a listener is set.
                            if (curNum > 0 && curNum <= remain) {
                                if (linstner != null) {
                                    selfCount = curNum;
                                    linstner.getSlefBuyInfos(curNum);
                                    if (mBuyMutiSubmit != null) {
                                        mBuyMutiSubmit.setEnabled(false);
                                        dissMissCouponTip();
                                    }
                                }
                            } else {
                                selfCount = 0;
                                setPriceText(selfCount);
                                dissMissCouponArea();
                                if (mBuyMutiSubmit != null) {
                                    mBuyMutiSubmit.setEnabled(false);
                                    dissMissCouponTip();
                                }
                            }
                            // Input over the limit is clamped. Example: remain 20, typed "25"
                            // first resets the state, then setMaxChapters writes "20" into the
                            // visible edit. That fires this watcher again with 20, a valid count
                            // that requests a quote.
                            if (curNum > remain) {
                                setMaxChapters(remain);
                            }
                        } else {
                            selfCount = 0;
                            setPriceText(selfCount);
                            dissMissCouponArea();
                            if (mBuyMutiSubmit != null) {
                                mBuyMutiSubmit.setEnabled(false);
                                dissMissCouponTip();
                            }
                        }
                    } else {
                        selfCount = 0;
                        setPriceText(selfCount);
                        dissMissCouponArea();
                        if (mBuyMutiSubmit != null) {
                            mBuyMutiSubmit.setEnabled(false);
                            dissMissCouponTip();
                        }
                    }
                } catch (Exception e) {
                    selfCount = 0;
                    setPriceText(selfCount);
                    dissMissCouponArea();
                    if (mBuyMutiSubmit != null) {
                        mBuyMutiSubmit.setEnabled(false);
                        dissMissCouponTip();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Formats the total-pay resource with the value as a string argument and writes it only if the
     * price view is bound. This overload shows the 0 used by resets.
     */
    private void setPriceText(int text) {
        String needPay = String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), "" + text);
        if (mTotalPrice != null) {
            mTotalPrice.setText(needPay);
        }
    }

    /**
     * Same as the int overload; used for the placeholder shown while a quote is pending.
     */
    private void setPriceText(String text) {
        String needPay = String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), "" + text);
        if (mTotalPrice != null) {
            mTotalPrice.setText(needPay);
        }
    }

    private void initDetailViews() {
        // When this is a second page, the purchase panel is hidden so the discount panel takes its
        // place; the out-animation's end handler brings it back.
        if (mBuyMutiChaptersView != null && isSecondPageShowDiscount) {
            mBuyMutiChaptersView.setVisibility(View.GONE);
        }
        mDiscountInfoView = (RelativeLayout) mInfoView.findViewById(R.id.discount_info_view);
        // The panel's own click listener absorbs taps inside it so they do not fall through to the
        // backdrop, which would close the sheet. onClick has no branch for this id, so the tap
        // does nothing else.
        mDiscountInfoView.setOnClickListener(this);
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the panel is detached from the inflated layout first.
        if (mDiscountInfoView.getParent() != null) {
            ((ViewGroup) (mDiscountInfoView.getParent())).removeView(mDiscountInfoView);
        }
        mPopRootView.addView(mDiscountInfoView);

        mDiscountTitle = (TextView) mDiscountInfoView.findViewById(R.id.discount_title);

        mDiscountDetailIcon = (ImageView) mDiscountInfoView.findViewById(R.id.discount_detail_icon);
        mDiscountDetailIcon.setOnClickListener(this);
        mDiscountCloseClickRegion = (LinearLayout) mDiscountInfoView.findViewById(R.id.discount_close);
        mDiscountClose = (NovelBdBaseImageView) mDiscountInfoView.findViewById(R.id.discount_close_icon);
        mDiscountCloseClickRegion.setOnClickListener(this);

        mDiscountDesc[0] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line0_desc);
        mDiscountBeanNum[0] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line0_bean);
        mDiscountDesc[1] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line1_desc);
        mDiscountBeanNum[1] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line1_bean);
        mDiscountDesc[2] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line2_desc);
        mDiscountBeanNum[2] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line2_bean);
        mDiscountDesc[3] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line3_desc);
        mDiscountBeanNum[3] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line3_bean);
        // Only the third row (index 2) has the two extra text views in this layout.
        mDiscountDoc1[2] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line3_doc1);
        mDiscountDoc2[2] = (TextView) mDiscountInfoView.findViewById(R.id.discount_line3_doc2);

        mDiscountDivider = mDiscountInfoView.findViewById(R.id.discount_divider);

        mDiscountSumDesc = (TextView) mDiscountInfoView.findViewById(R.id.discount_sum_desc);
        mDiscountSumBeanNum = (TextView) mDiscountInfoView.findViewById(R.id.discount_sum_bean);

    }


    private void initAccountViews() {
        // Same pattern as the discount panel: bind the panel, absorb taps on it, move it under
        // mPopRootView, then look up its text views.
        mAccountInfoView = (RelativeLayout) mInfoView.findViewById(R.id.account_info_view);
        mAccountInfoView.setOnClickListener(this);
        if (mAccountInfoView.getParent() != null) {
            ((ViewGroup) (mAccountInfoView.getParent())).removeView(mAccountInfoView);
        }
        mPopRootView.addView(mAccountInfoView);

        mAccountTitle = (TextView) mAccountInfoView.findViewById(R.id.account_title);
        mAccountCloseClickRegion = (LinearLayout) mAccountInfoView.findViewById(R.id.account_close);
        mAccountClose = (NovelBdBaseImageView) mAccountInfoView.findViewById(R.id.account_close_icon);
        mAccountCloseClickRegion.setOnClickListener(this);

        mLeftUp = (TextView) mAccountInfoView.findViewById(R.id.account_left_up);
        mLeftBottom = (TextView) mAccountInfoView.findViewById(R.id.account_left_bottom);
        mAccountDivider1 = mAccountInfoView.findViewById(R.id.account_divider1);
        mRightUp = (TextView) mAccountInfoView.findViewById(R.id.account_right_up);
        mRightBottom = (TextView) mAccountInfoView.findViewById(R.id.account_right_bottom);
        mAccountDivider2 = mAccountInfoView.findViewById(R.id.account_divider2);
        mAccountSumDesc = (TextView) mAccountInfoView.findViewById(R.id.account_sum_desc);
    }

    private void initMutiBuyViews() {
        // Binds the purchase panel and moves it under mPopRootView. dissMissMutiBuyView later
        // removes it again, so each purchase show builds a new one.
        mBuyMutiChaptersView = (RelativeLayout) mInfoView.findViewById(R.id.buy_muti_chapters_view);
        mBuyMutiChaptersView.setOnClickListener(this);
        if (mBuyMutiChaptersView.getParent() != null) {
            ((ViewGroup) (mBuyMutiChaptersView.getParent())).removeView(mBuyMutiChaptersView);
        }
        mPopRootView.addView(mBuyMutiChaptersView);

        mMutiBuyGobackContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_muti_chapters_back);
        mMutiBuyGobackIcon = (NovelBdBaseImageView) mBuyMutiChaptersView.findViewById(R.id.sdv_buy_muti_chapters_goback);
        mMutiBuyGobackContrainer.setOnClickListener(this);


        mPriceAreaContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_mutichapters_pricearea);
        mTotalPrice = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_mutichapters_total_price);

        mCouponDetailTip = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        mCouponDetailTip.setOnClickListener(this);
        mCouponRightArrow = (NovelBdBaseImageView) mBuyMutiChaptersView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        mCouponRightArrow.setOnClickListener(this);
        // The coupon link starts hidden on each build.
        mCouponDetailTip.setVisibility(View.GONE);
        mCouponRightArrow.setVisibility(View.GONE);

        mSelfBeansAreaContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        mSelfTotalBeans = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_mutichapters_self_total);
        mSelfChargeBeans = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_mutichapters_self_charge);


        mSelectedItemsContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_mutichapters_selected_item_area);


        mC1I1Contriner = (RelativeLayout) mBuyMutiChaptersView.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        // All five cells share onItemSlectedListner, which maps the tapped view back to its index.
        mC1I1Contriner.setOnClickListener(onItemSlectedListner);
        mC1I1Text = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        mC1I1SelfContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_muti_chapters_cell_0);
        mC1I1Left = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        mC1I1Right = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        mC1I1Edit = (EditText) mBuyMutiChaptersView.findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        mC1I2Contriner = (RelativeLayout) mBuyMutiChaptersView.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        mC1I2Contriner.setOnClickListener(onItemSlectedListner);
        mC1I2Text = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        mC1I2SelfContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_muti_chapters_cell_1);
        mC1I2Left = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        mC1I2Right = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        mC1I2Edit = (EditText) mBuyMutiChaptersView.findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);


        mC1I3Contriner = (RelativeLayout) mBuyMutiChaptersView.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        mC1I3Contriner.setOnClickListener(onItemSlectedListner);
        mC1I3Text = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        mC1I3SelfContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_muti_chapters_cell_2);
        mC1I3Left = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        mC1I3Right = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        mC1I3Edit = (EditText) mBuyMutiChaptersView.findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);


        mC2I1Contriner = (RelativeLayout) mBuyMutiChaptersView.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        mC2I1Contriner.setOnClickListener(onItemSlectedListner);
        mC2I1Text = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        mC2I1SelfContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        mC2I1Left = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        mC2I1Right = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        mC2I1Edit = (EditText) mBuyMutiChaptersView.findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);


        mC2I2Contriner = (RelativeLayout) mBuyMutiChaptersView.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        mC2I2Contriner.setOnClickListener(onItemSlectedListner);
        mC2I2Text = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        mC2I2SelfContrainer = (LinearLayout) mBuyMutiChaptersView.findViewById(R.id.ll_buy_muti_chapters_cell_4);
        mC2I2Left = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        mC2I2Right = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        mC2I2Edit = (EditText) mBuyMutiChaptersView.findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);


        mBuyMutiSubmit = (Button) mBuyMutiChaptersView.findViewById(R.id.bt_pay_submit);
        // Submit goes through onItemSlectedListner rather than this class's onClick, so its logic
        // sits beside the selection state it reads.
        mBuyMutiSubmit.setOnClickListener(onItemSlectedListner);

        mBuyMutiSubmitCouponTip = (TextView) mBuyMutiChaptersView.findViewById(R.id.tv_pay_preview_pay_button_coupon);

        // Both show reports are sent whenever the purchase panel is built.
        PayFrom.reportItemClick("show");
        PayFrom.reportBuyButton("show");

    }

    private void fillMutiBuyData(MutiBuyInfo muti, Type type) {
        // A null reply is ignored and the previous data kept. A non-empty list lays out the cells
        // and selects the first package; an empty list is stored without refreshing the cells.
        if (muti == null) {
            return;
        }
        mutiBuyInfo = muti;
        if (type == Type.MUTIBUY) {
            if (muti.mChapterDetails != null && muti.mChapterDetails.size() > 0) {
                updateItemCount(muti.mChapterDetails.size(), muti.mChapterDetails);
                setSlectedItem(0);
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. The method resets every cell, then enters
     * either package mode (index below the package count) or custom-count mode, updates the price,
     * and highlights the chosen cell. It does nothing until a non-empty package list exists.
     */
    private void setSlectedItem(int selected) {
        if (mutiBuyInfo != null && mutiBuyInfo.mChapterDetails != null) {
            if (mutiBuyInfo.mChapterDetails.size() == 0) {
                return;
            }
            resetItemsStatus();
            int totalCount = mutiBuyInfo.mChapterDetails.size();
            this.selected = null;
            // Example with 3 packages: cells 0 to 2 are packages and cell 3 is the custom entry.
            // Tapping cell 3 switches it to its edit box, and submit stays disabled until a typed
            // count gets a quote.
            if (selected >= totalCount) {
                change2EditView(selected);
                if (mBuyMutiSubmit != null) {
                    mBuyMutiSubmit.setEnabled(false);
                }
                dissMissCouponTip();
            } else {
                // The custom cell sits right after the last package, so clearing focus at index
                // size drops the custom edit's focus before the keyboard is hidden.
                if (selected != mutiBuyInfo.mChapterDetails.size()) {
                    clearEditFocuse(mutiBuyInfo.mChapterDetails.size());
                }
                ClickThrottle.hideInputMethod(mBuyMutiChaptersView);
                //选中了购买套餐后，把输入的章节数清空
                selfCount = 0;
                if (mBuyMutiSubmit != null) {
                    mBuyMutiSubmit.setEnabled(true);
                }
                // Looks up the package at the tapped index; indexes here are always below the list
                // size.
                this.selected = mutiBuyInfo.mChapterDetails.get(selected);
                //0x0 配额不足， 0x1够
                if (this.selected.affordable == 0x1) {
                    //此流程选择了已有的购买套餐
                    if (mSelfBeansAreaContrainer != null) {
                        // Affordable case: the beans area shows the balance line and hides the
                        // recharge line with INVISIBLE, so the row keeps its height.
                        mSelfBeansAreaContrainer.setVisibility(View.VISIBLE);
                        if (mSelfTotalBeans != null) {
                            mSelfTotalBeans.setVisibility(View.VISIBLE);
                            //可以购买时，显示剩余可用数量
                            String totalBeanText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), "" + mutiBuyInfo.mChargeBeans);
                            if (mSelfTotalBeans != null) {
                                mSelfTotalBeans.setText(totalBeanText);
                            }

                            if (mSelfChargeBeans != null) {
                                mSelfChargeBeans.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    if (mBuyMutiSubmit != null) {
                        mBuyMutiSubmit.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                    }
                    //选中已有套餐后不显示优惠券信息
                    dissMissCouponTip();
                } else {
                    //显示充值按钮
                    //此流程需要充值
                    if (mSelfBeansAreaContrainer != null) {
                        // Recharge case: the beans area shows the current balance and the
                        // shortfall for this package, and submit switches to the recharge label.
                        mSelfBeansAreaContrainer.setVisibility(View.VISIBLE);
                    }
                    if (mSelfTotalBeans != null) {
                        //当前可用数量
                        String totalBeanText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), "" + mutiBuyInfo.mChargeBeans);
                        if (mSelfTotalBeans != null) {
                            mSelfTotalBeans.setText(totalBeanText);
                        }
                        //还需充值：xx
                        String changeBeansText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), "" + this.selected.shortOfBeans);
                        if (mSelfChargeBeans != null) {
                            mSelfChargeBeans.setVisibility(View.VISIBLE);
                            mSelfChargeBeans.setText(changeBeansText);
                        }
                    }
                    if (mBuyMutiSubmit != null) {
                        mBuyMutiSubmit.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
                    }
                    //需要充值的情况优惠券展示按钮的显示
                    showCashBackButton(mutiBuyInfo.mCashBackText);
                }
            }
            // In custom mode selected is null, so setNeedPay shows 0 and the updateItem method
            // labels the cell with the self-count string.
            setNeedPay(this.selected);
            DiscountInfo discountInfo = null;
            if (this.selected != null) {
                discountInfo = this.selected.discount;
            }
            // Highlights the tapped cell after resetItemsStatus has cleared every cell, so exactly
            // one cell carries the selected style.
            switch (selected) {
                case 0:
                    updateItem1(this.selected);
                    break;
                case 1:
                    updateItem2(this.selected);
                    break;
                case 2:
                    updateItem3(this.selected);
                    break;
                case 3:
                    updateItem4(this.selected);
                    break;
                case 4:
                    updateItem5(this.selected);
                    break;
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space next to the button, so the layout does not jump
     * when the tip comes and goes.
     */
    private void dissMissCouponTip() {
        if (mBuyMutiSubmitCouponTip != null) {
            mBuyMutiSubmitCouponTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the cash-back text above the submit button when there is any; an empty or null text
     * hides the tip instead.
     */
    private void showCashBackButton(String cashBack) {
        if (!TextUtils.isEmpty(cashBack)) {
            if (mBuyMutiSubmitCouponTip != null) {
                mBuyMutiSubmitCouponTip.setVisibility(View.VISIBLE);
                mBuyMutiSubmitCouponTip.setText(cashBack);
            }
        } else {
            dissMissCouponTip();
        }
    }


    /**
     * Reveals the coupon link, its tip text and its arrow together.
     */
    private void showCouponArea() {
        if (mCouponDetailTip != null) {
            mCouponDetailTip.setVisibility(View.VISIBLE);
        }
        if (mCouponRightArrow != null) {
            mCouponRightArrow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Maps index 2 to 5 onto cells C1I2, C1I3, C2I1 and C2I2. Each cell goes back to its label and
     * the shared watcher is removed, so edits in hidden boxes no longer trigger quotes.
     */
    private void change2TextView(int index) {
        switch (index) {
            case 2:
                if (mC1I2Contriner != null) {
                    if (mC1I2Text != null) {
                        mC1I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I2SelfContrainer != null) {
                        mC1I2SelfContrainer.setVisibility(View.GONE);
                        if (mC1I2Edit != null) {
                            mC1I2Edit.removeTextChangedListener(mTextWatcher);
                        }
                    }
                }
                break;
            case 3:
                if (mC1I3Contriner != null) {
                    if (mC1I3Text != null) {
                        mC1I3Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I3SelfContrainer != null) {
                        mC1I3SelfContrainer.setVisibility(View.GONE);
                        if (mC1I3Edit != null) {
                            mC1I3Edit.removeTextChangedListener(mTextWatcher);
                        }
                    }
                }
                break;
            case 4:
                if (mC2I1Contriner != null) {
                    if (mC2I1Text != null) {
                        mC2I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC2I1SelfContrainer != null) {
                        mC2I1SelfContrainer.setVisibility(View.GONE);
                        if (mC2I1Edit != null) {
                            mC2I1Edit.removeTextChangedListener(mTextWatcher);
                        }
                    }
                }
                break;
            case 5:
                if (mC2I2Contriner != null) {
                    if (mC2I2Text != null) {
                        mC2I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC2I2SelfContrainer != null) {
                        mC2I2SelfContrainer.setVisibility(View.GONE);
                        if (mC2I2Edit != null) {
                            mC2I2Edit.removeTextChangedListener(mTextWatcher);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Maps index 1 to 4 onto cells C1I2, C1I3, C2I1 and C2I2. Cell 0 has no case; setSlectedItem
     * only calls this with an index at least the package count, which is at least 1.
     */
    private void change2EditView(int index) {
        switch (index) {
            case 1:
                if (mC1I2Contriner != null) {
                    if (mC1I2Text != null) {
                        mC1I2Text.setVisibility(View.GONE);
                    }
                    if (mC1I2SelfContrainer != null) {
                        mC1I2SelfContrainer.setVisibility(View.VISIBLE);
                        if (mC1I2Edit != null) {
                            // Removing before adding keeps exactly one registration of the
                            // watcher; addTextChangedListener alone would stack duplicates on
                            // repeated taps.
                            mC1I2Edit.removeTextChangedListener(mTextWatcher);
                            mC1I2Edit.addTextChangedListener(mTextWatcher);
                            // Focus and the soft keyboard go straight to the edit box, so the user
                            // can type the count right away.
                            mC1I2Edit.setFocusable(true);
                            mC1I2Edit.requestFocus();
                            ClickThrottle.showInputMethod(mC1I2Edit.getContext(), mC1I2Edit);
                        }
                    }
                }
                break;
            case 2:
                if (mC1I3Contriner != null) {
                    if (mC1I3Text != null) {
                        mC1I3Text.setVisibility(View.GONE);
                    }
                    if (mC1I3SelfContrainer != null) {
                        mC1I3SelfContrainer.setVisibility(View.VISIBLE);
                        if (null != mC1I3Edit && null != mC1I3Text) {
                            mC1I3Edit.removeTextChangedListener(mTextWatcher);
                            mC1I3Edit.addTextChangedListener(mTextWatcher);
                            mC1I3Edit.setFocusable(true);
                            mC1I3Edit.requestFocus();
                            ClickThrottle.showInputMethod(mC1I3Edit.getContext(), mC1I3Edit);
                        }
                    }
                }
                break;
            case 3:
                if (mC2I1Contriner != null) {
                    if (mC2I1Text != null) {
                        mC2I1Text.setVisibility(View.GONE);
                    }
                    if (mC2I1SelfContrainer != null) {
                        mC2I1SelfContrainer.setVisibility(View.VISIBLE);
                        if (mC2I1Edit != null) {
                            mC2I1Edit.removeTextChangedListener(mTextWatcher);
                            mC2I1Edit.addTextChangedListener(mTextWatcher);
                            mC2I1Edit.setFocusable(true);
                            mC2I1Edit.requestFocus();
                            ClickThrottle.showInputMethod(mC2I1Edit.getContext(), mC2I1Edit);
                        }
                    }
                }
                break;
            case 4:
                if (mC2I1Contriner != null) {
                    if (mC2I2Text != null) {
                        mC2I2Text.setVisibility(View.GONE);
                    }
                    if (mC2I2SelfContrainer != null) {
                        mC2I2SelfContrainer.setVisibility(View.VISIBLE);
                        if (mC2I2Edit != null) {
                            mC2I2Edit.removeTextChangedListener(mTextWatcher);
                            mC2I2Edit.addTextChangedListener(mTextWatcher);
                            mC2I2Edit.setFocusable(true);
                            mC2I2Edit.requestFocus();
                            ClickThrottle.showInputMethod(mC2I2Edit.getContext(), mC2I2Edit);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Uses the same index mapping as change2EditView (1 to 4 onto C1I2, C1I3, C2I1, C2I2) and only
     * drops focus.
     */
    private void clearEditFocuse(int index) {
        switch (index) {
            case 1:
                if (mC1I2Edit != null) {
                    mC1I2Edit.clearFocus();
                }
                break;
            case 2:
                if (mC1I3Edit != null) {
                    mC1I3Edit.clearFocus();
                }
                break;
            case 3:
                if (mC2I1Edit != null) {
                    mC2I1Edit.clearFocus();
                }
                break;
            case 4:
                if (mC2I2Edit != null) {
                    mC2I2Edit.clearFocus();
                }
                break;
        }
    }

    /**
     * Shows itemCount + 1 cells, the extra one being the custom slot, with each label visible and
     * its edit row hidden. The rest are set INVISIBLE so the grid keeps its shape. Example: 2
     * packages show cells 0 to 2 and hide cells 3 and 4. A count outside 1 to 4 leaves visibility
     * unchanged.
     */
    private void updateItemCount(int itemCount, List<MutiBuyInfo.ChapterDetail> list) {
        switch (itemCount) {
            case 1:
                if (mC1I1Contriner != null) {
                    mC1I1Contriner.setVisibility(View.VISIBLE);
                    if (mC1I1Text != null) {
                        mC1I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I1SelfContrainer != null) {
                        mC1I1SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I2Contriner != null) {
                    mC1I2Contriner.setVisibility(View.VISIBLE);
                    if (mC1I2Text != null) {
                        mC1I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I2SelfContrainer != null) {
                        mC1I2SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I3Contriner != null) {
                    mC1I3Contriner.setVisibility(View.INVISIBLE);
                }
                if (mC2I1Contriner != null) {
                    mC2I1Contriner.setVisibility(View.INVISIBLE);
                }
                if (mC2I2Contriner != null) {
                    mC2I2Contriner.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (mC1I1Contriner != null) {
                    mC1I1Contriner.setVisibility(View.VISIBLE);
                    if (mC1I1Text != null) {
                        mC1I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I1SelfContrainer != null) {
                        mC1I1SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I2Contriner != null) {
                    mC1I2Contriner.setVisibility(View.VISIBLE);
                    if (mC1I2Text != null) {
                        mC1I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I2SelfContrainer != null) {
                        mC1I2SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I3Contriner != null) {
                    mC1I3Contriner.setVisibility(View.VISIBLE);
                    if (mC1I3Text != null) {
                        mC1I3Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I3SelfContrainer != null) {
                        mC1I3SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC2I1Contriner != null) {
                    mC2I1Contriner.setVisibility(View.INVISIBLE);
                }
                if (mC2I2Contriner != null) {
                    mC2I2Contriner.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (mC1I1Contriner != null) {
                    mC1I1Contriner.setVisibility(View.VISIBLE);
                    if (mC1I1Text != null) {
                        mC1I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I1SelfContrainer != null) {
                        mC1I1SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I2Contriner != null) {
                    mC1I2Contriner.setVisibility(View.VISIBLE);
                    if (mC1I2Text != null) {
                        mC1I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I2SelfContrainer != null) {
                        mC1I2SelfContrainer.setVisibility(View.GONE);
                    }
                }

                if (mC1I3Contriner != null) {
                    mC1I3Contriner.setVisibility(View.VISIBLE);
                    if (mC1I3Text != null) {
                        mC1I3Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I3SelfContrainer != null) {
                        mC1I3SelfContrainer.setVisibility(View.GONE);
                    }
                }

                if (mC2I1Contriner != null) {
                    mC2I1Contriner.setVisibility(View.VISIBLE);
                    if (mC2I1Text != null) {
                        mC2I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC2I1SelfContrainer != null) {
                        mC2I1SelfContrainer.setVisibility(View.GONE);
                    }
                }

                if (mC2I2Contriner != null) {
                    mC2I2Contriner.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                if (mC1I1Contriner != null) {
                    mC1I1Contriner.setVisibility(View.VISIBLE);
                    if (mC1I1Text != null) {
                        mC1I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I1SelfContrainer != null) {
                        mC1I1SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I2Contriner != null) {
                    mC1I2Contriner.setVisibility(View.VISIBLE);
                    if (mC1I2Text != null) {
                        mC1I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I2SelfContrainer != null) {
                        mC1I2SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC1I3Contriner != null) {
                    mC1I3Contriner.setVisibility(View.VISIBLE);
                    if (mC1I3Text != null) {
                        mC1I3Text.setVisibility(View.VISIBLE);
                    }
                    if (mC1I3SelfContrainer != null) {
                        mC1I3SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC2I1Contriner != null) {
                    mC2I1Contriner.setVisibility(View.VISIBLE);
                    if (mC2I1Text != null) {
                        mC2I1Text.setVisibility(View.VISIBLE);
                    }
                    if (mC2I1SelfContrainer != null) {
                        mC2I1SelfContrainer.setVisibility(View.GONE);
                    }
                }
                if (mC2I2Contriner != null) {
                    mC2I2Contriner.setVisibility(View.VISIBLE);
                    if (mC2I2Text != null) {
                        mC2I2Text.setVisibility(View.VISIBLE);
                    }
                    if (mC2I2SelfContrainer != null) {
                        mC2I2SelfContrainer.setVisibility(View.GONE);
                    }
                }
                break;
        }
        // Writes package labels for the first itemCount cells. The switch only covers indexes 0 to
        // 3, so cell 4 never gets a package label here.
        for (int i = 0; i < itemCount; i++) {
            MutiBuyInfo.ChapterDetail chapterDetail = list.get(i);
            switch (i) {
                case 0:
                    if (mC1I1Text != null) {
                        mC1I1Text.setText(chapterDetail.chapter);
                    }
                    break;
                case 1:
                    if (mC1I2Text != null) {
                        mC1I2Text.setText(chapterDetail.chapter);
                    }
                    break;
                case 2:
                    if (mC1I3Text != null) {
                        mC1I3Text.setText(chapterDetail.chapter);
                    }
                    break;
                case 3:
                    if (mC2I1Text != null) {
                        mC2I1Text.setText(chapterDetail.chapter);
                    }
                    break;
            }
        }
    }

    /**
     * Re-applying the theme resets every cell's background and text colours to the unselected look
     * before one cell is highlighted again.
     */
    private void resetItemsStatus() {
        setDayOrNight(isNight, Type.MUTIBUY);
        reset2TextView();
    }

    /**
     * Loops over indexes 2 to 5 of change2TextView, returning those cells to label mode and
     * detaching the watcher.
     */
    private void reset2TextView() {
        for (int i = 2; i < 6; i++) {
            change2TextView(i);
        }
    }


    /**
     * A null package, as in custom mode, shows 0. The submit button is made visible in both cases.
     */
    private void setNeedPay(MutiBuyInfo.ChapterDetail chapterDetail) {
        String needPay = String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), chapterDetail == null ? 0 : "" + chapterDetail.mNeedPayChargeBeans);
        if (mTotalPrice != null) {
            mTotalPrice.setText(needPay);
        }
        if (mBuyMutiSubmit != null) {
            mBuyMutiSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The caller has already checked that data.account is non-null. The four corner texts come
     * from the details map by the keys left-up, left-bottom, right-up and right-bottom.
     */
    private void fillAccountDataToView(ChapterContent.PayInfo data) {

        mAccountTitle.setText(data.account.mTitle);
        if (data.account.details != null) {
            mLeftUp.setText(data.account.details.get("left-up"));
            mLeftBottom.setText(data.account.details.get("left-bottom"));
            mRightUp.setText(data.account.details.get("right-up"));
            mRightBottom.setText(data.account.details.get("right-bottom"));
        }
        if (data.account.sumDesc != null) {
            mAccountSumDesc.setText(data.account.sumDesc);
        }
    }

    /**
     * Each row of discountLines holds, in order, a description, a bean count and up to two extra
     * texts. Example: a row of length 2 fills only the description and the bean count. Extra texts
     * show only when non-empty and when the slot is bound, and rows past index 3 are ignored.
     */
    private void fillDetailDataToView(ChapterContent.PayInfo data) {
        mDiscountTitle.setText(data.discount.mTitle);
        if (data.discount.discountLines != null) {
            for (int i = 0; i < data.discount.discountLines.length; i++) {
                if (i < mDiscountDesc.length) {
                    mDiscountDesc[i].setVisibility(View.VISIBLE);
                    mDiscountBeanNum[i].setVisibility(View.VISIBLE);
                    if (data.discount.discountLines[i].length > 0) {
                        mDiscountDesc[i].setText(data.discount.discountLines[i][0]);
                    }
                    if (data.discount.discountLines[i].length > 1) {
                        mDiscountBeanNum[i].setText(data.discount.discountLines[i][1]);
                    }
                    if (data.discount.discountLines[i].length > 2) {
                        String textSecond = data.discount.discountLines[i][2];
                        if (!TextUtils.isEmpty(textSecond) && (mDiscountDoc1[i] != null)) {
                            mDiscountDoc1[i].setVisibility(View.VISIBLE);
                            mDiscountDoc1[i].setText(textSecond);
                        }
                    }
                    if (data.discount.discountLines[i].length > 3) {
                        String textThird = data.discount.discountLines[i][3];
                        if (!TextUtils.isEmpty(textThird) && (mDiscountDoc2[i] != null)) {
                            mDiscountDoc2[i].setVisibility(View.VISIBLE);
                            mDiscountDoc2[i].setText(textThird);
                        }
                    }
                }
            }
        }
        if (data.discount.sum != null) {
            mDiscountSumDesc.setText(data.discount.sum.mDes);
            mDiscountSumBeanNum.setText(data.discount.sum.beans);
        }
    }

    /**
     * The purchase type has no case here: its data arrives asynchronously through updateMutiData.
     * For the other two types, data must be non-null.
     */
    private void fillDataToView(ChapterContent.PayInfo data, Type type) {
        switch (type) {

            case DISCOUNT:
                if (data.discount != null) {
                    fillDetailDataToView(data);
                }
                break;
            case ACCOUNT:
                if (data.account != null) {
                    fillAccountDataToView(data);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A backdrop tap hides the keyboard and slides out whichever panels exist, then fades the
        // root.
        if (v.getId() == R.id.detail_bg) {//点击背景
            ClickThrottle.hideInputMethod(v);
            if (mDiscountInfoView != null && mDiscountInfoView.getVisibility() == View.VISIBLE) {
                mDiscountInfoView.startAnimation(mOutAnimation);
                // On a second page only the discount panel leaves; the out-animation's end handler
                // then restores the purchase panel, and the root stays up.
                if (mBuyMutiChaptersView != null && isSecondPageShowDiscount) {
                    return;
                }
            }
            if (mAccountInfoView != null) {
                mAccountInfoView.startAnimation(mOutAnimation);
            }
            if (mBuyMutiChaptersView != null) {
                mBuyMutiChaptersView.startAnimation(mOutAnimation);
            }
            mPopRootView.startAnimation(mBgOutAnimation);
        } else if (v.getId() == R.id.discount_title || v.getId() == R.id.discount_detail_icon) {
            // Taps within 1000 ms of the previous one are dropped, so the detail page is not
            // opened twice.
            if (ClickThrottle.isFastClick(1000L)) {
                return;
            }

            // Builds a JSON command string that embeds the processed request URL and hands it to
            // the app's command invoker with the tapped view's context.
            final String JSON_COMMMAND_FORMAT =
                    "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url="
                            + UrlProcessor.getInstance(mContext).processUrl(NovelRequestConfig.getRequestUrl())
                            + ";S.key_request_method=get;S.key_novel_title=Array;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}";
            NovelAppContext.getCommandInvoker().invokeCommand(v.getContext(), JSON_COMMMAND_FORMAT);

        } else if (v.getId() == R.id.account_close) {
            if (mAccountInfoView != null) {
                mAccountInfoView.startAnimation(mOutAnimation);
            }

            mPopRootView.startAnimation(mBgOutAnimation);
        } else if (v.getId() == R.id.discount_close) {
            // Closing the discount panel follows the same second-page rule as a backdrop tap.
            if (mDiscountInfoView != null) {
                mDiscountInfoView.startAnimation(mOutAnimation);
                if (mBuyMutiChaptersView != null && isSecondPageShowDiscount) {
                    return;
                }
            }
            mPopRootView.startAnimation(mBgOutAnimation);
        } else if (v.getId() == R.id.ll_buy_muti_chapters_back) {
            // The back arrow closes the whole sheet from the purchase panel.
            if (mBuyMutiChaptersView != null) {
                mBuyMutiChaptersView.startAnimation(mOutAnimation);
            }

            mPopRootView.startAnimation(mBgOutAnimation);
        } else if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            ClickThrottle.hideInputMethod(v);
            PayFrom.reportPopView("click");
            // Uses the chosen package's discount, or the typed-count quote's discount if no
            // package is chosen. Nothing opens if neither has one.
            DiscountInfo discountInfo = null;
            if (selected != null) {
                discountInfo = selected.discount;
            } else if (selfInfo != null) {
                discountInfo = selfInfo.discount;
            }
            if (discountInfo != null) {
                ChapterContent.PayInfo payInfo = new ChapterContent.PayInfo();
                payInfo.discount = discountInfo;
                // The flag is set before showPopView is entered again, so the discount panel
                // replaces the purchase panel without a fresh slide-in or fade-in.
                isSecondPageShowDiscount = true;
                showPopView(Type.DISCOUNT, payInfo, isNight);
            }
        }
    }

    private void initChapterInAnimation() {

        // Slides up from one own-height below (y fraction 1) to the resting position (y fraction
        // 0) over 100 ms.
        mInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        mInAnimation.setDuration(IN_ANIMATION_DURING);

        mInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    private void initBgInAnimation() {
        // Fades the root from transparent to opaque over 100 ms, starting after a 100 ms offset.
        mBgInAnimation = new AlphaAnimation(0f, 1.0f);
        mBgInAnimation.setDuration(IN_ANIMATION_DURING);
        mBgInAnimation.setStartOffset(IN_ANIMATION_DELAY);
    }

    private void initChapterOutAnimation() {
        // Slides down from the resting position to one own-height below over 100 ms. The end
        // handler, not the animation, changes view visibility.
        mOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mOutAnimation.setDuration(OUT_ANIMATION_DURING);
        mOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Second-page close: the discount panel is still VISIBLE because the animation did
                // not change its visibility, so the handler swaps back to the purchase panel and
                // keeps the root. A later close from the purchase panel finds the discount panel
                // GONE and runs the full teardown below.
                if (mDiscountInfoView != null && mDiscountInfoView.getVisibility() == View.VISIBLE && isSecondPageShowDiscount) {
                    if (mBuyMutiChaptersView != null) {
                        mBuyMutiChaptersView.setVisibility(View.VISIBLE);
                    }
                    if (mDiscountInfoView != null) {
                        mDiscountInfoView.setVisibility(View.GONE);
                    }
                    return;
                }
                // Full close: hides the root and both detail panels, then detaches the purchase
                // panel.
                if (mPopRootView != null) {
                    mPopRootView.setVisibility(View.GONE);
                }
                if (mDiscountInfoView != null) {
                    mDiscountInfoView.setVisibility(View.GONE);
                }
                if (mAccountInfoView != null) {
                    mAccountInfoView.setVisibility(View.GONE);
                }
                dissMissMutiBuyView();
            }
        });
    }


    /**
     * Hides the purchase panel and detaches it from its parent. The next purchase show therefore
     * binds a newly inflated panel.
     */
    public void dissMissMutiBuyView() {
        if (mBuyMutiChaptersView != null) {
            mBuyMutiChaptersView.setVisibility(View.GONE);
            if (mBuyMutiChaptersView.getParent() != null) {
                ((ViewGroup) (mBuyMutiChaptersView.getParent())).removeView(mBuyMutiChaptersView);
            }
        }
    }

    private void initBgOutAnimation() {
        // Fades the root out over 100 ms, then gives scrolling back to the host. Hiding the root
        // is left to the panel out-animation's end handler.
        mBgOutAnimation = new AlphaAnimation(1f, 0f);
        mBgOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (linstner != null) {
                    linstner.allowScroll();
                }
            }
        });
        mBgOutAnimation.setDuration(OUT_ANIMATION_DURING);
    }

    /**
     * The three panels this manager can show; showPopView and the theme and fill methods switch on
     * it.
     */
    public static enum Type {DISCOUNT, ACCOUNT, MUTIBUY}

    /**
     * Passes the flag straight through to setDayOrNight.
     */
    private void handleTheme(boolean isNight, Type type) {
        if (!isNight) {
            setDayOrNight(false, type);
        } else {
            setDayOrNight(true, type);
        }
    }

    private void setDayOrNight(boolean night, Type type) {
        // The palette comes from SkinManager.isNightSkin(). Only the panel matching the type is
        // styled, and only if it has been bound.
        if (!SkinManager.isNightSkin()) {
            if (mDiscountInfoView != null && type == Type.DISCOUNT) {
                mDiscountInfoView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                mDiscountTitle.setTextColor(mContext.getResources().getColor(R.color.novel_color_333333_title));
                mDiscountDetailIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_discount_detail_new_day));
                mDiscountClose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                for (int i = 0; i < mDiscountDesc.length; i++) {
                    mDiscountDesc[i].setTextColor(mContext.getResources().getColor(R.color.novel_color_333333));
                    mDiscountBeanNum[i].setTextColor(mContext.getResources().getColor(R.color.novel_color_333333));
                }
                mDiscountDivider.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_e6e6e6));
                mDiscountSumDesc.setTextColor(mContext.getResources().getColor(R.color.novel_color_333333_title));

                mDiscountSumBeanNum.setTextColor(mContext.getResources().getColor(R.color.novel_wangpan_main_theme_color));
            }

            // Needs every purchase view bound, because these calls have no null checks. Each cell
            // gets its unselected background and colours, and resetItemsStatus relies on that to
            // clear the previous highlight.
            if (mBuyMutiChaptersView != null && type == Type.MUTIBUY) {
                mBuyMutiChaptersView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                mMutiBuyGobackIcon.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow);
                mTotalPrice.setTextColor(Color.parseColor("#333333"));
                mCouponDetailTip.setTextColor(Color.parseColor("#66000000"));
                mCouponRightArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day);

                mSelfTotalBeans.setTextColor(Color.parseColor("#333333"));
                mSelfChargeBeans.setTextColor(Color.parseColor("#06A7FF"));

                mC1I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                mC1I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                mC1I3Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                mC2I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                mC2I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);

                mBuyMutiSubmitCouponTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mC1I1Text.setTextColor(Color.parseColor("#333333"));
                mC1I2Text.setTextColor(Color.parseColor("#333333"));
                mC1I3Text.setTextColor(Color.parseColor("#333333"));
                mC2I1Text.setTextColor(Color.parseColor("#333333"));
                mC2I2Text.setTextColor(Color.parseColor("#333333"));

                mC1I1Left.setTextColor(Color.parseColor("#333333"));
                mC1I1Right.setTextColor(Color.parseColor("#333333"));
                mC1I1Edit.setTextColor(Color.parseColor("#333333"));

                mC1I2Left.setTextColor(Color.parseColor("#333333"));
                mC1I2Right.setTextColor(Color.parseColor("#333333"));
                mC1I2Edit.setTextColor(Color.parseColor("#333333"));

                mC1I3Left.setTextColor(Color.parseColor("#333333"));
                mC1I3Right.setTextColor(Color.parseColor("#333333"));
                mC1I3Edit.setTextColor(Color.parseColor("#333333"));

                mC2I1Left.setTextColor(Color.parseColor("#333333"));
                mC2I1Right.setTextColor(Color.parseColor("#333333"));
                mC2I1Edit.setTextColor(Color.parseColor("#333333"));

                mC2I2Left.setTextColor(Color.parseColor("#333333"));
                mC2I2Right.setTextColor(Color.parseColor("#333333"));
                mC2I2Edit.setTextColor(Color.parseColor("#333333"));

                mBuyMutiSubmit.setTextColor(Color.parseColor("#FFFFFF"));
                mBuyMutiSubmit.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            }
        } else {
            if (mDiscountInfoView != null && type == Type.DISCOUNT) {
                mDiscountInfoView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
                mDiscountTitle.setTextColor(Color.parseColor("#666666"));
                mDiscountDetailIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_discount_detail_new_night));
                mDiscountClose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_account_close_night));
                for (int i = 0; i < mDiscountDesc.length; i++) {
                    mDiscountDesc[i].setTextColor(Color.parseColor("#666666"));
                    mDiscountBeanNum[i].setTextColor(Color.parseColor("#666666"));
                }
                mDiscountDivider.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_303030));
                mDiscountSumDesc.setTextColor(Color.parseColor("#666666"));
                mDiscountSumBeanNum.setTextColor(mContext.getResources().getColor(R.color.novel_color_A74616_download_text));
            }

            if (mBuyMutiChaptersView != null && type == Type.MUTIBUY) {
                mBuyMutiChaptersView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
                mMutiBuyGobackIcon.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow_night);
                mTotalPrice.setTextColor(Color.parseColor("#ccffffff"));
                mCouponDetailTip.setTextColor(Color.parseColor("#80ffffff"));
                mCouponRightArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
                mSelfTotalBeans.setTextColor(Color.parseColor("#ccffffff"));
                mSelfChargeBeans.setTextColor(Color.parseColor("#06A7FF"));

                mBuyMutiSubmitCouponTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);

                mC1I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                mC1I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                mC1I3Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                mC2I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                mC2I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);

                mC1I1Text.setTextColor(Color.parseColor("#ccffffff"));
                mC1I2Text.setTextColor(Color.parseColor("#ccffffff"));
                mC1I3Text.setTextColor(Color.parseColor("#ccffffff"));
                mC2I1Text.setTextColor(Color.parseColor("#ccffffff"));
                mC2I2Text.setTextColor(Color.parseColor("#ccffffff"));

                mC1I1Left.setTextColor(Color.parseColor("#ccffffff"));
                mC1I1Right.setTextColor(Color.parseColor("#ccffffff"));
                mC1I1Edit.setTextColor(Color.parseColor("#ccffffff"));

                mC1I2Left.setTextColor(Color.parseColor("#ccffffff"));
                mC1I2Right.setTextColor(Color.parseColor("#ccffffff"));
                mC1I2Edit.setTextColor(Color.parseColor("#ccffffff"));

                mC1I3Left.setTextColor(Color.parseColor("#ccffffff"));
                mC1I3Right.setTextColor(Color.parseColor("#ccffffff"));
                mC1I3Edit.setTextColor(Color.parseColor("#ccffffff"));

                mC2I1Left.setTextColor(Color.parseColor("#ccffffff"));
                mC2I1Right.setTextColor(Color.parseColor("#ccffffff"));
                mC2I1Edit.setTextColor(Color.parseColor("#ccffffff"));

                mC2I2Left.setTextColor(Color.parseColor("#ccffffff"));
                mC2I2Right.setTextColor(Color.parseColor("#ccffffff"));
                mC2I2Edit.setTextColor(Color.parseColor("#ccffffff"));

                mBuyMutiSubmit.setTextColor(Color.parseColor("#80ffffff"));
                mBuyMutiSubmit.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            }
        }
    }

    /**
     * Entry point for the host's package-list reply to getPayInfos; it stores the list and, for
     * the purchase type, lays out the cells and selects the first package.
     */
    public void updateMutiData(MutiBuyInfo data, Type type) {
        fillMutiBuyData(data, type);
    }

    /**
     * Gives cell 0 the selected background and accent colours (one set for night, one for day,
     * chosen by isNight) and labels it with the package, or with the self-count string when the
     * package is null. Cell 0 is always a package cell, because the package count is at least 1
     * here.
     */
    private void updateItem1(MutiBuyInfo.ChapterDetail chapterDetail) {
        if (isNight) {
            if (mC1I1Contriner != null) {
                mC1I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (mC1I1Text != null) {
                mC1I1Text.setTextColor(Color.parseColor("#ff6600"));
                if (chapterDetail != null) {
                    mC1I1Text.setText("" + chapterDetail.chapter);
                } else {
                    mC1I1Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC1I1Left != null) {
                mC1I1Left.setTextColor(Color.parseColor("#ff6600"));
            }
            if (mC1I1Edit != null) {
                mC1I1Edit.setFocusable(true);
                mC1I1Edit.requestFocus();
                mC1I1Edit.setTextColor(Color.parseColor("#ccffffff"));
                // Re-setting the same text puts the cursor at the end. In an edit box that has the
                // watcher, this also fires onTextChanged, which requests the quote again for the
                // count already typed.
                if (!TextUtils.isEmpty(mC1I1Edit.getText())) {
                    mC1I1Edit.setText(mC1I1Edit.getText());
                    mC1I1Edit.setSelection(mC1I1Edit.getText().length());
                } else {
                    mC1I1Edit.setSelection(0);
                }
            }
            if (mC1I1Right != null) {
                mC1I1Right.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (mC1I1Contriner != null) {
                mC1I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (mC1I1Text != null) {
                mC1I1Text.setTextColor(Color.parseColor("#06A7FF"));
                if (chapterDetail != null) {
                    mC1I1Text.setText("" + chapterDetail.chapter);
                } else {
                    mC1I1Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC1I1Left != null) {
                mC1I1Left.setTextColor(Color.parseColor("#06A7FF"));
            }
            if (mC1I1Edit != null) {
                mC1I1Edit.setFocusable(true);
                mC1I1Edit.requestFocus();
                mC1I1Edit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(mC1I1Edit.getText())) {
                    mC1I1Edit.setText(mC1I1Edit.getText());
                    mC1I1Edit.setSelection(mC1I1Edit.getText().length());
                } else {
                    mC1I1Edit.setSelection(0);
                }
            }
            if (mC1I1Right != null) {
                mC1I1Right.setTextColor(Color.parseColor("#06A7FF"));
            }
        }
    }

    /**
     * Same highlight as updateItem1 for cell 1. When cell 1 is the custom entry (one package), its
     * edit holds the watcher by now, so re-setting the text asks for a quote again.
     */
    private void updateItem2(MutiBuyInfo.ChapterDetail chapterDetail) {
        if (isNight) {
            if (mC1I2Contriner != null) {
                mC1I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (mC1I2Text != null) {
                mC1I2Text.setTextColor(Color.parseColor("#ff6600"));
                if (chapterDetail != null) {
                    mC1I2Text.setText("" + chapterDetail.chapter);
                } else {
                    mC1I2Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC1I2Left != null) {
                mC1I2Left.setTextColor(Color.parseColor("#ff6600"));
            }
            if (mC1I2Edit != null) {
                mC1I2Edit.setFocusable(true);
                mC1I2Edit.requestFocus();
                mC1I2Edit.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(mC1I2Edit.getText())) {
                    mC1I2Edit.setText(mC1I2Edit.getText());
                    mC1I2Edit.setSelection(mC1I2Edit.getText().length());
                } else {
                    mC1I2Edit.setSelection(0);
                }
            }
            if (mC1I2Right != null) {
                mC1I2Right.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (mC1I2Contriner != null) {
                mC1I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (mC1I2Text != null) {
                mC1I2Text.setTextColor(Color.parseColor("#06A7FF"));
                if (chapterDetail != null) {
                    mC1I2Text.setText("" + chapterDetail.chapter);
                } else {
                    mC1I2Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC1I2Left != null) {
                mC1I2Left.setTextColor(Color.parseColor("#06A7FF"));
            }
            if (mC1I2Edit != null) {
                mC1I2Edit.setFocusable(true);
                mC1I2Edit.requestFocus();
                mC1I2Edit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(mC1I2Edit.getText())) {
                    mC1I2Edit.setText(mC1I2Edit.getText());
                    mC1I2Edit.setSelection(mC1I2Edit.getText().length());
                } else {
                    mC1I2Edit.setSelection(0);
                }
            }
            if (mC1I2Right != null) {
                mC1I2Right.setTextColor(Color.parseColor("#06A7FF"));
            }
        }
    }

    /**
     * Same highlight for cell 2, which is the custom entry when there are two packages.
     */
    private void updateItem3(MutiBuyInfo.ChapterDetail chapterDetail) {
        if (isNight) {
            if (mC1I3Contriner != null) {
                mC1I3Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (mC1I3Text != null) {
                mC1I3Text.setTextColor(Color.parseColor("#ff6600"));
                if (chapterDetail != null) {
                    mC1I3Text.setText("" + chapterDetail.chapter);
                } else {
                    mC1I3Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC1I3Left != null) {
                mC1I3Left.setTextColor(Color.parseColor("#ff6600"));
            }
            if (mC1I3Edit != null) {
                mC1I3Edit.setFocusable(true);
                mC1I3Edit.requestFocus();
                mC1I3Edit.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(mC1I3Edit.getText())) {
                    mC1I3Edit.setText(mC1I3Edit.getText());
                    mC1I3Edit.setSelection(mC1I3Edit.getText().length());
                } else {
                    mC1I3Edit.setSelection(0);
                }
            }
            if (mC1I3Right != null) {
                mC1I3Right.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (mC1I3Contriner != null) {
                mC1I3Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (mC1I3Text != null) {
                mC1I3Text.setTextColor(Color.parseColor("#06A7FF"));
                if (chapterDetail != null) {
                    mC1I3Text.setText("" + chapterDetail.chapter);
                } else {
                    mC1I3Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC1I3Left != null) {
                mC1I3Left.setTextColor(Color.parseColor("#06A7FF"));
            }
            if (mC1I3Edit != null) {
                mC1I3Edit.setFocusable(true);
                mC1I3Edit.requestFocus();
                mC1I3Edit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(mC1I3Edit.getText())) {
                    mC1I3Edit.setText(mC1I3Edit.getText());
                    mC1I3Edit.setSelection(mC1I3Edit.getText().length());
                } else {
                    mC1I3Edit.setSelection(0);
                }
            }
            if (mC1I3Right != null) {
                mC1I3Right.setTextColor(Color.parseColor("#06A7FF"));
            }
        }
    }

    /**
     * Same highlight for cell 3, which is the custom entry when there are three packages.
     */
    private void updateItem4(MutiBuyInfo.ChapterDetail chapterDetail) {
        if (isNight) {
            if (mC2I1Contriner != null) {
                mC2I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (mC2I1Text != null) {
                mC2I1Text.setTextColor(Color.parseColor("#ff6600"));
                if (chapterDetail != null) {
                    mC2I1Text.setText("" + chapterDetail.chapter);
                } else {
                    mC2I1Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC2I1Left != null) {
                mC2I1Left.setTextColor(Color.parseColor("#ff6600"));
            }
            if (mC2I1Edit != null) {
                mC2I1Edit.setFocusable(true);
                mC2I1Edit.requestFocus();
                mC2I1Edit.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(mC2I1Edit.getText())) {
                    mC2I1Edit.setText(mC2I1Edit.getText());
                    mC2I1Edit.setSelection(mC2I1Edit.getText().length());
                } else {
                    mC2I1Edit.setSelection(0);
                }
            }
            if (mC2I1Right != null) {
                mC2I1Right.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (mC2I1Contriner != null) {
                mC2I1Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (mC2I1Text != null) {
                mC2I1Text.setTextColor(Color.parseColor("#06A7FF"));
                if (chapterDetail != null) {
                    mC2I1Text.setText("" + chapterDetail.chapter);
                } else {
                    mC2I1Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC2I1Left != null) {
                mC2I1Left.setTextColor(Color.parseColor("#06A7FF"));
            }
            if (mC2I1Edit != null) {
                mC2I1Edit.setFocusable(true);
                mC2I1Edit.requestFocus();
                mC2I1Edit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(mC2I1Edit.getText())) {
                    mC2I1Edit.setText(mC2I1Edit.getText());
                    mC2I1Edit.setSelection(mC2I1Edit.getText().length());
                } else {
                    mC2I1Edit.setSelection(0);
                }
            }
            if (mC2I1Right != null) {
                mC2I1Right.setTextColor(Color.parseColor("#06A7FF"));
            }
        }

    }

    /**
     * Same highlight for cell 4, which is only reached as the custom entry when there are four
     * packages, since its label never gets a package.
     */
    private void updateItem5(MutiBuyInfo.ChapterDetail chapterDetail) {
        if (isNight) {
            if (mC2I2Contriner != null) {
                mC2I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (mC2I2Text != null) {
                mC2I2Text.setTextColor(Color.parseColor("#ff6600"));
                if (chapterDetail != null) {
                    mC2I2Text.setText("" + chapterDetail.chapter);
                } else {
                    mC2I2Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC2I2Left != null) {
                mC2I2Left.setTextColor(Color.parseColor("#ff6600"));
            }
            if (mC2I2Edit != null) {
                mC2I2Edit.setFocusable(true);
                mC2I2Edit.requestFocus();
                mC2I2Edit.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(mC2I2Edit.getText())) {
                    mC2I2Edit.setText(mC2I2Edit.getText());
                    mC2I2Edit.setSelection(mC2I2Edit.getText().length());
                } else {
                    mC2I2Edit.setSelection(0);
                }
            }
            if (mC2I2Right != null) {
                mC2I2Right.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (mC2I2Contriner != null) {
                mC2I2Contriner.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (mC2I2Text != null) {
                mC2I2Text.setTextColor(Color.parseColor("#06A7FF"));
                if (chapterDetail != null) {
                    mC2I2Text.setText("" + chapterDetail.chapter);
                } else {
                    mC2I2Text.setText(mContext.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (mC2I2Left != null) {
                mC2I2Left.setTextColor(Color.parseColor("#06A7FF"));
            }
            if (mC2I2Edit != null) {
                mC2I2Edit.setFocusable(true);
                mC2I2Edit.requestFocus();
                mC2I2Edit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(mC2I2Edit.getText())) {
                    mC2I2Edit.setText(mC2I2Edit.getText());
                    mC2I2Edit.setSelection(mC2I2Edit.getText().length());
                } else {
                    mC2I2Edit.setSelection(0);
                }
            }
            if (mC2I2Right != null) {
                mC2I2Right.setTextColor(Color.parseColor("#06A7FF"));
            }
        }
    }

    /**
     * Entry point for the host's reply to getSlefBuyInfos. The quote is always stored, but the
     * panel is refreshed only for the purchase type and a non-null quote.
     */
    public void updateSelfData(MutiBuySelfInfo selfData, Type type) {
        selfInfo = selfData;
        if (type == Type.MUTIBUY && selfData != null) {
            upDatePriceArea();
        }
    }

    private void upDatePriceArea() {
        if (selfInfo == null) {
            return;
        }
        // Stale replies are dropped. Example: typing "1" then "12" sends requests for 1 and 12. If
        // the reply for 1 arrives when selfCount is 12 it is ignored. A reply that arrives after a
        // package was chosen, which set selfCount to 0, is ignored too.
        if (selfCount == 0) {
            return;
        }
        if (selfCount != selfInfo.mChapterCount) {
            return;
        }
        // A matching quote is the point where the custom count can be submitted.
        mBuyMutiSubmit.setEnabled(true);
        if (selfInfo == null || selfInfo.discount == null) {
            dissMissCouponArea();
        }
        // Writes the quote's price into the total line, replacing the placeholder set while
        // typing.
        String needPay = String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), selfInfo == null ? 0 : "" + selfInfo.mNeedPayChargeBeans);
        if (mTotalPrice != null) {
            mTotalPrice.setText(needPay);
        }
        if (mBuyMutiSubmit != null) {
            mBuyMutiSubmit.setVisibility(View.VISIBLE);
        }
        // Affordable and recharge cases mirror setSlectedItem, but the shortfall is taken from the
        // quote's mShortOfBeans rather than from a package.
        if (selfInfo.mAffordalble == 0x1) {
            //显示可支付信息
            if (mSelfBeansAreaContrainer != null) {
                mSelfBeansAreaContrainer.setVisibility(View.VISIBLE);
                if (mSelfTotalBeans != null) {
                    mSelfTotalBeans.setVisibility(View.VISIBLE);
                    String totalBeanText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), "" + mutiBuyInfo.mChargeBeans);
                    if (mSelfTotalBeans != null) {
                        mSelfTotalBeans.setText(totalBeanText);
                    }
                }
                if (mSelfChargeBeans != null) {
                    mSelfChargeBeans.setVisibility(View.INVISIBLE);
                }
            }
            if (mBuyMutiSubmit != null) {
                mBuyMutiSubmit.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
            }
        } else {
            //显示可充值信息
            if (mSelfBeansAreaContrainer != null) {
                mSelfBeansAreaContrainer.setVisibility(View.VISIBLE);
            }
            if (mSelfTotalBeans != null) {
                //当前可用数量
                String totalBeanText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), mutiBuyInfo == null ? "" : "" + mutiBuyInfo.mChargeBeans);
                if (mSelfTotalBeans != null) {
                    mSelfTotalBeans.setText(totalBeanText);
                }
                //还需充值：xx
                String changeBeansText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), "" + selfInfo.mShortOfBeans);
                if (mSelfChargeBeans != null) {
                    mSelfChargeBeans.setVisibility(View.VISIBLE);
                    mSelfChargeBeans.setText(changeBeansText);
                }
            }
            if (mBuyMutiSubmit != null) {
                mBuyMutiSubmit.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
            }
            showCashBackButton(mutiBuyInfo != null ? mutiBuyInfo.mCashBackText : "");
        }
    }

    /**
     * Hides the coupon tip and arrow with INVISIBLE, so their row keeps its space.
     */
    private void dissMissCouponArea() {
        if (null != mCouponDetailTip) {
            mCouponDetailTip.setVisibility(View.INVISIBLE);
        }
        if (mCouponRightArrow != null) {
            mCouponRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes the limit into every edit box that is itself visible and puts the cursor after it.
     * The write fires the watcher on the active box, so the clamped value is quoted like a typed
     * one.
     */
    private void setMaxChapters(int maxChapter) {
        String max = "" + maxChapter;
        if (!TextUtils.isEmpty(max)) {
            if (mC1I1Edit != null) {
                if (mC1I1Edit.getVisibility() == View.VISIBLE) {
                    mC1I1Edit.setText("" + maxChapter);
                    mC1I1Edit.setSelection(max.length());
                }
            }
            if (mC1I2Edit != null) {
                if (mC1I2Edit.getVisibility() == View.VISIBLE) {
                    mC1I2Edit.setText("" + maxChapter);
                    mC1I2Edit.setSelection(max.length());
                }
            }
            if (mC1I3Edit != null) {
                if (mC1I3Edit.getVisibility() == View.VISIBLE) {
                    mC1I3Edit.setText("" + maxChapter);
                    mC1I3Edit.setSelection(max.length());
                }
            }
            if (mC2I1Edit != null) {
                if (mC2I1Edit.getVisibility() == View.VISIBLE) {
                    mC2I1Edit.setText("" + maxChapter);
                    mC2I1Edit.setSelection(max.length());
                }
            }
            if (mC2I2Edit != null) {
                if (mC2I2Edit.getVisibility() == View.VISIBLE) {
                    mC2I2Edit.setText("" + maxChapter);
                    mC2I2Edit.setSelection(max.length());
                }
            }
        }
    }
}
