/*
 * Runs the search screen. It combines a title-bar search box, a grid of category shortcuts, a grid
 * of recent searches read through a cursor loader, and a SearchFragment (or SearchSafeBoxFragment)
 * that runs the searches and shows the results. Typing feeds afterTextChangedAction, which starts
 * a local search while mIsLocalSearch holds. The search button, the Enter key, history items and
 * hint text start cloud searches through startQuery. Both startQuery variants share a 200 ms
 * debounce, a 38-character limit and the switch from the category/history panels to the result
 * view. The fragment reports back through showResult and the history callbacks. A handler
 * registered in onCreate and unregistered in onDestroy finishes the activity on message codes 200
 * or 201.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbCleaner;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.component.filesystem.caller.ShareApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.recent.main.caller.ApiConstantLookup;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.OnSearchTabClickedListener;
import com.baidu.netdisk.ui.cloudfile.view.SearchCategoryListAdapter;
import com.baidu.netdisk.ui.cloudfile.view.SearchCategoryTab;
import com.baidu.netdisk.ui.cloudfile.view.SearchHistoryAdapter;
import com.baidu.netdisk.ui.widget.AutoCompleteTextWithDeleteButton;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * Serves as the listener for its own views, the loader, the fragment and both adapters, so every
 * callback runs here and shares these fields. mFragment must exist before any of them fires, which
 * onCreate ensures by calling initFragment first.
 */
