/*
 * Runs a keyword search over cloud files: a search title bar, a recent-search history list, and a
 * SearchOpenFragment that lists results. A cursor loader with id 0 reads the history table for the
 * current account, filtered by the box text, and every text change restarts it. startQuery records
 * the keyword on a background thread and asks the fragment to request results. The fragment
 * reports the result count back through IShowResult, and reads hasSearchResult to decide between a
 * no-result message and reopening the keyboard.
 */
package com.baidu.netdisk.ui.open;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbCleaner;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.ui.cloudfile.view.SearchHistoryAdapter;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager;

/**
 * 搜索页面，前面有搜索框，后面显示结果列表
 *
 */
public class SearchOpenActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener,
        SearchHistoryAdapter.OnItemDeleteClickListener, SearchOpenFragment.IShowResult {

    private static final String TAG = "SearchOpenActivity";
    /**
     * 搜索结果列表
     */
    private SearchOpenFragment mFragment;
    /**
     * 搜索关键字框
     */
    private SearchBox mSearchBox;

    /**
     * 显示搜索结果数量的框
     */
    private LinearLayout mSearchResultBar;
    /**
     * 显示结果数量的text
     */
    private TextView mSearchResultTextView;

    /**
     * 正在搜索的提示view
     */
    private View mSearchingText;

    /**
     * 搜索记录列表
     */
    private RecyclerView mHintList;
    /**
     * 搜索记录列表的adapter
     */
    private SearchHistoryAdapter mHintAdapter;
    /**
     * 搜索历史列表layout
     */
    private View mHistoryHintLayout;

    /**
     * Becomes true on the first startQuery call, even when the box is blank, and never resets.
     * SearchOpenFragment.refreshAdapterStatus reads it through getHasSearchResult.
     */
    private boolean hasSearchResult = false;

    private final TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Restarting the same loader id discards the old query, so onCreateLoader runs again
            // and re-filters the history with the new box text.
            getSupportLoaderManager().restartLoader(0, null, SearchOpenActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is attached, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // onCreateLoader reads mSearchBox, so the loader is only started after super.onCreate.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_open;
    }

    @Override
    protected void initView() {

        // The fragment is set up first so that mFragment is non-null before any listener below can
        // call into it.
        initFragment();

        if (mTitleBar == null) {
            // Every later use casts mTitleBar to SearchTitleBar, so a title bar created elsewhere
            // must be of that type.
            mTitleBar = new SearchTitleBar(this);
        }

        mSearchResultBar = (LinearLayout)findViewById(R.id.search_result_bar);
        mSearchResultBar.setVisibility(View.GONE);
        mSearchResultTextView = (TextView)findViewById(R.id.search_result_text);
        ((SearchTitleBar)mTitleBar).getTitleLabelLayout().setOnClickListener(this);

        mHistoryHintLayout = findViewById(R.id.history_layout);
        mSearchingText = findViewById(R.id.searching_text);

        View clearView = findViewById(R.id.btn_clear_history);
        clearView.setOnClickListener(this);
        mHintAdapter = new SearchHistoryAdapter(null);
        mHintAdapter.setOnItemClickListener2(this);
        mHintAdapter.setOnItemDeleteClickListener(this);
        mHintList = (RecyclerView)findViewById(R.id.history_list);
        mHintList.setLayoutManager(new SafeLinearLayoutManager(getContext()));
        mHintList.setAdapter(mHintAdapter);
        ((SearchTitleBar)mTitleBar).getSearchButton().setOnClickListener(this);
        mSearchBox = ((SearchTitleBar)mTitleBar).getSearchBox();
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        // A threshold of 0 lets the box react from the first character, or with none at all.
        mSearchBox.setThreshold(0);

    }

    private void initFragment() {
        // A fragment restored under the same tag is reused rather than a second one added.
        mFragment = getFragment();
        if (mFragment != null) {
            mFragment.setShowResultListener(this);
            return;
        }
        // The argument flag tells the fragment it is a search-result list. The fragment is
        // registered under SearchOpenFragment.TAG so getFragment can find it again after a
        // restore.
        mFragment = new SearchOpenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_result_extra", true);
        mFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.fragment, mFragment, SearchOpenFragment.TAG);
        transaction.commit();

        // The listener is set here too, because a new fragment reports result counts to this
        // activity just as a restored one does.
        mFragment.setShowResultListener(this);

    }

    private void showHistoryLayout() {
        mHistoryHintLayout.setVisibility(View.VISIBLE);
    }

    private void hideHistoryLayout() {
        mHistoryHintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded by tag lookup, which covers the request code 3 started from
        // SearchOpenFragment.viewItem.
        SearchOpenFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    private SearchOpenFragment getFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        return (SearchOpenFragment)fragmentManager
                .findFragmentByTag(SearchOpenFragment.TAG);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.search_button) {
            startQuery();

        } else if (id == R.id.search_text) {
            // Tapping the box returns to editing: the result bar and the fragment's empty view go
            // away. History is shown only when the title bar is not in search mode and the adapter
            // has rows.
            hideResultView();
            mFragment.hideEmptyView();
            if (!mTitleBar.isSearchMode() && mHintAdapter.getItemCount() > 0) {
                showHistoryLayout();
            }

        } else if (id == R.id.title_left_label_layout) {
            // onBackPressed only delegates to the fragment, so the keyboard is hidden after it.
            onBackPressed();
            hideSoftKeyboard();

        } else if (id == R.id.btn_clear_history) {
            emptySearchHistory();

        }
    }

    /**
     * 返回键的处理
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity's default back handling is skipped.
        // Closing depends on the fragment.
        mFragment.onBackKeyPressed();
    }

    /**
     * 开始查询搜索结果
     */
    public void startQuery() {
        hasSearchResult = true;

        // Surrounding spaces are dropped, so "  cat " searches "cat" and an all-space box starts
        // nothing.
        String key = mSearchBox.getText().toString().trim();
        // searchbox有内容时，才开始启动搜索
        if (!"".equals(key)) {

            showLoadingView();

            hideSoftKeyboard();

            // The keyword is stored before the request is sent. Both run without waiting on each
            // other, since the history write runs on its own thread.
            updateSearchHistory(key);

            requestSearchResult(key);

        }
    }

    /**
     * 向服务器请求搜索结果
     */
    private void requestSearchResult(String key) {
        mFragment.requestSearchResult(key);
    }

    /**
     * 显示正在搜索字样
     */
    protected void showLoadingView() {
        mSearchingText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索结果数量
     */
    protected void showResultView(int count) {

        mSearchingText.setVisibility(View.GONE);
        hideHistoryLayout();
        // These views exist only after initView, so a count reported earlier still hides the
        // searching text and history but shows no count.
        if (mSearchResultBar == null || mSearchResultTextView == null) {
            return;
        }

        // The count fills the placeholder in the search_result_tips string, e.g. 5 yields that
        // string formatted with 5.
        String resultText = getResources().getString(R.string.search_result_tips, count);

        mSearchResultTextView.setText(resultText);

        mSearchResultBar.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏显示搜索结果解说的那个view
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

    /**
     * 显示结果数量
     */
    @Override
    public void showResult(int count) {
        showResultView(count);
    }

    /**
     * 清空搜索记录
     */
    private void emptySearchHistory() {

        // Each history write runs on a new plain thread, keyed by the current account's getBduss
        // value, to keep database work off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudFileDbCleaner cleaner = new CloudFileDbCleaner(AccountUtils.getInstance()
                        .getBduss());

                cleaner.clearSearchHistory(getApplicationContext());
            }
        }).start();

    }

    /**
     * 添加搜索记录
     *
     * @param key 搜索内容
     */
    private void updateSearchHistory(final String key) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudFileDbCleaner cleaner = new CloudFileDbCleaner(AccountUtils.getInstance()
                        .getBduss());

                cleaner.addSearchHistory(getApplicationContext(), key);
            }
        }).start();

    }

    /**
     * 删除一条搜索记录
     */
    private void deleteSearchHistory(final String value) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudFileDbCleaner cleaner = new CloudFileDbCleaner(AccountUtils.getInstance()
                        .getBduss());

                cleaner.removeSearchHistory(getApplicationContext(), value);
            }
        }).start();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String key = mSearchBox.getText().toString().trim();
        // An empty box leaves both selection and arguments null, so the whole history is loaded.
        String where = null;
        String[] whereArgs = null;
        if (!TextUtils.isEmpty(key)) {
            where = "searched_text Like ?";
            // The key becomes a substring match: "cat" gives the pattern "%cat%", which matches
            // "my cat photo". Rows are ordered newest first.
            whereArgs = new String[] {"%" + key + "%"};
        }

        return new DatabaseCursorLoader(this, SearchHistoryContract.SearchHistory
                .buildHistoryUri(AccountUtils.getInstance().getBduss()),
                SearchHistoryContract.SearchHistory.Query.PROJECTION,
                where, whereArgs, "searched_time DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A null or empty cursor only hides the layout and is not swapped in, so the adapter keeps
        // its previous cursor.
        if (data == null || data.getCount() == 0) {
            hideHistoryLayout();
        } else {
            mHintAdapter.swapCursor(data);

            showHistoryLayout();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemClick(View view, int type, int position) {
        // The clicked row's value in column 1 becomes the box text. That edit restarts the history
        // loader through mSearchTextWatcher before startQuery runs.
        mHintAdapter.getCursor().moveToPosition(position);
        String value = mHintAdapter.getCursor().getString(1);
        mSearchBox.setText(value);
        startQuery();
        hideSoftKeyboard();
    }

    @Override
    public void onDeleteClicked(View view, int position, String value) {
        deleteSearchHistory(value);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Editor actions sent without a key event, such as an IME action button, are ignored here.
        if (keyEvent == null) {
            return false;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            startQuery();
            hideSoftKeyboard();
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs
        // after the search starts.
        return false;
    }

    public boolean getHasSearchResult() {
        return hasSearchResult;
    }

    public void showKeyBoard() {
        // The system service may be absent, hence the null check before asking for the keyboard on
        // mSearchBox.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchBox, 2);
        }
    }
}
