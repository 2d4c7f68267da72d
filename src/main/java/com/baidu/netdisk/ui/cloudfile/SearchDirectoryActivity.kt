/*
 * Runs a search screen that looks for files either inside one directory named by an intent extra
 * or across all files, and hands the real lookups and the result list to an embedded
 * SearchFragment. Typing in the title bar's search box starts a local query while
 * CloudFileDiffState reports success. Pressing Enter starts a cloud query, which also shows a
 * loading animation and saves the word to search history on a background task. Two tab buttons set
 * mCurrentSearchType, which both query paths read to pick either the directory path or an empty
 * path. The fragment calls back through showResult to show or hide the result count bar, and
 * onCreate must build the title bar, views and fragment before the first updateTabView.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbCleaner
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.SearchBox
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar
import com.baidu.netdisk.util.ToastUtils2
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * Acts as the click, editor-action and fragment callback target all at once, so each listener
 * registration passes this activity.
 */
class SearchDirectoryActivity : BaseActivity(), View.OnClickListener, TextView.OnEditorActionListener, SearchFragment.ISearchQuery, SearchFragment.IShowResult {

    private var mLoadView: LinearLayout? = null
    private var mSearchingText: LottieAnimationView? = null
    private var mSearchBox: SearchBox? = null
    private var mSearchResultBar: LinearLayout? = null
    private var mSearchResultTextView: TextView? = null
    private var btnSearchInDir: Button? = null
    private var btnSearchInNetdsik: Button? = null

    /**
     * Read from the intent; 0 swaps the search hint in initTitleBar and makes updateSearchHistory
     * skip saving, and any other value keeps default behaviour.
     */
    private var mType: Int = 1 //搜索类型
    /**
     * Set to true as soon as a cloud query begins, even when the input turns out empty, and never
     * reset here; read through getHasSearchResult.
     */
    private var hasSearchResult: Boolean = false
    /**
     * Full directory path used as the search scope; the tab label shows only its last segment.
     */
    private var mDirPath: String? = null

    /**
     * Assigned in initFragment, so any method reaching it earlier would throw an
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchFragment: SearchFragment

    /**
     * Time of the last accepted query, used by startQuery to drop repeats within 200 ms.
     */
    private var mLastSearchTime: Long = 0

    /**
     * Starts as directory scope and is changed only by onTabClick; both request methods branch on
     * it.
     */
    @Volatile
    private var mCurrentSearchType: Int = SEARCH_TYPE_DIRECTORY

    /**
     * Only the after-change hook does work, so every edit, including clearing, runs
     * afterTextChangedAction once.
     */
    private val mSearchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(str: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

        }

        override fun onTextChanged(str: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            afterTextChangedAction()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val intent = intent
        // Each extra is read only when present, so a missing type keeps the default of 1 and a
        // missing path leaves mDirPath null.
        if (intent != null) {
            if (intent.hasExtra("search_activity_extra_type")) {
                mType = intent.getIntExtra("search_activity_extra_type", 1)
            }
            if (intent.hasExtra(SEARCH_DIR_PATH)) {
                mDirPath = intent.getStringExtra(SEARCH_DIR_PATH)
            }
        }
        // initTitleBar fills mSearchBox and initView fills the tab buttons, and updateTabView
        // needs both to set colours and the hint.
        initTitleBar()
        initView()
        initFragment()
        mCurrentSearchType = SEARCH_TYPE_DIRECTORY
        updateTabView()
        // Labels the directory tab with the text after the last slash, for example "/a/b/docs"
        // becomes "docs"; a path with no slash gives lastIndexOf -1, so the whole string is kept.
        btnSearchInDir?.let {
            it.text = resources.getString(R.string.file_search_directory_filename, mDirPath?.run {
                substring(lastIndexOf("/") + 1)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.search_directory
    }

    /**
     * Reuses an existing title bar or creates a SearchTitleBar, then wires its back label, search
     * button and search box to this activity.
     */
    fun initTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = SearchTitleBar(this)
        }
        val listener = this
        with(mTitleBar as SearchTitleBar) {
            titleLabelLayout.setOnClickListener(listener)
            searchButton.setOnClickListener(listener)
            mSearchBox = searchBox
            mSearchBox?.let {
                it.gravity = Gravity.CENTER_VERTICAL
                it.setOnClickListener(listener)
                it.setOnEditorActionListener(this@SearchDirectoryActivity)
                it.addTextChangedListener(mSearchTextWatcher)
                // Sets the box's threshold to 0 and registers the watcher, so the first character
                // typed already triggers afterTextChangedAction.
                it.threshold = 0
                if (mType == 0) {
                    it.setHint(R.string.search_box_hint_text_in_safebox)
                }
            }
        }
    }

    /**
     * Result bar starts hidden; the button clicks route through onClick to onTabClick.
     */
    override fun initView() {
        mSearchResultBar = findViewById(R.id.search_result_bar)
        mSearchResultBar?.visibility = View.GONE
        mSearchResultTextView = findViewById(R.id.search_result_text)
        mLoadView = findViewById(R.id.load_view)
        mSearchingText = findViewById(R.id.searching_text)
        btnSearchInDir = findViewById(R.id.btn_search_dir)
        btnSearchInNetdsik = findViewById(R.id.btn_search_all)
        btnSearchInDir?.setOnClickListener(this)
        btnSearchInNetdsik?.setOnClickListener(this)


    }

    /**
     * After recreation, the fragment manager already holds the old fragment, so it is reused with
     * its saved arguments and only the listener references are set again, because those are not
     * part of its saved state.
     */
    fun initFragment() {
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SearchFragment
        if (restored != null) {
            mSearchFragment = restored
            mSearchFragment.setShowResultListener(this)
            mSearchFragment.setSearchHistoryListener(this)
            return
        }
        mSearchFragment = SearchFragment()
        // Arguments are read by the fragment; mType is passed through so it searches the same kind
        // of content.
        val args = Bundle().apply {
            putBoolean("search_result_extra", true)
            putInt("search_type_extra", mType)
            putBoolean("extra_from_embed_safe_box", false)
        }
        mSearchFragment.arguments = args
        mSearchFragment.setShowResultListener(this)
        mSearchFragment.setSearchHistoryListener(this)

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(R.id.fragment_container, mSearchFragment)
        // Allows the commit even if state was already saved, so the call cannot throw an
        // illegal-state error, at the cost of possibly losing the transaction.
        ft.commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_label_layout -> {
                onBackPressed()
                hideSoftKeyboard()
            }
            // The title bar search button only clears the result bar and the fragment's empty
            // view; it does not start a query.
            R.id.search_button -> {
                hideResultView()
                mSearchFragment.hideEmptyView()
            }
            R.id.btn_search_dir -> {
                // Tab switches are ignored unless the fragment reports view mode.
                if (!mSearchFragment.isViewMode) {
                    return
                }
                onTabClick(SEARCH_TYPE_DIRECTORY)
            }
            R.id.btn_search_all -> {
                if (!mSearchFragment.isViewMode) {
                    return
                }
                onTabClick(SEARCH_TYPE_ALL)
            }
            R.id.search_text -> {
                UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
            }
        }
    }

