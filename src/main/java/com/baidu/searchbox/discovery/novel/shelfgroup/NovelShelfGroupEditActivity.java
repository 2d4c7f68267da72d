/*
 * Shows the books of one shelf group in a half-screen edit panel, where the user picks books and
 * then moves, recommends or deletes them. The selection is kept in two places: mSelectedBookGidSet
 * holds the gids picked in this list, and the shared selected-gid set in NovelShelfDataManager
 * lives beyond this screen. mCurrStateSelectedAll and the select-all button follow both sets.
 * onCreate reads the intent, builds every view in code, loads the group through initData and
 * starts the entry animation. Each onResume after the first reloads the list from the shared set.
 * mFrom chooses the entry and exit motion, what the done button does, and whether the shared
 * selection is cleared on entry. Deleting removes the rows, database records, downloaded files and
 * caches, then empties both selection sets.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.database.NovelGroupSqlOperator;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.discovery.novel.shelf.OnDialogOuterClickHelper;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.NovelActivityUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.account.base.BoxAlertDialog;
import com.baidu.searchbox.novel.frameworkadapter.NovelActionBarBaseActivity;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The adapter sends item taps to onClick and onLongClick through BookShelfClickListener, and
 * IActivity supplies getActivity, which resolves the host activity used as the context for most
 * views.
 */
public class NovelShelfGroupEditActivity extends NovelActionBarBaseActivity implements NovelBaseShelfItemView.BookShelfClickListener, IActivity {
    /**
     * Vertical offset of the list on the launching screen. playAnimation turns it into the start
     * translation of the list for long-press entries.
     */
    public static final String INTENT_PARAM_LIST_OFFSET_Y = "list_offset_y";
    /**
     * First visible position and its top offset on the launching screen. playAnimation passes them
     * to setSelectionFromTop so this list opens at the same scroll place.
     */
    public static final String INTENT_PARAM_FIRST_VISIBLE_VIEW_POSITION = "first_visible_view_pos";
    public static final String INTENT_PARAM_FIRST_VISIBLE_VIEW_TOP = "first_visible_view_top";
    public static final int REQUEST_CODE = 101;
    /**
     * Passed to setResult by the done button in shelf-edit mode, and only when at least one book
     * in this list is selected.
     */
    public static final int RESULT_CODE = 102;
    public static final String INTENT_PARAM_GROUP_ID = "group_id";
    public static final String INTENT_PARAM_GROUP_NAME = "group_name";
    /**
     * Carries the size of mSelectedBookGidSet back to the caller together with the group id.
     */
    public static final String INTENT_PARAM_GROUP_SELECTED_COUNT = "group_selected_count";

    /**
     * Gid of a book that initData preselects on the first load, in every mode except shelf edit.
     * getIntentData uses -1 when the extra is absent.
     */
    public static final String INTENT_PARAM_DEFAULT_SELECT_BOOK_GID = "default_select_gid";
    /**
     * Holds one of the FROM_ constants. getIntentData falls back to FROM_GROUP_LIST when the extra
     * is absent.
     */
    public static final String INTENT_PARAM_FROM = "from";
    /**
     * Age limit that deleteExpiredNovelsNotInShelf compares against the time since a record was
     * last used.
     */
    private static final long EXPIRE_TIME = 7776000000L;// 90 * 24 * 60 * 60 * 1000;

    /**
     * FROM_SHELF_EDIT slides the panel in and out and reports back through setResult. The two
     * group-list modes dim the background at once, finish at once, and reopen the group activity
     * when done. Only the long-press mode also moves the list in playAnimation.
     */
    public static final int FROM_SHELF_EDIT = 0;
    public static final int FROM_GROUP_LIST = 1;
    public static final int FROM_GROUP_LIST_LONG_PRESS = 2;

    /**
     * onNightModeChanged adds padding to the title only when the trimmed group name has exactly
     * this many characters.
     */
    private static final int MAX_INPUT_LENGTH = 12;
    /**
     * These paddings go straight to setPadding, so they are raw pixels and not dp.
     */
    private static final int PADDING_LEFT_RIGHT = 18;
    private static final int PADDING_TOP_BOTTOM = 9;


    /**
     * Length in milliseconds of mTransitAnimator, the item edit animation run by playAnimation.
     */
    private static final int EDIT_ANIM_DURATION = 300;
    /**
     * Holds 40dp in pixels. It is the top margin of the list and is subtracted when playAnimation
     * computes its translation.
     */
    private int mActionBarHeight;
    /**
     * Holds 42dp in pixels. It is the height of the bottom move/delete bar and the bottom margin
     * of the list, so the two never overlap.
     */
    private int mDeleteLayoutHeight;
    private int mIntentFirstItemPos;
    private int mIntentFirstItemTop;
    private int mIntentListAnimStartY;
    /**
     * Starts as -1 and is overwritten from the intent in getIntentData.
     */
    private long mDefaultSelectBookGid = -1;

    private int mFrom;
    private RelativeLayout mEditActionBar;
    private ListView mListView;
    private Context mContext;
    private NovelShelfGroupAdapter mListViewAdapter;
    /**
     * Gids selected among the rows of this list only. Counts shown on screen come from the shared
     * set in NovelShelfDataManager instead, because in shelf-edit mode that set can already hold
     * gids selected before this screen opened.
     */
    private Set<Long> mSelectedBookGidSet;
    private TextView mActionBarLeftView;
    private TextView mActionBarMidView;
    private TextView mActionBarRightView;
    /**
     * Created on the first playAnimation and reused after that.
     */
    private ValueAnimator mTransitAnimator;
    /**
     * True when every row of the list is selected. It drives the select-all button and is
     * recomputed in onClick, initData and setSelectedAll.
     */
    private boolean mCurrStateSelectedAll;
    private FrameLayout mRootView;
    private LinearLayout mNoBookLayout;
    private NovelBdBaseImageView mNoBookIcon;
    private TextView mNoBookTv;
    private View mLine;