public class HomeSearchActivity extends BaseActivity
        implements View.OnClickListener,
        TextView.OnEditorActionListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        OnItemClickListener,
        SearchFragment.ISearchQuery,
        SearchFragment.IShowResult,
        SearchCategoryListAdapter.OnItemClickListener,
        SearchHistoryAdapter.OnItemDeleteClickListener {
    private static final String TAG = "HomeSearchActivity";
    /**
     * Intent extra holding one of the SOURCE_FROM_* values. It is passed on to the fragment, and
     * when it equals SOURCE_FROM_HOME_TITLE, initParams skips router injection.
     */
    public static final String SEARCH_ACTIVITY_SOURCE_FROM = "search_activity_source_from";
    /**
     * Extra read into mType. 1 (the default) selects SearchFragment and any other value selects
     * SearchSafeBoxFragment; 0 also switches the hint and stops history recording.
     */
    public static final String EXTRA_TYPE = "search_activity_extra_type";
    /**
     * Query handed in by the caller. onWindowFocusChanged puts it into the box either as text or
     * as hint, depending on EXTRA_EXECUTE_EXTERNAL_QUERY.
     */
    public static final String EXTRA_EXTERNAL_QUERY = "extra_external_query";
    public static final String EXTRA_EXECUTE_EXTERNAL_QUERY = "extra_execute_external_query";
    public static final String EXTRA_FROM_EMBED_SAFE_BOX = "extra_from_embed_safe_box";

    /**
     * Boolean result extra. When a returned intent carries it as true, onActivityResult finishes
     * this activity without a transition instead of forwarding the result to the fragment.
     */
    public static final String RESULT_FINISH_ACTIVITY = "result_finish_activity";

    /**
     * Columns in the history grid. SearchHistoryItemDecoration hardcodes the same count of 2 in
     * its even/odd and first-row checks.
     */
    private static final int HISTORY_COUNT_IN_EACH_ROW = 2;
    /**
     * Columns in the category grid, also used by the spacing formula in
     * SearchCategoryItemDecoration.
     */
    private static final int CATEGORY_COUNT_IN_EACH_ROW = 3;

    public static final int VIEW_DIR_REQUEST_CODE = 10080;

    public static final int REQUEST_CODE_START_CATEGORY_ACTIVITY = 10001;

    public static final int SOURCE_FROM_OTHER = 0;
    public static final int SOURCE_FROM_HOME_TITLE = 1;
    public static final int SOURCE_FROM_FILELIST_TITLE = 2;

    /**
     * Compared with mExecuteExternalQuery. "0" fills the box with the external query, so the text
     * watcher may search at once. Any other value, including null, only shows the query as hint,
     * which the search button or Enter then uses.
     */
    public static final String EXECUTE_EXTERNAL_QUERY_IMMEDIATELY = "0";
    public static final String EXECUTE_EXTERNAL_QUERY_LATER = "1";

    public static final int SOURCE_FROM_HOME_CATEGORY = 3;
    public static final int SOURCE_FROM_FILELIST_CATEGORY = 4;
    private int mSourceFrom;

    public static final int STATICTIS_SEARCH_START_ACTION_FROM_HOME_TITLE = 10;
    public static final int STATICTIS_SEARCH_START_ACTION_FROM_FILELIST_TITLE = 11;

    /**
     * Start time of the last accepted search, in epoch milliseconds. Both startQuery variants drop
     * calls made within 200 ms of it.
     */
    private long mLastSearchTime = 0;
    private SearchCategoryListAdapter mCategoryAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    private SearchBox mSearchBox;
    private RecyclerView mCategoryList;
    private RecyclerView mHistoryList;
    private LinearLayout mCategoryLayout;
    private View mHistoryLayout;
    private LinearLayout mSearchResultBar;
    private TextView mSearchResultTextView;
    private SearchCategoryTab mSearchTab;

    /**
     * 1 means ordinary search and anything else uses the safe-box fragment; see EXTRA_TYPE.
     */
    private int mType = 1;
    /**
     * Category filter sent with each search. -1 selects all categories and keeps operational
     * activities; 6 also sets the showOther flag.
     */
    private int mCategory = -1;
    private SearchFragment mFragment;
    private boolean isFromEmbedSafeBox = false;
    /**
     * Last category picked from the category grid; it is read only by getCategoryName.
     */
    private int selectCategory = -1;
    /**
     * True while searches run locally. afterTextChangedAction auto-searches only while it is true,
     * and the tab listener passes its inverse as isAllowCloudQuery, so switching tabs keeps the
     * current mode.
     */
    private boolean mIsLocalSearch = true;
    /**
     * Set right before the code itself calls setText, so the next afterTextChangedAction returns
     * early and clears it. This stops the programmatic text change from starting a local search.
     */
    private boolean mIsAutoFillSearch = false;
    public String mExternalQuery;
    public String mExecuteExternalQuery;
    private LottieAnimationView mSearchingText;
    private LinearLayout mLoadView;
    /**
     * Chooses which event ID ubcStatisticsSearchResult reports, and is cleared after the first
     * search.
     */
    private boolean isFirstStatisticsSearch = true;
    /**
     * Forwards every edit to afterTextChangedAction; the other two callbacks do nothing.
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            afterTextChangedAction();
        }
    };

    private final AutoCompleteTextWithDeleteButton.EditTextWatcher editTextWatcher = new AutoCompleteTextWithDeleteButton.EditTextWatcher() {

        @Override
        public void onTextOverLength() {

        }

        @Override
        public void afterTextChanged(int length) {
            // When the widget reports length 0, the fragment's empty-result view is hidden; the
            // null check covers changes before initFragment has run.
            if (length == 0 && mFragment != null) {
                mFragment.hideEmptyView();
            }
        }
    };

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initParams() {
        // Missing extras fall back to type 1, category -1 (all), SOURCE_FROM_OTHER and no safe
        // box, while the two external-query strings stay null.
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra(EXTRA_TYPE, 1);
            mCategory = intent.getIntExtra("category_extra", -1);
            mSourceFrom = intent.getIntExtra(SEARCH_ACTIVITY_SOURCE_FROM, SOURCE_FROM_OTHER);
            isFromEmbedSafeBox = intent.getBooleanExtra(EXTRA_FROM_EMBED_SAFE_BOX, false);
            mExternalQuery = intent.getStringExtra(EXTRA_EXTERNAL_QUERY);
            mExecuteExternalQuery = intent.getStringExtra(EXTRA_EXECUTE_EXTERNAL_QUERY);
        }
        // Router field injection runs for every source except the home title bar.
        if (mSourceFrom != SOURCE_FROM_HOME_TITLE) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        }
    }


    /**
     * Builds the result fragment and passes type, source and the safe-box flag as arguments;
     * search_result_extra is always true here.
     */
    private void initFragment() {
        if (mType == 1) {
            mFragment = new SearchFragment();
        } else {
            mFragment = new SearchSafeBoxFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_result_extra", true);
        bundle.putInt("search_type_extra", mType);
        bundle.putBoolean(EXTRA_FROM_EMBED_SAFE_BOX, isFromEmbedSafeBox);
        bundle.putInt(SEARCH_ACTIVITY_SOURCE_FROM, mSourceFrom);
        mFragment.setArguments(bundle);
        mFragment.setShowResultListener(this);
        mFragment.setSearchHistoryListener(this);
        // commit() schedules the transaction rather than running it at once, so the fragment's
        // views are created after this activity's layout is set.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, mFragment);
        fragmentTransaction.commit();
        // Keeps the category tab enabled only while the fragment's view mode is editable. The null
        // check covers calls made before setupUI assigns mSearchTab.
        mFragment.setViewModeListener(new IViewModeListener() {
            @Override
            public void onViewModeChanged(boolean editable) {
                if (mSearchTab != null) {
                    mSearchTab.setEnabled(editable);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search);
        // Order matters here. The fragment is created before setupUI and the loader, because the
        // text watcher, loader results and tab clicks all call into mFragment. initLoader comes
        // after setupUI because onCreateLoader reads mSearchBox.
        initFragment();
        setupUI();
        getSupportLoaderManager().initLoader(0, null, this);
        // Registers the handler so that message codes 200 or 201 finish this screen; onDestroy
        // removes it with the same instance.
        CommonApiCaller.regActivityStackHelper(handler);
        /**首页搜索入口***/
        UBCStatistics.onEventStatistics("2067", "index", "display", "search_guide", "", "");
        /** 搜索页展现 **/
        UBCStatistics.onEventStatistics("3797", "netdisk", "display", "search_page", "", "");
        // Reset on each creation, so onItemClick(int) reports the all-categories click event once
        // per visit, on the first category tap.
        AppConfig4.getInstance().putBoolean("key_used_category_search_in_home", false);
        Logger2.d(TAG, "Search-Module mExternalQuery=" + mExternalQuery + " mExecuteExternalQuery=" + mExecuteExternalQuery);
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioApiCaller.showAudioCircleViewManagerAudio();//恢复时，显示音频控制条
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonApiCaller.unregActivityStackHelper(handler);
    }


    private void setupUI() {
        // mTitleBar comes from the base class. If it is still null, a SearchTitleBar is created
        // here, and the casts below assume it is one.
        if (mTitleBar == null) {
            mTitleBar = new SearchTitleBar(this);
        }

        mSearchResultBar = (LinearLayout) findViewById(R.id.search_result_bar);
        // The result-count bar stays hidden until showResult reports a local search with results.
        mSearchResultBar.setVisibility(View.GONE);
        mSearchResultTextView = (TextView) findViewById(R.id.search_result_text);
        //搜索
        ((SearchTitleBar) mTitleBar).getSearchButton().setOnClickListener(this);
        //左边返回
        ((SearchTitleBar) mTitleBar).getSearchBackButton().setOnClickListener(this);

        //分类的部分布局
        mCategoryLayout = (LinearLayout) findViewById(R.id.category_list_container);
        //分类Button
        mCategoryList = (RecyclerView) findViewById(R.id.category_list);
        mCategoryAdapter = new SearchCategoryListAdapter(this);
        mCategoryAdapter.setOnItemClickListener(this);
        // Three columns. SearchCategoryItemDecoration gets the fixed item width and gap it uses to
        // spread them across the screen width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, CATEGORY_COUNT_IN_EACH_ROW);
        mCategoryList.setLayoutManager(layoutManager);
        mCategoryList.setAdapter(mCategoryAdapter);
        mCategoryList.addItemDecoration(new SearchCategoryItemDecoration(
                this.getResources().getDimensionPixelSize(R.dimen.dimen_106dp),
                this.getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));

        //历史部分的布局
        mHistoryLayout = findViewById(R.id.history_container);
        mLoadView = (LinearLayout) findViewById(R.id.load_view);
        mSearchingText = (LottieAnimationView) findViewById(R.id.searching_text);
        findViewById(R.id.history_clear).setOnClickListener(this);
        // Starts with no cursor; onLoadFinished swaps in the history rows.
        mHistoryAdapter = new SearchHistoryAdapter(null);
        mHistoryAdapter.setOnItemClickListener2(this);
        mHistoryAdapter.setOnItemDeleteClickListener(this);
        mHistoryList = (RecyclerView) findViewById(R.id.history_list);
        GridLayoutManager historyLayoutManager = new GridLayoutManager(this, HISTORY_COUNT_IN_EACH_ROW);
        mHistoryList.setLayoutManager(historyLayoutManager);
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.addItemDecoration(new SearchHistoryItemDecoration(
                this.getResources().getDimensionPixelSize(R.dimen.search_history_item_horizontal_spacing),
                this.getResources().getDimensionPixelSize(R.dimen.search_history_item_vertical_spacing)));

         //搜索框，唤起键盘
        ((SearchTitleBar) mTitleBar).getSearchBox().setOnClickListener(this);
        mSearchBox = ((SearchTitleBar) mTitleBar).getSearchBox();
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        // Two text listeners are attached. The standard TextWatcher drives searching, while the
        // widget's EditTextWatcher only hides the empty view at length 0.
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setEditTextWatcher(editTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        mSearchBox.setThreshold(0);
        mSearchBox.setOnClickListener(this);

        // Type 0 (safe box) gets its own hint text.
        if (mType == 0) {
            mSearchBox.setHint(R.string.search_box_hint_text_in_safebox);
        }

        mSearchTab = (SearchCategoryTab) findViewById(R.id.search_tab);
        mSearchTab.setSelectCategory(mCategory);
        // Picking a result tab stores the category, updates the tab highlight and logs the click.
        // It then reruns the current text in the same mode: local while mIsLocalSearch is true,
        // cloud otherwise.
        mSearchTab.setClickListener(new OnSearchTabClickedListener() {
            @Override
            public void onTabClicked(int category) {
                mCategory = category;
                mSearchTab.setSelectCategory(mCategory);
                statSearchTabClick(category);
                startQuery(!mIsLocalSearch);
            }
        });
    }

    /**
     * 显示分类和历史
     *
     * @param show true 代表显示分类和历史，false 隐藏
     */
    private void showCategoryHistory(boolean show) {
        // Panels and results are mutually exclusive: showing category and history hides the result
        // list and the category tab, and the reverse.
        showCategory(show);
        showHistory(show);
        showSearchResult(!show);
        showCategoryTab(!show);
    }

    private void showCategory(boolean show) {
        mCategoryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showHistory(boolean show) {
        // History shows only when requested and the adapter has at least one row, so an empty
        // history leaves its container hidden.
        mHistoryLayout.setVisibility((show && mHistoryAdapter.getItemCount() > 0) ? View.VISIBLE : View.GONE);
    }

    private void showBaiduSearch(Pair<Boolean, Boolean> pair) {
        mFragment.showBaiduSearch(pair);
    }

    private void showCategoryTab(boolean show) {
        // The display event fires only when the tab goes from hidden to visible, not on every call
        // while it is already shown.
        if (mSearchTab.getVisibility() != View.VISIBLE && show) {
            /**搜索结果tab页的展现***/
            UBCStatistics.onEventStatistics("2213",
                    "index",
                    "display",
                    "search_result",
                    "", "");
        }
        mSearchTab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showSearchResult(boolean show) {
        if (mFragment != null) {
            mFragment.setSearchResultVisible(show);
        }

    }

    private void hideEmptyView() {
        mFragment.hideEmptyView();
    }

    @Override
    public void onClick(View v) {
        // With text in the box, the search button runs a cloud search of that text. With an empty
        // box, a non-default hint is searched and then copied into the box with mIsAutoFillSearch
        // set, so the copy does not also trigger a local search. An empty box with the default
        // hint or no hint only sends the statistics.
        if (v.getId() == R.id.search_button) {
            //点击搜索按钮
            if (!TextUtils.isEmpty(mSearchBox.getText())) {
                startQuery(true);
            } else {
                CharSequence hint = mSearchBox.getHint();
                if (!TextUtils.isEmpty(hint) && !getString(R.string.search_box_hint_text).equals(hint)) {
                    startQuery(true, hint.toString());
                    mIsAutoFillSearch = true;
                    mSearchBox.setText(hint);
                }
            }
            UBCStatistics.onEventStatistics("2162", "index", "clk", "home_page", "hf_sear_but", "");
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_search");
        } else if (v.getId() == R.id.search_text) {
            mFragment.hideEmptyView();
            //出现历史记录和搜索类型列表
            if (!mTitleBar.isEditMode()) {
                if (mHistoryAdapter.getItemCount() > 0 && TextUtils.isEmpty(mSearchBox.getText().toString().trim())) {
                    showCategoryHistory(true);
                    showBaiduSearch(new Pair<>(false, false));
                }
            }
            UBCStatistics.onEventStatistics("2162", "index", "clk", "home_page", "hf_sear_clk", "");
            //首页搜索
            UBCStatistics.onEventStatistics(
                    "2165",
                    "index",
                    "clk",
                    "home_page",
                    "home_search", "");
        } else if (v.getId() == R.id.title_left_label_layout || v.getId() == R.id.search_back) {
            // The back label and back arrow both go through onBackPressed, which hands back
            // handling to the fragment.
            onBackPressed();
            hideSoftKeyboard();
        } else if (v.getId() == R.id.history_clear) {
            // Clears stored history on a background thread; the adapter is not cleared directly
            // here.
            emptySearchHistory();
            UBCStatistics.onEventStatistics("2161", "index", "clk",
                    "home_page", "h_s_his_d_all", "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely by the fragment: super is not called, and nothing here finishes
        // the activity.
        mFragment.onBackKeyPressed();
    }

    /**
     * Runs after every text change. It skips one change caused by the code itself, then skips
     * while in cloud mode. On blank text it resets the fragment and shows the category/history
     * panels. Then, unless the share module consumes the text as a share link, it starts a local
     * search when the diff state is successful and the text is non-blank, or restores the default
     * hint otherwise.
     */
    private void afterTextChangedAction() {
        String query = mSearchBox.getText().toString().trim();
        Logger2.d("Search-Module", "afterTextChangedAction query=" + query + " mIsAutoFillSearch=" + mIsAutoFillSearch + " mIsLocalSearch=" + mIsLocalSearch);
        //不是由于输入文字导致的文本改变不往下走
        if (mIsAutoFillSearch) {
            mIsAutoFillSearch = false;
            return;
        }
        //云搜索时不自动触发搜索
        if (!mIsLocalSearch) {
            return;
        }
        // A blank query clears results and shows the panels but does not return. The share-link
        // check below still runs with the empty string and, when not consumed, ends in the
        // default-hint branch because the query is empty.
        if (TextUtils.isEmpty(query)) {
            //无输入
            mFragment.clearSearchResult(true);
            mFragment.setQueryWord(null, null);
            mFragment.swapAdapter(null);
            mFragment.showBaiduSearch(new Pair<>(false, false));
            //去除运营活动
            mFragment.removeOperationalActivities();
            showCategoryHistory(true);
            hideResultView();
        }
        // The text goes to isShareLinkConsumed first. When that returns true, only a statistics
        // event is sent; no search starts and the hint is unchanged.
        if (!ShareApiCaller.isShareLinkConsumed(this, query, "search_index")) {
            hideEmptyView();
            Logger2.d("Search-Module", "afterTextChangedAction diff success=" + checkDiffState());
            // Local search needs a successful diff state. For example, typing "abc" while the diff
            // is not successful only resets the hint to the default, which replaces an
            // external-query hint.
            if (checkDiffState() && !TextUtils.isEmpty(query)) {
                startQuery(false);
            } else {
                //恢复默认提示文字
                String defaultHint = getString(R.string.search_box_hint_text);
                if (!defaultHint.equals(mSearchBox.getHint())) {
                    mSearchBox.setHint(defaultHint);
                }
            }
        } else {
            UBCStatistics.onEventStatistics(
                    "2043",
                    "index",
                    "",
                    "",
                    "",
                    "search");
        }
    }

    /**
     * Local searches depend on this check. When it is false, typing starts no search, and
     * startQuery(false) switches to the result view without issuing a query.
     */
    private boolean checkDiffState() {
        return CloudFileDiffState.isSuccessful();
    }

    /**
     * Searches the trimmed box text. A call within 200 ms of the last accepted one is dropped:
     * with the last search at 10,000 ms and this call at 10,150 ms, 150 ≤ 200, so it returns. A
     * query over 38 characters only shows a toast. Otherwise the panels switch to results, the
     * time is recorded, and the search goes to the cloud when allowed or runs locally when the
     * diff state succeeds. The statistics and operational-activity steps run in every case past
     * the checks, even when neither search starts.
     */
    public void startQuery(boolean isAllowCloudQuery) {
        if (System.currentTimeMillis() - mLastSearchTime <= 200) {
            return;
        }
        String query = mSearchBox.getText().toString().trim();
        // The limit applies after trimming: 38 characters pass, while 39 show the over-limit toast
        // with 38 filled in.
        if (query.length() > 38) {
            ToastUtils2.showToast(this, getResources().getString(R.string.search_word_over_limit, 38));
            return;
        }
        showCategoryHistory(false);
        showBaiduSearch(new Pair<>(true, true));
        Logger2.d(TAG, "allowCloudQuery: " + isAllowCloudQuery + "  checkDiffState: " + checkDiffState() + "  mType: " + mType);
        // Recorded only after the length check, so a rejected long query does not start the 200 ms
        // window.
        mLastSearchTime = System.currentTimeMillis();
        if (isAllowCloudQuery) {
            startCloudQuery(query);
        } else if (checkDiffState()) {
            startLocalQuery(query);
        }
        ubcStatisticsSearchResult(query);
        Logger2.d(TAG, "当前分类：" + mCategory);
        //如果是全部分类，看是否需要更新运营位
        if (mCategory == -1) {
            mFragment.updateShowOperationActivitiesFlag();
        } else {
            //有分类，运营位需要删除
            mFragment.removeOperationalActivities();
        }
    }

    /**
     * Same flow as startQuery(boolean), but for a given string; it is used for history items and
     * hint text. It also returns on an empty string. It runs before the box holds that text, so
     * its callers fill the box afterwards under mIsAutoFillSearch.
     */
    private void startQuery(boolean isAllowCloudQuery, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (System.currentTimeMillis() - mLastSearchTime <= 200) {
            return;
        }
        if (query.length() > 38) {
            ToastUtils2.showToast(this, getResources().getString(R.string.search_word_over_limit, 38));
            return;
        }
        showCategoryHistory(false);
        showBaiduSearch(new Pair<>(true, true));
        Logger2.d(TAG, "allowCloudQuery: " + isAllowCloudQuery + "  checkDiffState: " + checkDiffState() + "  mType: " + mType);
        mLastSearchTime = System.currentTimeMillis();
        if (isAllowCloudQuery) {
            startCloudQuery(query);
        } else if (checkDiffState()) {
            startLocalQuery(query);
        }
        ubcStatisticsSearchResult(query);
        Logger2.d(TAG, "当前分类：" + mCategory);
        //如果是全部分类，看是否需要更新运营位
        if (mCategory == -1) {
            mFragment.updateShowOperationActivitiesFlag();
        } else {
            //有分类，运营位需要删除
            mFragment.removeOperationalActivities();
        }
    }

    /**
     * Maps selectCategory to a display name using the same codes as the category grid statistics.
     * Any other code, including the initial -1, gives 未定义.
     */
    private String getCategoryName() {
        String categoryName = "未定义";
        if (selectCategory == 3) {
            categoryName = "图片";
        } else if (selectCategory == 2) {
            categoryName = "音频";
        } else if (selectCategory == 1) {
            categoryName = "视频";
        } else if (selectCategory == 6) {
            categoryName = "其他";
        } else if (selectCategory == 4) {
            categoryName = "文档";
        } else if (selectCategory == 0) {
            categoryName = "文件夹";
        } else if (selectCategory == 5) {
            categoryName = "应用";
        } else if (selectCategory == 7) {
            categoryName = "bt种子";
        }
        return categoryName;
    }

    /**
     * Sends one event ID for the first search of this activity and another for every later one,
     * with the query as a field.
     */
    private void ubcStatisticsSearchResult(String query) {
        /**
         * 第一次搜索上报3797，之后的搜索上报3796
         **/
        UBCStatistics.onEventStatistics(isFirstStatisticsSearch ? "3797" : "3796",
                "netdisk",
                "clk",
                "search_page",
                query, "");

        isFirstStatisticsSearch = false;
    }

    /**
     * 本地搜索
     *
     * @param query 关键字
     */
    private void startLocalQuery(String query) {
        // Marks local mode even for a blank query; the loading view and the fragment request
        // happen only for non-blank text.
        mIsLocalSearch = true;
        if (!TextUtils.isEmpty(query)) {
            showLoadingView();
            requestLocalSearchResult(query);
        }
    }

    private void requestLocalSearchResult(String query) {
        // The filter holds the single current category, -1 for all; category 6 also sets the
        // fragment's last flag.
        int[] filter = new int[] {mCategory};
        mFragment.requestLocalSearchByQuery(query, filter, "", mCategory == 6);
    }

    ///云搜索
    private void startCloudQuery(String query) {
        // Cloud mode stays set afterwards. Only startLocalQuery sets mIsLocalSearch back, and its
        // callers run only in local mode, so later typing no longer auto-searches in this
        // activity.
        mIsLocalSearch = false;
        if (!TextUtils.isEmpty(query)) {
            showLoadingView();
            hideSoftKeyboard();
            // Cloud searches are the ones recorded in history, through a background task that
            // updateSearchHistory skips for type 0.
            updateSearchHistory(query);
            requestSearchResult(query, mCategory, mCategory == 6);
        }
    }

    private void requestSearchResult(String query, int category, boolean showOther) {
        mFragment.requestCloudSearchApi(query, new int[]{category}, showOther, "", "search_index");
    }

    /**
     * Shows the loading indicator until showResult or hideResultView stops the animation and hides
     * it.
     */
    protected void showLoadingView() {
        mLoadView.setVisibility(View.VISIBLE);
        mSearchingText.setScale(0.5f);
        mSearchingText.playAnimation();
    }

    protected void hideLoadingView() {
        mSearchingText.cancelAnimation();
        mLoadView.setVisibility(View.GONE);
    }

    /**
     * Always hides the loading view first. The count text appears only for local searches: 12
     * local hits fills search_result_tips with 12. Cloud results clear the text and hide the bar.
     */
    protected void showResultView(int count, boolean isLocalSearch) {
        hideLoadingView();
        if (mSearchResultBar == null || mSearchResultTextView == null) {
            return;
        }
        if (isLocalSearch) {
            String resultText = getResources().getString(R.string.search_result_tips, count);
            mSearchResultTextView.setText(resultText);
            mSearchResultBar.setVisibility(View.VISIBLE);
        } else {
            mSearchResultTextView.setText("");
            mSearchResultBar.setVisibility(View.GONE);
        }

    }

    protected void hideResultView() {
        hideLoadingView();
        if (mSearchResultBar != null) {
            mSearchResultBar.setVisibility(View.GONE);
        }
    }

    private void hideSoftKeyboard() {
        mFragment.hideSoftKeyboard();
    }

    /**
     * Fragment callback after a search. With results, the count bar is updated; without results,
     * only the loading view and the bar are hidden.
     */
    @Override
    public void showResult(boolean hasResult, int count, boolean isLocalSearch) {
        if (hasResult) {
            showResultView(count, isLocalSearch);
        } else {
            hideResultView();
        }
    }


    /**
     * History database work runs off the main thread through BackgroundTask, on the store for
     * AccountUtils.getBduss(), using the application context so the task does not hold the
     * activity as its context.
     */
    private void emptySearchHistory() {
        new BackgroundTask("emptySearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                new CloudFileDbCleaner(AccountUtils.getInstance().getBduss()).clearSearchHistory(HomeSearchActivity.this.getApplicationContext());
            }
        }.start();
    }

    private void updateSearchHistory(final String query) {
        // Safe-box searches (type 0) are never added to history.
        if (mType == 0) {
            return;
        }
        new BackgroundTask("updateSearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                new CloudFileDbCleaner(AccountUtils.getInstance().getBduss()).addSearchHistory(HomeSearchActivity.this.getApplicationContext(), query);
            }
        }.start();
    }

    private void deleteSearchHistory(final String query) {
        new BackgroundTask("deleteSearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                new CloudFileDbCleaner(AccountUtils.getInstance().getBduss()).removeSearchHistory(HomeSearchActivity.this.getApplicationContext(), query);
            }
        }.start();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds the history query from the box text. Blank text loads all rows; otherwise a LIKE
        // match on searched_text is used, so "rep" becomes "%rep%". The sort clause appends limit
        // 4, so at most four rows come back, newest first.
        String query = mSearchBox.getText().toString().trim();
        String where = TextUtils.isEmpty(query) ? null : "searched_text Like ?";
        String[] whereArgs = TextUtils.isEmpty(query) ? null : new String[]{"%" + query + "%"};
        return new DatabaseCursorLoader(this,
                SearchHistoryContract.SearchHistory.buildHistoryUri(AccountUtils.getInstance().getBduss()),
                SearchHistoryContract.SearchHistory.Query.PROJECTION,
                where,
                whereArgs,
                "searched_time DESC limit 4");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The adapter takes the new cursor first. History is then shown only when rows exist and
        // the box is blank, and hidden in every other case.
        mHistoryAdapter.swapCursor(data);
        if (data != null && data.getCount() != 0) {
            String query = mSearchBox.getText().toString().trim();
            if (TextUtils.isEmpty(query)) {
                showHistory(true);
                return;
            }
        }
        showHistory(false);
    }

    @Override
    public void onItemClick(View view, int type, int position) {

        // Column 1 of the history projection holds the search term. The cloud search starts first,
        // then mIsAutoFillSearch is set before setText, so the text watcher skips this change
        // instead of starting a local search.
        Cursor cursor = mHistoryAdapter.getCursor();
        if (cursor.moveToPosition(position)) {
            // 第 1 列为搜索词
            String query = cursor.getString(1);
            startQuery(true, query);
            mIsAutoFillSearch = true;
            mSearchBox.setText(query);
            hideSoftKeyboard();
            UBCStatistics.onEventStatistics("2161", "index", "clk",
                    "home_page", "h_search_his", "");
        }
    }

    /**
     * Removes the clicked term by its text rather than its position.
     */
    @Override
    public void onDeleteClicked(View view, int position, String text) {
        deleteSearchHistory(text);
        UBCStatistics.onEventStatistics("2161", "index", "clk",
                "home_page", "h_sear_his_del", "");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Fragment hook that records the current trimmed box text in history; type 0 is skipped inside
     * updateSearchHistory.
     */
    @Override
    public void updateSearchHistorys() {
        updateSearchHistory(mSearchBox.getText().toString().trim());
    }

    @Override
    public String getCurrentSearchQuery() {
        return mSearchBox.getText().toString().trim();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only key events are handled; an IME action with a null event returns false without
        // searching.
        if (event == null) {
            return false;
        }
        // Enter mirrors the search button: it searches the text, or a non-default hint when the
        // box is empty, then hides the keyboard. Returning false in every case leaves default
        // handling to the view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (!TextUtils.isEmpty(mSearchBox.getText())) {
                startQuery(true);
            } else {
                CharSequence hint = mSearchBox.getHint();
                if (!TextUtils.isEmpty(hint) && !getString(R.string.search_box_hint_text).equals(hint)) {
                    startQuery(true, hint.toString());
                    mIsAutoFillSearch = true;
                    mSearchBox.setText(hint);
                }
            }
            hideSoftKeyboard();
            UBCStatistics.onEventStatistics("2162", "index", "clk", "home_page", "hf_sear_but", "");
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child returning RESULT_FINISH_ACTIVITY as true closes this screen too, with no
        // transition animation; all other results go to the fragment.
        if (data != null && data.getBooleanExtra(RESULT_FINISH_ACTIVITY, false)) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    public void showKeyBoard() {
        // SHOW_FORCED asks the input method to show the keyboard even when the box was not
        // explicitly focused by the user.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED);
        }
    }

    // 外部传入的搜索词：立即执行时填入输入框，否则作为提示文字
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain, not only the first. A text fill goes through the text watcher
        // like typing, so it may start a local search when the diff state allows.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !TextUtils.isEmpty(mExternalQuery)) {
            if (EXECUTE_EXTERNAL_QUERY_IMMEDIATELY.equals(mExecuteExternalQuery)) {
                mSearchBox.setText(mExternalQuery);
            } else {
                mSearchBox.setHint(mExternalQuery);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // A category grid tap maps the position to a category code. A config switch value of 1
        // opens the Flutter search page; any other value opens SearchCategoryActivity with
        // REQUEST_CODE_START_CATEGORY_ACTIVITY.
        int category = mCategoryAdapter.getCategoryTypeAt(position);
        selectCategory = category;
        if (AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1) {
            FlutterNavigationCaller.openSearchActivity(this, null, false, null, category,
                    false, null, ApiConstantLookup.getOpenSearchFromHome()
            );
        } else {
            SearchCategoryActivity.startActivity(this, category, REQUEST_CODE_START_CATEGORY_ACTIVITY, 1);
        }
        // The slide-in animation applies to both targets.
        overridePendingTransition(R.anim.in_from_right, 0);
        //各个类型都有点击量
        if (category == 3) {
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_pic", "");
        } else if (category == 2) {
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_aud", "");
        } else if (category == 1) {
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_vid", "");
        } else if (category == 6) {
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_oth", "");
        } else if (category == 4) {
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_doc", "");
        } else if (category == 0) {
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_fol", "");
        }
        // The flag is reset to false in onCreate, so this event fires on the first category tap
        // after each creation. For example, a video tap then a picture tap sends it once, with the
        // video tap.
        if (!AppConfig4.getInstance().getBoolean("key_used_category_search_in_home", false)) {
            AppConfig4.getInstance().putBoolean("key_used_category_search_in_home", true);
            /**点击分类的动作***/
            UBCStatistics.onEventStatistics("2050", "index", "clk", "search_guide", "search_home_all", "");
        }
    }

    /**
     * Sends a generic result-type click event, then a per-category label. Codes without a case,
     * such as 5 or 7, are reported as all.
     */
    private void statSearchTabClick(int category) {
        String label;
        switch (category) {
            case -1:
                label = "result_type_all";
                break;
            case 6:
                label = "result_type_oth";
                break;
            case 1:
                label = "result_type_vid";
                break;
            case 2:
                label = "result_type_aud";
                break;
            case 3:
                label = "result_type_pic";
                break;
            case 4:
                label = "result_type_doc";
                break;
            case 0:
                label = "result_type_fol";
                break;
            default:
                label = "result_type_all";
                break;
        }
        UBCStatistics.onEventStatistics("2212", "index", "clk", "search_result", "result_type", "");
        UBCStatistics.onEventStatistics("2212", "index", "clk", "search_result", label, "");
    }

    /**
     * handleReferencedMessage receives the referenced activity. Codes 200 and 201 finish it; other
     * codes are only logged.
     */
    private static class HomeSearchHandler extends WeakFragmentHandler<HomeSearchActivity> {

        public HomeSearchHandler(HomeSearchActivity homeSearchActivity) {
            super(homeSearchActivity);
        }

        @Override
        protected void handleReferencedMessage(HomeSearchActivity kActivity, Message msg) {
            Logger2.i(TAG, "msg id " + msg.what);
            switch (msg.what) {
                case 200:
                case 201:
                    kActivity.finish();
                    break;
            }
        }
    }

    /**
     * Created together with the activity instance and handed to CommonApiCaller in onCreate; the
     * same instance is passed to unregActivityStackHelper in onDestroy.
     */
    private final Handler handler = new HomeSearchHandler(this);

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    /**
     * Spacing for the two-column history grid. Even positions are left-column items with half the
     * gap on the right; odd positions are right-column items with half the gap on the left. Every
     * row after the first gets the vertical gap on top. With a 16 px gap, position 0 gets right 8,
     * position 1 gets left 8, and position 2 gets right 8 plus the top gap.
     */
    class SearchHistoryItemDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing;
        private int verticalSpacing;

        public SearchHistoryItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPos = parent.getChildAdapterPosition(view);
            if (itemPos % 2 == 0) {
                outRect.left = 0;
                outRect.right = horizontalSpacing / 2;
            } else {
                outRect.right = 0;
                outRect.left = horizontalSpacing / 2;
            }
            if (itemPos > 1) {
                outRect.top = verticalSpacing;
            }
        }
    }


    /**
     * Spreads three fixed-width category cells across the screen width. unitSpacing divides the
     * width left after the items and minimum gaps between the two gaps: for a 1080 px screen, 318
     * px items and 48 px spacing, (1080 − 954 − 96) / 2 = 15. Edge columns get 7 (15 / 2 rounded
     * down) on their inner side, the middle column 7 on both sides, and rows after the first 15 on
     * top.
     */
    class SearchCategoryItemDecoration extends RecyclerView.ItemDecoration {
        private int itemWidth;
        private int itemSpacing;

        public SearchCategoryItemDecoration(int itemWidth, int itemSpacing) {
            this.itemWidth = itemWidth;
            this.itemSpacing = itemSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPos = parent.getChildAdapterPosition(view);
            int unitSpacing = (DimensionUtils.getScreenWidth() - itemWidth * CATEGORY_COUNT_IN_EACH_ROW - itemSpacing * (CATEGORY_COUNT_IN_EACH_ROW - 1)) / (CATEGORY_COUNT_IN_EACH_ROW - 1);
            if (itemPos % CATEGORY_COUNT_IN_EACH_ROW == 0) {
                outRect.left = 0;
                outRect.right = unitSpacing / 2;
            } else if (itemPos % CATEGORY_COUNT_IN_EACH_ROW == CATEGORY_COUNT_IN_EACH_ROW - 1) {
                outRect.right = 0;
                outRect.left = unitSpacing / 2;
            } else {
                outRect.left = unitSpacing / 2;
                outRect.right = unitSpacing / 2;
            }
            if (itemPos > CATEGORY_COUNT_IN_EACH_ROW - 1) {
                outRect.top = unitSpacing;
            }
        }
    }
}