    /**
     * Clears the current list and bar, then reruns a local query with the box text; startQuery may
     * still drop it for empty input, the 200 ms window or a failed diff state.
     */
    private fun onTabClick(tabType: Int) {
        mCurrentSearchType = tabType
        updateTabView()
        mSearchFragment.swapAdapter(null)
        mSearchResultBar?.visibility = View.GONE
        startQuery(false)
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "rec_file_sear", "")
        } else if (mCurrentSearchType == SEARCH_TYPE_ALL) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "global_search", "")
        }
    }

    /**
     * Highlights the active tab with the blue colour and pressed background, clears the other
     * tab's background, and sets the hint to match the scope.
     */
    private fun updateTabView() {
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            //文件夹搜索
            btnSearchInDir?.let {
                it.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.color_blue))
                it.background = ThemeSkinLoader.getInstance().getDrawable(R.drawable.search_directory_tab_bg_pressed)
            }
            btnSearchInNetdsik?.let {
                it.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_2d2d2d_to_dbdbdb))
                it.background = null
            }
            mSearchBox?.setHint(R.string.file_search_directory_hint)
        } else {
            btnSearchInDir?.let {
                it.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_2d2d2d_to_dbdbdb))
                it.background = null
            }
            btnSearchInNetdsik?.let {
                it.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.color_blue))
                it.background = ThemeSkinLoader.getInstance().getDrawable(R.drawable.search_directory_tab_bg_pressed)
            }
            mSearchBox?.setHint(R.string.search_box_hint_text)
        }
    }

    /**
     * A null event returns early without searching; only Enter key events query the cloud, and
     * returning false leaves default handling in place.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event == null)
            return false

        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            startQuery(true)
            hideSoftKeyboard()
        }
        return false
    }

    fun showKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED)
    }

    fun hideSoftKeyboard() {
        mSearchFragment.hideSoftKeyboard()
    }

    fun setTabBtnEnable(enable: Boolean) {
        btnSearchInDir?.isEnabled = enable
        btnSearchInNetdsik?.isEnabled = enable
    }

    /**
     * Gate for both query kinds, for example "  report  " trims to "report", while a 39-character
     * input shows the limit toast and stops. The time is stored only after the checks pass, so
     * rejected input does not extend the 200 ms window; when the diff state fails, a local request
     * is skipped but the time is still recorded.
     */
    fun startQuery(allowCloudQuery: Boolean) {
        val userInput = mSearchBox?.text.toString().trim()
        if (TextUtils.isEmpty(userInput))
            return

        if (System.currentTimeMillis() - mLastSearchTime <= 200) {
            return
        }
        if (userInput.length > 38) {
            ToastUtils2.showToast(this, resources.getString(R.string.search_word_over_limit, 38))
            return
        }
        mLastSearchTime = System.currentTimeMillis()
        if (allowCloudQuery) {
            startCloudQuery()
        } else if (checkDiffState()) {
            startLocalQuery(userInput)
        }
    }

    /**
     * Reads the box again instead of taking the trimmed input, then shows loading, hides the
     * keyboard, saves history and sends the request in that order.
     */
    private fun startCloudQuery() {
        hasSearchResult = true
        val userInput = mSearchBox?.text.toString().trim()
        if (TextUtils.isEmpty(userInput))
            return

        showLoadingView()
        hideSoftKeyboard()
        updateSearchHistory(userInput)
        requestSearchResult(userInput)
    }

    /**
     * Directory scope passes mDirPath, and all-files scope passes an empty path.
     */
    private fun requestSearchResult(query: String) {
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            mSearchFragment.requestCloudSearchApi(query, intArrayOf(-1), false, mDirPath, "search_directory")
        } else {
            mSearchFragment.requestCloudSearchApi(query, intArrayOf(-1), false, "", "search_directory")
        }
    }

    private fun startLocalQuery(query: String) {
        requestLocalSearchResult(query)
    }

    /**
     * Same scope rule as the cloud request, using the local search of the fragment.
     */
    private fun requestLocalSearchResult(query: String) {
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            mSearchFragment.requestLocalSearchByQuery(query, intArrayOf(-1), mDirPath, false)
        } else {//全盘
            mSearchFragment.requestLocalSearchByQuery(query, intArrayOf(-1), "", false)
        }
    }


    private fun checkDiffState(): Boolean {
        return CloudFileDiffState.isSuccessful()
    }

    /**
     * Empty text clears the fragment's results and query word first. Non-empty text returns after
     * starting a local query only if the diff state succeeds. Otherwise the code falls through and
     * blanks the list and the result bar, so typing clears results while the diff state is not
     * successful.
     */
    private fun afterTextChangedAction() {
        val query = mSearchBox?.text?.toString()
        d("Search-Module afterTextChangedAction query=$query")
        if (TextUtils.isEmpty(query)) {
            mSearchFragment.clearSearchResult(true)
            mSearchFragment.setQueryWord(null, null)
            hideResultView()
        }
        if (checkDiffState()) {
            val userInput = query?.trim()
            if (!userInput.isNullOrEmpty()) {
                startQuery(false)
                return
            }
        }
        mSearchFragment.swapAdapter(null)
        mSearchResultBar?.visibility = View.GONE
    }

    /**
     * Shows the loading view and starts the animation at half scale; showResultView stops it.
     */
    private fun showLoadingView() {
        mLoadView?.visibility = View.VISIBLE
        mSearchingText?.setScale(0.5f)
        mSearchingText?.playAnimation()
    }

    /**
     * Stops loading, then shows the count text, or clears it, only when both bar views were found.
     */
    private fun showResultView(resultCount: Int, showResult: Boolean) {
        mSearchingText?.cancelAnimation()
        mLoadView?.visibility = View.GONE
        if (mSearchResultBar != null && mSearchResultTextView != null) {
            if (showResult) {
                val text = resources.getString(R.string.search_directory_result_tips, resultCount)
                mSearchResultTextView?.text = text
                mSearchResultBar?.visibility = View.VISIBLE
            } else {
                mSearchResultTextView?.text = ""
                mSearchResultBar?.visibility = View.GONE
            }
        }
    }

    private fun hideResultView() {
        mSearchResultBar?.visibility = View.GONE
    }

    /**
     * Runs the database write on a background task, keyed by the account's bduss, so the UI thread
     * is not blocked; safebox type 0 never records history.
     */
    private fun updateSearchHistory(query: String) {
        if (mType == 0) {
            return
        }
        object : BackgroundTask("updateSearchHistory") {
            override fun performExecute() {
                val accountUtils = AccountUtils.getInstance()
                val bduss = accountUtils.bduss
                val dbCleaner = CloudFileDbCleaner(bduss)
                dbCleaner.addSearchHistory(applicationContext, query)
            }
        }.start()
    }

    fun getHasSearchResult(): Boolean {
        return hasSearchResult
    }

    /**
     * A false showResult only hides the bar; a true one passes true on, so the count is always
     * shown on that path.
     */
    override fun showResult(showResult: Boolean, number: Int, showResultBar: Boolean) {
        if (showResult) {
            showResultView(number, showResult)
        } else {
            hideResultView()
        }
    }

    /**
     * Fragment callback that saves the current trimmed box text as history.
     */
    override fun updateSearchHistorys() {
        val userInput = mSearchBox?.text.toString().trim()
        updateSearchHistory(userInput)
    }

    override fun getCurrentSearchQuery(): String? {
        return mSearchBox?.text.toString().trim()
    }

    /**
     * Passes every result on to the fragment after the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSearchFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    override fun needSetPortrait(): Boolean {
        return true
    }

    companion object {
        const val SEARCH_TYPE_DIRECTORY: Int = 1
        const val SEARCH_TYPE_ALL: Int = 2
        const val SEARCH_DIR_PATH: String = "search_dir_path"

        /**
         * Launches with no extras, so onCreate keeps mType at 1 and mDirPath stays null.
         */
        @JvmStatic
        fun startSearchDirectoryActivity(activity: Activity, requestCode: Int) {
            val intent = Intent().apply {
                setClass(activity, SearchDirectoryActivity::class.java)
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
