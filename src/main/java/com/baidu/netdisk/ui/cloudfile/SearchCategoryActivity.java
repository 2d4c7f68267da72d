/*
 * Runs a search limited to one file category: a search fragment handles queries, and a category
 * result fragment is chosen from the category extra read in initParams. Edits in the title bar's
 * search box go to afterTextChangedAction. It runs a local query when the box holds text and
 * CloudFileDiffState reports success, and otherwise puts the category fragment back. The keyboard
 * Enter key runs a cloud query. Both paths pass through startQuery, which limits how often and how
 * long queries can be, shows the search fragment and records history off the UI thread. mCategory
 * and mSourceFrom are set once from the intent, and initFragment relies on initView having already
 * set the title bar views it touches.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbCleaner;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * The activity is the listener for its own title bar views and for the search fragment's callbacks
 * (history refresh, query text, result count and result clicks).
 */
public class SearchCategoryActivity extends BaseActivity implements
        View.OnClickListener,
        TextView.OnEditorActionListener,
        ISearchListener, SearchFragment.ISearchQuery, SearchFragment.IShowResult {
    private static final String TAG = "SearchCategoryActivity";
    /**
     * The key is private, so only startActivity writes it; initParams reads it back with a default
     * of -1.
     */
    private static final String EXTRA_CATEGORY = "com.baidu.netdisk.ui.cloudfile.SearchCategoryActivity.EXTRA_CATEGORY";
    public static final String EXTRA_SOURCE_FROM = "extra_source_from";

    /**
     * These source values are compared in initView, switchFragment and the statistics methods; the
     * default of 0 for a missing extra matches none of them.
     */
    public static final int SOURCE_FROM_INDEX = 1;
    // 从服务页进入时带上
    public static final int SOURCE_FROM_SERVICE = 2;
    public static final int SOURCE_FROM_FILE_TAB = 3;

    private SearchFragment mSearchFragment;
    private int mSourceFrom = 0;

    protected LinearLayout mTitleBarContainer;
    private SearchTitleBar mSearchTitleBar;
    private SearchBox mSearchBox;
    // 搜索结果提示框
    private LinearLayout mSearchResultBar;
    private TextView mSearchResultTextView;
    /**
     * Time of the last accepted query, used for the 200 ms debounce in startQuery; starting at 0
     * lets the first query through.
     */
    private long mLastSearchTime = 0;
    // 是否有出现搜索结果框
    private boolean hasSearchResult = false;

    /**
     * Stays -1 when the intent has no extras: initFragment then shows SearchCategoryFileFragment,
     * and getCurrentFragment looks up "SearchFragment".
     */
    private int mCategory = -1;
    /**
     * Only afterTextChanged acts, so every edit, clearing included, runs afterTextChangedAction
     * once the change has been applied.
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            afterTextChangedAction();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }
    };

    /**
     * Launches only for categories 0, 1, 2, 3, 4 and 6; any other value, for example 5, returns
     * without starting anything. The title label click later returns RESULT_OK to the caller under
     * requestCode.
     */
    public static void startActivity(final Activity activity, final int category, final int requestCode,
                                     final int source_from) {
        if (category == 0 || category == 2
                || category == 1
                || category == 3
                || category == 4
                || category == 6) {
            Intent intent = new Intent(activity,SearchCategoryActivity.class);
            intent.putExtra(EXTRA_CATEGORY, category);
            intent.putExtra(EXTRA_SOURCE_FROM, source_from);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void initParams() {
        // With no extras the fields keep -1 and 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCategory = bundle.getInt(EXTRA_CATEGORY, -1);
            mSourceFrom = bundle.getInt(EXTRA_SOURCE_FROM, 0);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // A window feature has to be requested before any content view is set, so this comes
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initFragment();
    }

    /**
     * Category 3 maps to the tag from ConstantApiFacade and 4 to "DocumentCategoryFileFragment";
     * 0, 1, 2, 6 and the missing-extra value -1 all reach "SearchCategoryFileFragment". The search
     * fragment is set up first so mSearchFragment is non-null for later callbacks.
     */
    protected void initFragment() {
        initSearchFragment();
        if (mCategory == 3) {
            switchFragment(ConstantApiFacade.getSearchCategoryImageFragmentTag());
        } else if (mCategory == 4) {
            switchFragment("DocumentCategoryFileFragment");
        } else {
            switchFragment("SearchCategoryFileFragment");
        }
    }

    protected void initSearchFragment() {
        // Looking the fragment up by tag lets a fragment restored after recreation be reused
        // rather than added a second time.
        Fragment searchFragment = this.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        if (searchFragment == null) {
            mSearchFragment = new SearchFragment();
            Bundle extras = new Bundle();
            extras.putBoolean("search_result_extra", true);
            extras.putInt("search_type_extra", 1);
            extras.putBoolean("extra_from_embed_safe_box", false);
            extras.putInt("search_activity_source_from", 2);
            mSearchFragment.setArguments(extras);
            mSearchFragment.setShowResultListener(this);

            mSearchFragment.setSearchHistoryListener(this);
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            t.add(R.id.content, mSearchFragment, "SearchFragment");
            // commitAllowingStateLoss still commits after the state has been saved, at the cost of
            // the change possibly being lost on restore.
            t.commitAllowingStateLoss();
        } else {
            // A fragment restored under the tag is kept and given this activity's listeners.
            mSearchFragment = (SearchFragment) searchFragment;
            mSearchFragment.setShowResultListener(this);
            mSearchFragment.setSearchHistoryListener(this);
        }
    }

    /**
     * 切换不同分类搜索结果界面
     */
    protected void switchFragment(final String fragmentTag) {
        Logger2.i(TAG, "switchFragment tag  = " + fragmentTag);
        // A null or empty tag returns before any transaction is started.
        if (TextUtils.isEmpty(fragmentTag)) {
            Logger2.i(TAG, "switchFragment tag is null");
            return;
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // 先隐藏各分类结果fragment
        hideFragment(t);
        if (fragmentTag.equals(ConstantApiFacade.getSearchCategoryImageFragmentTag())) {
            // The image fragment hides the title bar container, so the search box is not shown
            // with it.
            mTitleBarContainer.setVisibility(View.GONE);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    ConstantApiFacade.getSearchCategoryImageFragmentTag());
            if (fragment == null) {
                fragment = ComponentFactory.createSearchCategoryImageFragment(this);
                t.add(R.id.content, fragment, ConstantApiFacade.getSearchCategoryImageFragmentTag());
            } else {
                t.show(fragment);
            }
        } else if (fragmentTag.equals("DocumentCategoryFileFragment")) {
            mTitleBarContainer.setVisibility(View.VISIBLE);
            // 设置搜索框样式
            mSearchTitleBar.getSearchButton().setImageResource(R.drawable.bg_dn_file_icon_search_document);
            mSearchBox.setHint(R.string.search_hint_document);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("DocumentCategoryFileFragment");
            Bundle extras = new Bundle();
            // The filter flag is attached only for the index and file tab sources; for other
            // sources a new fragment gets no arguments.
            extras.putBoolean("key_show_filter_layout", false);
            if (fragment == null) {
                fragment = new DocumentCategoryFileFragment();
                if (mSourceFrom == SearchCategoryActivity.SOURCE_FROM_INDEX
                        || mSourceFrom == SearchCategoryActivity.SOURCE_FROM_FILE_TAB) {
                    fragment.setArguments(extras);
                }
                t.add(R.id.content, fragment, "DocumentCategoryFileFragment");
            } else {
                if (mSourceFrom == SearchCategoryActivity.SOURCE_FROM_INDEX
                        || mSourceFrom == SearchCategoryActivity.SOURCE_FROM_FILE_TAB) {
                    fragment.setArguments(extras);
                }
                t.show(fragment);
            }
            ((DocumentCategoryFileFragment) fragment).setSearchListener(this);
        } else {
            mTitleBarContainer.setVisibility(View.VISIBLE);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchCategoryFileFragment");
            if (fragment == null) {
                fragment = new SearchCategoryFileFragment();
                Bundle args = new Bundle();
                // The category goes to the fragment through its arguments, so a new instance made
                // after a replace receives it again.
                args.putInt("category_extra", mCategory);
                fragment.setArguments(args);
                t.add(R.id.content, fragment, "SearchCategoryFileFragment");
            } else {
                t.show(fragment);
            }
        }
        // Hides, adds and shows are applied together in this single commit.
        t.commitAllowingStateLoss();
    }

    private void showSearchFragment() {
        if (mSearchFragment == null) {
            return;
        }
        mTitleBarContainer.setVisibility(View.VISIBLE);
        // initSearchFragment adds the fragment only when no "SearchFragment" tag is present, and
        // otherwise keeps the one found under it.
        initSearchFragment();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace removes every other fragment added to R.id.content, category fragments included;
        // once this runs, switchFragment no longer finds their tags and builds new instances.
        t.replace(R.id.content, mSearchFragment, "SearchFragment");
        t.commitAllowingStateLoss();
    }

    private void hideFragment(final FragmentTransaction t) {
        hideFragment(t, ConstantApiFacade.getSearchCategoryImageFragmentTag());

        hideFragment(t, "DocumentCategoryFileFragment");
        hideFragment(t, "SearchCategoryFileFragment");
    }

    private void hideFragment(final FragmentTransaction t, final String fragmentTag) {
        // Each fragment found under these tags is cast to BaseFragment, so each must extend it or
        // the cast throws.
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (baseFragment != null) {
            t.hide(baseFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_search_category;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to whichever fragment getCurrentFragment picks, not to every fragment.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initView() {
        mTitleBarContainer = (LinearLayout) findViewById(R.id.title_container);
        // The title bar is also stored in the base class field mTitleBar.
        mTitleBar = mSearchTitleBar = new SearchTitleBar(this);
        mSearchResultBar = (LinearLayout) findViewById(R.id.search_result_bar);
        mSearchResultBar.setVisibility(View.GONE);
        mSearchResultTextView = (TextView) findViewById(R.id.search_result_text);
        mSearchTitleBar.getTitleLabelLayout().setOnClickListener(this);
        ImageView mSearchBackIcon = mSearchTitleBar.getSearchBackButton();
        // The back icon is hidden only when the source is SOURCE_FROM_SERVICE.
        mSearchBackIcon.setVisibility(mSourceFrom == SearchCategoryActivity.SOURCE_FROM_SERVICE
                ? View.GONE : View.VISIBLE);
        mSearchBackIcon.setOnClickListener(this);

        mSearchBox = mSearchTitleBar.getSearchBox();
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        // A threshold of 0 allows suggestions with no characters typed.
        mSearchBox.setThreshold(0);
        mSearchBox.setOnClickListener(this);
    }

    private void afterTextChangedAction() {
        // Example: clearing the box gives an empty key, so results and the query word are reset,
        // then the else branch below shows the category fragment again. Typing "abc" while the
        // diff state succeeds calls startQuery(false). If the diff state fails, even "abc" goes
        // back to the category view.
        String key = mSearchBox.getText().toString().trim();
        Logger2.d("Search-Module", "afterTextChangedAction query=" + key);
        // 清空输入框时清空搜索结果item
        if (TextUtils.isEmpty(key)) {
            if (mSearchFragment != null) {
                mSearchFragment.clearSearchResult(true);
                mSearchFragment.setQueryWord(null, null);
                hideResultView();
            }
        }
        // diff 状态成功且输入了query时重新进行搜索，否则回到分类界面
        if (checkDiffState() && !TextUtils.isEmpty(key)) {
            startQuery(false);
        } else {
            initFragment();
            if (mSearchFragment != null) {
                mSearchFragment.swapAdapter(null);
            }
            // 隐藏结果提示
            mSearchResultBar.setVisibility(View.GONE);
        }
    }

    /**
     * 触发点击搜索按钮或按下回车触发搜索
     *
     * @param isOpenSearch 是否联网搜索
     */
    public void startQuery(final boolean isOpenSearch) {
        // Example: last accepted query at 1000 ms and a call at 1150 ms gives 150 <= 200, so the
        // call returns; a call at 1201 ms goes on.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastSearchTime <= 200) {
            return;
        }

        String key = mSearchBox.getText().toString().trim();
        //防呆处理
        if (key.length() > 38) {
            ToastUtils2.showToast(this, getResources().getString(R.string.search_word_over_limit, 38));
            return;
        }
        showSearchFragment();
        mLastSearchTime = System.currentTimeMillis();
        // History is saved before either query type runs; from the Enter path the key can be
        // empty, since only startCloudQuery checks for emptiness.
        updateSearchHistory(key);
        if (isOpenSearch) {
            startCloudQuery(key);
        } else if (checkDiffState()) {
            startLocalQuery(key, mCategory);
        }
    }

    private void startLocalQuery(String key, int category) {
        requestLocalSearchResult(key, category);
    }

    // 本地搜索
    private void requestLocalSearchResult(String key, final int category) {
        if (mSearchFragment == null) {
            return;
        }
        // Category 6 widens to the three categories {5, 7, 6}; any other value searches just
        // itself. The last argument is false only for category 0.
        int[] categories = new int[] {category};
        if (category == 6) {
            categories = new int[] {5, 7, 6};
        }
        mSearchFragment.requestLocalSearchByQuery(key, categories, "", category != 0);
    }

    private void startCloudQuery(String key) {
        // The flag is set before the empty check, so Enter on an empty box still sets it.
        hasSearchResult = true;
        // 统计埋点
        NetdiskStatisticsLog.logEvent("filesearch_all");

        if (!TextUtils.isEmpty(key)) {
            hideSoftKeyboard();
            // isFile is false only for category 0; unlike the local path, category 6 is not
            // widened here.
            requestSearchResult(key, mCategory, mCategory != 0);
        }
    }

    private void requestSearchResult(String key, final int category, final boolean isFile) {
        if (mSearchFragment == null) {
            return;
        }
        mSearchFragment.requestCloudSearchApi(key, new int[]{category}, isFile, "", "search_index_category");
    }

    private void hideSoftKeyboard(){
        if (mSearchFragment == null) {
            return;
        }
        mSearchFragment.hideSoftKeyboard();
    }
    public void showKeyBoard() {
        // 显示键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED);
        }
    }

    private boolean checkDiffState() {
        return CloudFileDiffState.isSuccessful();
    }

    @Override
    public void updateSearchHistorys() {
        // Uses the trimmed text currently in the box, the same value startQuery records.
        updateSearchHistory(mSearchBox.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        // With no search fragment, back does nothing and the activity stays open. Otherwise the
        // fragment decides, and the activity never calls super here.
        if (mSearchFragment == null) {
            return;
        }
        mSearchFragment.onBackKeyPressed();
    }

    private void updateSearchHistory(final String keyword) {
        // Each call builds a new CloudFileDbCleaner from the current account's getBduss value and
        // writes on a background task, using the application context rather than the activity.
        new BackgroundTask("updateSearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                CloudFileDbCleaner cleaner = new CloudFileDbCleaner(AccountUtils.getInstance().getBduss());
                cleaner.addSearchHistory(SearchCategoryActivity.this.getApplicationContext(), keyword);
            }
        }.start();
    }

    @Override
    public String getCurrentSearchQuery() {
        // Trimmed the same way as in startQuery, so the fragment sees the same query text that was
        // searched.
        return mSearchBox.getText().toString().trim();
    }

    @Override
    public void showResult(final boolean hasSearchResult, final int resultCount, final boolean isShowAllFile) {
        if (hasSearchResult) {
            showResultView(resultCount, isShowAllFile);
        } else {
            hideResultView();
        }
    }

    /**
     * 出现顶部搜索数提示
     */
    protected void showResultView(final int resultCount, final boolean isShowAllFile) {
        if (mSearchResultBar != null && mSearchResultTextView != null) {
            // When isShowAllFile is false the bar is cleared and hidden even if there are results.
            if (isShowAllFile) {
                String resultText = getResources().getString(R.string.search_result_tips, resultCount);
                mSearchResultTextView.setText(resultText);
                mSearchResultBar.setVisibility(View.VISIBLE);
            } else {
                mSearchResultTextView.setText("");
                mSearchResultBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏出现顶部搜索数提示
     */
    protected void hideResultView() {
        if (mSearchResultBar != null) {
            mSearchResultBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A back key down goes first to the current fragment, which must implement
                // IBackKeyListener. If it returns true the key is consumed; otherwise super
                // handles it, and the framework's back handling reaches onBackPressed and from
                // there the search fragment.
                IBackKeyListener backKeyListener = (IBackKeyListener) getCurrentFragment();
                if (backKeyListener != null) {
                    if (backKeyListener.onBackKeyPressed()) {
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the same category-to-tag mapping as initFragment, plus "SearchFragment" for unmapped
     * values such as -1. If the mapped fragment is absent, for example after showSearchFragment's
     * replace, it falls back to the search fragment; if neither exists it returns null.
     */
    protected Fragment getCurrentFragment() {
        String fragmentTag;
        if (mCategory == 3) {
            fragmentTag = ConstantApiFacade.getSearchCategoryImageFragmentTag();
        } else if (mCategory == 4) {
            fragmentTag = "DocumentCategoryFileFragment";
        } else if (mCategory == 2
                || mCategory == 1
                || mCategory == 6
                || mCategory == 0) {
            fragmentTag = "SearchCategoryFileFragment";
        } else {
            fragmentTag = "SearchFragment";
        }

        Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        return f == null ? getSupportFragmentManager().findFragmentByTag("SearchFragment") : f;
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        // A click on the search box hides the count bar and the empty view and logs a click
        // statistic.
        if (viewId == R.id.search_text) {
            // 隐藏结果提示
            hideResultView();
            // 点击搜索按钮，立即隐藏EmptyView
            if (mSearchFragment != null) {
                mSearchFragment.hideEmptyView();
            }
            statisticSearchClick();
        } else if (viewId == R.id.title_left_label_layout) {
            if (mSearchFragment != null) {
                mSearchFragment.clearSearchResult(true);
            }
            // 结束掉所有文件夹页面
            Intent intent = new Intent();
            // The caller receives RESULT_OK with result_finish_activity set to true before this
            // activity finishes.
            intent.putExtra("result_finish_activity", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (viewId == R.id.search_back) {
            // Goes through onBackPressed, so the search fragment decides what back means; the
            // keyboard is hidden afterwards.
            onBackPressed();
            hideSoftKeyboard();
        } else if (viewId == R.id.history_clear) {// 清空按钮
            emptySearchHistory();
        }
    }

    /**
     * 是否存在搜索结果
     */
    public boolean getHasSearchResult() {
        // Reports whether a cloud search has been started from this activity.
        return hasSearchResult;
    }

    private void emptySearchHistory() {
        new BackgroundTask("emptySearchHistory") {
            @Override
            protected void performExecute() throws Exception {
                // Clears history for the current account off the UI thread, built in the same way
                // as updateSearchHistory.
                CloudFileDbCleaner cleaner = new CloudFileDbCleaner(AccountUtils.getInstance().getBduss());
                cleaner.clearSearchHistory(SearchCategoryActivity.this.getApplicationContext());
            }
        }.start();
    }

    /**
     * 软件盘搜索按钮的回调
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Editor actions that arrive without a key event return false and start nothing.
        if (event == null) {
            return false;
        }

        // Both the down and up Enter events can reach here; the 200 ms debounce in startQuery
        // usually drops the second one. Returning false leaves the event to the box's default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            startQuery(true);
            hideSoftKeyboard();
        }
        return false;
    }

    private void statisticSearchClick() {
        // Statistics are sent only for SOURCE_FROM_SERVICE and only for categories 1, 2 and 4; any
        // other pair logs nothing.
        if (mSourceFrom == SearchCategoryActivity.SOURCE_FROM_SERVICE) {
            if (mCategory == 1) {
                UBCStatistics.onEventStatistics("2096", "video", "",
                        "video-service", "vid-ser-search", "");
            } else if (mCategory == 2) {
                UBCStatistics.onEventStatistics("2099", "audio", "",
                        "audio-service", "aud-ser-search", "");
            } else if (mCategory == 4) {
                UBCStatistics.onEventStatistics("2041", "doc", "clk",
                        "", "", "");
            }
        }
    }

    public void statisticSearchResultClick() {
        // Same source and category filter as statisticSearchClick, with the result-click event
        // values.
        if (mSourceFrom == SearchCategoryActivity.SOURCE_FROM_SERVICE) {
            if (mCategory == 1) {
                UBCStatistics.onEventStatistics("2096", "video", "",
                        "video-service", "vid-sea-result", "");
            } else if (mCategory == 2) {
                UBCStatistics.onEventStatistics("2099", "audio", "",
                        "audio-service", "aud-sea-result", "");
            } else if (mCategory == 4) {
                UBCStatistics.onEventStatistics("2041", "doc", "clk",
                        "", "", "");
            }
        }
    }

    public void statisticSearchResultShow() {
        // Same filter again, with the result-display event values.
        if (mSourceFrom == SearchCategoryActivity.SOURCE_FROM_SERVICE) {
            if (mCategory == 1) {
                UBCStatistics.onEventStatistics("2097", "video", "display",
                        "video-service", "", "");
            } else if (mCategory == 2) {
                UBCStatistics.onEventStatistics("2098", "audio", "display",
                        "audio-service", "", "");
            } else if (mCategory == 4) {
                UBCStatistics.onEventStatistics("2039", "doc", "",
                        "", "", "");
            }
        }
    }

    @Override
    public void onResultClick(final int from) {
        // Logs only when the click comes from 4 and the search box is empty.
        if (from == 4) {
            if (mSearchBox != null && TextUtils.isEmpty(mSearchBox.getText().toString().trim())) {
                UBCStatistics.onEventStatistics("2046", "index", "clk",
                        "", "", "");
            }
        }
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish: 0 gives no enter animation and
        // out_to_left is the exit animation.
        super.finish();
        overridePendingTransition(0,R.anim.out_to_left);
    }

    @Override
    protected boolean needSetPortrait() {
        // Returns true to BaseActivity's portrait hook.
        return true;
    }

    @Override
    public boolean isActivityDark() {
        // Returns true to BaseActivity's dark-style hook.
        return true;
    }
}
