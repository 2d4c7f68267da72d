/*
 * Runs the cloud-file search screen: a search box in the title bar, a category grid and a
 * recent-search list shown while idle, and a SearchFragment or SearchSafeBoxFragment that shows
 * results. Typing goes through afterTextChangedAction, which may start a local query. The search
 * button, Enter key, history taps and result tabs go through the two startQuery overloads, which
 * throttle, check length, switch panels and hand the request to the fragment as a local or cloud
 * search. mIsLocalSearch, mCategory and mLastSearchTime are shared by these paths and decide what
 * later edits and tab clicks do. History rows are read by a cursor loader and written by
 * background tasks, and the fragment reports back through showResult and updateSearchHistorys.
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
import android.view.Window;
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
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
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
 * Serves as the listener for its own views, the history loader, the category grid, the history
 * list and the fragment's query and result callbacks, so nearly every entry point is a method of
 * this class.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        OnItemClickListener,
        SearchFragment.ISearchQuery,
        SearchFragment.IShowResult,
        SearchCategoryListAdapter.OnItemClickListener,
        SearchHistoryAdapter.OnItemDeleteClickListener {
    /**
     * Request code handed to SearchCategoryActivity from the category grid; its results come back
     * through onActivityResult.
     */
    public static final int REQUEST_CODE_START_CATEGORY_ACTIVITY = 10001;

    private static final String TAG = "SearchActivity";

    /**
     * 搜索类别
     */
    public static final String EXTRA_TYPE = "search_activity_extra_type";

    /**
     * Used both as the history grid's span count and in HistoryItemDecoration's column test, so
     * the layout and the offsets stay in step.
     */
    private static final int HISTORY_COUNT_IN_EACH_ROW = 2;

    /**
     * Used both as the category grid's span count and in CategoryItemDecoration's math, so
     * changing it changes both together.
     */
    private static final int CATEGORY_COUNT_IN_EACH_ROW = 3;

    /**
     * Registered with CommonApiCaller in onCreate and unregistered in onDestroy; messages 200 and
     * 201 finish this activity, and any other message is only logged.
     */
    private static class SearchHandler extends WeakFragmentHandler<SearchActivity> {

        public SearchHandler(SearchActivity activity) {
            super(activity);
        }

        @Override
        protected void handleReferencedMessage(SearchActivity activity, Message msg) {
            Logger.i(TAG, "msg id " + msg.what);
            switch (msg.what) {
                case 200:
                case 201:
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * A single instance, so the same object is passed to both the register and the unregister
     * call.
     */
    private final Handler handler = new SearchHandler(this);

    /**
     * 搜索结果提示栏
     */
    private LinearLayout mSearchResultBar;

    private TextView mSearchResultTextView;

    /**
     * 上次发起搜索的时间戳
     */
    private long mLastSearchTime = 0;

    /**
     * 搜索输入框
     */
    private SearchBox mSearchBox;

    /**
     * 类别layout
     */
    private LinearLayout mCategoryLayout;

    /**
     * 类别view
     */
    private RecyclerView mCategoryList;

    /**
     * 类别适配器
     */
    private SearchCategoryListAdapter mCategoryAdapter;

    /**
     * 历史搜索记录layout
     */
    private View mHistoryLayout;

    /**
     * 历史搜索记录列表view
     */
    private RecyclerView mHistoryList;

    /**
     * 历史搜索记录适配器
     */
    private SearchHistoryAdapter mHistoryAdapter;

    /**
     * loading界面
     */
    private LinearLayout mLoadView;

    /**
     * loading文本
     */
    private LottieAnimationView mSearchingText;

    /**
     * 搜索结果类别tab
     */
    private SearchCategoryTab mSearchTab;

    /**
     * 搜索结果Fragment
     */
    private SearchFragment mFragment;

    public static final int SOURCE_FROM_OTHER = 0;
    public static final int SOURCE_FROM_HOME_TITLE = 1;//主页面title栏搜索
    public static final int SOURCE_FROM_FILELIST_TITLE = 2;//文件列表title栏搜索
    public static final int SOURCE_FROM_HOME_CATEGORY = 3;//主页面分类搜索
    public static final int SOURCE_FROM_FILELIST_CATEGORY = 4;//文件tab页分类搜索

    //主页面title栏搜索启动统计
    public static final int STATICTIS_SEARCH_START_ACTION_FROM_HOME_TITLE = 10;
    //文件列表title栏搜索启动统计
    public static final int STATICTIS_SEARCH_START_ACTION_FROM_FILELIST_TITLE = 11;
    /**
     * 搜索页面来源页
     */
    public static final String SEARCH_ACTIVITY_SOURCE_FROM = "search_activity_source_from";
    public static final String RESULT_FINISH_ACTIVITY = "result_finish_activity";

    /**
     * 搜索来源
     */
    private int mSourceFrom;
    //自动填充搜索词时跳过一次文字变化处理的标记
    private boolean mIsAutoFillSearch = false;
    /**
     * 1 selects SearchFragment and any other value selects SearchSafeBoxFragment; 0 also gets the
     * safe-box hint and skips saving history.
     */
    private int mType = 1;
    public static final String EXTRA_FROM_EMBED_SAFE_BOX = "extra_from_embed_safe_box";
    public static final int VIEW_DIR_REQUEST_CODE = 10080;
    /**
     * When true, the category panel and result tabs stay GONE in every visibility method, whatever
     * is requested.
     */
    private boolean isFromEmbedSafeBox = false;

    /**
     * 本地搜索标记
     */
    private boolean mIsLocalSearch = true;

    /**
     * 当前搜索分类
     */
    private int mCategory = -1;

    /**
     * Chooses which event id ubcStatisticsSearchResult sends; it becomes false after the first
     * reported search and is never set back.
     */
    private boolean isFirstStatisticsSearch = true;

    /**
     * 搜索框文字监听
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit, including programmatic setText calls, ends up in afterTextChangedAction.
            afterTextChangedAction();
        }
    };

    /**
     * A second callback from SearchBox that reports only the text length; an emptied box hides the
     * fragment's empty view.
     */
    private final AutoCompleteTextWithDeleteButton.EditTextWatcher editTextWatcher =
            new AutoCompleteTextWithDeleteButton.EditTextWatcher() {
        @Override
        public void onTextOverLength() {
        }

        @Override
        public void afterTextChanged(int editTextLength) {
            if (editTextLength == 0 && mFragment != null) {
                mFragment.hideEmptyView();
            }
        }
    };


    @Override
    protected int getLayoutId() {
        // Returns 0 and initView does nothing; onCreate sets the layout itself through
        // setContentView.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // Extras are read before initFragment, which copies mType, mSourceFrom and
        // isFromEmbedSafeBox into the fragment's arguments; missing extras leave type 1, category
        // -1 and SOURCE_FROM_OTHER.
        Intent intent = getIntent();
        if (null != intent) {
            mType = intent.getIntExtra(EXTRA_TYPE, 1);
            mCategory = intent.getIntExtra("category_extra", -1);
            mSourceFrom = intent.getIntExtra(SEARCH_ACTIVITY_SOURCE_FROM, SearchActivity.SOURCE_FROM_OTHER);
            isFromEmbedSafeBox = intent.getBooleanExtra(EXTRA_FROM_EMBED_SAFE_BOX, false);
        }
        // The fragment is created before setupUI, so its view-mode listener checks mSearchTab for
        // null, since setupUI assigns that field later.
        initFragment();
        // 初始化界面控件
        setupUI();
        // 初始化数据源
        getSupportLoaderManager().initLoader(0, null, this);
        // Paired with unregActivityStackHelper in onDestroy; while it is registered, messages 200
        // and 201 sent to the handler finish this activity.
        CommonApiCaller.regActivityStackHelper(handler);

        /******UBC统计*******/
        //进入搜索引导页面, ubc统计
        UBCStatistics.onEventStatistics("2067",
                "file",
                "display",
                "search_guide",
                "",
                "");

        //重置进入搜索引导页的统计数据
        AppConfig4.getInstance().putBoolean("key_used_category_search_in_file_tab", false);
    }

    private void initFragment() {
        // Only type 1 gets SearchFragment; every other type value gets SearchSafeBoxFragment.
        if (mType == 1) {
            mFragment = new SearchFragment();
        } else {
            //保险箱搜索
            mFragment = new SearchSafeBoxFragment();
        }
        Bundle bundle = new Bundle();
        // The arguments carry the result flag, screen type, embed flag and source, and they are
        // set before the transaction adds the fragment.
        bundle.putBoolean("search_result_extra", true);
        bundle.putInt("search_type_extra", mType);
        bundle.putBoolean(SearchActivity.EXTRA_FROM_EMBED_SAFE_BOX, isFromEmbedSafeBox);
        bundle.putInt(SearchActivity.SEARCH_ACTIVITY_SOURCE_FROM, mSourceFrom);
        mFragment.setArguments(bundle);
        mFragment.setShowResultListener(this);
        mFragment.setSearchHistoryListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment sits in R.id.fragment; commit only schedules the
        // change, so the fragment's views are not ready yet when onCreate continues.
        transaction.replace(R.id.fragment, mFragment);
        transaction.commit();
        mFragment.setViewModeListener(new IViewModeListener() {
            @Override
            public void onViewModeChanged(boolean listView) {
                if (mSearchTab == null) {
                    return;
                }
                // The result tab is enabled only while the fragment reports list view mode.
                mSearchTab.setEnabled(listView);
            }
        });
    }


    private void setupUI() {
        // The base class may already provide mTitleBar; every cast below assumes it is a
        // SearchTitleBar.
        if (mTitleBar == null) {
            mTitleBar = new SearchTitleBar(this);
        }
        //搜索结果提示栏
        mSearchResultBar = findViewById(R.id.search_result_bar);
        // The result count bar starts hidden and is shown only by showResultView for cloud
        // results.
        mSearchResultBar.setVisibility(View.GONE);
        mSearchResultTextView = findViewById(R.id.search_result_text);

        ((SearchTitleBar) mTitleBar).getTitleLabelLayout().setOnClickListener(this);
        ((SearchTitleBar) mTitleBar).getSearchButton().setOnClickListener(this);

        // 查询下分类面板
        mCategoryLayout = (LinearLayout)findViewById(R.id.category_list_container);
        mCategoryList = (RecyclerView) findViewById(R.id.category_list);
        mCategoryAdapter = new SearchCategoryListAdapter(this);
        mCategoryAdapter.setOnItemClickListener(this);
        GridLayoutManager categoryManager = new GridLayoutManager(this, CATEGORY_COUNT_IN_EACH_ROW);
        mCategoryList.setLayoutManager(categoryManager);
        mCategoryList.setAdapter(mCategoryAdapter);
        // 106dp is the item width and 16dp is the spacing fed into CategoryItemDecoration's
        // leftover-space calculation.
        mCategoryList.addItemDecoration(new CategoryItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_106dp),
                                                            getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));

        // 插入保险箱的时候，不要显示分类面板
        if (isFromEmbedSafeBox) {
            mCategoryLayout.setVisibility(View.GONE);
        }

        // 查询下历史面板
        mHistoryLayout = findViewById(R.id.history_container);
        mLoadView = (LinearLayout) findViewById(R.id.load_view);
        mSearchingText = (LottieAnimationView) findViewById(R.id.searching_text);
        findViewById(R.id.history_clear).setOnClickListener(this);
        // Created without a cursor, so getItemCount stays 0 and showHistory keeps the panel hidden
        // until onLoadFinished swaps in rows.
        mHistoryAdapter = new SearchHistoryAdapter(null);
        mHistoryAdapter.setOnItemClickListener2(this);
        mHistoryAdapter.setOnItemDeleteClickListener(this);
        mHistoryList = (RecyclerView) findViewById(R.id.history_list);
        GridLayoutManager historyManager = new GridLayoutManager(this, HISTORY_COUNT_IN_EACH_ROW);
        mHistoryList.setLayoutManager(historyManager);
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.addItemDecoration(new HistoryItemDecoration(getResources().getDimensionPixelSize(R.dimen.search_history_item_horizontal_spacing),
                                                                 getResources().getDimensionPixelSize(R.dimen.search_history_item_vertical_spacing)));
        ((SearchTitleBar) mTitleBar).getSearchInputLayout().setOnClickListener(this);
        mSearchBox = ((SearchTitleBar) mTitleBar).getSearchBox();
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setEditTextWatcher(editTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        mSearchBox.setThreshold(0);
        mSearchBox.setOnClickListener(this);
        // Type 0 gets the safe-box hint; afterTextChangedAction can later replace it with the
        // default hint.
        if (mType == 0) {
            mSearchBox.setHint(R.string.search_box_hint_text_in_safebox);
        }

        // 设置搜索tab
        mSearchTab = (SearchCategoryTab)findViewById(R.id.search_tab);
        // The category from the intent is preselected on the result tab.
        mSearchTab.setSelectCategory(mCategory);
        mSearchTab.setClickListener(new OnSearchTabClickedListener() {

            @Override
            public void onTabClicked(int category) {
                // mCategory is updated before the query so the request uses the new category.
                // Passing !mIsLocalSearch repeats the mode of the last search; after a cloud
                // search, for example, a tab click runs another cloud search on the same box text.
                mCategory = category;
                mSearchTab.setSelectCategory(mCategory);
                statSearchTabClick(mCategory);
                startQuery(!mIsLocalSearch);
            }
        });

        // 插入保险箱的时候，不要显示搜索tab
        if (isFromEmbedSafeBox) {
            mSearchTab.setVisibility(View.GONE);
        }
    }

    /**
     * 显示历史记录和分类面板
     *
     * @param show
     */
    private void showCategoryHistory(boolean show) {
        // Panels and results are mutually exclusive: true shows categories and history, each under
        // its own rules, and hides results and the result tab, while false does the reverse.
        showCategory(show);
        showHistory(show);
        // 搜索结果的显隐和历史面板相反
        showSearchResult(!show);
        showCategoryTab(!show);
    }

    /**
     * 是否显示分类面板
     *
     * @param show
     */
    private void showCategory(boolean show) {
        // Embed mode takes precedence over show, so the grid stays GONE there whatever is asked.
        mCategoryLayout.setVisibility(isFromEmbedSafeBox || !show ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否显示历史面板
     *
     * @param show
     */
    private void showHistory(boolean show) {
        // An empty adapter keeps the panel GONE even when show is true.
        mHistoryLayout.setVisibility(show && mHistoryAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示第三方搜索
     *
     * @param p
     */
    private void showBaiduSearch(Pair<Boolean, Boolean> p) {
        // The pair is passed to the fragment unchanged; callers pass (false, false) when going
        // back to the idle panels, and (true, true) or (true, count <= 0) while results are on
        // screen.
        mFragment.showBaiduSearch(p);
    }

    /**
     * 显示CategoryTab
     *
     * @param show
     */
    private void showCategoryTab(boolean show) {
        // The display event is logged only when the tab is not already VISIBLE and showing is
        // requested; in embed mode the tab stays GONE, so each show request there logs again.
        if (mSearchTab.getVisibility() != View.VISIBLE && show) {
            UBCStatistics.onEventStatistics("2213",
                    "file",
                    "display",
                    "search_result",
                    "",
                    "");
        }
        mSearchTab.setVisibility(isFromEmbedSafeBox || !show ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示搜索结果
     */
    private void showSearchResult(boolean show) {
        // Checks the fragment for null before changing result visibility.
        if (mFragment != null) {
            mFragment.setSearchResultVisible(show);
        }
    }

    /**
     * 隐藏空白图片资源
     */
    private void hideEmptyView() {
        mFragment.hideEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks AudioApiCaller to show its audio circle view each time the screen resumes.
        AudioApiCaller.showAudioCircleViewManagerAudio();
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the onCreate registration using the same handler instance.
        CommonApiCaller.unregActivityStackHelper(handler);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Dispatches by view id: the search button asks for a cloud query, the input box can bring
        // back the idle panels, the left title label acts as back, and history_clear wipes the
        // history.
        int id = v.getId();
        if (id == R.id.search_button) {
            startQuery(true);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_search");
            //点击搜索按钮,UBC日志统计
            UBCStatistics.onEventStatistics("2162",
                    "file",
                    "clk",
                    "file_page",
                    "hf_sear_but",
                    "");
        } else if (id == R.id.search_text) {
            hideResultView();
            mFragment.hideEmptyView();
            // 未编辑状态下点击输入框，显示搜索默认页.
            if (!mTitleBar.isEditMode() && mHistoryAdapter.getItemCount() > 0 && TextUtils.isEmpty(mSearchBox.getText().toString().trim())) {
                showCategoryHistory(true);
                showBaiduSearch(new Pair<Boolean, Boolean>(false, false));
            }
            //点击搜索输入框,UBC日志统计
            UBCStatistics.onEventStatistics("2162",
                    "file",
                    "clk",
                    "file_page",
                    "hf_sear_clk",
                    "");
        } else if (id == R.id.title_left_label_layout) {
            // Back handling goes through the fragment first, then the keyboard is hidden.
            onBackPressed();
            hideSoftKeyboard();
        }else if (id ==R.id.history_clear){//清空搜索历史记录
            // Only starts the background clear; this method does not hide the history panel
            // itself.
            emptySearchHistory();
            //点击"清空搜索历史",UBC日志统计
            UBCStatistics.onEventStatistics("2161",
                    "file",
                    "clk",
                    "file_page",
                    "f_s_his_d_all",
                    "");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment's onBackKeyPressed alone decides what back does,
        // including whether the activity closes.
        mFragment.onBackKeyPressed();
    }

    /**
     * 搜索框文字变化之后触发的动作.
     */
    private void afterTextChangedAction() {
        // Reads the trimmed text, so input made only of whitespace counts as empty.
        String query = mSearchBox.getText().toString().trim();
        Logger.d("Search-Module", "afterTextChangedAction query="+query + " mIsAutoFillSearch="+ mIsAutoFillSearch + " mIsLocalSearch="+mIsLocalSearch);
        // The flag is used up by the first edit after it is set, so exactly one text change, the
        // history autofill, is ignored.
        if (mIsAutoFillSearch) {
            mIsAutoFillSearch = false;
            return;
        }
        // Edits drive only local searching: once startCloudQuery clears mIsLocalSearch, edits
        // return here until startLocalQuery sets it again.
        if(!mIsLocalSearch){
            return;
        }

        // An empty box resets the fragment's results, query words and adapter and goes back to the
        // idle panels; execution then continues below with the empty query.
        if (TextUtils.isEmpty(query)) {
            mFragment.clearSearchResult(true);
            mFragment.setQueryWord(null, null);
            mFragment.swapAdapter(null);
            mFragment.showBaiduSearch(new Pair<Boolean, Boolean>(false, false));
            showCategoryHistory(true);
            hideResultView();
        }

        // The text is first offered to ShareApiCaller; if that call returns true, only an event is
        // logged and no search starts.
        if (ShareApiCaller.isShareLinkConsumed(this, query, "search_index")) {
            // 能够识别码的话就不接着走后面的流程
            UBCStatistics.onEventStatistics(
                    "2043",
                    "file",
                    "",
                    "",
                    "",
                    "search");
        } else {
            hideEmptyView();
            // 未查询到本地文件数据库时，不进行本地默认搜索
            Logger.d("Search-Module", "afterTextChangedAction diff success="+checkDiffState());
            // A local query starts only when the diff state is successful and the text is
            // non-empty. Otherwise the default hint is restored, and the hint is compared first so
            // an unchanged hint is not set again.
            if (checkDiffState() && !TextUtils.isEmpty(query)) {
                startQuery(false);
            } else {
                String defaultWord = getString(R.string.search_box_hint_text);
                if (!defaultWord.equals(mSearchBox.getHint())) {
                    mSearchBox.setHint(defaultWord);
                }
            }
        }
    }

    /**
     * 判断diff文件流程是否完成，只有完成后，才能进行本地数据库的查询
     *
     * @return
     */
    private boolean checkDiffState() {
        // Delegates to CloudFileDiffState.isSuccessful; false blocks every local search path in
        // this class.
        return CloudFileDiffState.isSuccessful();
    }

    /**
     * 开始查询
     *
     * @param
     */
    public void startQuery(boolean isCloud) {
        //200ms内重复触发不再搜索
        if (System.currentTimeMillis() - mLastSearchTime <= 200) {
            // Example: if the last search ran at t=1000 ms, a call at t=1150 returns here (150 ≤
            // 200) and a call at t=1201 goes on. The timestamp is updated only after the length
            // check passes, so a rejected long query does not restart the window.
            return;
        }
        String query = mSearchBox.getText().toString().trim();
        // 字数判断, 超过38个字不允许搜索
        if (query.length() > 38) {
            // A 38-character query passes and a 39-character one only shows the toast; the same
            // limit value fills the message.
            ToastUtils2.showToast(this, getResources().getString(R.string.search_word_over_limit, 38));
            return;
        }
        // Panels switch to the result layout before dispatch, even when the local branch below
        // then skips the query because the diff state is not successful.
        showCategoryHistory(false);
        showBaiduSearch(new Pair<Boolean, Boolean>(true, true));
        Logger.d(TAG, "allowCloudQuery: " + isCloud + "  checkDiffState: " + checkDiffState() + "  mType: " + mType);
        mLastSearchTime = System.currentTimeMillis();
        // Cloud mode starts its query directly, while local mode queries only after a successful
        // diff; the search event below is logged either way.
        if (isCloud) {
            startCloudQuery(query);
        } else {
            // 本地查询之前先判断diff流程是否ok，ok才查询
            if (checkDiffState()) {
                startLocalQuery(query);
            }
        }
        // ubc 统计搜索结果点击
        ubcStatisticsSearchResult(query);
    }
    /**
     * 开始查询
     * 点击历史搜索词，关键字搜索
     * @param query 历史搜索词
     */
    private void startQuery(boolean isCloud, String query) {
        // Used for history taps: the word comes from the caller rather than the box, and an empty
        // word returns before any throttling or panel change.
        if (TextUtils.isEmpty(query)){
            return;
        }

        //200ms内重复触发不再搜索
        if (System.currentTimeMillis() - mLastSearchTime <= 200) {
            return;
        }
        // 字数判断, 超过38个字不允许搜索
        if (query.length() > 38) {
            ToastUtils2.showToast(this, getResources().getString(R.string.search_word_over_limit, 38));
            return;
        }
        // From here the steps match startQuery(boolean), so history taps and typed searches switch
        // panels, throttle and log the same way.
        showCategoryHistory(false);
        showBaiduSearch(new Pair<Boolean, Boolean>(true, true));
        Logger.d(TAG, "allowCloudQuery: " + isCloud + "  checkDiffState: " + checkDiffState() + "  mType: " + mType);
        mLastSearchTime = System.currentTimeMillis();
        if (isCloud) {
            startCloudQuery(query);
        } else {
            // 本地查询之前先判断diff流程是否ok，ok才查询
            if (checkDiffState()) {
                startLocalQuery(query);
            }
        }
        // ubc 统计搜索结果点击
        ubcStatisticsSearchResult(query);
    }

    /**
     * ubc 统计搜索结果点击
     * 点击搜索按钮或select后的下拉选项
     */
    private void ubcStatisticsSearchResult(String query){
        // The first reported search in this activity instance uses one event id and every later
        // search uses the other; the query text itself goes into the event.
        UBCStatistics.onEventStatistics(
                isFirstStatisticsSearch?"3797":"3796",
                "netdisk",
                "clk",
                "search_page",
                query,
                "");
        isFirstStatisticsSearch = false;
    }
    /**
     * 执行本地查询
     *
     * @param query 搜索内容
     */
    private void startLocalQuery(String query) {
        // Set even when the query is empty, which makes later edits trigger local searches again.
        mIsLocalSearch =true;
        if (!TextUtils.isEmpty(query)) {
            // 开启loading界面
            showLoadingView();
            // 请求搜索数据
            requestLocalSearchResult(query);
        }
    }

    private void requestLocalSearchResult(String query) {
        int[] category = {mCategory};
        // The category is wrapped in a one-element array, and the last flag is true only when
        // mCategory is 6.
        mFragment.requestLocalSearchByQuery(query, category, "", mCategory == 6);
    }

    /**
     * 开始云端搜索
     *
     * @param query 搜索内容
     */
    private void startCloudQuery(String query) {
        // Cleared before anything else, so even an empty query puts the screen in cloud mode and
        // stops afterTextChangedAction from searching.
        mIsLocalSearch = false;


        // Start counts are recorded by source: category launches record mCategory, the two
        // title-bar sources record 10 or 11, and SOURCE_FROM_OTHER and
        // SOURCE_FROM_FILELIST_CATEGORY record nothing here. filesearch_all is logged for every
        // source.
        if (mSourceFrom == SOURCE_FROM_HOME_CATEGORY) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue(
                    "filelist_search_start_action_count", mCategory);
        } else if (mSourceFrom == SOURCE_FROM_HOME_TITLE) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue(
                    "filelist_search_start_action_count",
                    SearchActivity.STATICTIS_SEARCH_START_ACTION_FROM_HOME_TITLE);
        } else if (mSourceFrom == SOURCE_FROM_FILELIST_TITLE) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue(
                    "filelist_search_start_action_count",
                    SearchActivity.STATICTIS_SEARCH_START_ACTION_FROM_FILELIST_TITLE);
        }
        NetdiskStatisticsLog.logEvent("filesearch_all");

        // Only a non-empty query shows loading, hides the keyboard, saves history and calls the
        // cloud API; history is saved when the request starts, not when results arrive.
        if (!TextUtils.isEmpty(query)) {
            // 开启loading界面
            showLoadingView();
            // 隐藏软键盘
            hideSoftKeyboard();
            // 更新历史搜索词列表
            updateSearchHistory(query);
            // 请求云端搜索
            requestSearchResult(query, mCategory, mCategory == 6);
        }
    }

    private void requestSearchResult(String searchText, int category, boolean isSearchOther) {
        // Wraps the category the same way as the local request and adds the fixed source string
        // search_file.
        mFragment.requestCloudSearchApi(searchText, new int[] {category}, isSearchOther, "",
                "search_file");
    }


    /**
     * 开启loading
     */
    protected void showLoadingView() {
        // The animation is scaled to half size each time before it plays; showResultView cancels
        // it and hides the layout.
        mLoadView.setVisibility(View.VISIBLE);
        mSearchingText.setScale(0.5f);
        mSearchingText.playAnimation();
    }

    /**
     * 显示数据，关闭loading
     *
     * @param count
     */
    protected void showResultView(int count, boolean isCloud) {
        // 关闭loading
        mSearchingText.cancelAnimation();
        mLoadView.setVisibility(View.GONE);
        // 显示搜索结果
        showCategoryHistory(false);
        // The second flag is true when there are no results; count 0 gives (true, true) and count
        // 5 gives (true, false).
        showBaiduSearch(new Pair<Boolean, Boolean>(true, count <= 0));
        hideEmptyView();
        if (mSearchResultBar != null && mSearchResultTextView != null) {
            // 只有云端搜索才展示搜索结果的数量
            if (isCloud) {
                // Example: a cloud search returning 12 results formats search_result_tips with 12
                // and shows the bar; local results clear the text and hide the bar.
                String tips = getResources().getString(R.string.search_result_tips, count);
                mSearchResultTextView.setText(tips);
                mSearchResultBar.setVisibility(View.VISIBLE);
            } else {
                mSearchResultTextView.setText("");
                mSearchResultBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏搜索结果提示栏
     */
    protected void hideResultView() {
        if (mSearchResultBar != null) {
            mSearchResultBar.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        mFragment.hideSoftKeyboard();
    }

    @Override
    public void showResult(boolean showResultBar, int count, boolean fromCloud) {
        // Fragment callback. When showResultBar is false, only the count bar is hidden, and the
        // loading view and panels stay as they are.
        if (showResultBar) {
            showResultView(count, fromCloud);
        } else {
            hideResultView();
        }
    }

    /**
     * 清空历史记录-保存到db-emptySearchHistory
     */
    private void emptySearchHistory() {
        BackgroundTask task = new BackgroundTask("emptySearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                // The bduss is read inside performExecute, so the value current when the task runs
                // is the one used.
                CloudFileDbCleaner cloudFileDbCleaner = new CloudFileDbCleaner(AccountUtils.getInstance().getBduss());
                cloudFileDbCleaner.clearSearchHistory(getApplicationContext());
            }
        };
        task.start();
    }

    /**
     * 搜索输入历史记录-保存到db-updateSearchHistory
     *
     * @param query
     */
    private void updateSearchHistory(final String query) {
        // Type 0 never records history.
        if (mType == 0) {
            return;
        }
        BackgroundTask task = new BackgroundTask("updateSearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                CloudFileDbCleaner cloudFileDbCleaner = new CloudFileDbCleaner(AccountUtils.getInstance().getBduss());
                cloudFileDbCleaner.addSearchHistory(getApplicationContext(), query);
            }
        };
        task.start();
    }

    /**
     * 删除输入历史记录-删除到db-deleteSearchHistory
     *
     * @param query
     */
    private void deleteSearchHistory(final String query) {
        BackgroundTask task = new BackgroundTask("deleteSearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                // Removal is keyed by the query text, and the bduss is read when the task runs.
                CloudFileDbCleaner cloudFileDbCleaner = new CloudFileDbCleaner(AccountUtils.getInstance().getBduss());
                cloudFileDbCleaner.removeSearchHistory(getApplicationContext(), query);
            }
        };
        task.start();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With a non-empty box, rows are filtered by a LIKE on searched_text with the word bound
        // as an argument; "abc", for example, becomes "%abc%". An empty box selects all rows. The
        // sort string also carries limit 4, so at most the four newest rows come back.
        String query = mSearchBox.getText().toString().trim();
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(query)) {
            // 搜索词作为参数传入，避免SQL注入
            selection = "searched_text Like ?";
            selectionArgs = new String[] {"%" + query + "%"};
        }
        return new DatabaseCursorLoader(this,
                SearchHistoryContract.SearchHistory.buildHistoryUri(AccountUtils.getInstance().getBduss()),
                SearchHistoryContract.SearchHistory.Query.PROJECTION,
                selection, selectionArgs, "searched_time DESC limit 4");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // History is hidden when the box already holds text, so a finished load never covers an
        // active search with the history panel.
        mHistoryAdapter.swapCursor(data);
        // The cursor is swapped in first because showHistory reads the adapter's item count; a
        // null or empty cursor keeps the panel hidden.
        if (data == null || data.getCount() == 0 || !TextUtils.isEmpty(mSearchBox.getText().toString().trim())) {
            showHistory(false);
            return;
        }
        showHistory(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(View view, int type, int position) {
        // The position indexes the adapter's cursor and column 1 of the history projection is
        // taken as the search word; if moveToPosition fails, the tap does nothing.
        Cursor cursor = mHistoryAdapter.getCursor();
        //指向指定位置
        if (cursor.moveToPosition(position)) {
            String query = cursor.getString(1);
            // 开始搜索
            startQuery(true, query);
            // The query is started first. The skip flag is set just before setText because the
            // text change calls afterTextChangedAction right away, and without the flag the
            // autofill would be treated as a typed edit.
            mIsAutoFillSearch = true;
            mSearchBox.setText(query);
            // 隐藏软键盘
            hideSoftKeyboard();
            // 点击历史记录，跳转页面,UBC日志统计
            UBCStatistics.onEventStatistics("2161",
                    "file",
                    "clk",
                    "file_page",
                    "f_search_his",
                    "");
        }
    }

    @Override
    public void onItemClick(int index) {
        // The grid position is turned into a category type first, so the navigation and event
        // branches below compare category values, not positions.
        index = mCategoryAdapter.getCategoryTypeAt(index);
        // A config value of 1 opens the Flutter search page; any other value, including the
        // default 0, opens SearchCategoryActivity with REQUEST_CODE_START_CATEGORY_ACTIVITY.
        if (AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1) {
            FlutterNavigationCaller.openSearchActivity(this, null, false,
                    null, index, false, null, 3);
        } else {
            SearchCategoryActivity.startActivity(this, index, REQUEST_CODE_START_CATEGORY_ACTIVITY, 3);
        }
        // Applies the slide-in animation on both navigation paths.
        overridePendingTransition(R.anim.in_from_right, 0);
        /*****UBC统计****/
        //点击分类按钮, ubc统计
        if(index == 3){
            // Each category value with a branch logs its own click event; values without a branch
            // log none.
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_pic",
                    "");
        }else if(index == 2){
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_aud",
                    "");
        }else if(index == 1){
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_vid",
                    "");
        }else if(index == 6){
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_oth",
                    "");
        }else if(index == 4){
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_doc",
                    "");
        }else if(index == 0){
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_fol",
                    "");
        }

        //首次使用分类搜索时统计一次
        if (!AppConfig4.getInstance().getBoolean("key_used_category_search_in_file_tab", false)) {
            // onCreate resets this flag to false on every launch, so this combined event fires on
            // the first category tap of each activity instance.
            AppConfig4.getInstance().putBoolean("key_used_category_search_in_file_tab",
                    true);
            UBCStatistics.onEventStatistics("2050" ,
                    "file",
                    "clk" ,
                    "search_guide",
                    "search_home_all",
                    "");
        }


    }

    /**
     * Spreads three fixed-width items across the screen width: the room left after the items and
     * the nominal spacing is split between the two gaps, and each gap is shared as half-offsets by
     * the items beside it.
     */
    class CategoryItemDecoration extends RecyclerView.ItemDecoration {

        private final int itemWidth;
        private final int spacing;

        public CategoryItemDecoration(int itemWidth, int spacing) {
            this.itemWidth = itemWidth;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Example: a 1080 px screen, itemWidth 318 and spacing 48 give over = 1080 - 954 - 96
            // = 30 and space = 15. With integer division, the left column gets right 7, the right
            // column left 7 and the middle column 7 on both sides. Spacing is only subtracted here
            // and is never applied as an offset.
            int over = DimensionUtils.getScreenWidth() - itemWidth * CATEGORY_COUNT_IN_EACH_ROW
                    - spacing * (CATEGORY_COUNT_IN_EACH_ROW - 1);
            int space = over / (CATEGORY_COUNT_IN_EACH_ROW - 1);
            if (position % CATEGORY_COUNT_IN_EACH_ROW == 0) {
                outRect.left = 0;
                outRect.right = space / 2;
            } else if (position % CATEGORY_COUNT_IN_EACH_ROW == CATEGORY_COUNT_IN_EACH_ROW - 1) {
                outRect.right = 0;
                outRect.left = space / 2;
            } else {
                outRect.left = outRect.right = space / 2;
            }
            // 非首行需要设置上部padding
            if (position > CATEGORY_COUNT_IN_EACH_ROW - 1) {
                // Rows after the first (positions 3 and up) get a top offset equal to the full
                // horizontal gap.
                outRect.top = space;
            }
        }
    }

    /**
     * Two columns: the left item gets half of horizontalSpacing on its right and the right item
     * half on its left, so a spacing of 20 px leaves a 20 px gap. Rows after the first get
     * verticalSpacing on top.
     */
    class HistoryItemDecoration extends RecyclerView.ItemDecoration {

        private final int horizontalSpacing;
        private final int verticalSpacing;

        public HistoryItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // 设置左右padding
            if (position % HISTORY_COUNT_IN_EACH_ROW == 0) {
                outRect.left = 0;
                outRect.right = horizontalSpacing / 2;
            } else {
                outRect.right = 0;
                outRect.left = horizontalSpacing / 2;
            }

            // 非首行需要设置上部padding
            if (position > HISTORY_COUNT_IN_EACH_ROW - 1) {
                outRect.top = verticalSpacing;
            }
        }
    }

    @Override
    public void onDeleteClicked(View view, int position, String query) {
        // Deletion is keyed by the query text passed in, then a click event is logged.
        deleteSearchHistory(query);
        // 删除单条历史记录，UBC日志统计
        UBCStatistics.onEventStatistics("2161",
                "file",
                "clk",
                "file_page",
                "f_sear_his_del",
                "");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event, which comes from an IME action with no key event, returns early without
        // searching.
        if (event == null) {
            return false;
        }
        // The key action is not checked, but the 200 ms throttle in startQuery drops a repeat
        // within that window. Returning false leaves the event unconsumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 开始搜索
            startQuery(true);
            // 隐藏软键盘
            hideSoftKeyboard();
        }
        return false;
    }

    @Override
    public void updateSearchHistorys() {
        // Fragment callback that saves the current trimmed box text, subject to the same type 0
        // skip.
        updateSearchHistory(mSearchBox.getText().toString().trim());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 子页面要求结束时直接关闭当前页
        if (data != null && data.getBooleanExtra(RESULT_FINISH_ACTIVITY, false)) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public String getCurrentSearchQuery() {
        // Trimmed the same way as every other read of the box.
        return mSearchBox.getText().toString().trim();
    }

    public void showKeyBoard() {
        // Requests the keyboard for mSearchBox with SHOW_FORCED; if the service is missing, the
        // call is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchBox,
                    InputMethodManager.SHOW_FORCED);
        }
    }

    // 统计搜索结果分类tab点击
    private void statSearchTabClick(int category) {
        // Starts as result_type_all, so -1 and any category without a case report result_type_all.
        String subtab = "result_type_all";
        switch (category) {
            case -1:
                subtab = "result_type_all";
                break;
            case 0:
                subtab = "result_type_fol";
                break;
            case 6:
                subtab = "result_type_oth";
                break;
            case 3:
                subtab = "result_type_pic";
                break;
            case 4:
                subtab = "result_type_doc";
                break;
            case 2:
                subtab = "result_type_aud";
                break;
            case 1:
                subtab = "result_type_vid";
                break;
        }

        // Two events go out under the same id: first a generic result_type click, then the
        // category-specific subtab.
        UBCStatistics.onEventStatistics("2212",
                "file",
                "clk",
                "search_result",
                "result_type",
                "");
        UBCStatistics.onEventStatistics("2212",
                "file",
                "clk",
                "search_result",
                subtab,
                "");
    }

}
