/*
 * Runs the bookshelf's edit mode. It builds its screen in code: a top bar with select-all and
 * finish, the list of shelf entries, and a bottom bar with recommend, delete and move. On first
 * resume it slides these into place, then tracks which books and which shelf ad are selected.
 * Selection is kept twice and both copies must stay in step: the activity's own sets, and the
 * static selection held by NovelShelfDataManager, which initData re-reads on every resume. Item
 * taps and select-all update both copies, and updateSelectedCount then enables and recolors the
 * bottom buttons from the shared copy. Delete removes the chosen books from groups, database and
 * disk, drops the ad if chosen, then purges off-shelf records older than EXPIRE_TIME.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.discovery.novel.LimitFreeInfo;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfADView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupItemView;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupItem;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.account.base.BoxAlertDialog;
import com.baidu.searchbox.novel.common.utils.NovelNightModeUtils;
import com.baidu.searchbox.novel.common.widget.BoxAlertDialogEx;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.granary.BookShelfADRepository;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Bookshelf edit activity
 */

public class NovelShelfEditActivity extends NovelBaseActivity implements View.OnClickListener,
        NovelBaseShelfItemView.BookShelfClickListener {

    /**
     * Length in milliseconds of the enter transition built in onResume, where one fraction from 0
     * to 1 drives list, bar and bottom-area movement together.
     */
    private static final int EDIT_ANIM_DURATION = 300;
    /**
     * Intent extra keys read in onCreate. The offset gives where the list starts its slide;
     * position and top restore the caller's scroll; the gid or ad flag preselects one entry;
     * "from" picks the label logged by executeUbc.
     */
    public static final String INTENT_PARAM_LIST_OFFSET_Y = "list_offset_y";
    public static final String INTENT_PARAM_FIRST_VISIBLE_VIEW_POSITION = "first_visible_view_pos";
    public static final String INTENT_PARAM_FIRST_VISIBLE_VIEW_TOP = "first_visible_view_top";
    public static final String INTENT_PARAM_DEFAULT_SELECT_BOOK_GID = "default_select_gid";
    public static final String INTENT_PARAM_DEFAULT_SELECT_AD = "default_select_ad";
    public static final String INTENT_PARAM_FROM = "from";
    /**
     * Values for INTENT_PARAM_FROM: executeUbc maps 0 and 1 to two different log labels and any
     * other value to an empty label.
     */
    public static final int FROM_SHELF_POPMENU = 0;
    public static final int FROM_SHELF_LIST_LONG_PRESS = 1;

    /**
     * Compared in deleteExpiredNovelsNotInShelf against the later of a record's update time and
     * last read time.
     */
    private static final long EXPIRE_TIME = 7776000000L; // 90 * 24 * 60 * 60 * 1000L = 90days

    private TextView mActionBarLeftView;
    private RelativeLayout mEditActionBar;
    private TextView mActionBarRightView;
    private View mLine;

    private FrameLayout mRootView;
    private NovelShelfAdapter mListViewAdapter;
    private ListView mListView;
    private TextView mDeleteTextView;

    private View mDeleteLayout;
    private View mDeleteDivider;
    private View mFirstVerticalDivider;
    private View mSecondVerticalDivider;
    private TextView mMoveTextView;
    private TextView mRecommendTextView; // 推荐书籍

    /**
     * Pixel heights read in initBaseLayout; each serves both as a layout margin for the list and
     * as the slide distance of its bar in the enter animation.
     */
    private int mActionBarHeight;
    private int mDeleteLayoutHeight;

    private int mFrom;

    /**
     * Mirrors whether the select-all button shows checked. Set only when needShowSelectAll holds
     * after a selection; cleared by any deselect or by select-all being turned off.
     */
    private boolean mCurrStateSelectedAll = false;

    /**
     * Local copy of selected book gids, kept next to NovelShelfDataManager's shared set. Books
     * found in a group are never added (see addGidToSelectedSet).
     */
    private Set<Long> mSelectedBookGidSet;
    /**
     * Holds at most one entry, the repository's current ad, because selectAD clears it before
     * adding.
     */
    private Set<ShelfItem> mSelectedOtherInfoSet; //选择box ad
    /**
     * -1 means no preselected book. It is reset to -1 whenever the user leaves for a group or
     * share screen, so the next resume's initData does not select that book again.
     */
    private long mDefaultSelectBookGid = -1;
    private boolean mDefaultSelectAD = false;
    /**
     * Used by setSelectedAll only on its background path, to drop select-all taps that come within
     * 1000 ms of the previous one.
     */
    private long timeMillis; //解决上次点击按钮和本次点击按钮的时间间隔

    /**
     * Vertical offset the caller reports for its list; onResume subtracts the action bar and
     * status bar heights from it to get the list's starting translation.
     */
    private int mIntentListAnimStartY;
    private int mIntentFirstItemPos; // first visible item pos in list view
    private int mIntentFirstItemTop; // first item top Offset in list view

    /**
     * Created once and reused; mResumeAnimPlayed keeps the slide to the first resume only.
     */
    private ValueAnimator mTransitAnimator;
    private boolean mResumeAnimPlayed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sets are created before the layout is built, because the adapter click callback and
        // onResume both read them.
        mSelectedBookGidSet = new HashSet<>();
        mSelectedOtherInfoSet = new HashSet<>();

        // Clears the shared static selection so picks from an earlier edit session do not reappear
        // in this one.
        NovelShelfDataManager.clearSelectedGids();
        NovelShelfDataManager.clearGidBookIdMap();

        Intent intent = getIntent();
        mIntentListAnimStartY = intent.getIntExtra(INTENT_PARAM_LIST_OFFSET_Y, 0);
        mIntentFirstItemPos = intent.getIntExtra(INTENT_PARAM_FIRST_VISIBLE_VIEW_POSITION, 0);
        mIntentFirstItemTop = intent.getIntExtra(INTENT_PARAM_FIRST_VISIBLE_VIEW_TOP, 0);
        mDefaultSelectBookGid = intent.getLongExtra(INTENT_PARAM_DEFAULT_SELECT_BOOK_GID, -1);
        mDefaultSelectAD = intent.getBooleanExtra(INTENT_PARAM_DEFAULT_SELECT_AD, false);
        // A missing "from" extra counts as the pop-menu entry point.
        mFrom = intent.getIntExtra(INTENT_PARAM_FROM, FROM_SHELF_POPMENU);

        initBaseLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume animates; later resumes, for example after returning from a group
        // screen, skip straight to refreshing data.
        if (!mResumeAnimPlayed) {
            int[] locations = new int[2];
            mListView.getLocationInWindow(locations);
            // Example: list offset 300 px, action bar 100 px, status bar 60 px gives a start of
            // 140 px below the final position, shrinking to 0 as the fraction reaches 1.
            final int animStartOffset = mIntentListAnimStartY - mActionBarHeight -
                    DeviceUtil.ScreenInfo.getStatusBarHeight();
            // The caller's scroll is restored before the slide starts, so the same rows stay under
            // the finger while the screen changes.
            if (mIntentFirstItemPos >= 0) {
                mListView.setSelectionFromTop(mIntentFirstItemPos, mIntentFirstItemTop);
            }
            if (mTransitAnimator == null) {
                mTransitAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

                mTransitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = animation.getAnimatedFraction();
                        if (mListView != null) {
                            // The list moves from animStartOffset to 0, and each book row runs its
                            // own edit animation at the same fraction so checkboxes appear in
                            // step.
                            mListView.setTranslationY((1.0f - value) * animStartOffset);
                            for (int i = 0; i < mListView.getChildCount(); i++) {
                                View view = mListView.getChildAt(i);
                                if (view instanceof NovelBookShelfItemView) {
                                    NovelBookShelfItemView itemView = (NovelBookShelfItemView) view;
                                    itemView.runEditAnimAtPercent(value);
                                }
                            }
                        }
                        if (mEditActionBar != null) {
                            // The top bar comes down from one bar height above its place, while
                            // the bottom area rises from one bar height below.
                            mEditActionBar.setTranslationY(0 - (1.0f - value)
                                    * mActionBarHeight);
                        }
                        if (mDeleteLayout != null) {
                            mDeleteLayout.setTranslationY((1.0f - value)
                                    * mDeleteLayoutHeight);
                        }
                    }

                });
                mTransitAnimator.setDuration(EDIT_ANIM_DURATION);
            }
            mTransitAnimator.start();
        }
        // Set after the first pass whether or not the animator ran. initData then runs on every
        // resume so changes made on group screens show up.
        mResumeAnimPlayed = true;
        initData();
        // Colors are reapplied each resume so a night-mode switch made elsewhere takes effect
        // here.
        onNightModeChanged(SkinManager.isNightMode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ad's selected flag on the shared repository object, so the shelf that shows
        // the ad next does not inherit the checked state.
        cancleSelectAD();
        EventBusWrapper.unregister(this);
        // Logs the edit screen's show event once, on exit, with the entry-point label.
        executeUbc();
    }

    /**
     * Unflags the repository's current ad and empties both the local and shared ad selection. The
     * set is recreated if null, so this can run at any point in the lifecycle.
     */
    private void cancleSelectAD() {
        LimitFreeInfo ad = BookShelfADRepository.getInstance().getCurrentAd();
        if (ad != null) {
            ad.setSelected(false);
        }
        if (mSelectedOtherInfoSet == null) {
            mSelectedOtherInfoSet = new HashSet<>();
        }
        mSelectedOtherInfoSet.clear();
        NovelShelfDataManager.setSelectedAd((LimitFreeInfo) null);
    }

    /**
     * Does nothing unless the repository reports an ad available; otherwise it flags the ad,
     * replaces the local set's content with it and stores it as the shared selected ad.
     */
    private void selectAD() {
        if (BookShelfADRepository.getInstance().isAdAvailable()) {
            LimitFreeInfo ad = BookShelfADRepository.getInstance().getCurrentAd();
            if (ad != null) {
                ad.setSelected(true);
            }
            if (mSelectedOtherInfoSet == null) {
                mSelectedOtherInfoSet = new HashSet<>();
            }
            mSelectedOtherInfoSet.clear();
            mSelectedOtherInfoSet.add(ad);
            NovelShelfDataManager.putSelectedAd(ad);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the system exit animation, matching the zero transitions set in initBaseLayout.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(NovelBaseShelfItemView view, ShelfItem item) {

        // Item types as the cases use them: 1 is a group, 0 a book, 2 the shelf ad; each cast
        // relies on the view type matching the item type.
        switch (item.getItemType()) {
            case 1: { // group
                ShelfGroupItem groupItem = (ShelfGroupItem) item;
                NovelGroupItemView groupView = (NovelGroupItemView) view;
                // A group is not toggled here. Tapping it opens the group edit screen, and the
                // default gid is cleared so the next resume does not reselect that book.
                NovelShelfUtils.startGroupEditActivity(view.getContext(), true, true,
                        groupItem.getGroupId(), groupItem.getGroupName());
                mDefaultSelectBookGid = -1;
                break;
            }
            case 0: { // book
                NovelShelfItem shelfItem = (NovelShelfItem) item;
                NovelBookShelfItemView bookView = (NovelBookShelfItemView) view;
                // Records the gid-to-bookId pair in shared state before the toggle, whatever the
                // new state.
                NovelShelfDataManager.putGidBookId(shelfItem.getGid(), shelfItem.getBookId());

                // The new state is the inverse of what the row's checkbox currently shows, and the
                // checkbox is updated before any bookkeeping.
                boolean newIsSelect = !bookView.isCheckBoxSelected();
                bookView.setCheckBoxSelected(newIsSelect);
                if (newIsSelect) {
                    // An already-selected gid returns at once, so the item flag, button state and
                    // counts are left as they were.
                    if (mSelectedBookGidSet.contains(shelfItem.getGid())) {
                        return;
                    }
                    addGidToSelectedSet(shelfItem.getGid(), shelfItem.getBookId());
                    // check whether all book selected to update mSelectedAll state
                    if (needShowSelectAll()) {
                        mCurrStateSelectedAll = true;
                    }
                } else {
                    if (mSelectedBookGidSet.contains(shelfItem.getGid())) {
                        // Leaving the all-selected state redraws the whole list via the adapter's
                        // notifyDataSetChanged(true) before the gid is removed from both sets.
                        if (mCurrStateSelectedAll) {
                            mCurrStateSelectedAll = false;
                            mListViewAdapter.notifyDataSetChanged(true);

                        }
                        mSelectedBookGidSet.remove(shelfItem.getGid());
                        NovelShelfDataManager.removeSelectedGid(shelfItem.getGid());
                    }
                }
                // The item's own flag is set even when the gid was not in the local set, for
                // example a book inside a group.
                shelfItem.setSelected(newIsSelect);
                setAllSelectedBtnState(mCurrStateSelectedAll);
                updateSelectedCount();
                break;
            }
            case 2: { // ad
                LimitFreeInfo limitFreeInfo = (LimitFreeInfo) item;
                NovelBookShelfADView bookView = (NovelBookShelfADView) view;
                boolean newIsSelect = !bookView.isCheckBoxSelected();
                bookView.setCheckBoxSelected(newIsSelect);
                // Selecting the ad goes through selectAD, so nothing changes when the repository
                // has no ad available.
                if (newIsSelect) {
                    selectAD();
                    if (needShowSelectAll()) {
                        mCurrStateSelectedAll = true;
                    }
                } else {
                    // Deselecting only acts when this ad is the one in the local set, and then
                    // also drops the all-selected state.
                    if (mSelectedOtherInfoSet.contains(limitFreeInfo)) {
                        cancleSelectAD();
                        if (mCurrStateSelectedAll) {
                            mCurrStateSelectedAll = false;
                        }
                    }
                }
                updateSelectedCount();
                setAllSelectedBtnState(mCurrStateSelectedAll);
                break;
            }
        }
    }

    @Override
    public void onLongClick(NovelBaseShelfItemView view, ShelfItem item) {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == 102) {
            String groupId = data.getStringExtra("group_id");
            int removeCount = data.getIntExtra("group_selected_count", 0);
        }
    }

    private void executeUbc() {
        int from = mFrom;
        // 0 and 1 are the FROM_SHELF_POPMENU and FROM_SHELF_LIST_LONG_PRESS values.
        String fromLog = (from == 0 ? "shelf_edit_button" : (from == 1 ? "shelf_edit_longpress" : "")); //打点参数 0、1
        NovelUbcLogger.onEvent("780", "show", "shelf", fromLog);
    }



    /**
     * Builds the screen in a FrameLayout: the bar pinned to the top, the list between top and
     * bottom margins, and the inflated delete area pinned to the bottom with gravity.
     */
    private void initBaseLayout() {
        boolean isNight = SkinManager.isNightMode();

        mRootView = new FrameLayout(getBaseContext());
        setContentView(mRootView);

        //actionBar相关
        mEditActionBar = new RelativeLayout(this);
        if (isNight) {
            mEditActionBar.setBackgroundColor(getResources().getColor(R.color.color_pure_white_night));
        } else {
            mEditActionBar.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
        }
        // The bar height is kept in a field because the list's top margin and the enter animation
        // both use it.
        mActionBarHeight = getResources()
                .getDimensionPixelSize(R.dimen.novel_dimens_38dp);
        FrameLayout.LayoutParams actionBarParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mActionBarHeight);
        mRootView.addView(mEditActionBar, actionBarParams);

        mActionBarLeftView = new TextView(getBaseContext());
        Drawable checkDrawable;
        if (isNight) {
            checkDrawable = getResources().getDrawable(R.drawable.novel_title_select_selector_night);
        } else {
            checkDrawable = getResources().getDrawable(R.drawable.novel_title_select_selector);
        }
        if (checkDrawable == null) {
           return;
        }
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws the drawable with whatever bounds it already has.
        checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
        mActionBarLeftView.setCompoundDrawables(checkDrawable, null, null, null);
        mActionBarLeftView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));
        mActionBarLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        if (isNight) {
            mActionBarLeftView.setTextColor(getResources().getColor(R.color.novel_color_666666_night));
        } else {
            mActionBarLeftView.setTextColor(getResources().getColor(R.color.novel_color_666666));
        }
        mActionBarLeftView.setText(getResources().getString(R.string.novel_common_select_all));
        // Starts unchecked; initData and item taps later set it through setAllSelectedBtnState.
        mActionBarLeftView.setSelected(false);
        RelativeLayout.LayoutParams selectBtnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        selectBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        selectBtnParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        // The button flips its own selected state and passes the new state on, so the visual check
        // always leads the data change.
        mActionBarLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionBarLeftView.isSelected()) {
                    mActionBarLeftView.setSelected(false);
                    onSelectedAllClicked(false);
                } else {
                    mActionBarLeftView.setSelected(true);
                    onSelectedAllClicked(true);
                }
            }});
        mEditActionBar.addView(mActionBarLeftView, selectBtnParams);

        mActionBarRightView = new TextView(getBaseContext());
        mActionBarRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        if (isNight) {
            mActionBarRightView.setTextColor(getResources().getColor(R.color.novel_color_666666_night));
        } else {
            mActionBarRightView.setTextColor(getResources().getColor(R.color.novel_color_666666));
        }
        mActionBarRightView.setText(getResources().getString(R.string.novel_shelf_group_finished));
        // Finishing alone is enough; onDestroy clears the ad selection and logs the exit.
        mActionBarRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout.LayoutParams finishBtnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        finishBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        finishBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        finishBtnParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        mEditActionBar.addView(mActionBarRightView, finishBtnParams);

        mLine = new View(getBaseContext());
        if (isNight) {
            mLine.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6_night));
        } else {
            mLine.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6));
        }
        // A one-pixel line along the bar's bottom edge.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mEditActionBar.addView(mLine, lineParams);


        //底部操作bar高度
        mDeleteLayoutHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);

        //listView相关
        mListViewAdapter = new NovelShelfAdapter();
        // Row taps come back to this activity through BookShelfClickListener's onClick(view,
        // item).
        mListViewAdapter.setItemOnClickListener(this);
        mListView = new ListView(this);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setCacheColorHint(0);
        if (isNight) {
            mListView.setSelector(getResources().getDrawable(R.color.color_pure_white_night));
        } else {
            mListView.setSelector(getResources().getDrawable(R.color.color_pure_white));
        }
        mListView.setHeaderDividersEnabled(false);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mListViewAdapter);
        FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Margins keep the list between the top bar and the bottom area instead of under them.
        listViewParams.topMargin = mActionBarHeight;
        listViewParams.bottomMargin = mDeleteLayoutHeight;
        mRootView.addView(mListView, listViewParams);

        //DeleteLayout相关
        mDeleteLayout = LayoutInflater.from(this).inflate(R.layout.discovery_novel_edit_delete_area, null);
        mRecommendTextView = (TextView) mDeleteLayout.findViewById(R.id.tv_recommend_book_list);
        mDeleteTextView = (TextView) mDeleteLayout.findViewById(R.id.editable_delete_view);
        mMoveTextView = (TextView) mDeleteLayout.findViewById(R.id.tv_move);
        mDeleteDivider = mDeleteLayout.findViewById(R.id.delete_divider);
        mFirstVerticalDivider = mDeleteLayout.findViewById(R.id.vertical_divider_1);
        mSecondVerticalDivider = mDeleteLayout.findViewById(R.id.vertical_divider_2);
        // All three bottom buttons route to this activity's onClick(View), which tells them apart
        // by id.
        mRecommendTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        mMoveTextView.setOnClickListener(this);
        FrameLayout.LayoutParams deleteLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.novel_dimens_42dp));
        deleteLayoutParams.gravity = Gravity.BOTTOM;
        // Both buttons start disabled until a selection exists; updateSelectedCount later turns
        // them on.
        setDeleteAndMoveEnabled(false);
        setRecommendBtnEnabled(false);
        mRootView.addView(mDeleteLayout, deleteLayoutParams);

        // Zero transitions, so the screen's own slide in onResume is the only visible motion.
        setPendingTransition(0, 0, 0, 0);

        // 需要对一些View的背景色或者前景色做夜间模式处理
        onNightModeChanged(SkinManager.isNightMode());
    }

    /**
     * Adds a gid to both sets only when the book is not in a group. The group map is looked up by
     * bookId, or by the gid as a string when bookId is empty, so gid 42 with no bookId checks key
     * "42". A book found in a group, or a null map, adds nothing.
     */
    public void addGidToSelectedSet(long gid, String bookId) {
        HashMap<String, String> Gid2GroupMap = mListViewAdapter.getmGid2GroupMap();
        if (Gid2GroupMap == null) {
            return;
        }

        // if bookId is null,  use its gid to find it in group
        if (!TextUtils.isEmpty(bookId) && Gid2GroupMap.get(bookId) == null) {
            mSelectedBookGidSet.add(gid);
            NovelShelfDataManager.addSelectedGid(gid);
        } else if (TextUtils.isEmpty(bookId) && Gid2GroupMap.get(String.valueOf(gid)) == null) {
            // could not judge by bookid, use gid to find it in group
            mSelectedBookGidSet.add(gid);
            NovelShelfDataManager.addSelectedGid(gid);
        }

    }

    /**
     * True when selected books plus the selected ad equal the non-group rows. Example: 6 rows, 2
     * groups, 3 books and the ad selected gives 3 + 1 == 6 - 2. An empty adapter is never
     * all-selected.
     */
    public boolean needShowSelectAll() {
        return (mSelectedBookGidSet != null && mListViewAdapter != null && mListViewAdapter.getCount() != 0
                && mSelectedBookGidSet.size() + (mSelectedOtherInfoSet != null?mSelectedOtherInfoSet.size():0) ==
                (mListViewAdapter.getCount() - ShelfGroupManager.getGroupCount()));
    }

    public void initData() {
        // Fresh shelf items are read each call, so selection flags are reapplied to new objects
        // below.
        List<NovelShelfItem> mTempShelfData = NovelShelfDataManager.getInstance().getShelfItems(getBaseContext());

        //genGid2GroupIdMap
        mListViewAdapter.genGid2GroupIdMap();

        // 避免集合已经被清空了，还在使用旧数据.move to group接到进入编辑页时要清空选择数据
        if (mSelectedBookGidSet != null && NovelShelfDataManager.getSelectedGids().size() == 0) {
            mSelectedBookGidSet.clear();
            mCurrStateSelectedAll = false;
        }

        // Exactly one preselection mode applies, in this priority: the ad, a single default book,
        // or restoring whatever gids the shared set still holds.
        if (mDefaultSelectAD) {
            selectAD();
        } else if (mDefaultSelectBookGid != -1) {
            for (NovelShelfItem item: mTempShelfData) {
                long iGid = item.getGid();
                String iBookId = item.getBookId();
                if (iGid == mDefaultSelectBookGid) {
                    item.setSelected(true);
                    addGidToSelectedSet(iGid, iBookId);
                    // Shared gid-to-bookId mapping is stored for the preselected book, as a row
                    // tap would do.
                    NovelShelfDataManager.putGidBookId(iGid, item.getBookId());
                    // 全选逻辑
                    if (mListViewAdapter.getCount() - ShelfGroupManager.getGroupCount() == 1 && mSelectedBookGidSet != null && mSelectedBookGidSet.size() == 1) {
                        mCurrStateSelectedAll = true;
                    }
                    break;
                }
            }
        } else {
            for (NovelShelfItem item: mTempShelfData) {
                long iGid = item.getGid();
                String iBookId = item.getBookId();
                if (NovelShelfDataManager.getSelectedGids().contains(iGid)) {
                    item.setSelected(true);
                    addGidToSelectedSet(iGid, iBookId);
                }

                // check whether all book selected
                if (needShowSelectAll()) {
                    mCurrStateSelectedAll = true;
                }
            }
        }

        // Books are merged into group rows, and each group gets the count of its books found in
        // the shared set for its counter.
        List<ShelfItem> mergedShelfData = ShelfGroupHelper.mergeGroups(mTempShelfData);
        if (mergedShelfData != null) {
            for (ShelfItem shelfItem : mergedShelfData) {
                if (!(shelfItem instanceof ShelfGroupItem)) {
                    continue;
                }
                ShelfGroupItem groupItem = (ShelfGroupItem) shelfItem;
                if (groupItem != null && groupItem.getBookList() != null) {
                    int selectedCount = 0;
                    for (NovelShelfItem item: groupItem.getBookList()) {
                        if (NovelShelfDataManager.getSelectedGids().contains(item.getGid())) {
                            selectedCount++;
                        }
                    }
                    groupItem.setSelectedCount(selectedCount);
                }
            }
        }

        // Edit state, book list and merged list are pushed before the redraw so rows show
        // checkboxes with the flags set above.
        mListViewAdapter.setInEditState(true);
        mListViewAdapter.setShelfDataList(mTempShelfData);
        mListViewAdapter.setGroupDataList(mergedShelfData);
        mListViewAdapter.notifyDataSetChanged(true);

        // When every row is a group there is nothing to select, so select-all is unchecked and
        // disabled.
        if (ShelfGroupManager.getGroupCount() == mListViewAdapter.getCount()) {
            mActionBarLeftView.setSelected(false);
            mActionBarLeftView.setEnabled(false);
        } else {
            mActionBarLeftView.setEnabled(true);
        }
        setAllSelectedBtnState(mCurrStateSelectedAll);
        updateSelectedCount();
    }

    @Override
    public void onClick(View view) {
        // With no books but the ad selected, delete shows the ad-only dialog; any book selection
        // takes the general delete path, which also removes a selected ad.
        if (view.getId() == R.id.editable_delete_view) {
            Set<Long> selectedBooks = NovelShelfDataManager.getSelectedGids();
            if (selectedBooks != null && selectedBooks.size() == 0 && NovelShelfDataManager.getSelectedAd() != null) {
                //only select single ad item
                onDeleteSingleADClicked(view);
            } else {
                onDeleteClicked(view);
            }
        } else if (view.getId() == R.id.tv_move) {
            // Move taps within 2000 ms of the last are ignored so the group-select screen is not
            // opened twice.
            if (ClickThrottle.isFastClick(2000)){
                return;
            }
            mDefaultSelectBookGid = -1;
            NovelShelfUtils.startGroupSelectActivity(view.getContext());
            NovelUbcLogger.onEvent("780", "click", "shelf", "move");
        } else if (view.getId() == R.id.tv_recommend_book_list) {
            mDefaultSelectBookGid = -1;
            // Shares the shared-selected books, then warns by toast if any of them has no web
            // source.
            NovelUtility.shareNovelBooks(NovelShelfEditActivity.this, NovelShelfDataManager.getSelectedBooks());
            NovelUbcLogger.onEvent("780", "click", "shelf", "recommend");

            if (NovelShelfDataManager.hasBookWithoutWeb()) {
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_bookshelf_slected_book_recommend_no_web).showToast();
            }
        }
    }

    /**
     * On deselect, the local gids are removed from the shared set before the local set is cleared;
     * setSelectedData itself does not touch the shared book set when deselecting.
     */
    private void onSelectedAllClicked(boolean isSelected) {
        if (!isSelected) {
            // 取消全选
            NovelShelfDataManager.getSelectedGids().removeAll(mSelectedBookGidSet);
            mSelectedBookGidSet.clear();
            setSelectedAll(false);
        } else {
            // 全选
            setSelectedAll(true);
        }
    }

    private void onDeleteClicked(View view) {
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
        // The message count is taken from the shared set at the moment the dialog opens;
        // confirming runs deleteItems.
        builder.setTitle("删除提示").setMessage(getString(R.string.novel_delete_novel_message, NovelShelfDataManager.getSelectedGids().size())).setPositiveButton("确定", new DialogInterface.OnClickListener() {

             @Override
             public void onClick(DialogInterface dialog, int which) {
                 deleteItems();
             }
         }).setNegativeButton(R.string.novel_common_cancel, null).show(!SkinManager.isNightMode());
    }

    /**
     * Returns if the repository has no current ad. An ad that supports removing all ads gets a
     * two-choice dialog; any other gets a plain confirmation.
     */
    private void onDeleteSingleADClicked(View view) {
        final LimitFreeInfo adItem = BookShelfADRepository.getInstance().getCurrentAd();
        if (adItem == null) {
            return;
        }
        if (adItem.supportsRemoveAllAds()) {
            new BoxAlertDialogEx.BuilderEx(this).setIconListen(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).setTitle("删除选中广告").setMessage("确定删除选中广告吗？").setPositiveButton("全场去广告", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The rule document opens, and the screen closes, only when the full no-ad
                    // config chain is present; the click is logged either way.
                    if (adItem != null && adItem.getAdConfig() != null && adItem.getAdConfig().getNoAdInfo() != null) {
                        ChapterAdvertHelper2.openRuleDoc(adItem.getAdConfig().getNoAdInfo().getRuleDoc());
                        finish();
                    }
                    NovelStatLogger.onEvent("novel", "click", "bookshelf", "noad", "sj",
                            null, null, null);
                }
            }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This button performs the actual removal: selection is cleared first, then
                    // the ad is dropped and list and counts refreshed.
                    cancleSelectAD();
                    BookShelfADRepository.getInstance().removeAd();
                    mListViewAdapter.notifyDataSetChanged();
                    updateSelectedCount();
                }
            }).show(!NovelNightModeUtils.isNightMode());
            // Logs that the two-choice dialog was shown.
            NovelStatLogger.onEvent("novel", "show", "bookshelf", "noad", "sj",
                    null, null, null);
        } else {

            BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
            builder.setTitle("删除选中广告").setMessage("确定删除选中广告吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same removal steps as the two-choice dialog's remove button.
                    cancleSelectAD();
                    BookShelfADRepository.getInstance().removeAd();
                    mListViewAdapter.notifyDataSetChanged();
                    updateSelectedCount();
                }
            }).setNegativeButton(R.string.novel_common_cancel, null).show(!SkinManager.isNightMode());

        }
    }


    private void setAllSelectedBtnState(boolean state) {
        if (mActionBarLeftView != null) {
            mActionBarLeftView.setSelected(state);
        }
    }

    /**
     * Under 200 data items the change runs on the calling thread. Larger lists, or a null list,
     * use a background thread, and taps there within 1000 ms of the last are dropped.
     */
    private void setSelectedAll(final boolean selectedAll) {
        // 针对海量数据做不同的处理
        if (mListViewAdapter.getDatas() != null && mListViewAdapter.getDatas().size() < 200) {
            setSelectedData(selectedAll);
            mListViewAdapter.notifyDataSetChanged(true);
            updateSelectedCount();
        } else {
            // 增加时间间隔判断,避免过于频繁地点击全选
            if (System.currentTimeMillis() - timeMillis < 1000) {
                return;
            }
            timeMillis = System.currentTimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setSelectedData(selectedAll);
                    if (mActionBarLeftView != null) {
                        // Posting through a view moves the redraw and count update back onto the
                        // UI thread after the background work ends.
                        mActionBarLeftView.post(new Runnable() {
                            @Override
                            public void run() {
                                mListViewAdapter.notifyDataSetChanged(true);
                                updateSelectedCount();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * The ad follows select-all. The local set is cleared and, on select, refilled through
     * addGidToSelectedSet, which also adds to the shared set. Items in a group keep their own
     * selected flag either way.
     */
    private void setSelectedData(boolean selectedAll) {
        HashMap<String, String> Gid2GroupMap = mListViewAdapter.getmGid2GroupMap();

        if (selectedAll) {
            selectAD();
        } else {
            cancleSelectAD();
        }
        // Set before the loops, so the flag already reads the new state while items are still
        // being updated.
        mCurrStateSelectedAll = selectedAll;
        if (selectedAll) {
            // 全部加入已选择列表
            mSelectedBookGidSet.clear();
            if (mListViewAdapter.getDatas() != null) {
                for (NovelShelfItem item: mListViewAdapter.getDatas()) {
                    addGidToSelectedSet(item.getGid(), item.getBookId());
                    // in Group, ignore it
                    if (Gid2GroupMap == null
                            || Gid2GroupMap.get(String.valueOf(item.getGid())) == null) {
                        item.setSelected(true);
                    }
                }
            }
        } else {
            // 全部从选择列表中删除
            mSelectedBookGidSet.clear();
            if (mListViewAdapter.getDatas() != null) {
                for (NovelShelfItem item: mListViewAdapter.getDatas()) {
                    if (Gid2GroupMap == null
                            || Gid2GroupMap.get(String.valueOf(item.getGid())) == null) {
                        item.setSelected(false);
                    }

                }
            }
        }
    }

    /**
     * A count of -1 marks the ad-only state: no books selected but the ad is.
     */
    private void updateSelectedCount() {
        Set<Long> selectedBooks = NovelShelfDataManager.getSelectedGids();
        boolean isInSingleADState = NovelShelfDataManager.getSelectedAd() != null;
        int selectedCount = selectedBooks.size();
        if (selectedCount == 0 && isInSingleADState) {
            //在只选中一个选中广告的情况下，灰化删除&新建文件夹
            setSelectedCount(-1);
        } else {
            setSelectedCount(NovelShelfDataManager.getSelectedGids().size());
        }
    }

    /**
     * Three cases. A positive count enables delete and move and shows the number on delete. -1
     * enables delete, keeps move disabled and shows the plain label. 0 or less disables all three.
     * Recommend needs at least two selected books.
     */
    private void setSelectedCount(int count) {
        if (mDeleteTextView == null) {
            return;
        }
        if (count > 0) {
            setDeleteAndMoveEnabled(true);
            setRecommendBtnEnabled(isRecommendBtnEnabled());
            String text = getString(R.string.novel_shelf_edit_delete_number, count);
            mDeleteTextView.setText(text);
        } else if (count == -1) {
            if (mDeleteTextView == null || mMoveTextView == null) {
                return;
            }
            mDeleteTextView.setEnabled(true);
            mMoveTextView.setEnabled(false);
            Resources resources = getResources();
            if (SkinManager.isNightMode()) {
                mDeleteTextView.setTextColor(resources.getColor(R.color.novel_color_f43531_night));
                mMoveTextView.setTextColor(resources.getColor(R.color.novel_color_33333333_night));
            } else {
                mDeleteTextView.setTextColor(resources.getColor(R.color.novel_color_f43531));
                mMoveTextView.setTextColor(resources.getColor(R.color.novel_color_33333333));
            }
            setRecommendBtnEnabled(false);
            String text = getString(R.string.delete);
            mDeleteTextView.setText(text);
        } else {
            setDeleteAndMoveEnabled(false);
            setRecommendBtnEnabled(false);
            String text = getString(R.string.delete);
            mDeleteTextView.setText(text);
        }
    }

    /**
     * Delete and move always share one enabled state here; each has a matching enabled and
     * disabled color for day and night.
     */
    private void setDeleteAndMoveEnabled(boolean enabled) {
        if (mDeleteTextView == null || mMoveTextView == null) {
            return;
        }
        mDeleteTextView.setEnabled(enabled);
        mMoveTextView.setEnabled(enabled);
        Resources resources = getResources();
        if (SkinManager.isNightMode()) {
            mDeleteTextView.setTextColor(enabled
                    ? resources.getColor(R.color.novel_color_f43531_night) :
                    resources.getColor(R.color.novel_color_33f43531_night));
            mMoveTextView.setTextColor(enabled
                    ? resources.getColor(R.color.novel_color_333333_night) :
                    resources.getColor(R.color.novel_color_33333333_night));
        } else {
            mDeleteTextView.setTextColor(enabled
                    ? resources.getColor(R.color.novel_color_f43531) :
                    resources.getColor(R.color.novel_color_33f43531));
            mMoveTextView.setTextColor(enabled
                    ? resources.getColor(R.color.novel_color_333333) :
                    resources.getColor(R.color.novel_color_33333333));
        }
    }

    /**
     * Only the enabled state and text color change; the background is set in onNightModeChanged.
     */
    private void setRecommendBtnEnabled(boolean enabled) {
        if (mRecommendTextView == null) {
            return;
        }
        mRecommendTextView.setEnabled(enabled);
        Resources resources = getResources();
        if (SkinManager.isNightMode()) {
            if (enabled) {
                mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_333333_night));
            } else {
                mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_33333333_night));
            }
        } else {
            if (enabled) {
                mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_333333));
            } else {
                mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_33333333));
            }
        }
    }

    /**
     * Recommend needs at least two selected books in the shared selection; one book is not enough.
     */
    private boolean isRecommendBtnEnabled() {
        if (NovelShelfDataManager.getSelectedBooks().size() >= 2) {
            return true;
        }
        return false;
    }

    /**
     * 需要注意组时和book是隔离的，所有不能放在一个列表中删除
     *
     */
    private void deleteItems() {
        // The adapter's list is copied so items can be removed from the copy while the original is
        // iterated below.
        List<NovelShelfItem> newData = new ArrayList<NovelShelfItem>();
        newData.addAll(mListViewAdapter.getDatas());

        Set<Long> selectedBooks = NovelShelfDataManager.getSelectedGids();
        // Local gids are merged into the shared set so either source counts; selectedBooks is the
        // shared set itself, not a copy.
        selectedBooks.addAll(mSelectedBookGidSet);

        // Books are taken out of their groups by the names derived from the selected gids.
        List<String> delItems = NovelShelfUtils.getNamesFromIds(selectedBooks);
        ShelfGroupManager.getInstance().removeBooks(null, delItems);
        // delete box ad
        if (NovelShelfDataManager.getSelectedAd() != null) {
            cancleSelectAD();
            BookShelfADRepository.getInstance().removeAd();
        }
        //delete cache file
        for (NovelShelfItem item : mListViewAdapter.getDatas()) {
            long gid = item.getGid();
            if (selectedBooks.contains(gid)) {
                if (!TextUtils.isEmpty(item.getBookId())){
                    NovelBookBase novelBookBase = NovelSqlOperator.getInstance().getBookInfo(item.getBookId());
                    if (novelBookBase != null)
                        NovelSqlOperator.getInstance().deleteBookInfo(novelBookBase.getBookId());
                }
                newData.remove(item);
                if (item.getDownloadId() > 0) {
                    String dlAbsPath = NovelSqlOperator.getInstance().getDownloadFilePath(item.getDownloadId() + "");
                    if (!TextUtils.isEmpty(dlAbsPath)) {
                        File dlFile = new File(dlAbsPath);
                        if (dlFile.exists()) {
                            dlFile.delete();
                        }
                    }
                    String cacheDir = NovelUtility.getNovelCacheDirPath(item.getGid() + "");
                    File cacheDirFile = new File(cacheDir);
                    if (cacheDirFile.exists()) {
                        File[] files = cacheDirFile.listFiles();
                        for (File file : files) {
                            file.delete();
                        }
                        cacheDirFile.delete();
                    }
                }
            }
        }

        // The adapter gets the reduced list and is told to clear its selected count before the
        // redraw.
        mListViewAdapter.setNeedClearSelectedCount(true);
        mListViewAdapter.setShelfDataList(newData);
        mListViewAdapter.notifyDataSetChanged(true);

        // An empty shelf with no groups leaves edit mode; the remaining steps still run after
        // finish.
        if (newData.isEmpty() && ShelfGroupManager.getGroupCount() == 0) {
            finish();
        }

        NovelShelfDataManager.getInstance().deleteBooks(selectedBooks);

        // The first gid in iteration order is deleted through deleteNovel with its second argument
        // true, and all others in one deleteNovels call with false. An empty set leaves -1 here.
        long mainVisibleGid = -1;
        Iterator<Long> iterator = selectedBooks.iterator();
        if (iterator.hasNext()) {
            mainVisibleGid = iterator.next();
        }

        ArrayList<Long> restDeleteGid = new ArrayList<>();
        for (long gid : selectedBooks) {
            // One removal stat is logged per deleted gid, including the first one.
            NovelStatHelper.addStat("remove_novel", "shelf_edit", NovelHomeActivity.getFromAction(), gid + "");

            if (mainVisibleGid == gid) {
                continue;
            }
            restDeleteGid.add(gid);
        }

        NovelSqlOperator.getInstance().deleteNovels(restDeleteGid, false, false);
        NovelSqlOperator.getInstance().deleteNovel(mainVisibleGid, true, false);
        deleteExpiredNovelsNotInShelf();
        // Selection and the gid-to-bookId map are cleared in both places before counts and
        // select-all state are refreshed.
        mSelectedBookGidSet.clear();
        NovelShelfDataManager.clearSelectedGids();
        NovelShelfDataManager.clearGidBookIdMap();
        updateSelectedCount();
        setAllSelectedBtnState(needShowSelectAll());
    }

    /**
     * Removes off-shelf records whose newer time is at least EXPIRE_TIME old. Example: updated 95
     * days ago and last read 100 days ago uses 95 days, which is past 90, so the record goes. Only
     * a positive gid also gets cache, reading progress, catalog and gid directory cleanup; the
     * record itself is deleted in both cases.
     */
    private void deleteExpiredNovelsNotInShelf() {
        //remove expired novel
        ArrayList<NovelRecord> records = NovelSqlOperator.getInstance().getNovelRecordsNotInShelf();
        for (int i = 0; i < records.size(); i++) {
            NovelRecord record = records.get(i);
            if (record == null) {
                continue;
            }
            long updateTime = record.getUpdateTime();
            long readTime = record.getLastReadTime();
            long time = Math.max(updateTime, readTime);

            if (System.currentTimeMillis() - time >= EXPIRE_TIME) {
                long gid = record.getGId();
                if (gid > 0) {
                    ReaderManager.getInstance(getBaseContext()).postToCleanAllCache(String.valueOf(gid), 1);
                    //delete progress record
                    NovelSqlOperator.getInstance().deleteReadProgress(true, gid);
                    NovelUtility.deleteCatalogFile(String.valueOf(gid));
                    NovelDiffUtility.deleteGidDirAsync(gid);
                }
                NovelSqlOperator.getInstance().deleteNovelRecord(gid);
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        Resources resources = getResources();
        if (nightMode) {
            // Bounds are set again because a newly loaded drawable has none and
            // setCompoundDrawables would draw it with them.
            final Drawable checkDrawable = resources.getDrawable(R.drawable.novel_title_select_selector_night);
            checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setCompoundDrawables(checkDrawable, null, null, null);
            }
            if (mListView != null) {
                mListView.postInvalidate();
                mListView.setSelector(resources.getDrawable(R.color.color_pure_white_night));
                mListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white_night));
            }
            if (mEditActionBar != null) {
                mEditActionBar.setBackgroundColor(resources.getColor(R.color.color_pure_white_night));
            }
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setTextColor(resources.getColor(R.color.novel_color_666666_line_night));
            }
            if (mActionBarRightView != null) {
                mActionBarRightView.setTextColor(resources.getColor(R.color.novel_color_666666_line_night));
            }
            if (mLine != null) {
                mLine.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6_night));
            }
            if (mDeleteDivider != null) {
                mDeleteDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6_night));
            }
            if (mFirstVerticalDivider != null) {
                mFirstVerticalDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6_night));
            }
            if (mSecondVerticalDivider != null) {
                mSecondVerticalDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6_night));
            }
            if (mRecommendTextView != null) {
                mRecommendTextView.setBackground(resources.getDrawable(R.drawable.common_item_delete_selector_night));
                if (isRecommendBtnEnabled()) {
                    mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_333333_night));
                } else {
                    mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_33333333_night));
                }
            }
            // Delete counts as enabled when books or the ad are selected; move only for books,
            // matching the ad-only state of setSelectedCount.
            boolean deleteEnabled = (NovelShelfDataManager.getSelectedGids().size() != 0)
                    || NovelShelfDataManager.getSelectedAd() != null;
            boolean moveEnabled = NovelShelfDataManager.getSelectedGids().size() != 0;
            // Returning here skips only the two bottom buttons; every view above has already been
            // recolored.
            if (mDeleteTextView == null || mMoveTextView == null) {
                return;
            }
            mDeleteTextView.setBackground(resources.getDrawable(R.drawable.common_item_delete_selector_night));
            mMoveTextView.setBackground(resources.getDrawable(R.drawable.common_item_delete_selector_night));
            mDeleteTextView.setTextColor(deleteEnabled
                    ? resources.getColor(R.color.novel_color_f43531_night) :
                    resources.getColor(R.color.novel_color_33f43531_night));
            mMoveTextView.setTextColor(moveEnabled
                    ? resources.getColor(R.color.novel_color_333333_night) :
                    resources.getColor(R.color.novel_color_33333333_night));

        } else {
            final Drawable checkDrawable = resources.getDrawable(R.drawable.novel_title_select_selector);
            checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setCompoundDrawables(checkDrawable, null, null, null);
            }
            if (mListView != null) {
                mListView.postInvalidate();
                mListView.setSelector(resources.getDrawable(R.color.color_pure_white));
                mListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
            }
            if (mEditActionBar != null) {
                mEditActionBar.setBackgroundColor(resources.getColor(R.color.color_pure_white));
            }
            if (mActionBarLeftView != null) {
                mActionBarLeftView.setTextColor(resources.getColor(R.color.novel_color_666666_line));
            }
            if (mActionBarRightView != null) {
                mActionBarRightView.setTextColor(resources.getColor(R.color.novel_color_666666_line));
            }
            if (mLine != null) {
                mLine.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
            }
            if (mDeleteDivider != null) {
                mDeleteDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
            }
            if (mFirstVerticalDivider != null) {
                mFirstVerticalDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
            }
            if (mSecondVerticalDivider != null) {
                mSecondVerticalDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
            }
            if (mRecommendTextView != null) {
                mRecommendTextView.setBackground(resources.getDrawable(R.drawable.common_item_delete_selector));
                if (isRecommendBtnEnabled()) {
                    mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_333333));
                } else {
                    mRecommendTextView.setTextColor(resources.getColor(R.color.novel_color_33333333));
                }
            }
            // Same rule as the night branch: delete needs books or the ad, move needs books.
            boolean deleteEnabled = (NovelShelfDataManager.getSelectedGids().size() != 0)
                    || NovelShelfDataManager.getSelectedAd() != null;
            boolean moveEnabled = NovelShelfDataManager.getSelectedGids().size() != 0;
            if (mDeleteTextView == null || mMoveTextView == null) {
                return;
            }
            mDeleteTextView.setBackground(resources.getDrawable(R.drawable.common_item_delete_selector));
            mMoveTextView.setBackground(resources.getDrawable(R.drawable.common_item_delete_selector));
            mDeleteTextView.setTextColor(deleteEnabled
                    ? resources.getColor(R.color.novel_color_f43531) :
                    resources.getColor(R.color.novel_color_33f43531));
            mMoveTextView.setTextColor(moveEnabled
                    ? resources.getColor(R.color.novel_color_333333) :
                    resources.getColor(R.color.novel_color_33333333));
        }
    }
}