    private TextView mRecommendTextView;
    private View mDeleteDivider;
    private View mDeleteLayout;
    private TextView mMoveTextView;
    private TextView mDeleteTextView;
    private View mFirstVerticalDivider;
    private View mSecondVerticalDivider;
    /**
     * Padded content view from NovelShelfUtils.applyContentPadding, or null. Outer-click handling
     * and both slide animations do nothing when it is null.
     */
    private View mContentView;

    /**
     * initData may replace this with the id found by group name when the id from the intent no
     * longer exists.
     */
    private String groupId;
    private String groupName;
    /**
     * Stays false through the first onResume, so the data loaded in onCreate is not loaded a
     * second time. It becomes true afterwards, and every later resume reloads the list.
     */
    private boolean isNeedRefresh;

    /**
     * Makes the list entry animation run only on the first resume, not on each return from another
     * screen.
     */
    private boolean mResumeAnimPlayed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and before any content view
        // is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setEnableImmersion(false);
        Activity activity = getActivity(this);
        mContentView = NovelShelfUtils.applyContentPadding(activity);
        if (mContentView != null) {
            // A tap outside the panel runs showActivityOutAnim, which finishes the activity when
            // the slide ends, in every mode.
            OnDialogOuterClickHelper dialogElement = new OnDialogOuterClickHelper(getActivity());
            mContentView.setOnTouchListener(dialogElement);
            mContentView.setOnClickListener(dialogElement);
            dialogElement.setOnDialogOuterClickListener(new OnDialogOuterClickHelper.OnDialogOuterClickListener() {
                @Override
                public void onDialogOuterClick(View v, float mX, float mY) {
                    showActivityOutAnim();
                }
            });
        }


        // The order matters: getIntentData must run first because initBaseLayout reads groupName
        // and initData needs groupId and mFrom, and initBaseLayout creates the adapter that
        // initData fills.
        mContext = getActivity();
        mSelectedBookGidSet = new HashSet<Long>();

        getIntentData();
        setTransitionAnimation();
        initBaseLayout();
        initData(false);
        showActionBar(false);
        onNightModeChanged(SkinManager.isNightMode());
        // Shelf-edit entries fade the dimmed background in and slide the panel up. Other entries
        // set the dimmed colour at once with no slide.
        if (mFrom == FROM_SHELF_EDIT) {
            showActivityInAnim();
        } else {
            if (mContentView != null) {
                mContentView.setBackgroundColor(getResources().getColor(R.color.novel_color_a5000000));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // By the first resume the list is attached, so setSelectionFromTop and the child views
        // used by playAnimation are available.
        if (!mResumeAnimPlayed) {
            playAnimation();
        }
        mResumeAnimPlayed = true;

        // This path runs only when coming back to the screen, for example after moveToGroup or
        // modifyShelfGroup opened another activity. initData(true) rebuilds the selection from the
        // shared set and refreshGroupName picks up a renamed group.
        if (isNeedRefresh) {
            initData(true);
            refreshGroupName();
        }
        if (!isNeedRefresh)
            isNeedRefresh = true;

        // The skin is applied again on every resume, because the mode may have changed while
        // another screen was on top.
        onNightModeChanged(SkinManager.isNightMode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusWrapper.unregister(this);
        // The show event is logged once, when the screen is destroyed, and tagged with how it was
        // opened.
        executeUbc();
    }

    @Override
    public void finish() {
        // In shelf-edit mode the real finish waits until the slide-out ends, where
        // showActivityOutAnim calls super.finish directly.
        if (mFrom == FROM_SHELF_EDIT) {
            showActivityOutAnim();
        } else {
            super.finish();
        }
    }

    /**
     * Maps mFrom to the label sent with the show event. FROM_SHELF_EDIT sends an empty value.
     */
    private void executeUbc() {
        String value = "";
        if (mFrom == FROM_GROUP_LIST_LONG_PRESS) {
            value = "shelf_edit_longpress";
        } else if (mFrom == FROM_GROUP_LIST) {
            value = "shelf_edit_button";
        }
        NovelUbcLogger.logEvent("780",
                "show",
                "group_detail",
                value);
    }

    @Override
    public void onClick(NovelBaseShelfItemView itemView, ShelfItem shelfItem) {
        NovelBookShelfItemView bookShelfItemView = (NovelBookShelfItemView) itemView;
        NovelShelfItem novelShelfItem = (NovelShelfItem) shelfItem;
        boolean selected = !bookShelfItemView.isCheckBoxSelected();
        bookShelfItemView.setCheckBoxSelected(selected);
        // The book key is stored for the gid whether the row is being selected or cleared.
        NovelShelfDataManager.putGidBookKey(novelShelfItem.getGid(), novelShelfItem.getBookKey());
        if (selected) {
            // When the gid is already in the local set, the method returns here, before the row's
            // flag, the button and the count are updated.
            if (mSelectedBookGidSet.contains(novelShelfItem.getGid()))
                return;
            mSelectedBookGidSet.add(novelShelfItem.getGid());
            NovelShelfDataManager.addSelectedGid(novelShelfItem.getGid());
            if (mSelectedBookGidSet.size() == mListViewAdapter.getDatas().size()) {
                mCurrStateSelectedAll = true;
            }
        } else if (mSelectedBookGidSet.contains(novelShelfItem.getGid())) {
            // Leaving the all-selected state redraws the whole list, so rows rebuilt by the
            // adapter show the new state.
            if (mCurrStateSelectedAll) {
                mCurrStateSelectedAll = false;
                // 一般情况是从选中全部到不是全部选中的转换
                mListViewAdapter.notifyDataSetChanged();
            }
            mSelectedBookGidSet.remove(novelShelfItem.getGid());
            NovelShelfDataManager.removeSelectedGid(novelShelfItem.getGid());
        }
        novelShelfItem.setSelected(selected);

        setAllSelectedBtnState(mCurrStateSelectedAll);
        // The count comes from the shared set, so it can be larger than the number of rows ticked
        // in this list.
        setSelectedCount(NovelShelfDataManager.getSelectedGids().size());
        showActionBarRightBtnBySelectedStatus();
    }

    private void setTransitionAnimation() {
        // Zero is passed for every transition resource. The visible motion comes from
        // showActivityInAnim, showActivityOutAnim and playAnimation.
        setPendingTransition(0, 0, 0, 0);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Each int extra defaults to 0, so a caller that sends no scroll data opens the list at
        // the top with no offset.
        mIntentListAnimStartY = intent.getIntExtra(INTENT_PARAM_LIST_OFFSET_Y, 0);
        mIntentFirstItemPos = intent.getIntExtra(INTENT_PARAM_FIRST_VISIBLE_VIEW_POSITION, 0);
        mIntentFirstItemTop = intent.getIntExtra(INTENT_PARAM_FIRST_VISIBLE_VIEW_TOP, 0);
        mDefaultSelectBookGid = intent.getLongExtra(INTENT_PARAM_DEFAULT_SELECT_BOOK_GID, -1);
        mFrom = intent.getIntExtra(INTENT_PARAM_FROM, FROM_GROUP_LIST);
        groupId = intent.getStringExtra(INTENT_PARAM_GROUP_ID);
        groupName = intent.getStringExtra(INTENT_PARAM_GROUP_NAME);
        // Group-list entries start with an empty shared selection. Shelf-edit entries keep the
        // selection made on the shelf, so initData can restore it in this list.
        if (mFrom != FROM_SHELF_EDIT) {
            NovelShelfDataManager.clearSelectedGids();
        }
    }

    @Override
    public Activity getActivity(IActivity iActivity) {
        // The IActivity argument is ignored, and the activity is resolved from this instance.
        Activity activity = NovelActivityUtils.getActivity(this);
        return activity;
    }

    /**
     * Builds the whole screen in code inside a FrameLayout: a transparent 40dp action bar at the
     * top, the list and the empty-group layout between the margins, and the 42dp move/delete bar
     * pinned to the bottom.
     */
    private void initBaseLayout() {
        boolean isNight = SkinManager.isNightMode();
        mRootView = new FrameLayout(getBaseContext());
        setContentView(mRootView);
        NovelShelfUtils.setHalfScreenBackground(getActivity(), SkinManager.isNightMode());


        mEditActionBar = new RelativeLayout(getActivity());
        mEditActionBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mActionBarHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_40dp);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mActionBarHeight);
        mRootView.addView(mEditActionBar, params);

        mActionBarLeftView = new TextView(getBaseContext());
        final Drawable drawable;
        if (isNight) {
            drawable = getResources().getDrawable(R.drawable.novel_title_select_selector_night);
        } else {
            drawable = getResources().getDrawable(R.drawable.novel_title_select_selector);
        }
        // A null selector drawable ends the layout setup here, before the title, list and bottom
        // bar are built.
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mActionBarLeftView.setCompoundDrawables(drawable, null, null, null);
        mActionBarLeftView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));
        // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so the dp resource
        // gives the exact size without scaling it twice.
        mActionBarLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        if (isNight) {
            mActionBarLeftView.setTextColor(getResources().getColor(R.color.novel_color_666666_night));
        } else {
            mActionBarLeftView.setTextColor(getResources().getColor(R.color.novel_color_666666));
        }
        mActionBarLeftView.setText(getResources().getString(R.string.download_select_all));
        mActionBarLeftView.setSelected(false);
        RelativeLayout.LayoutParams lftParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lftParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        // The select-all view keeps its own selected state as a toggle. Each tap flips it and
        // passes the new state to onSelectedAllClicked.
        mActionBarLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionBarLeftView.isSelected()) {
                    mActionBarLeftView.setSelected(false);
                    onSelectedAllClicked(false);
                } else {
                    mActionBarLeftView.setSelected(true);
                    onSelectedAllClicked(true);
                }
            }
        });
        mEditActionBar.addView(mActionBarLeftView, lftParams);

        mActionBarMidView = new TextView(getBaseContext());
        mActionBarMidView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_16dp));
        if (isNight) {
            mActionBarMidView.setTextColor(getResources().getColor(R.color.black_text_night));
        } else {
            mActionBarMidView.setTextColor(getResources().getColor(R.color.black_text));
        }
        if (!TextUtils.isEmpty(groupName)) {
            mActionBarMidView.setText(groupName);
        }
        // Tapping the group title opens the rename screen through modifyShelfGroup.
        mActionBarMidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyShelfGroup();
            }
        });

        mActionBarMidView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams midParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        midParams.addRule(RelativeLayout.CENTER_VERTICAL);
        midParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mEditActionBar.addView(mActionBarMidView, midParams);

        // The right view gets its text and click handler later, from
        // showActionBarRightBtnBySelectedStatus.
        mActionBarRightView = new TextView(getBaseContext());
        mActionBarRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        if (isNight) {
            mActionBarRightView.setTextColor(getResources().getColor(R.color.novel_color_666666_night));
        } else {
            mActionBarRightView.setTextColor(getResources().getColor(R.color.novel_color_666666));
        }
        RelativeLayout.LayoutParams rLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rLayoutParams.rightMargin= getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        mEditActionBar.addView(mActionBarRightView, rLayoutParams);

        mLine = new View(getBaseContext());
        if (isNight) {
            mLine.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6_night));
        } else {
            mLine.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6));
        }
        // A 1px line fixed to the bottom edge of the action bar.
        RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
        lineParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mEditActionBar.addView(mLine, lineParam);

        mDeleteLayoutHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);
        mListViewAdapter = new NovelShelfGroupAdapter();
        mListViewAdapter.setItemOnClickListener(this);
        mListView = new ListView(getActivity());
        if (isNight) {
            mListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white_night));
            // A cache colour hint of 0 is transparent, so the list shows its own background while
            // scrolling.
            mListView.setCacheColorHint(0);
            mListView.setSelector(getResources().getDrawable(R.color.color_pure_white_night));
        } else {
            mListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
            mListView.setCacheColorHint(0);
            mListView.setSelector(getResources().getDrawable(R.color.color_pure_white));
        }
        mListView.setHeaderDividersEnabled(false);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mListViewAdapter);
		FrameLayout.LayoutParams listLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The top and bottom margins keep the list between the action bar and the bottom bar.
		listLayoutParams.topMargin=mActionBarHeight;
		listLayoutParams.bottomMargin=mDeleteLayoutHeight;
        mRootView.addView(mListView,listLayoutParams);

        mNoBookLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.novel_bookshelf_group_edit_no_book, null);
        mNoBookIcon = (NovelBdBaseImageView) mNoBookLayout.findViewById(R.id.iv_nobook);
        mNoBookTv = (TextView) mNoBookLayout.findViewById(R.id.tv_nobook);
        // The empty-group layout reuses the list's layout params, so it fills the same area.
        // showAppropriateLayout shows exactly one of the two.
        mRootView.addView(mNoBookLayout, listLayoutParams);
        mNoBookLayout.setVisibility(View.GONE);

        //删除移动操作bar
        mDeleteLayout = LayoutInflater.from(getActivity()).inflate(R.layout.discovery_novel_edit_move_delete_area, null);
        mMoveTextView = (TextView) mDeleteLayout.findViewById(R.id.tv_move);

        mRecommendTextView = (TextView) mDeleteLayout.findViewById(R.id.tv_recommend_book_list);
        mDeleteTextView = (TextView) mDeleteLayout.findViewById(R.id.tv_delete);
        mDeleteDivider = (View) mDeleteLayout.findViewById(R.id.delete_divider);
        mFirstVerticalDivider = (View) mDeleteLayout.findViewById(R.id.vertical_divider_1);
        mSecondVerticalDivider = (View) mDeleteLayout.findViewById(R.id.vertical_divider_2);

        mRecommendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the books from the shared selection, not only the rows of this list.
                NovelUtility.shareNovelBooks(getActivity(), NovelShelfDataManager.getSelectedBooks());
                NovelUbcLogger.logEvent("780",
                        "click",
                        "group_detail",
                        "recommend");
            }
        });

        mMoveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 2000 ms of the previous one are dropped, so the group picker cannot
                // open twice.
                if (ClickThrottle.isFastClick(2000))
                    return;
                moveToGroup();
            }
        });
        mDeleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClicked(view);
            }
        });

        FrameLayout.LayoutParams editLayoutParams;
        editLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, mDeleteLayoutHeight);
        editLayoutParams.gravity = Gravity.BOTTOM;


        // The bottom buttons start disabled. initData enables them through setSelectedCount once a
        // selection exists.
        setRecommendBtnEnabled(false);
        setDeleteAndMoveEnabled(false);
        mRootView.addView(mDeleteLayout, editLayoutParams);
    }

    /**
     * Loads the group and restores the selection in one of three ways. On the first load in
     * group-list modes only the default gid is preselected. On the first load in shelf-edit mode
     * rows found in the shared set are selected. With reset, used on resume, the local set is
     * rebuilt from the shared set. It then fills the adapter and updates the buttons and the
     * bottom bar.
     */
    private void initData(boolean reset) {
        // When the stored id no longer exists, the group is looked up by name. If that fails too,
        // groupId keeps its old value.
        if (!NovelGroupSqlOperator.getInstance().isGroupExist(groupId)) {
            ShelfGroupInfo groupInfo = NovelGroupSqlOperator.getInstance().queryGroupByName(groupName);
            if (groupInfo != null) {
                groupId = groupInfo.getGroupId();
            }
        }
        List<NovelShelfItem> shelfItems = ShelfGroupManager.getInstance().getGroupShelfItems(groupId);
        if (shelfItems != null) {
            if (!reset) {
                // Example: opened by long press on the book with gid 42 in a group of 5 books,
                // only book 42 is selected, and mCurrStateSelectedAll stays false because the
                // group does not hold exactly one book.
                if (mFrom != FROM_SHELF_EDIT) {
                    for (NovelShelfItem shelfItem : shelfItems) {
                        if (shelfItem.getGid() == mDefaultSelectBookGid) {
                            shelfItem.setSelected(true);
                            mSelectedBookGidSet.add(mDefaultSelectBookGid);
                            NovelShelfDataManager.addSelectedGid(mDefaultSelectBookGid);
                            NovelShelfDataManager.putGidBookKey(shelfItem.getGid(), shelfItem.getBookKey());
                            if (shelfItems.size() == 1) {
                                mCurrStateSelectedAll = true;
                            }
                            break;
                        }
                    }
                } else {
                    for (NovelShelfItem shelfItem : shelfItems) {
                        if (NovelShelfDataManager.getSelectedGids().contains(shelfItem.getGid())) {
                            mSelectedBookGidSet.add(shelfItem.getGid());
                            shelfItem.setSelected(true);
                        }
                    }
                    // The size comparison works because mSelectedBookGidSet only gets gids taken
                    // from shelfItems. An empty group also gives 0 == 0, so it is flagged as all
                    // selected; the button is only marked selected below for a non-empty list.
                    if (shelfItems.size() == mSelectedBookGidSet.size()) {
                        mCurrStateSelectedAll = true;
                    }
                }
            } else {
                // The reset path ignores mDefaultSelectBookGid and trusts only the shared set,
                // which may have changed while another screen was open.
                mSelectedBookGidSet.clear();
                mCurrStateSelectedAll = false;
                for (NovelShelfItem novelShelfItem : shelfItems) {
                    if (NovelShelfDataManager.getSelectedGids().contains(novelShelfItem.getGid())) {
                        mSelectedBookGidSet.add(novelShelfItem.getGid());
                        novelShelfItem.setSelected(true);
                    }
                }
                if (shelfItems.size() == mSelectedBookGidSet.size()) {
                    mCurrStateSelectedAll = true;
                }
            }
        } else {
            // A null list clears the local selection and the all-selected flag. The adapter is
            // still given null below.
            mCurrStateSelectedAll = false;
            mSelectedBookGidSet.clear();
        }
        mListViewAdapter.setInEditState(true);
        mListViewAdapter.setShelfDataList(shelfItems);
        mListViewAdapter.notifyDataSetChanged();
        // A null or empty group shows the empty layout, which also disables and unticks
        // select-all.
        showAppropriateLayout((shelfItems == null || shelfItems.size() <= 0));
        setAllSelectedBtnState(mCurrStateSelectedAll && shelfItems != null && shelfItems.size() > 0);
        setSelectedCount(NovelShelfDataManager.getSelectedGids().size());
        showActionBarRightBtnBySelectedStatus();
    }

    /**
     * Restores the launching screen's scroll place and then, outside shelf-edit mode, runs a 300
     * ms animation from 0 to 1 that drives each item's edit animation.
     */
    private void playAnimation() {
        int[] point = new int[2];
        mListView.getLocationInWindow(point);
        final int s = DeviceUtil.ScreenInfo.getStatusBarHeight();
        // Example: a start offset of 600 px, an action bar of 120 px and a status bar of 60 px
        // give 420, so the list starts 420 px lower and slides up to 0 as the fraction goes to 1.
        final int translateDistance = mIntentListAnimStartY - mActionBarHeight - s;
        if (mIntentFirstItemPos >= 0) {
            mListView.setSelectionFromTop(mIntentFirstItemPos, mIntentFirstItemTop);
        }
        if (mFrom != FROM_SHELF_EDIT) {
            if (mTransitAnimator == null) {
                mTransitAnimator = ValueAnimator.ofFloat(0, 1);
                mTransitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        final float fraction = valueAnimator.getAnimatedFraction();
                        if (mListView != null) {
                            // Only the long-press entry moves the list. The plain group-list entry
                            // runs the item animation in place.
                            if (mFrom != FROM_GROUP_LIST) {
                                mListView.setTranslationY((1 - fraction) * translateDistance);
                            }
                            // Only the child views on screen at each frame are stepped. Rows built
                            // later are not part of this animation.
                            for (int index = 0; index < mListView.getChildCount(); index++) {
                                View view = mListView.getChildAt(index);
                                if (view instanceof NovelBookShelfItemView) {
                                    ((NovelBookShelfItemView) view).runEditAnimAtPercent(fraction);
                                }
                            }
                        }
                    }
                });
                mTransitAnimator.setDuration(EDIT_ANIM_DURATION);
            }
            mTransitAnimator.start();
        }
    }

    /**
     * Clearing removes only this list's gids from the shared set, so a selection made elsewhere
     * survives. Selecting adds every row through setSelectedAll. In both cases the bottom bar is
     * then updated from the shared set.
     */
    private void onSelectedAllClicked(boolean isSelectAll) {
        if (!isSelectAll) {
            NovelShelfDataManager.getSelectedGids().removeAll(mSelectedBookGidSet);
            mSelectedBookGidSet.clear();
            setSelectedAll(false);
        } else {
            setSelectedAll(true);
        }
        setSelectedCount(NovelShelfDataManager.getSelectedGids().size());
        showActionBarRightBtnBySelectedStatus();
    }


    /**
     * Switches between the list and the empty-group layout, and enables select-all only when there
     * are rows.
     */
    private void showAppropriateLayout(boolean isEmpty) {
        if (mListView == null || mNoBookLayout == null)
            return;
        if (isEmpty) {
            mListView.setVisibility(View.GONE);
            mNoBookLayout.setVisibility(View.VISIBLE);
            setAllSelectedBtnState(false);
            setAllSelectedBtnEnable(false);
        } else {
            mNoBookLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            setAllSelectedBtnEnable(true);
        }
    }

    private void refreshGroupName() {
        if (TextUtils.isEmpty(this.groupId))
            return;

        // The name is read from the database by id. An empty result keeps the current title.
        String groupName = NovelGroupSqlOperator.getInstance().queryGroupName(this.groupId);
        if (TextUtils.isEmpty(groupName))
            return;
        this.groupName = groupName;
        if (mActionBarMidView != null) {
            mActionBarMidView.setText(groupName);
        }
    }

    /**
     * Sets the done label and swaps the click handler on every call. Shelf-edit mode returns the
     * result and finishes. The other modes clear the shared selection and reopen the group
     * activity at the current scroll place.
     */
    private void showActionBarRightBtnBySelectedStatus() {
        if (mActionBarRightView == null) {
            return;
        }
        mActionBarRightView.setText(getResources().getString(R.string.novel_shelf_group_finished));
        if (mFrom == FROM_SHELF_EDIT) {
            mActionBarRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A result is set only when this list has a selection. Otherwise the caller
                    // gets the default result.
                    if (mSelectedBookGidSet != null && mSelectedBookGidSet.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_PARAM_GROUP_ID, groupId);
                        intent.putExtra(INTENT_PARAM_GROUP_SELECTED_COUNT, mSelectedBookGidSet.size());
                        setResult(RESULT_CODE, intent);
                    }
                    finish();
                }
            });
        } else {
            mActionBarRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both of the remaining modes land here, so the shared selection is always
                    // cleared before the group activity opens.
                    if (mFrom == FROM_GROUP_LIST || mFrom == FROM_GROUP_LIST_LONG_PRESS) {
                        NovelShelfDataManager.clearSelectedGids();
                    }
                    startShelfGroupActivity();
                }
            });
        }
    }

    /**
     * Reads the first visible position and the top of the first child so the reopened group screen
     * keeps the scroll place. Both stay 0 when the list has no children.
     */
    private void startShelfGroupActivity() {
        int position = 0;
        int firstItemTop = 0;
        if (mListView != null && mListView.getChildCount() > 0) {
            position = mListView.getFirstVisiblePosition();
            firstItemTop = mListView.getChildAt(0).getTop();
        }
        NovelShelfUtils.startGroupActivityWithPosition(mContext, groupId, groupName, true, position, firstItemTop);
        finish();
    }

    private void onDeleteClicked(View v) {
        // The confirmation message is formatted with the size of the shared selection, so it
        // counts every selected book, including ones outside this list.
        final int count = NovelShelfDataManager.getSelectedGids().size();
        new BoxAlertDialog.Builder(getActivity())
                .setTitle("\u5220\u9664\u63d0\u793a")
                .setMessage(getActivity().getResources().getString(R.string.novel_delete_novel_message, count))
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button deletes. The negative button has no listener
                        // and just closes the dialog.
                        deleteItems();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .show(!SkinManager.isNightMode());
    }

    private void moveToGroup() {
        NovelShelfUtils.startGroupSelectActivity(mContext);
        NovelUbcLogger.logEvent("780",
                "click",
                "group_detail",
                "move");
    }

    /**
     * Returns when either the id or the name is empty. Otherwise it also reads the original group
     * name to pass to the edit screen.
     */
    private void modifyShelfGroup() {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupName))
            return;
        String originalGroupName = NovelGroupSqlOperator.getInstance().queryOriginalGroupName(groupId);
        NovelShelfUtils.startEditGroupActivity(mContext, groupId, groupName, originalGroupName);
        NovelUbcLogger.logEvent("780",
                "click",
                "group_detail",
                "modify_group");
    }

    private void setAllSelectedBtnState(boolean isSelectAll) {
        if (mActionBarLeftView != null) {
            mActionBarLeftView.setSelected(isSelectAll);
        }
    }

    private void setAllSelectedBtnEnable(boolean enable) {
        if (mActionBarLeftView != null) {
            mActionBarLeftView.setEnabled(enable);
        }
    }

    /**
     * Selecting adds every row's gid to both sets and ticks each row. Clearing only empties the
     * local set and unticks the rows. The shared set is trimmed by onSelectedAllClicked before
     * this call.
     */
    private void setSelectedAll(boolean isAll) {
        mCurrStateSelectedAll = isAll;
        if (isAll) {
            mSelectedBookGidSet.clear();

            if (mListViewAdapter.getDatas() != null) {
                for (NovelShelfItem shelfItem : mListViewAdapter.getDatas()) {
                    mSelectedBookGidSet.add(shelfItem.getGid());
                    NovelShelfDataManager.addSelectedGid(shelfItem.getGid());
                    shelfItem.setSelected(true);
                }
            }
        } else {
            mSelectedBookGidSet.clear();
            if (mListViewAdapter.getDatas() != null) {
                for (NovelShelfItem shelfItem : mListViewAdapter.getDatas()) {
                    shelfItem.setSelected(false);
                }
            }
        }
        mListViewAdapter.notifyDataSetChanged();
    }

    /**
     * A count above 0 enables move and delete, adds the count to the delete label, and enables
     * recommend only when at least two books are selected. A count of 0 disables all three and
     * restores the plain delete label.
     */
    private void setSelectedCount(int count) {
        if (mDeleteTextView == null) {
            return;
        }
        if (count > 0) {
            setDeleteAndMoveEnabled(true);
            setRecommendBtnEnabled(isRecommendBtnEnabled());
            String deleteLabel = getResources()
                    .getString(R.string.novel_shelf_edit_delete_number,
                            count);
            mDeleteTextView.setText(deleteLabel);
        } else {
            setDeleteAndMoveEnabled(false);
            setRecommendBtnEnabled(false);
            String deleteLabel = getResources().getString(R.string.delete);
            mDeleteTextView.setText(deleteLabel);
        }
    }

    /**
     * Enabled buttons use the full colour and disabled ones the faded variant of the same colour,
     * picked for the current skin.
     */
    private void setDeleteAndMoveEnabled(boolean enable) {
        if (mDeleteTextView == null || mMoveTextView == null) {
            return;
        }
        mDeleteTextView.setEnabled(enable);
        mMoveTextView.setEnabled(enable);
        Resources resource = getResources();
        if (SkinManager.isNightMode()) {
            if (enable) {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_f43531_night));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_333333_night));
            } else {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_33f43531_night));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_33333333_night));
            }
        } else {
            if (enable) {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_f43531));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_333333));
            } else {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_33f43531));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_33333333));
            }
        }
    }

    private void setRecommendBtnEnabled(boolean enable) {
        if (mRecommendTextView == null) {
            return;
        }
        mRecommendTextView.setEnabled(enable);
        Resources resource = getResources();
        if (SkinManager.isNightMode()) {
            if (enable) {
                mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_333333_night));
            } else {
                mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_33333333_night));
            }
        } else {
            if (enable) {
                mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_333333));
            } else {
                mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_33333333));
            }
        }
    }

    /**
     * Example: one selected book leaves recommend disabled, and two or more enable it.
     */
    private boolean isRecommendBtnEnabled() {
        return NovelShelfDataManager.getSelectedBooks().size() >= 2;
    }

    /**
     * The group membership of the selected books is removed by name on a background task, while
     * deleteNovel runs right away on the calling thread. Nothing happens when the shared selection
     * is empty.
     */
    private void deleteItems() {
        Set<Long> gidSet = NovelShelfDataManager.getSelectedGids();
        if (gidSet.size() > 0){
            final List<String> names = NovelShelfUtils.getNamesFromIds(gidSet);
            if (names != null) {
                ElasticTaskExecutor.postTask(new Runnable() {
                    @Override
                    public void run() {
                        ShelfGroupManager.getInstance().removeBooks(null, names);
                    }
                }, "deleteItems", 1);

            }
            deleteNovel();
        }
    }

    /**
     * Walks the whole shelf and, for each selected gid, deletes its book base, drops its row from
     * this list, and removes its downloaded file and cache directory. It then updates the list,
     * removes the novel records, purges expired records that are not on the shelf, and clears both
     * selection sets.
     */
    private void deleteNovel() {

        // A copy is edited because the loop below walks the adapter's own list while removing
        // rows. Removing from that same list during the walk would break the iteration.
        List<NovelShelfItem> allItems = new ArrayList<NovelShelfItem>();
        allItems.addAll(mListViewAdapter.getDatas());

        List<NovelShelfItem> items = NovelShelfDataManager.getInstance().getShelfItems(getBaseContext());
        for (NovelShelfItem item : items) {
            if (NovelShelfDataManager.getSelectedGids().contains(item.getGid())) {

        if (!TextUtils.isEmpty(item.getBookKey())) {
					NovelBookBase bookBase = NovelSqlOperator.getInstance().queryBookBase(item.getBookKey());
            if (bookBase != null) {
						NovelSqlOperator.getInstance().deleteBookBase(bookBase.getKey());
                }
            }
                // Only gids selected in this list can match rows here. Selected books from other
                // groups are still deleted from storage but have no row to drop.
                if (mSelectedBookGidSet.contains(item.getGid())) {
                    for (NovelShelfItem novel : mListViewAdapter.getDatas()) {
                        if (novel.getGid() == item.getGid()) {
                            allItems.remove(novel);
                        }
                    }
                }

                // Only downloaded books have a file and a cache directory to delete. Every file in
                // the cache directory is deleted first, and then the directory itself.
                if (item.getDownloadId() > 0) {
					String path = NovelSqlOperator.getInstance().queryDownloadPath(item.getDownloadId() + "");
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists())
                            file.delete();
                    }
                    File downloadCacheDir = new File(NovelUtility.getNovelCacheDirPath(item.getGid() + ""));
                    if (downloadCacheDir.exists()) {
                        File[] cacheFiles = downloadCacheDir.listFiles();
                        for (File f : cacheFiles) {
                            f.delete();
                        }
                        downloadCacheDir.delete();
                    }
                }

            }
        }

        mListViewAdapter.setShelfDataList(allItems);
        mListViewAdapter.notifyDataSetChanged();
        if (allItems.isEmpty()) {
            showAppropriateLayout(true);
        }

        List<Long> removes = new ArrayList<Long>();
        // The first gid the shared set yields goes to removeNovel with true as its second
        // argument. Every other gid goes to one removeNovels call with false. Example: for {7, 9,
        // 12} with 7 first, removeNovels gets [9, 12] and removeNovel gets 7.
        long newGid = -1;
        for (long gid : NovelShelfDataManager.getSelectedGids()) {
            newGid = gid;
            break;
        }
        for (long gid : NovelShelfDataManager.getSelectedGids()) {
            // The stat event is logged for every selected gid, including the one skipped by
            // continue.
            NovelStatHelper.statEvent("remove_novel", "shelf_edit",
                    NovelHomeActivity.getFromAction(), gid + "");
            if (newGid == gid) {
                continue;
            }
            removes.add(gid);
        }
		NovelSqlOperator.getInstance().removeNovels(removes, false, false);
		NovelSqlOperator.getInstance().removeNovel(newGid, true, false);

        // Both sets are cleared only after every removal, because the loops above read the shared
        // selection.
        deleteExpiredNovelsNotInShelf();
        mSelectedBookGidSet.clear();
        NovelShelfDataManager.clearSelectedGids();
        setSelectedCount(0);
        showActionBarRightBtnBySelectedStatus();
    }

    /**
     * Deletes records for books not on the shelf when their last-use time is at least EXPIRE_TIME
     * ago. A record with a positive gid also has its reader cache, novel data, catalog file and
     * gid directory removed. The record itself is deleted for any gid.
     */
    private void deleteExpiredNovelsNotInShelf() {
		ArrayList<NovelRecord> pushTypeNovels = NovelSqlOperator.getInstance().queryNovelsNotInShelf();
        for (int i = 0; i < pushTypeNovels.size(); i++) {
            NovelRecord record = pushTypeNovels.get(i);
            if (record != null) {
                long gid = record.getGId();
                long lasttime = record.getLastTime();
                if (NovelAppContext.DEBUG) {
                    Log.d("online NT book：", record.getNovelName() + "type = " + record.getType());
                }
                // The comparison uses >=, so a record exactly 7,776,000,000 ms old counts as
                // expired.
                boolean isExpired = (System.currentTimeMillis() - lasttime) >= EXPIRE_TIME;
                if (isExpired) {
                    if (NovelAppContext.DEBUG) {
                        Log.d("online NT expire", record.getNovelName() + "type = " + record.getType() + "expire time：" + (System.currentTimeMillis() - lasttime));
                    }
                    if (gid > 0) {
                        ReaderManager.getInstance(getBaseContext()).postToCleanAllCache(String.valueOf(gid), 1);
						NovelSqlOperator.getInstance().deleteNovelData(true, gid);
                        NovelUtility.deleteCatalogFile(String.valueOf(gid));
                        NovelDiffUtility.deleteGidDirAsync(gid);
                    }
					NovelSqlOperator.getInstance().deleteNovelRecord(gid);
                }
            }
        }
    }

    @Override
    public void onLongClick(NovelBaseShelfItemView baseShelfItemView, ShelfItem mData) {
        // do nothing
    }

    /**
     * Applies every themed colour and background for the current skin. It is called from onCreate
     * and on each resume, so it must cope with views that were never built, which is why each view
     * is checked for null.
     */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        Resources resource;
        Drawable varDrawable;
        if (nightMode) {
            resource = getResources();

            varDrawable = resource.getDrawable(R.drawable.novel_title_select_selector_night);
            varDrawable.setBounds(0, 0, varDrawable.getIntrinsicWidth(), varDrawable.getIntrinsicHeight());
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setCompoundDrawables(varDrawable, null, null, null);
            }
            if (mListView != null) {
                mListView.postInvalidate();
                mListView.setSelector(getResources().getDrawable(R.color.color_pure_white_night));
            }
            if (mEditActionBar != null) {
                mEditActionBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                NovelShelfUtils.setHalfScreenBackgroundResource(mEditActionBar, nightMode);

            }
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setTextColor(resource.getColor(R.color.novel_color_666666_line_night));
            }
            if (mActionBarRightView != null) {
                mActionBarRightView.setTextColor(resource.getColor(R.color.novel_color_666666_line_night));
            }
            if (mActionBarMidView != null) {
                mActionBarMidView.setTextColor(resource.getColor(R.color.black_text_night));
                mActionBarMidView.setBackground(resource.getDrawable(R.drawable.novel_group_name_background_night));

                // The padding is applied only when the trimmed name has exactly MAX_INPUT_LENGTH
                // characters. Shorter names keep the padding they already have.
                if (!TextUtils.isEmpty(groupName)
                        && groupName.trim().length() == MAX_INPUT_LENGTH) {
                    mActionBarMidView.setPadding(PADDING_LEFT_RIGHT, PADDING_TOP_BOTTOM, PADDING_LEFT_RIGHT, PADDING_TOP_BOTTOM);
                }
            }
            if (mLine != null) {
                mLine.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6_night));
            }

            if (mRecommendTextView != null) {
                mRecommendTextView.setBackground(resource.getDrawable(R.drawable.common_item_delete_selector_night));
                if (isRecommendBtnEnabled()) {
                    mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_333333_night));
                } else {
                    mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_33333333_night));
                }
            }
            if (mDeleteDivider != null) {
                mDeleteDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6_night));
            }
            if (mFirstVerticalDivider != null) {
                mFirstVerticalDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6_night));
            }
            if (mSecondVerticalDivider != null) {
                mSecondVerticalDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6_night));
            }

            if (mNoBookLayout != null) {
                mNoBookLayout.setBackgroundColor(resource.getColor(R.color.novel_color_ffffff_night));
            }
            if (mNoBookIcon != null) {
                mNoBookIcon.setImageDrawable(resource.getDrawable(R.drawable.novel_shelf_group_nobook_icon));
            }
            if (mNoBookTv != null) {
                mNoBookTv.setTextColor(resource.getColor(R.color.novel_color_666666_line_night));
            }
	        // The move and delete colours follow whether the shared selection is empty. The
	        // enabled flags are set by setSelectedCount, not here. The early return below skips
	        // only the styling that comes after it.
	        boolean isSelected = NovelShelfDataManager.getSelectedGids().size() != 0;
            if (mDeleteTextView == null || mMoveTextView == null) {
                return;
            }
            mDeleteTextView.setBackground(resource.getDrawable(R.drawable.common_item_delete_selector_night));
            mMoveTextView.setBackground(resource.getDrawable(R.drawable.common_item_delete_selector_night));
            if (isSelected) {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_f43531_night));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_333333_night));
            } else {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_33f43531_night));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_33333333_night));

            }
        } else {
            // The day branch sets the same views as the night branch, using the day resources.
            resource = getResources();
            varDrawable = resource.getDrawable(R.drawable.novel_title_select_selector);
            varDrawable.setBounds(0, 0, varDrawable.getIntrinsicWidth(), varDrawable.getIntrinsicHeight());
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setCompoundDrawables(varDrawable, null, null, null);
            }
            if (mListView != null) {
                mListView.postInvalidate();
                mListView.setSelector(getResources().getDrawable(R.color.color_pure_white));
            }
            if (mEditActionBar != null) {
                mEditActionBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                NovelShelfUtils.setHalfScreenBackgroundResource(mEditActionBar, nightMode);

            }
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setTextColor(resource.getColor(R.color.novel_color_666666_line));
            }
            if (mActionBarRightView != null) {
                mActionBarRightView.setTextColor(resource.getColor(R.color.novel_color_666666_line));
            }
            if (mActionBarMidView != null) {
                mActionBarMidView.setTextColor(resource.getColor(R.color.black_text));
                mActionBarMidView.setBackground(resource.getDrawable(R.drawable.novel_group_name_background));
                if (!TextUtils.isEmpty(groupName)
                        && groupName.trim().length() == MAX_INPUT_LENGTH) {
                    mActionBarMidView.setPadding(PADDING_LEFT_RIGHT, PADDING_TOP_BOTTOM, PADDING_LEFT_RIGHT, PADDING_TOP_BOTTOM);
                }
            }
            if (mLine != null) {
                mLine.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6));
            }

            if (mRecommendTextView != null) {
                mRecommendTextView.setBackground(resource.getDrawable(R.drawable.common_item_delete_selector));
                if (isRecommendBtnEnabled()) {
                    mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_333333));
                } else {
                    mRecommendTextView.setTextColor(resource.getColor(R.color.novel_color_33333333));
                }
            }


            if (mDeleteDivider != null) {
                mDeleteDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6));
            }
            if (mFirstVerticalDivider != null) {
                mFirstVerticalDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6));
            }
            if (mSecondVerticalDivider != null) {
                mSecondVerticalDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6));
            }

            if (mNoBookLayout != null) {
                mNoBookLayout.setBackgroundColor(resource.getColor(R.color.novel_color_ffffff));
            }
            if (mNoBookIcon != null) {
                mNoBookIcon.setImageDrawable(resource.getDrawable(R.drawable.novel_shelf_group_nobook_icon));
            }
            if (mNoBookTv != null) {
                mNoBookTv.setTextColor(resource.getColor(R.color.novel_color_666666_line));
            }
            boolean isSelected = NovelShelfDataManager.getSelectedGids().size() != 0;
            if (mDeleteTextView == null || mMoveTextView == null) {
                return;
            }
            mDeleteTextView.setBackground(resource.getDrawable(R.drawable.common_item_delete_selector));
            mMoveTextView.setBackground(resource.getDrawable(R.drawable.common_item_delete_selector));
            if (isSelected) {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_f43531));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_333333));
            } else {
                mDeleteTextView.setTextColor(resource.getColor(R.color.novel_color_33f43531));
                mMoveTextView.setTextColor(resource.getColor(R.color.novel_color_33333333));
            }
        }


    }


    /**
     * Fades the content background from transparent to the dimmed colour over 280 ms, while
     * root_container slides up over 200 ms from one of its own heights below to its resting place.
     */
    private void showActivityInAnim() {
        if (mContentView != null) {
            int transparent = getResources().getColor(R.color.transparent);
            int originalColor = getResources().getColor(R.color.novel_color_a5000000);
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), transparent, originalColor);
            colorAnim.setDuration(280);
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    mContentView.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });
            colorAnim.start();
            final View view = mContentView.findViewById(R.id.root_container);
            // The container stays invisible until the slide starts, so it is not drawn at its
            // resting place before the first frame.
            view.setVisibility(View.INVISIBLE);
            TranslateAnimation translateAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            translateAnim.setDuration(200);
            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(translateAnim);
        }
    }

    /**
     * Slides root_container down by its own height over 200 ms and finishes when the slide ends.
     */
    private void showActivityOutAnim() {
        if (mContentView != null) {
            final View view = mContentView.findViewById(R.id.root_container);
            TranslateAnimation translateAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            translateAnim.setDuration(200);
            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // super.finish is called directly, because the overridden finish would start
                    // this slide again in shelf-edit mode.
                    NovelShelfGroupEditActivity.super.finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(translateAnim);
        }
    }

}
