/*
 * Runs file searches over cloud files (mSearchType 1) or safe-box files (mSearchType 0) and shows
 * the matches in the inherited list, with an optional promotional header and an optional
 * external-search footer. requestCloudSearchApi asks the service for a server search that
 * continues in SearchResultReceiver, while requestLocalSearchByQuery searches without that step;
 * longer queries may first fetch related terms through TermSearchResultReceiver. Each search is
 * one BackgroundTask in mSearchJob, interrupted by the next, that reports to refreshSearch on the
 * UI thread, and loader cursors reaching onLoadFinished are cut into a mixed preview of up to
 * three rows per region. The last query and filters stay in fields for show-more, reruns and
 * statistics.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ToggleConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.SearchDefaultContent;
import com.baidu.netdisk.cloudfile.io.model.SearchDefaultContentResponse;
import com.baidu.netdisk.cloudfile.io.model.SearchTerm;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.component.filesystem.caller.OpenApiCaller;
import com.baidu.netdisk.component.filesystem.caller.SwanCommonCaller;
import com.baidu.netdisk.component.filesystem.caller.UnzipConstantCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filelist.account.AccountInfoKt;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.search.OperationalActivitiesArea;
import com.baidu.netdisk.search.OperationalNode;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditOpenDirMenu;
import com.baidu.netdisk.ui.share.code.ShareCodeHelper;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.SpanUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索文件
 */
public class SearchFragment extends MyNetdiskFragment implements AbsListView.OnScrollListener, SafeHandler.IHandlerHost {

    /**
     * Log tag, also used as the name of every BackgroundTask this fragment starts.
     */
    public static final String TAG = "SearchFragment";

    /**
     * Milliseconds: mStaticLocalSearchRunnable is posted this long after each local search, and
     * requestLocalSearchByQuery compares the gap since the previous local search with it.
     */
    public static final int SEARCH_INTERVAL = 2000;

    protected static final int MIN_QUERY_RESULT_WITH_BLOCK = 6;

    /**
     * Local broadcast action; when it arrives, mLocalBroadReceiver asks the host activity to run
     * the current search again so the list reflects the deleted document.
     */
    public static final String ACTION_DOCUMENT_DELETE_SUCCESS = "action_document_delete_success";

    /**
     * Request code for opening a directory from a result through enterDirectory; onActivityResult
     * only logs when this code comes back.
     */
    public static final int SEARCH_OPEN_DIR = 10081;

    public static final String EXTRA_FROM_SEARCH_INDEX = "search_index";

    public static final String EXTRA_FROM_SEARCH_DIRECTORY = "search_directory";

    public static final String EXTRA_FROM_SEARCH_FILE = "search_file";

    public static final String EXTRA_FROM_SEARCH_INDEX_CATEGORY = "search_index_category";

    /**
     * Message.what value that tells handleMessage to turn fast scroll off; sent FADE_TIMEOUT after
     * scrolling goes idle.
     */
    private static final int MSG_UPDATE_FASTSCROLL_ENABLE_STATUS = 70001;

    private static final String DEFAULT_SORT_CLOUD_SEARCH = " show_priority ASC, isdir DESC, server_mtime DESC ";

    private static final String DEFAULT_SORT_CLOUD_LIMIT_SEARCH = " show_priority ASC, isdir DESC, server_mtime DESC  LIMIT 500";

    private static final String DEFAULT_SORT_LOCAL_SEARCH = " isdir DESC, server_mtime DESC ";

    /**
     * 原生搜索框调起百度搜索
     */
    private static final String SEARCH_IN_BAIDU = "https://www.baidu.com/s?wd=";

    /**
     * ORDER BY clause with a row cap, used for every safe-box result query and returned by
     * getMediaSortRule for search type 0: directories first, then most recently modified, at most
     * 500 rows.
     */
    protected static final String DEFAULT_SORT_LIMIT_LOCAL_SEARCH = " isdir DESC, server_mtime DESC  LIMIT 500";

    /**
     * Delay in milliseconds between the list going idle and fast scroll being turned off again.
     */
    private static final long FADE_TIMEOUT = 1500;

    // 跳转到百度搜索渠道号
    private static final String SEARCHBOX_URL_PARAM_SA = "searchpromo_chan_netdisk_search";
    /**
     * Written as the "source" value inside the logargs JSON built by appendParams.
     */
    private static final String SEARCHBOX_SCHEME_PARAM_SOURCE = "1024461y";

    /**
     * Two %s slots, the query words and then SEARCHBOX_URL_PARAM_SA; openSearchbox fills this and
     * URL-encodes the whole result before placing it in SEARCHBOX_SCHEME_SEARCH.
     */
    private static final String SEARCHBOX_URL_SEARCH = "https://m.baidu.com/s?word=%s&sa=%s";
    /**
     * App scheme whose url parameter carries the already encoded web search URL; appendParams
     * appends further parameters after it.
     */
    private static final String SEARCHBOX_SCHEME_SEARCH = "baiduboxapp://v1/browser/open?url=%s";
    /**
     * Threshold on the result code delivered to SearchResultReceiver: when the code is 500 or
     * more, requestCloudSearchByQuery searches at once without fetching related terms.
     */
    private static final int MAX_SHOW_RESULT = 500;

    /**
     * Created on the first cloud search and reused; requestCloudSearchApi overwrites its query
     * fields before each service call, so only the latest request's parameters are kept.
     */
    private SearchResultReceiver mSearchResultReceiver;

    /**
     * Created on the first term request and reused the same way; requestTermsApi refreshes its
     * stored parameters before every call.
     */
    private TermSearchResultReceiver mTermSearchResultReceiver;
    /** 是否从内嵌安全盒打开 */
    private boolean isFromEmbedSafeBox = false;

    /**
     * Source of the current search-box text and receiver of history updates when an item is
     * opened; every use checks it for null.
     */
    private ISearchQuery mSearchQueryListener;

    /**
     * Error view handed to SearchResultReceiver; built once from the host activity together with
     * that receiver.
     */
    private ReceiverCallback mSearchResultView;

    /**
     * True only while exactly one item is selected; updateEditView sets it before the superclass
     * rebuilds the edit bar.
     */
    protected boolean mViewDirEnabled = true;

    /**
     * Query text of the latest request, set only through setQueryWord; an empty value makes
     * onLoadFinished refresh with visible false.
     */
    protected String mQueryWord;

    private ViewGroup mFooterSearch;

    private LinearLayout mTipSearch;

    private TextView mSearchBaiduQueryText;

    private ConstraintLayout mSearchInBaidu;

    private View mMask;

    private CloudFileProviderHelper mCloudFileProviderHelper;

    private SafeBoxProviderHelper mSafeBoxProviderHelper;

    private CloudFile mCurrentEnterDir;

    /**
     * Set false by each new request from requestCloudSearchApi or requestLocalSearchByQuery, and
     * true once the term step has answered, whether it succeeded or failed.
     */
    private volatile boolean mHasRequestTermApi;

    /**
     * True once any search has been requested; until then onLoadFinished passes loader data to
     * refreshSearch with visible false.
     */
    private volatile boolean mHasRequestSearch;

    /**
     * Reset by requestCloudSearchApi and set true when the server search answers, on success or on
     * failure.
     */
    private volatile boolean mHasLoadCloudSearchResult;

    /**
     * Written by setSearchResultVisible; while false, onLoadFinished and refreshSearch hide the
     * list, empty views and footer instead of showing results.
     */
    private volatile boolean mShowSearchResultVisible = true;

    /**
     * Latest search job; each new search request interrupts it if it is still running before
     * replacing it, so an earlier query's job is asked to stop.
     */
    private volatile BackgroundTask mSearchJob;

    //当次查询的本地查询还是云端查询
    private volatile boolean mIsLocalSearch;

    //是否是单格搜索（展开查看更多）
    private volatile boolean mIsShowSingleCategory;

    /**
     * Search-box text saved by netdiskStaticsSearchResult when a local search returns no rows;
     * mStaticLocalSearchRunnable reports it when it is not empty.
     */
    private volatile String mLocalSearchQuery;

    /**
     * Longest query, in characters, that requestCloudSearchApi accepts; a longer one gets a toast
     * and an empty visible result, and no request is sent.
     */
    public static final int MAX_QUERY_WORD_NUM = 38;

    /**
     * For cloud-file searches, queries with fewer characters than this go straight to the search
     * while longer ones first fetch related terms; e.g. "tax" (3) searches at once and "taxes" (5)
     * asks for terms.
     */
    private static final int MIN_QUERY_NUM_TRIGGER_TERM = 4;

    /**
     * Related terms behind the current results, possibly null; setQueryWord passes their text to
     * the adapter for highlighting, and show-more and staticsSearchResultShow reuse them.
     */
    private ArrayList<SearchTerm> mQueryTerms;

    /**
     * Categories, parent path and directory filter of the latest request, stored so the show-more
     * listener can rerun the same search for one region.
     */
    private int[] mCategories;

    private boolean mFilterDir;

    private String mParentPath;

    /**
     * Created in initView and set to null in onDestroyView, so each use checks for null.
     */
    private SafeHandler mSafeHandler;

    /**
     * Told the visibility and row count after each refresh; may be null.
     */
    private IShowResult mShowResultListener;

    /**
     * Maps a row position in the mixed preview cursor to the position of the same content-region
     * row in the full cursor; filled by buildBlockCursor and read by viewItem for images and
     * videos.
     */
    private HashMap<Integer, Integer> mContentSelectMap = new HashMap<>();

    /** 文件分区结果总数 */
    private int mShowFileSelectNum;
    /** 内容分区结果总数*/
    private int mShowContentSelectNum;

    /** 从什么入口进入搜索页面，-1 无数据 */
    private int mFromSource;

    /**
     * Start time of the previous local search in milliseconds, 0 before the first one;
     * requestLocalSearchByQuery compares against it.
     */
    private long mStartLocalSearchTime = 0;

    /**
     * Registered in onCreateView and unregistered in onDestroyView; reacts only to
     * ACTION_DOCUMENT_DELETE_SUCCESS.
     */
    private BroadcastReceiver mLocalBroadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_DOCUMENT_DELETE_SUCCESS.equals(action)) {
                Activity activity = getActivity();
                // Skips the rerun when the fragment has no activity or the activity is closing,
                // since startQuery casts and calls into the host.
                if (activity != null && !activity.isFinishing()) {
                    startQuery(activity);
                }
            }
        }
    };

    /**
     * Prepares the inherited list for search: no pull-to-refresh, no bottom or scroll empty views,
     * fast scroll off and the add button hidden. Both provider helpers are bound to the current
     * account's getBduss() value, and the arguments supply the embedded-safe-box flag (default
     * false) and the entry source (default -1).
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mBottomEmptyView.setVisibility(View.GONE);
        mEmptySrcollView.setVisibility(View.GONE);
        mListView.setIsRefreshable(false);
        mCloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
        mSafeBoxProviderHelper = new SafeBoxProviderHelper(AccountUtils.getInstance().getBduss());
        if (getArguments() != null) {
            isFromEmbedSafeBox = getArguments().getBoolean("extra_from_embed_safe_box", false);
            mFromSource = getArguments().getInt("search_activity_source_from", -1);
        }
        // Fast scroll appears only while the user drags; onScrollStateChanged and handleMessage
        // toggle it afterward.
        setFastScrollEnabled(false);
        mSafeHandler = new SafeHandler(this);
        mListView.setOnScrollListener(this);
        // The add button is hidden and the field dropped, so this screen never shows it.
        if (mAddBtn != null) {
            mAddBtn.setVisibility(View.GONE);
            mAddBtn = null;
        }
    }

    /**
     * Registers the delete receiver before the view is built; onDestroyView unregisters it, so the
     * two calls must stay paired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOCUMENT_DELETE_SUCCESS);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLocalBroadReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The promotional header layout is always inflated, but the external-search footer is built
     * only when the server toggle allows it. When the toggle is off, mFooterSearch stays null and
     * every footer method returns early.
     */
    @Override
    protected void initListHeaderView() {
        initOperationalActivitiesLayout();

        if (!canShowBaiduSearch()) {
            return;
        }
        mFooterSearch = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.search_baidu_layout, null);
        mTipSearch = mFooterSearch.findViewById(R.id.tips_search);
        mSearchBaiduQueryText = mFooterSearch.findViewById(R.id.search_baidu_query);
        mSearchInBaidu = mFooterSearch.findViewById(R.id.search_in_baidu);
        // Both the search button and the mask use this fragment as click listener; onClick acts
        // only on the search button id.
        mSearchInBaidu.setOnClickListener(this);
        mMask = mFooterSearch.findViewById(R.id.mask);
        mMask.setOnClickListener(this);
        mMask.setVisibility(View.GONE);
    }

    private ViewGroup mOperationalActivitiesLayout;
    private TextView mOperationalTitle;
    private TextView mOperationalDescription;
    private ImageView mOperationalImageView;
    private TextView mOperationalViewMore;
    private ImageView mOperationalLabelView;
    private boolean mHasAddOperationalActivitiesView = false;

    /**
     * Inflated here but not attached; searchOperationalActivities adds it as a list header only
     * when a matching, valid node is found. The "view more" link opens the activity list for the
     * current mQueryWord.
     */
    private void initOperationalActivitiesLayout() {
        mOperationalActivitiesLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.filesystem_search_operational_activities_header, null);
        mOperationalTitle = mOperationalActivitiesLayout.findViewById(R.id.operational_activities_title);
        mOperationalDescription = mOperationalActivitiesLayout.findViewById(R.id.operational_activities_description);
        mOperationalImageView = mOperationalActivitiesLayout.findViewById(R.id.search_operational_activities_icon);
        mOperationalViewMore = mOperationalActivitiesLayout.findViewById(R.id.operational_activities_view_more);
        mOperationalViewMore.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                SearchOperationalActivitiesActivity.startActivity(getActivity(), mQueryWord);
            }
        });
        mOperationalLabelView = mOperationalActivitiesLayout.findViewById(R.id.operational_activities_label);
    }

    /**
     * Fills the promotional header from one node. The title is highlighted in blue where it
     * contains mQueryWord, ignoring case, and with hasMore the "view more" link replaces the
     * description. The click handler is replaced on each call so it always opens the latest node,
     * and a display event is logged every time.
     */
    private void updateOperationalActivitiesInfo(final OperationalNode node,boolean hasMore) {
        mOperationalTitle.setText(node.getTitle());
        mOperationalTitle.setText(SpanUtils.highlightKeywordsIgnoreCase(node.getTitle(),
                ContextCompat.getColor(getContext(),R.color.blue), true, mQueryWord));

        // hasMore means a second node also matched, so the link to the full list is shown instead
        // of this node's description.
        if (hasMore) {
            mOperationalDescription.setVisibility(View.GONE);
            mOperationalViewMore.setVisibility(View.VISIBLE);
        }else {
            if (TextUtils.isEmpty(node.getDescription())) {
                mOperationalDescription.setVisibility(View.GONE);
            } else {
                mOperationalDescription.setText(node.getDescription());
                mOperationalDescription.setVisibility(View.VISIBLE);
            }
            mOperationalViewMore.setVisibility(View.GONE);
        }

        // With an empty image URL nothing is loaded, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(node.getImageUrl())) {
            ImageLoader.getInstance().displayImage(node.getImageUrl(), mOperationalImageView);
        }

        // The label view is only ever made visible here; an empty label URL leaves its visibility
        // as it was.
        if (!TextUtils.isEmpty(node.getLabelImageUrl())) {
            mOperationalLabelView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(node.getLabelImageUrl(), mOperationalLabelView);
        }

        mOperationalActivitiesLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                final String nodeJumpUrl = node.getSkipUrl();
                // The router is tried first, then SwanCommonCaller if it recognizes the URL; when
                // neither handles it, the click only records statistics.
                if (Router.INSTANCE.canHandle(nodeJumpUrl)) {
                    Router.INSTANCE.open(nodeJumpUrl);
                } else if (SwanCommonCaller.isSwanAppUrl(nodeJumpUrl)) {
                    KernelLog.Logger2.d(TAG, "skip to swan");
                    SwanCommonCaller.launch(nodeJumpUrl);
                }
                UBCStatistics.onEventStatistics("2559","index","clk",
                        "home_page", node.getNodeKey(), "");

                try {
                    // Builds a click event with the same keys as staticsSearchResultClick, but
                    // with empty file fields and click_type "activity".
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("query",mQueryWord);
                    jsonObject.put("search_type","searchbut");
                    jsonObject.put("fs_id","");
                    jsonObject.put("file_name","");
                    jsonObject.put("click_type","activity");
                    jsonObject.put("term","");
                    jsonObject.put("operator", -1); //  无该字段时默认取-1
                    jsonObject.put("location", 0); //  无该字段取0
                    jsonObject.put("locatoion_type", 1);
                    UBCStatistics.onEventStatistics("2361","index","clk",
                            "", "clk_action", "home_page", jsonObject);
                } catch (JSONException e) {
                    KernelLog.Logger2.e(TAG, e.getMessage(), e);
                }
            }
        });

        // Display event logged with the node key on every call, including when the header is
        // refreshed for a new query.
        UBCStatistics.onEventStatistics("2562","index","display",
                "home_page", node.getNodeKey(),"");
    }

    /**
     * Keeps the empty scroll view hidden after the superclass shows a directory.
     */
    @Override
    protected void showDirFile(CloudFile cloudFile, boolean startCloudRequest) {
        super.showDirFile(cloudFile, startCloudRequest);
        mEmptySrcollView.setVisibility(View.GONE);
    }

    /**
     * Installs SearchFileAdapter with a show-more handler. A click clears the stored results,
     * switches the adapter back to the non-mixed layout and reruns the last search, local or cloud
     * as before, limited to the chosen region with the stored query, terms and filters.
     */
    @Override
    protected void initListAdapter() {
        mCursorAdapter = new SearchFileAdapter(this, mListView);
        ((SearchFileAdapter) mCursorAdapter).setShowMoreListener(new SearchFragment.ShowMoreClickListener() {
            @Override
            public void onClick(int whichCategory) {
                // Passes true so that, for cloud searches, deleteAllFiles gets clearAll before the
                // region search refills the table.
                clearSearchResult(true);
                mCursorAdapter.setSearchDisplayOption(new Pair(false, null));
                if (mIsLocalSearch) {
                    requestLocalSearchByRegion(mQueryWord, mQueryTerms, mCategories, mParentPath, mFilterDir,
                            whichCategory);
                } else {
                    requestCloudSearchByRegion(mQueryWord, mQueryTerms, mCategories, mParentPath, mFilterDir,
                            whichCategory);
                }
            }
        });
    }

    /**
     * Hands the cursor straight to the adapter, bypassing refreshSearch with its empty-state
     * handling and listener callback.
     */
    public void swapAdapter(Cursor cursor) {
        mCursorAdapter.swapCursor(cursor);
    }

    /**
     * Inside HomeSearchActivity or SearchActivity an empty result is shown through the
     * external-search footer with its tip, when that footer exists; any other host hides the list
     * and shows the empty view.
     */
    public void showEmptyView() {
        boolean show = getActivity() instanceof HomeSearchActivity
                || getActivity() instanceof SearchActivity;
        if (show) {
            showBaiduSearch(new Pair(true, true));
        } else {
            mListView.setVisibility(View.GONE);
            mEmptySrcollView.setVisibility(View.VISIBLE);
            mEmptyOperationHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses the non-footer path of showEmptyView.
     */
    public void hideEmptyView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptySrcollView.setVisibility(View.GONE);
        mEmptyOperationHeader.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Points the loader at the account's search URI with the search projection. Returns false and
     * leaves the bundle unchanged when the bundle, the bduss value or the file is missing.
     */
    @Override
    protected boolean initUriInBundle(Bundle arg, String bduss, CloudFile cloudFile) {
        if (arg != null && !TextUtils.isEmpty(bduss) && cloudFile != null) {
            arg.putParcelable("com.baidu.netdisk.EXTRA_URI", CloudFileContract.CloudSearchContract.getSearchUri(bduss));
            arg.putStringArray("com.baidu.netdisk.EXTRA_PROJECTION", CloudFileContract.SearchQuery.PROJECTION);
            return true;
        }
        return false;
    }

    /**
     * Receives each cursor from the inherited loader; the checks below run in order and the first
     * one that applies decides how the cursor is shown.
     */
    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> cursor) {
        super.onLoadFinished(loader, cursor);
        KernelLog.Logger2.d(TAG, "Search-Module onLoadFinished cursor size=" + (cursor == null ? 0 : cursor.getCount()));
        KernelLog.Logger2.d(TAG, "Search-Module mShowSearchResultVisible=" + mShowSearchResultVisible +
                " mQueryWord=" + mQueryWord + " mHasRequestSearch=" + mHasRequestSearch);
        // Cursor deliveries after the fragment has left its activity are dropped.
        if (!isAdded() || isDetached() || isDestroying()) {
            KernelLog.Logger2.d(TAG, "Search-Module onLoadFinished fragment is not active");
            return;
        }

        // Hidden results win over everything else, including a pending search.
        if(!mShowSearchResultVisible) {
            forceHideSearchResult();
            return;
        }

        // With no query the refresh runs with visible false, so stored rows are not shown as
        // results.
        if (TextUtils.isEmpty(mQueryWord)) {
            refreshSearch(false, cursor,false);
            return;
        }

        // Start of the "after" stage timing that is reported at the end of this method.
        long startTime = System.currentTimeMillis();
        // Only after a search request is the cursor treated as search results; otherwise it is
        // refreshed with visible false.
        if (mHasRequestSearch) {
            boolean isShowMixResult = false;
            if (cursor != null) {
                Pair show = new Pair(false, null);
                // The adapter is reset to the plain layout first, so a cursor without
                // content-region rows always shows as a flat list.
                mCursorAdapter.resetCurrentSearchType();
                mCursorAdapter.setSearchDisplayOption(show);
                // For the normal mixed search the cursor is cut into a preview, and statistics run
                // on the full cursor before it may be replaced. Example: 4 file-region and 4
                // content-region rows give a 6-row preview and isShowMixResult true.
                if (!mIsShowSingleCategory) {
                    Pair<MatrixCursor, Integer[]> blockPair = buildBlockCursor(cursor);
                    isShowMixResult = blockPair.mFirst != null && blockPair.mFirst.getCount() > 0;
                    show = new Pair(isShowMixResult, blockPair.mSecond);
                    mCursorAdapter.setSearchDisplayOption(show);
                    //搜索文档统计接口数据
                    staticsSearchByRecommend(mQueryWord, false);
                    //统计网盘本地搜索情况
                    netdiskStaticsSearchResult(cursor);
                    //文件:目录搜索结果上报
                    staticsSearchResultShow(cursor);
                    // Only a non-empty preview replaces the cursor; when no content-region row
                    // exists, the full cursor is shown as it is.
                    if (isShowMixResult) {
                        cursor = new ObjectCursor(blockPair.mFirst, CloudFile.FACTORY);
                    }
                } else {
                    //搜索文档统计接口数据
                    staticsSearchByRecommend(mQueryWord, false);
                    //统计网盘本地搜索情况
                    netdiskStaticsSearchResult(cursor);
                    //文件:目录搜索结果上报
                    staticsSearchResultShow(cursor);
                }
            }
            // isShowAllMatch is the inverse of the mixed flag, telling the listener whether every
            // match is listed.
            refreshSearch(true, cursor, !isShowMixResult);
        } else {
            refreshSearch(false, cursor, false);
        }

        // Logs the time spent here under "after", next to the "before" stage that the search jobs
        // report.
        staticsSearchStageCostTime("after", System.currentTimeMillis() - startTime);
    }

    /**
     * When the loader resets, stored search rows are deleted in the background: safe-box search
     * results for type 0, otherwise everything through deleteAllFiles with clearAll true. Provider
     * errors are only logged.
     */
    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        super.onLoaderReset(loader);
        new BackgroundTask(TAG) {
            @Override
            protected void performExecute() throws Exception {
                try {
                    if (mSearchType == 0) {
                        mSafeBoxProviderHelper.clearSearchResults(BaseApplication.getAppContext());
                    } else {
                        mCloudFileProviderHelper.deleteAllFiles(BaseApplication.getAppContext(), true);
                    }
                } catch (RemoteException e) {
                    KernelLog.Logger2.e(TAG, "", e);
                } catch (OperationApplicationException e) {
                    KernelLog.Logger2.e(TAG, "", e);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // Only the search button id is handled; mask clicks also arrive here and do nothing.
        if (v.getId() == R.id.search_in_baidu) {
            queryInBaidu();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the keyboard before the superclass handles the long press.
        hideSoftKeyboard();
        return super.onItemLongClick(parent, view, position, id);
    }

    /**
     * The clicked view's tag carries the row position; click statistics are reported with it after
     * the superclass shows the action.
     */
    @Override
    public void showAction(View v) {
        hideSoftKeyboard();
        final int position = (Integer) v.getTag();
        super.showAction(v);
        staticsSearchResultClick(position);
    }

    /**
     * Category and directory search hosts get the superclass empty state, with a category-specific
     * no-result message and no upload button, only when the host reports a result; otherwise every
     * empty view is hidden. Any other host always hides the empty view.
     */
    @Override
    protected void refreshAdapterStatus(boolean isRefresh) {
        if (getActivity() instanceof SearchCategoryActivity) {
            SearchCategoryActivity searchCategoryActivity = (SearchCategoryActivity) getActivity();
            if (searchCategoryActivity != null && !searchCategoryActivity.isDestroying()) {
                if (searchCategoryActivity.getHasSearchResult()) {
                    super.refreshAdapterStatus(isRefresh);
                    mEmptyView.setLoadNoData(R.string.search_category_no_result);
                    mEmptyView.setUploadVisibility(View.GONE);
                } else {
                    mEmptySrcollView.setVisibility(View.GONE);
                    mEmptyOperationHeader.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        } else if (getActivity() instanceof SearchDirectoryActivity) {
            SearchDirectoryActivity searchDirectoryActivity = (SearchDirectoryActivity) getActivity();
            if (searchDirectoryActivity != null && !searchDirectoryActivity.isDestroying()) {
                if (searchDirectoryActivity.getHasSearchResult()) {
                    super.refreshAdapterStatus(isRefresh);
                    mEmptyView.setLoadNoData(R.string.search_category_no_result);
                    mEmptyView.setUploadVisibility(View.GONE);
                } else {
                    mEmptySrcollView.setVisibility(View.GONE);
                    mEmptyOperationHeader.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        } else {
            hideEmptyView();
        }
    }

    /**
     * Called after each refresh with the visibility, the row count (0 for a null cursor) and
     * whether the list holds every match rather than the mixed preview.
     */
    public interface IShowResult {
        void showResult(boolean visible, int count,boolean isShowAllMatch);
    }

    /**
     * Implemented by the host screen; supplies the live search-box text and records history.
     */
    public interface ISearchQuery {

        void updateSearchHistorys();

        String getCurrentSearchQuery();
    }

    /**
     * Receives the related-term answer for a pending search and then starts that search. Holds the
     * search parameters set by requestTermsApi and reaches the fragment only through the client
     * argument of each callback.
     */
    private static class TermSearchResultReceiver extends BaseResultReceiver<SearchFragment> {

        private String query;

        private int[] categories;

        private boolean filterDir;

        private String parentPath;

        private long requestTime;

        TermSearchResultReceiver(SearchFragment client, Handler handler, ReceiverCallback view) {
            super(client, handler, view);
        }

        /**
         * When the host activity is gone or closing, the base class's decision is inverted;
         * otherwise it is returned unchanged.
         */
        @Override
        protected boolean onInterceptResult(SearchFragment client, int resultCode, Bundle resultData) {
            if ((client.getActivity() == null || client.getActivity().isFinishing())) {
                return !super.onInterceptResult(client, resultCode, resultData);
            }
            return super.onInterceptResult(client, resultCode, resultData);
        }

        /**
         * Drops any term whose text equals the query, so the query is not shown twice. terms stays
         * null when nothing came back and becomes an empty list when every term equaled the query;
         * e.g. query "report" with answers "report" and "reports" keeps only "reports". The search
         * mode is read from client.mIsLocalSearch at answer time.
         */
        @Override
        protected void onSuccess(SearchFragment client, Bundle data) {
            super.onSuccess(client, data);
            ArrayList<SearchTerm> terms = null;

            if (data != null) {
                ArrayList<SearchTerm> results = data.getParcelableArrayList("com.torsavio.RESULT");
                if (results != null && results.size() > 0) {
                    terms = new ArrayList<SearchTerm>();
                    for (int i = 0; i < results.size(); i++) {
                        SearchTerm term = results.get(i);
                        if (!query.equals(term.getTerm())) {//关键词和术语不重复显示
                            terms.add(term);
                        }
                    }
                }
            }
            // Marks the term step finished before the search starts.
            client.mHasRequestTermApi = true;
            if (client.mIsLocalSearch) {
                client.requestLocalSearch(query, terms, categories, filterDir, parentPath, requestTime);
            } else {
                client.requestCloudSearch(query, terms, categories, filterDir, parentPath, requestTime);
            }
        }

        /**
         * A failed term lookup still runs the search, without terms, so results do not wait on the
         * term service.
         */
        @Override
        protected boolean onFailed(SearchFragment client, ErrorType errorType, int errorCode, Bundle data) {
            client.mHasRequestTermApi = true;
            if (client.mIsLocalSearch) {
                client.requestLocalSearch(query, null, categories, filterDir, parentPath, requestTime);
            } else {
                client.requestCloudSearch(query, null, categories, filterDir, parentPath, requestTime);
            }
            return super.onFailed(client, errorType, errorCode, data);
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public int[] getCategories() {
            return categories;
        }

        public void setCategories(int[] categories) {
            this.categories = categories;
        }

        public boolean isFilterDir() {
            return filterDir;
        }

        public void setFilterDir(boolean filterDir) {
            this.filterDir = filterDir;
        }

        public String getParentPath() {
            return parentPath;
        }

        public void setParentPath(String parentPath) {
            this.parentPath = parentPath;
        }

        public long getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(long requestTime) {
            this.requestTime = requestTime;
        }
    }

    /**
     * Receives the server search outcome. Success passes the integer result from the bundle (0
     * when there is no bundle) to requestCloudSearchByQuery, which uses it to choose whether to
     * fetch terms; failure passes 0.
     */
    private static class SearchResultReceiver extends BaseResultReceiver<SearchFragment> {

        private String query;

        private int[] categories;

        private boolean filterDir;

        private String parentPath;

        private long requestTime;

        SearchResultReceiver(SearchFragment client, Handler handler, ReceiverCallback view) {
            super(client, handler, view);
        }

        /**
         * Same inversion of the base decision as in TermSearchResultReceiver when the activity is
         * gone or closing.
         */
        @Override
        protected boolean onInterceptResult(SearchFragment client, int resultCode, Bundle resultData) {
            if ((client.getActivity() == null || client.getActivity().isFinishing())) {
                return !super.onInterceptResult(client, resultCode, resultData);
            }
            return super.onInterceptResult(client, resultCode, resultData);
        }

        @Override
        protected void onSuccess(SearchFragment client, Bundle data) {
            super.onSuccess(client, data);
            // Marks the server step as answered before the follow-up search starts.
            client.mHasLoadCloudSearchResult = true;
            int code = data == null ? 0 : data.getInt("com.torsavio.RESULT");
            client.requestCloudSearchByQuery(query, categories, filterDir, parentPath, code, requestTime);
        }

        @Override
        protected boolean onFailed(SearchFragment client, ErrorType errorType, int errorCode, Bundle data) {
            client.mHasLoadCloudSearchResult = true;
            client.requestCloudSearchByQuery(query, categories, filterDir, parentPath, 0, requestTime);
            return super.onFailed(client, errorType, errorCode, data);
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public int[] getCategories() {
            return categories;
        }

        public void setCategories(int[] categories) {
            this.categories = categories;
        }

        public boolean isFilterDir() {
            return filterDir;
        }

        public void setFilterDir(boolean filterDir) {
            this.filterDir = filterDir;
        }

        public String getParentPath() {
            return parentPath;
        }

        public void setParentPath(String parentPath) {
            this.parentPath = parentPath;
        }

        public long getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(long requestTime) {
            this.requestTime = requestTime;
        }
    }

    /**
     * Fast scroll is shown as soon as a drag starts and hidden FADE_TIMEOUT after the list goes
     * idle; a new drag cancels a pending hide. Fling state changes neither.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            KernelLog.Logger2.d(TAG, "scroll stop");
            if (mSafeHandler != null) {
                mSafeHandler.sendEmptyMessageDelayed(MSG_UPDATE_FASTSCROLL_ENABLE_STATUS, FADE_TIMEOUT);
            }
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            KernelLog.Logger2.d(TAG, "scroll start");
            if (mSafeHandler != null) {
                mSafeHandler.removeMessages(MSG_UPDATE_FASTSCROLL_ENABLE_STATUS);
            }
            setFastScrollEnabled(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Sort requests are ignored on this screen.
     */
    @Override
    public void refreshListBySort(int sortType) {

    }

    /**
     * Cancels pending handler messages and drops the handler, unregisters the delete receiver, and
     * clears stored cloud search rows without clearAll.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSafeHandler != null) {
            mSafeHandler.removeCallbacksAndMessages(null);
            mSafeHandler = null;
        }
        if (mLocalBroadReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocalBroadReceiver);
        }
        clearSearchResult(false);
    }

    /**
     * The only message handled; ends the fast-scroll window opened by a drag.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_UPDATE_FASTSCROLL_ENABLE_STATUS) {
            setFastScrollEnabled(false);
        }
    }

    /**
     * Type 1 reads the account's cloud search table; any other type reads safe-box local search
     * results.
     */
    @Override
    protected Uri getMediaUri() {
        if (mSearchType == 1) {
            return CloudFileContract.CloudSearchContract.getSearchUri(AccountUtils.getInstance().getBduss());
        } else {
            return SafeBoxContract.SafeBoxSearch.buildLocalSearchUri(AccountUtils.getInstance().getBduss());
        }
    }

    /**
     * Cloud search rows get an empty sort rule from here, while safe-box rows use the capped local
     * order.
     */
    @Override
    protected String getMediaSortRule() {
        if (mSearchType == 0) {
            return DEFAULT_SORT_LIMIT_LOCAL_SEARCH;
        } else {
            return "";
        }
    }

    /**
     * The projection matches the URI chosen in getMediaUri for the same type.
     */
    @Override
    protected String[] getMediaProjection() {
        if (mSearchType == 1) {
            return CloudFileContract.SearchQuery.PROJECTION;
        } else {
            return SafeBoxContract.FileColumns.columns;
        }
    }

    /**
     * For safe-box searches, builds the WHERE clause from the live search-box text, or returns
     * null when there is no listener or no text. sqlEscapeString quotes the pattern and doubles
     * single quotes, e.g. ab'c becomes file_name like '%ab''c%'. Cloud searches use the superclass
     * clause.
     */
    @Override
    protected String queryString() {
        if (mSearchType == 0) {
            String queryString = null;
            String query = "";
            if (mSearchQueryListener != null) {
                query = mSearchQueryListener.getCurrentSearchQuery();
            }
            if (TextUtils.isEmpty(query)) {
                return queryString;
            }
            queryString = "file_name like " + DatabaseUtils.sqlEscapeString("%" + query + "%");
            return queryString;
        } else {
            return super.queryString();
        }
    }

    public void setShowResultListener(IShowResult showResultListener) {
        mShowResultListener = showResultListener;
    }

    public void setSearchHistoryListener(ISearchQuery listener) {
        mSearchQueryListener = listener;
    }

    /**
     * Search-Module 搜索流程:
     * 1. requestCloudSearchApi 请求云端搜索接口，结果回调到 SearchResultReceiver
     * 2. onSuccess / onFailed 调用 requestCloudSearchByQuery
     * 3. requestCloudSearchByQuery 调用 requestCloudSearch 或先请求术语 requestTermsApi
     * 4. BackgroundTask 完成后 refreshSearch 更新列表
     *
     * @param query      查询文本
     * @param categories 文档类别
     * @param filterDir  过滤文件夹
     * @param parentPath 搜索根目录
     */
    public void requestCloudSearchApi(String query, int[] categories, boolean filterDir, String parentPath,
            String extra) {
        // Length is checked before any state changes, so the previous query fields stay in place
        // when a query is rejected.
        if (query.length() > MAX_QUERY_WORD_NUM) {
            refreshSearch(true, null,false);
            ToastUtils2.showToast(BaseApplication.mContext.getResources().
                    getString(R.string.search_word_over_limit, MAX_QUERY_WORD_NUM));
            return;
        }
        KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearchApi");
        // Old cloud rows are cleared without clearAll before the new request, and every request
        // flag and region count is reset.
        clearSearchResult(false);
        mHasRequestSearch = true;
        mHasRequestTermApi = false;
        mHasLoadCloudSearchResult = false;
        mIsLocalSearch = false;
        mIsShowSingleCategory = false;
        setQueryWord(query, null);
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filterDir;
        //将两个分区内容结果数清空
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;
        // The receiver and its error view are created lazily once and reused across requests.
        if (mSearchResultReceiver == null) {
            mSearchResultView = new SearchErrorMessages(getActivity());
            mSearchResultReceiver = new SearchResultReceiver(this, new Handler(), mSearchResultView);
        }
        mSearchResultReceiver.setQuery(query);
        mSearchResultReceiver.setCategories(categories);
        mSearchResultReceiver.setFilterDir(filterDir);
        mSearchResultReceiver.setParentPath(parentPath);

        // The request time travels with the receiver and on into the search job, where it feeds
        // the stage and total cost statistics.
        long requestTime = System.currentTimeMillis();
        mSearchResultReceiver.setRequestTime(requestTime);
        KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearchApi requestTime = " + requestTime + ", query = " + mQueryWord);
        // The service answers through mSearchResultReceiver; mSearchType tells it which file set
        // to search.
        CloudFileServiceHelper.search(BaseApplication.getAppContext(), mSearchResultReceiver, query, categories,
                filterDir, parentPath, mSearchType);
    }

    /**
     * Chooses the step after the server search. Safe-box searches and result codes of 500 or more
     * go straight to requestCloudSearch without terms; otherwise queries under 4 characters also
     * go straight and longer ones ask for terms first. Example: code 120 with query "budget"
     * fetches terms, while code 600 or query "tax" does not.
     */
    private void requestCloudSearchByQuery(String query, int[] categories, boolean filterDir, String parentPath,
                                           int code, long requestTime) {
        KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearchByQuery");
        mHasRequestSearch = true;
        mIsLocalSearch = false;
        mIsShowSingleCategory = false;
        setQueryWord(query, null);
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filterDir;
        //将两个分区内容结果数清空、
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;

        if (mSearchType == 0) {
            requestCloudSearch(query, null, categories, filterDir, parentPath, requestTime);
        } else {
            if (code >= MAX_SHOW_RESULT) {
                requestCloudSearch(query, null, categories, filterDir, parentPath, requestTime);
            } else {// 查询字符较长时先请求术语
                if (query.length() < MIN_QUERY_NUM_TRIGGER_TERM) {
                    requestCloudSearch(query, null, categories, filterDir, parentPath, requestTime);
                } else {
                    requestTermsApi(query, categories, filterDir, parentPath, requestTime);
                }
            }
        }
    }

    /**
     * Search job for a full cloud or safe-box search. Type 1 inserts matches for all regions into
     * the search table and leaves the result cursor null; type 0 queries safe-box results
     * directly. The UI step then calls refreshSearch with null or with the wrapped cursor.
     */
    private void requestCloudSearch(final String query, final ArrayList<SearchTerm> terms, final int[] categories,
                                    final boolean filterDir, final String parentPath, final long requestTime) {
        KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearch");
        mHasRequestSearch = true;
        setQueryWord(query, terms);
        mIsLocalSearch = false;
        mIsShowSingleCategory = false;
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filterDir;
        //将两个分区内容结果数清空
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;

        // Only the last started job is kept; a running one is interrupted first.
        if (mSearchJob != null && mSearchJob.isRunning()) {
            KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearch is running");
            mSearchJob.interrupt();
        }

        mSearchJob = new BackgroundTask(TAG) {
            @Override
            protected void performExecute() throws Exception {
                Cursor cursor = null;
                if (mSearchType == 1) {
                    // Reports the "before" stage: milliseconds from the request until this job
                    // began.
                    long before = System.currentTimeMillis() - requestTime;
                    staticsSearchStageCostTime("before", before);
                    KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearch thread job run " + System.currentTimeMillis());
                    CloudFileProviderHelper cloudFileProvider = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                    //显示全部分区数据，分区为-1
                    cloudFileProvider.insertSearchFiles(query, terms, categories, filterDir, parentPath,
                            SearchShowPriorityRegion.ALL.getValue());
                    // Total cost from the request time to the end of the insert.
                    staticsSearchResultCostTime(requestTime);
                } else {
                    SafeBoxProviderHelper safeboxProviderHelper = new SafeBoxProviderHelper(AccountUtils
                            .getInstance().getBduss());
                    cursor = safeboxProviderHelper.querySearchResults(query,
                            DEFAULT_SORT_LIMIT_LOCAL_SEARCH);
                }
                // Posts to the UI thread only while the activity is alive, and isDetached is
                // checked again there because the fragment can detach before the Runnable runs.
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    final Cursor resultCursor = cursor;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached()) {
                                if (resultCursor == null) {
                                    refreshSearch(null);
                                } else {
                                    ObjectCursor<CloudFile> cloudFiles = new ObjectCursor<CloudFile>(resultCursor,
                                            CloudFile.FACTORY);
                                    refreshSearch(cloudFiles);
                                }
                            }
                        }
                    });
                }
            }
        };
        // Same priority 2 as every other job started in this class.
        mSearchJob.setPriority(2);
        mSearchJob.start();
    }

    /**
     * Like requestCloudSearch but marks single-region mode and inserts only rows of whichCategory,
     * without timing statistics. The parameter order puts parentPath before filterDir here, unlike
     * requestCloudSearch.
     */
    private void requestCloudSearchByRegion(final String query, final ArrayList<SearchTerm> terms,
                                            final int[] categories,
                                            final String parentPath, final boolean filterDir,
                                            final int whichCategory) {
        KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearchByRegion");
        mHasRequestSearch = true;
        mIsLocalSearch = false;
        mIsShowSingleCategory = true;
        setQueryWord(query, terms);
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filterDir;
        //将两个分区内容结果数清空
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;

        if (mSearchJob != null && mSearchJob.isRunning()) {
            KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearch is running");
            mSearchJob.interrupt();
        }

        mSearchJob = new BackgroundTask(TAG) {
            @Override
            protected void performExecute() throws Exception {
                Cursor cursor = null;
                if (mSearchType == 1) {
                    CloudFileProviderHelper cloudFileProvider = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                    cloudFileProvider.insertSearchFiles(query, terms, categories, filterDir, parentPath, whichCategory);
                } else {
                    SafeBoxProviderHelper safeboxProviderHelper = new SafeBoxProviderHelper(AccountUtils
                            .getInstance().getBduss());
                    cursor = safeboxProviderHelper.querySearchResults(query,
                            DEFAULT_SORT_LIMIT_LOCAL_SEARCH);
                }
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    final Cursor resultCursor = cursor;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached()) {
                                if (resultCursor == null) {
                                    refreshSearch(null);
                                } else {
                                    ObjectCursor<CloudFile> cloudFiles = new ObjectCursor<CloudFile>(resultCursor,
                                            CloudFile.FACTORY);
                                    refreshSearch(cloudFiles);
                                }
                            }
                        }
                    });
                }
            }
        };
        mSearchJob.setPriority(2);
        mSearchJob.start();
    }

    /**
     * Entry point for searches run without the server step. Clears stored rows, resets the request
     * flags and region counts, schedules the no-result report SEARCH_INTERVAL later, then searches
     * directly or via terms. When this call comes within SEARCH_INTERVAL of the previous one,
     * removeCallbacks is called for the runnable before it is posted again.
     */
    public void requestLocalSearchByQuery(String query, int[] categories, String parentPath, boolean filter) {
        KernelLog.Logger2.d(TAG, "Search-Module requestLocalSearchByQuery");
        clearSearchResult(false);
        mHasRequestSearch = true;
        mHasRequestTermApi = false;
        mIsLocalSearch = true;
        mIsShowSingleCategory = false;
        setQueryWord(query, null);
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filter;
        //将两个分区内容结果数清空
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mStartLocalSearchTime <= SEARCH_INTERVAL) {
            new Handler(Looper.getMainLooper()).
                    removeCallbacks(mStaticLocalSearchRunnable);
        }
        new Handler(Looper.getMainLooper()).
                postDelayed(mStaticLocalSearchRunnable, SEARCH_INTERVAL);
        mStartLocalSearchTime = System.currentTimeMillis();
        KernelLog.Logger2.d(TAG, "Search-Module requestLocalSearchByQuery requestTime = " + mStartLocalSearchTime +
                ", query = " + mQueryWord);

        StatsManager.getInstance().getBuilder(StatisticsType.JSON).put("local_search_time",
                String.valueOf(System.currentTimeMillis() - mStartLocalSearchTime));

        // Safe-box searches never fetch terms; cloud queries under 4 characters search at once and
        // longer ones fetch terms first. Example: "abc" searches now, "abcd" calls
        // requestTermsApi.
        if (mSearchType == 0) {
            requestLocalSearch(mQueryWord, null, mCategories, mFilterDir, mParentPath, mStartLocalSearchTime);
        } else {//查询字符小于4，不请求术语
            if (mQueryWord.length() < MIN_QUERY_NUM_TRIGGER_TERM) {
                requestLocalSearch(mQueryWord, null, mCategories, mFilterDir, mParentPath, mStartLocalSearchTime);
            } else {// 先请求术语再搜索
                requestTermsApi(mQueryWord, mCategories, mFilterDir, mParentPath, mStartLocalSearchTime);
            }
        }
    }

    /**
     * Same job shape as requestCloudSearch, but type 1 calls updateSearchResults instead of
     * insertSearchFiles, for all regions.
     */
    private void requestLocalSearch(final String query, final ArrayList<SearchTerm> terms, final int[] categories,
                                    final boolean filterDir, final String parentPath, final long requestTime) {
        KernelLog.Logger2.d(TAG, "Search-Module requestLocalSearch");
        mHasRequestSearch = true;
        mIsLocalSearch = true;
        mIsShowSingleCategory = false;
        setQueryWord(query, terms);
        mCategories = categories;
        mFilterDir = filterDir;
        mParentPath = parentPath;
        //将两个分区内容结果数清空
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;

        if (mSearchJob != null && mSearchJob.isRunning()) {
            KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearch is running");
            mSearchJob.interrupt();
        }

        mSearchJob = new BackgroundTask(TAG) {
            @Override
            protected void performExecute() throws Exception {
                Cursor cursor = null;
                if (mSearchType == 1) {
                    long before = System.currentTimeMillis() - requestTime;
                    staticsSearchStageCostTime("before", before);
                    KernelLog.Logger2.d(TAG, "Search-Module requestLocalSearch");
                    CloudFileProviderHelper cloudFileProvider = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                    cloudFileProvider.updateSearchResults(query, terms, categories, filterDir, parentPath,
                            SearchShowPriorityRegion.ALL.getValue());
                    staticsSearchResultCostTime(requestTime);
                } else {
                    SafeBoxProviderHelper safeboxProviderHelper = new SafeBoxProviderHelper(AccountUtils
                            .getInstance().getBduss());
                    cursor = safeboxProviderHelper.querySearchResults(query,
                            DEFAULT_SORT_LIMIT_LOCAL_SEARCH);
                }
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    final Cursor resultCursor = cursor;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached()) {
                                if (resultCursor == null) {
                                    refreshSearch(null);
                                } else {
                                    ObjectCursor<CloudFile> cloudFiles = new ObjectCursor<CloudFile>(resultCursor,
                                            CloudFile.FACTORY);
                                    refreshSearch(cloudFiles);
                                }
                            }
                        }
                    });
                }
            }
        };
        mSearchJob.setPriority(2);
        mSearchJob.start();
    }

    /**
     * Single-region variant of requestLocalSearch used by show-more; marks single-region mode and
     * passes whichCategory to updateSearchResults. The parameter order is parentPath, then
     * filterDir.
     */
    private void requestLocalSearchByRegion(final String query, final ArrayList<SearchTerm> terms,
                                            final int[] categories,
                                            final String parentPath, final boolean filterDir, final int whichCategory) {
        KernelLog.Logger2.d(TAG, "Search-Module requestLocalSearchByRegion");
        mHasRequestSearch = true;
        mIsLocalSearch = true;
        mIsShowSingleCategory = true;
        setQueryWord(query, terms);
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filterDir;
        //将两个分区内容结果数清空
        mShowFileSelectNum = 0;
        mShowContentSelectNum = 0;

        if (mSearchJob != null && mSearchJob.isRunning()) {
            KernelLog.Logger2.d(TAG, "Search-Module requestCloudSearch is running");
            mSearchJob.interrupt();
        }

        mSearchJob = new BackgroundTask(TAG) {
            @Override
            protected void performExecute() throws Exception {
                Cursor cursor = null;
                if (mSearchType == 1) {
                    KernelLog.Logger2.d(TAG, "Search-Module requestLocalSearchByRegion");
                    CloudFileProviderHelper cloudFileProvider = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                    cloudFileProvider.updateSearchResults(query, terms, categories, filterDir, parentPath,
                            whichCategory);
                } else {
                    SafeBoxProviderHelper safeboxProviderHelper = new SafeBoxProviderHelper(AccountUtils
                            .getInstance().getBduss());
                    cursor = safeboxProviderHelper.querySearchResults(query,
                            DEFAULT_SORT_LIMIT_LOCAL_SEARCH);
                }
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    final Cursor resultCursor = cursor;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached()) {
                                if (resultCursor == null) {
                                    refreshSearch(null);
                                } else {
                                    ObjectCursor<CloudFile> cloudFiles = new ObjectCursor<CloudFile>(resultCursor,
                                            CloudFile.FACTORY);
                                    refreshSearch(cloudFiles);
                                }
                            }
                        }
                    });
                }
            }
        };
        mSearchJob.setPriority(2);
        mSearchJob.start();
    }

    /**
     * Runs in the background at Android's background thread priority. Only cloud searches (type 1)
     * delete rows, with clearAll passed on to deleteAllFiles; nothing is cleared here for safe-box
     * searches.
     */
    protected void clearSearchResult(final boolean clearAll) {
        KernelLog.Logger2.d(TAG, "Search-Module clearSearchResult");
        BackgroundTask task = new BackgroundTask(TAG) {
            @Override
            protected void performExecute() throws Exception {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                if (mSearchType == 1) {
                    mCloudFileProviderHelper.deleteAllFiles(BaseApplication.getAppContext(), clearAll);
                }
            }
        };
        task.setPriority(2);
        task.start();
    }

    /**
     * Shortcut used by the search jobs: always visible and marked as the full match list.
     */
    protected void refreshSearch(ObjectCursor<CloudFile> cursor) {
        refreshSearch(true, cursor,true);
    }

    /**
     * Applies a search outcome to the screen. A null cursor shows the no-result state and removes
     * the promotional header; a cursor is loaded into the adapter, the selection is adjusted to
     * its size and the header is looked up again even when empty. In the two main search hosts the
     * footer shows when visible with a query, with its tip when nothing matched; e.g. visible,
     * query "abc", 0 rows gives footer plus tip.
     */
    private void refreshSearch(boolean visible, ObjectCursor<CloudFile> cursor,boolean isShowAllMatch) {
        KernelLog.Logger2.d(TAG, "Search-Module refreshSearch mShowSearchResultVisible=" + mShowSearchResultVisible);
        if (!mShowSearchResultVisible) {
            forceHideSearchResult();
            return;
        }

        if (visible) {
            mListView.setVisibility(View.VISIBLE);
            if (cursor == null) {
                showEmptyView();
                mEmptyView.setLoadNoData(R.string.no_result);
                removeOperationalActivities();
            } else {
                refreshAdapter(cursor);
                updateSelectModeOnDataChange(cursor.getCount());
                hideEmptyView();
                // An empty cursor still goes through the adapter, then the empty view is shown
                // again.
                if (cursor.getCount() == 0) {
                    showEmptyView();
                    mEmptyView.setLoadNoData(R.string.no_result);
                }

                searchOperationalActivities();
            }
        }
        if (getActivity() instanceof HomeSearchActivity ||
                getActivity() instanceof SearchActivity) {
            showBaiduSearch(new Pair(visible && !TextUtils.isEmpty(mQueryWord),
                    cursor == null || cursor.getCount() == 0));
        }
        // The listener always gets a count, 0 when the cursor is null.
        if (mShowResultListener != null) {
            mShowResultListener.showResult(visible, cursor != null ? cursor.getCount() : 0, isShowAllMatch);
        }

    }

    /**
     * Hides every result surface and tells the listener nothing is visible; used while
     * setSearchResultVisible(false) is in effect.
     */
    private void forceHideSearchResult() {
        mEmptySrcollView.setVisibility(View.GONE);
        mEmptyOperationHeader.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        showBaiduSearch(new Pair(false, false));
        if (mShowResultListener != null) {
            mShowResultListener.showResult(false, 0, false);
        }
    }

    /**
     * Reuses one TermSearchResultReceiver and stores the search parameters in it, so the term
     * answer can start the matching search. mIsLocalSearch is sent to the service as the current
     * mode.
     */
    private void requestTermsApi(String query, int[] categories,
                                 boolean filterDir, String parentPath, long requestTime) {
        KernelLog.Logger2.d(TAG, "Search-Module requestTermsApi");
        if (mTermSearchResultReceiver == null) {
            mTermSearchResultReceiver = new TermSearchResultReceiver(this, new Handler(), null);
        }
        mTermSearchResultReceiver.setQuery(query);
        mTermSearchResultReceiver.setCategories(categories);
        mTermSearchResultReceiver.setFilterDir(filterDir);
        mTermSearchResultReceiver.setParentPath(parentPath);
        mTermSearchResultReceiver.setRequestTime(requestTime);
        CloudFileServiceHelper.searchTerms(BaseApplication.getAppContext(), mTermSearchResultReceiver, query, mIsLocalSearch);
    }

    /**
     * Builds the mixed preview. The first pass looks for any content-region row; if none, it
     * returns a null cursor and the caller keeps the full list. Otherwise the first 3 file-region
     * rows and the first 3 rows of any other region are copied in cursor order, and positions of
     * copied content rows are mapped. Returned counts are full per-region totals, while
     * mShowFileSelectNum and mShowContentSelectNum hold copied counts.
     */
    private Pair<MatrixCursor, Integer[]> buildBlockCursor(Cursor cursor) {
        long startTime = System.currentTimeMillis();
        boolean showMixResult = false;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 18 is the region column in CloudFileContract.SearchQuery.PROJECTION; the
                // copy below relies on that same fixed order of 21 columns.
                if (cursor.getInt(18) == SearchShowPriorityRegion.CONTENT_SELECT.getValue()) {
                    // One content-region row is enough to switch to the mixed preview.
                    showMixResult = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        MatrixCursor matrixCursor = null;
        int fileSelectCount = 0;
        int contentSelectCount = 0;
        if (showMixResult) {
            if (mContentSelectMap == null) {
                mContentSelectMap = new HashMap<Integer, Integer>();
            }
            // The map and preview counts are reset only when a preview is built; otherwise the map
            // keeps its earlier entries.
            mContentSelectMap.clear();
            mShowFileSelectNum = 0;
            mShowContentSelectNum = 0;
            // Same projection as the source, so rows copied by index keep their columns.
            matrixCursor = new MatrixCursor(CloudFileContract.SearchQuery.PROJECTION);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // 获得每一行数据
                    long fileid = cursor.getLong(0);
                    long serverctime = cursor.getLong(1);
                    int isdir = cursor.getInt(2);
                    int category = cursor.getInt(3);
                    long size = cursor.getLong(4);
                    long servermtime = cursor.getLong(5);
                    long local_mtime = cursor.getLong(6);
                    long local_ctime = cursor.getLong(7);
                    long operationtime = cursor.getLong(8);
                    String filePath = cursor.getString(9);
                    String filename = cursor.getString(10);
                    String objectkey = cursor.getString(11);
                    int dirtype = cursor.getInt(12);
                    String localpath = cursor.getString(13);
                    int status = cursor.getInt(14);
                    int old = cursor.getInt(15);
                    int sortValue = cursor.getInt(16);
                    long showPriorityRegion = cursor.getLong(17);
                    int dbRegion = cursor.getInt(18);
                    String terms = cursor.getString(19);
                    String score = cursor.getString(20);
                    // Example: regions 0,0,1,0,0,1,1,1 copy positions 0,1,2,3,5,6; positions 4 and
                    // 7 are skipped by continue, which in a do-while still advances through
                    // moveToNext. Returned counts are 4 and 4, copied counts 3 and 3.
                    if (dbRegion == SearchShowPriorityRegion.FILE_SELECT.getValue()) {
                        if (++fileSelectCount <= 3) {
                            mShowFileSelectNum++;
                        } else {
                            continue;
                        }
                    } else {
                        if (++contentSelectCount <= 3) {
                            mShowContentSelectNum++;
                            // The preview key is the number of file rows copied so far plus this
                            // content row's rank, minus one. In the example above, original row 2
                            // gets key 2-1+1=2 and original row 5 gets key 3-1+2=4. Content rows
                            // seen before any file row get no entry.
                            if (mShowFileSelectNum > 0) {
                                mContentSelectMap.put(mShowFileSelectNum - 1 + contentSelectCount, cursor.getPosition());
                            }
                        } else {
                            continue;
                        }

                    }
                    KernelLog.Logger2.d(TAG, "Search-Module fileSelectCount=" + fileSelectCount + " contentSelectCount=" + contentSelectCount);
                    // Values are written in the order they were read, matching the projection.
                    matrixCursor.addRow(new Object[]{
                            fileid,
                            serverctime,
                            isdir,
                            category,
                            size,
                            servermtime,
                            local_mtime,
                            local_ctime,
                            operationtime,
                            filePath,
                            filename,
                            objectkey,
                            dirtype,
                            localpath,
                            status,
                            old,
                            sortValue,
                            showPriorityRegion,
                            dbRegion,
                            terms,
                            score
                    });
                } while (cursor.moveToNext());
            }
        }

        if(cursor != null) {
            KernelLog.Logger2.d(TAG, "Search-Module 切割cursor 有内容搜索结果=" + showMixResult
                    + " cost=" + (System.currentTimeMillis() - startTime) + " cursor count=" + cursor.getCount());
        }
        // Counts include skipped rows; onLoadFinished hands these totals to the adapter as display
        // options.
        return new Pair(matrixCursor,new Integer[] {fileSelectCount,contentSelectCount});
    }

    /**
     * Stores the query and terms, passes the query and term texts (null when there are no terms)
     * to the adapter for highlighting, and mirrors the query in the footer text. The cast requires
     * initListAdapter to have installed a SearchFileAdapter first.
     */
    public void setQueryWord(String queryWord, ArrayList<SearchTerm> terms) {
        mQueryWord = queryWord;
        mQueryTerms = terms;
        String[] termsText = null;
        if (terms != null && terms.size() > 0) {
            termsText = new String[terms.size()];
            for (int i = 0; i < terms.size(); i++) {
                termsText[i] = terms.get(i).getTerm();
            }
        }
        ((SearchFileAdapter) mCursorAdapter).setSearchText(mQueryWord, termsText);
        if (mSearchBaiduQueryText != null) {
            mSearchBaiduQueryText.setText(queryWord);
        }
    }

    /**
     * Takes effect at the next refresh or loader delivery; it does not hide anything by itself.
     */
    protected void setSearchResultVisible(boolean visible) {
        mShowSearchResultVisible = visible;
    }

    /**
     * Uses the list's window token and needs an attached activity.
     */
    @Override
    public void hideSoftKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
    }

    /**
     * Restores the search-specific list settings after edit mode ends.
     */
    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        mBottomEmptyView.setVisibility(View.GONE);
        mListView.setIsRefreshable(false);
    }

    /**
     * The title bar is updated after the superclass switches into edit mode.
     */
    @Override
    public void showEditModeView(int checkedItem) {
        super.showEditModeView(checkedItem);
        updateTitleBar();
    }

    /**
     * The footer button follows the gridMode argument: enabled in grid mode, disabled otherwise.
     */
    @Override
    protected void onViewModeChanged(boolean gridMode) {
        super.onViewModeChanged(gridMode);
        if (mSearchInBaidu != null) {
            mSearchInBaidu.setEnabled(gridMode);
        }
    }

    /**
     * Opens a tapped result. Directories return to the embedding safe box, open as safe-box
     * directories (type 0) or go through enterDirectory. Zip and rar files open the unzip list
     * dialog with the path, size (column 4) and md5 (column 11). Other files go to the superclass,
     * with the position first remapped for content-region images and videos in a mixed cloud
     * preview. Every path except the embedded-safe-box return ends with the same event.
     */
    @Override
    protected void viewItem(ObjectCursor<CloudFile> cursor, int position) {

        if (mSearchQueryListener != null) {
            // History is updated before anything opens.
            mSearchQueryListener.updateSearchHistorys();
        }

        // Column 3 is read here as the directory flag and passed to isDirectory. In the
        // SearchQuery column order, column 3 is isdir.
        int dirType = cursor.getInt(3);
        boolean isDirectory = CloudFileContract.isDirectory(dirType);

        String currentName = cursor.getString(10);
        String cloudPath = cursor.getString(9);
        CloudFileHelper.getFilePreferPath(cloudPath, currentName);

        if (isDirectory) {
            // Returns the chosen directory to the embedding safe-box screen without logging the
            // open event.
            if (isFromEmbedSafeBox) {
                OpenApiCaller.setResultToSafeBoxActivity(getActivity(), cursor.createObject());
                return;
            } else {
                if (SearchFragment.this.mSearchType == 0) {
                    OpenActivityCaller.openSafeBoxDir(getActivity(), cursor.createObject());
                } else {
                    enterDirectory(cursor.createObject());
                }
            }
        } else if (FileType.isZipOrRarFile(cloudPath)) {
            long fileSize = cursor.getLong(4);
            String md5 = cursor.getString(11);
            OpenFileSystemHelper openFileSystemHelper = new OpenFileSystemHelper();
            Intent intent = openFileSystemHelper.openUnzipShowDialogActivityForList(getActivity(),
                    UnzipConstantCaller.getUnzipListType(), cloudPath, FileUtils2.PATH_CONNECTOR, fileSize,
                    "netdisk", null, 0, 0, null, md5, null);
            this.startActivity(intent);

            CommonApiCaller.reportZipOpen(cursor.createObject());
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list");
            // 7z archives log an extra event carrying the account level.
            if (FileType.is7zFile(cloudPath)) {
                int accountLevel = AccountInfoKt.getAccountLevel();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list", String.valueOf(accountLevel));
            }
        } else {
            // Remapping applies only to cloud searches showing a mixed preview, since only then do
            // preview positions differ from full-cursor positions.
            if (mSearchType == 1 && isShowMixSearchResult()) {
                //文档搜索类型返回结果
                if (position > (mShowFileSelectNum - 1) && mContentSelectMap != null) {
                    // Reached only for positions after the first mShowFileSelectNum rows.
                    boolean isImage = FileType.isImage(currentName);
                    // Counts as video when the current category is 1 and preview is not forbidden
                    // for the name, or when the name has a video type.
                    boolean isVideo = (mCategory == 1 && !FileType.isForbidPreview(currentName))
                            || FileType.isVideo(currentName);
                    KernelLog.Logger2.d(TAG, "Search-Module viewItem isImage=" + isImage + " isVideo=" + isVideo);
                    if (isImage || isVideo) {
                        //通过map重新拿到目标在原cursor中的索引值
                        Integer mapPosition = mContentSelectMap.get(position);
                        // Positions without a map entry pass through unchanged. Example: preview
                        // position 4 from the buildBlockCursor example becomes 5.
                        if (mapPosition != null) {
                            position = mapPosition;
                        }
                    }
                }
            }
            super.viewItem(cursor, position);
        }
        // Logged for directories, archives and other files alike.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("1004080200");
    }

    /**
     * whichCategory is the region value handed on to the region search methods.
     */
    protected interface ShowMoreClickListener {
        void onClick(int whichCategory);
    }

    /**
     * Remembers the directory so handleStartPropertyAlbumResult can tell whether it changed.
     * Property albums go to the presenter; any other directory opens for a result with
     * SEARCH_OPEN_DIR.
     */
    @Override
    protected void enterDirectory(final CloudFile file) {
        int dirType = file.getDirectoryType();
        mCurrentEnterDir = file;
        if (CloudFileContract.CloudFileSelection.isPropertyAlbum(dirType)) {
            mPresenter.openPropertyAlbum(file);
        } else {
            OpenFileSystemHelper openFileSystemHelper = new OpenFileSystemHelper();
            openFileSystemHelper.openDirActivityForResult(getActivity(), file, true, SEARCH_OPEN_DIR);
        }
    }

    /**
     * Reruns the search only after a single-item delete while the activity is alive; multi-item
     * results leave the list as it is.
     */
    @Override
    public void onDeleteSuccess(int count) {
        super.onDeleteSuccess(count);
        Activity activity = getActivity();
        boolean isValid = count == 1 && activity != null && !activity.isFinishing();
        if (isValid) {
            startQuery(activity);
        }
    }

    /**
     * Same single-item rerun rule for rename.
     */
    @Override
    public void onRenameSuccess(int count) {
        super.onRenameSuccess(count);
        Activity activity = getActivity();
        boolean isValid = count == 1 && activity != null && !activity.isFinishing();
        if (isValid) {
            startQuery(activity);
        }
    }

    /**
     * Same single-item rerun rule for move.
     */
    @Override
    public void onMoveFinished(int count) {
        super.onMoveFinished(count);
        Activity activity = getActivity();
        boolean isValid = count == 1 && activity != null && !activity.isFinishing();
        if (isValid) {
            startQuery(activity);
        }
    }

    /**
     * A failed single delete also reruns the search.
     */
    @Override
    public void onDeleteFailed(int count) {
        super.onDeleteFailed(count);
        Activity activity = getActivity();
        boolean isValid = count == 1 && activity != null && !activity.isFinishing();
        if (isValid) {
            startQuery(activity);
        }
    }

    /**
     * Code 101 ignores a cancel or a missing target and otherwise passes the chosen path, its
     * directory type, space type and enterprise id to copyFile; 10080 reruns the search;
     * SEARCH_OPEN_DIR only logs; any other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                CloudFile sourceFile = data.getParcelableExtra("SELECT_PATH");
                if (sourceFile == null) {
                    return;
                }
                String enterpriseCId = data.getStringExtra("SELECT_ENTERPRISE_CID");
                Serializable selectSpaceType = data.getSerializableExtra("SELECT_SPACE_TYPE");
                NetworkSpaceType enterpriseSpaceType = null;
                // The space type is used only when the extra really is a NetworkSpaceType;
                // otherwise null is passed on.
                if (selectSpaceType instanceof NetworkSpaceType) {
                    enterpriseSpaceType = (NetworkSpaceType) selectSpaceType;
                }
                String sourcePath = sourceFile.getFilePath();
                int sourceDirType = sourceFile.getDirectoryType();
                mShareDirectoryPresenter.copyFile(sourcePath, sourceDirType, enterpriseSpaceType, enterpriseCId);
                break;
            case 10080:
                startQuery(getActivity());
                break;
            case SEARCH_OPEN_DIR:
                KernelLog.Logger2.d(TAG, "Search-Module onActivityResult startQuery");
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Reruns the search when the returned file equals the directory last opened but its directory
     * type has changed.
     */
    @Override
    public void handleStartPropertyAlbumResult(CloudFile sourceFile) {
        super.handleStartPropertyAlbumResult(sourceFile);
        if (mCurrentEnterDir == null) {
            return;
        }
        if (sourceFile.equals(mCurrentEnterDir) && sourceFile.getDirectoryType() != mCurrentEnterDir.getDirectoryType()) {
            startQuery(getActivity());
        }
    }

    /**
     * Asks the host activity to rerun its search, passing true for cloud and false for local so
     * the mode is kept. Any host other than the three named types is cast to SearchActivity.
     */
    private void startQuery(Activity activity) {
        if (activity instanceof SearchCategoryActivity) {
            ((SearchCategoryActivity) activity).startQuery(mIsLocalSearch ? false : true);
        } else if (activity instanceof HomeSearchActivity) {
            ((HomeSearchActivity) activity).startQuery(mIsLocalSearch ? false : true);
        } else if (activity instanceof SearchDirectoryActivity) {
            ((SearchDirectoryActivity) activity).startQuery(mIsLocalSearch ? false : true);
        } else {
            ((SearchActivity) activity).startQuery(mIsLocalSearch ? false : true);
        }
    }

    /**
     * The open-dir menu records two click events, then calls mPresenter.onShareClickInternal().
     */
    @Override
    protected void addEditOpenDirMenu() {
        mEditOpenDir = new EditOpenDirMenu(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_edit_mode_open_dir");
                UBCStatistics.onEventStatistics("1398","","clk", "doc_edit","open_dir","");
                mPresenter.onShareClickInternal();
            }
        });
    }

    /**
     * The move menu records its event, then calls mPresenter.sortByName(4).
     */
    @Override
    protected void addEditMoveMenu() {
        mEditMenus.add(new EditMoveMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_operation_move");
                mPresenter.sortByName(4);
            }
        }));
    }

    @Override
    protected void onButtonDownloadClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_operation_download");
        super.onButtonDownloadClick();
    }

    /**
     * The incoming type is replaced by a share code from ShareCodeHelper: source 1 uses
     * getShareCode(1, 8), any other source getShareCode(2, 8).
     */
    @Override
    protected void onButtonShareClick(int type) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_operation_share");
        if (mFromSource == 1) {
            super.onButtonShareClick( ShareCodeHelper.getShareCode(1, 8));
        } else  {
            super.onButtonShareClick( ShareCodeHelper.getShareCode(2, 8));

        }
    }

    /**
     * Page name this screen reports as current.
     */
    @Override
    protected String currentPage() {
        return "search_result";
    }

    @Override
    protected void onButtonDeleteClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_operation_delete");
        super.onButtonDeleteClick();
    }

    /**
     * Enables the view-directory action only for a single selection.
     */
    @Override
    protected void updateEditView() {
        if (selectedItems.size() == 1) {
            mViewDirEnabled = true;
        } else {
            mViewDirEnabled = false;
        }
        super.updateEditView();
    }

    /**
     * Same single-item rerun rule as for deletes.
     */
    @Override
    public void onCollectionSuccess(int count) {
        super.onCollectionSuccess(count);
        Activity activity = getActivity();
        boolean isValid = count == 1 && activity != null && !activity.isFinishing();
        if (isValid) {
            startQuery(activity);
        }
    }

    /**
     * Same single-item rerun rule when removing from the collection.
     */
    @Override
    public void cancelCollectionSuccess(int count) {
        super.cancelCollectionSuccess(count);
        Activity activity = getActivity();
        boolean isValid = count == 1 && activity != null && !activity.isFinishing();
        if (isValid) {
            startQuery(activity);
        }
    }

    @Override
    protected void showCollectionGuide() {
        //从内嵌安全盒打开时不显示收藏引导
        if (!isFromEmbedSafeBox) {
            super.showCollectionGuide();
        }
    }

    /**
     * After the superclass loads the cursor, a non-empty result in SearchCategoryActivity records
     * a result-shown statistic.
     */
    @Override
    protected void refreshAdapter(Cursor cursor) {
        super.refreshAdapter(cursor);
        int size = cursor == null ? 0 : cursor.getCount();
        if (size == 0) {
            return;
        }
        if (getActivity() instanceof SearchCategoryActivity) {
            SearchCategoryActivity searchCategoryActivity = (SearchCategoryActivity) getActivity();
            if (searchCategoryActivity == null || searchCategoryActivity.isDestroying()) {
                return;
            }
            searchCategoryActivity.statisticSearchResultShow();
        }
    }

    /**
     * Records click events by host type. Positions 0 to 5 also count as "hf_sear_5" and 6 to 10 as
     * "hf_sear_10", using the raw position that still includes header rows; e.g. position 7 logs
     * the 10 bucket. The position passed to staticsSearchResultClick has the headers subtracted.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeSearchActivity) {
            UBCStatistics.onEventStatistics("2162", "index", "clk",
                    "home_page", "hf_sear_res", "");
            UBCStatistics.onEventStatistics("2165", "index", "clk",
                    "home_page", "home_se_res", "");

            if (position < 6) {
                UBCStatistics.onEventStatistics("2162", "index", "clk",
                        "home_page", "hf_sear_5", "");
            } else if (position < 11) {
                UBCStatistics.onEventStatistics("2162", "index", "clk",
                        "home_page", "hf_sear_10", "");
            }
        } else if (activity instanceof  SearchActivity) {
            UBCStatistics.onEventStatistics("2162", "file", "clk",
                    "file_page", "hf_sear_res", "");
            if (position < 6) {
                UBCStatistics.onEventStatistics("2162", "file", "clk",
                        "file_page", "hf_sear_5", "");
            } else if (position < 11) {
                UBCStatistics.onEventStatistics("2162", "file", "clk",
                        "file_page", "hf_sear_10", "");
            }
        } else if (activity instanceof SearchCategoryActivity) {
            SearchCategoryActivity searchCategoryActivity = (SearchCategoryActivity) getActivity();
            if (searchCategoryActivity != null && !searchCategoryActivity.isDestroying()) {
                searchCategoryActivity.statisticSearchResultClick();
            }
        }

        //统计下标，减去headerview的个数
        staticsSearchResultClick(position - mListView.getHeaderViewsCount());

        //搜索文档统计接口数据
        staticsSearchByRecommend(mQueryWord, true);
    }



    /**
     * Reads the footer's on/off switch from server config; checked once when the header views are
     * built.
     */
    private boolean canShowBaiduSearch() {
        ToggleConfig config = new ToggleConfig(ServerConfigKey.getConfigValue
                (ServerConfigKey.ConfigType.BAIDU_SEARCH_CONFIG));
        return config.getEnabled();
    }

    /**
     * Always detaches the footer before deciding, so repeated calls never stack footers. mFirst
     * shows it and logs a display event; mSecond shows the no-result tip.
     */
    public void showBaiduSearch(Pair<Boolean,Boolean> show) {
        KernelLog.Logger2.d(TAG, "Search-Module showBaiduSearch show.mFirst=" + show.mFirst + " show.mSecond=" + show.mSecond);
        if (mFooterSearch == null) {
            return;
        }
        mFooterSearch.setVisibility(View.GONE);
        mListView.removeFooterView(mFooterSearch);
        if (show.mFirst) {
            mFooterSearch.setVisibility(View.VISIBLE);
            mTipSearch.setVisibility(show.mSecond ? View.VISIBLE : View.GONE);
            mListView.addFooterView(mFooterSearch, null, false);
            UBCStatistics.onEventStatistics("2530", "index", "display",
                    "","", "");
        }
    }

    /**
     * Takes the query from the footer text, trimmed. The app route is used only when the search
     * app package is installed and the AppConfig4 switch equals 1; otherwise the web page opens.
     */
    private void queryInBaidu() {
        String queryWord = "";
        if (mSearchBaiduQueryText != null) {
            queryWord = mSearchBaiduQueryText.getText().toString().trim();
        }
        boolean isSwitchOpen = AppConfig4.getInstance().getInt("search_to_baiduapp_switch", 0) == 1;
        if (!AppUtils.isAppInstalled(BaseApplication.getAppContext(), "com.baidu.searchbox") || !isSwitchOpen) {
            openH5(queryWord);
        } else {
            try {
                openSearchbox(queryWord);
            } catch (ActivityNotFoundException e) {
                openH5(queryWord);
            }
        }
    }

    /**
     * The query plus the R.string.netdisk text forms the search words that fill the web URL. That
     * whole URL is then form-encoded as UTF-8, so its ?, & and = become %3F, %26 and %3D and it
     * travels as one url value inside the scheme, after which appendParams adds logging fields.
     * Exceptions are only logged.
     */
    private void openSearchbox(String queryContent) {
        String netDisk = getString(R.string.netdisk);
        String wordInfo = queryContent + " " + netDisk;
        String useUrl = String.format(SEARCHBOX_URL_SEARCH, wordInfo, SEARCHBOX_URL_PARAM_SA);
        try {
            String urlEncodec = URLEncoder.encode(useUrl, "UTF-8");
            if (!TextUtils.isEmpty(urlEncodec)) {
                String finalStr = String.format(SEARCHBOX_SCHEME_SEARCH, urlEncodec);
                finalStr = appendParams(finalStr);
                Uri uri = Uri.parse(finalStr);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                UBCStatistics.onEventStatistics("2163", "index", "clk",
                        "home_page", "baiduAPP_open", "");
            }
        } catch (Exception ex) {
            KernelLog.Logger2.d(TAG, ex.toString());
        }
    }

    /**
     * Adds needlog=1 and a URL-encoded JSON logargs holding source, from, page and type. If
     * building or encoding fails, the string stays empty and the URL is returned unchanged.
     */
    private String appendParams(String finalStr) {
        String logargsJsonStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", SEARCHBOX_SCHEME_PARAM_SOURCE);
            jsonObject.put("from", "netdisk");
            jsonObject.put("page", "search");
            jsonObject.put("type", "baiduapp");
            logargsJsonStr = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            KernelLog.Logger2.d(TAG, "转换出错");
        }
        if (!TextUtils.isEmpty(logargsJsonStr)) {
            finalStr = finalStr + "&needlog=1" + "&logargs=" + logargsJsonStr;
        }
        return finalStr;
    }

    /**
     * Opens the web search page. Uri.encode encodes the query plus the R.string.netdisk text,
     * turning a space into %20, whereas URLEncoder in openSearchbox writes +.
     */
    private void openH5(String queryContent) {
        if (mSearchQueryListener != null) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("bai_du_search_click", mSearchQueryListener.getCurrentSearchQuery());
        }
        UBCStatistics.onEventStatistics("2163", "index", "clk",
                "home_page", "baidu_sea", "");
        KernelLog.Logger2.d(TAG, "跳转页面 url= $url");
        String netDisk = getString(R.string.netdisk);
        // The query is joined URL-encoded after "wd=".
        String baiduSearchUrl = SEARCH_IN_BAIDU + Uri.encode(queryContent + " " + netDisk);

        CommonApiCaller.startBaiduSearchActivity(getContext(), baiduSearchUrl);
    }

    /**
     * Runs SEARCH_INTERVAL after a local search on the main looper and reports a no-result event
     * only when mLocalSearchQuery holds text.
     */
    Runnable mStaticLocalSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mLocalSearchQuery)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("srh_noret", mLocalSearchQuery);
                UBCStatistics.onEventStatistics("2160", "net_basics","display",
                        "search_result", "sea_loc_no_re","");
            }
        }
    };

    /**
     * 在文件搜索结果页，如果两个分区（文件分区 文档内容分区）结果数同时大于0，表示是混排结果
     *
     * @return
     */
    private boolean isShowMixSearchResult() {
        // Both counts are copied-row counts from buildBlockCursor and are reset to 0 by every new
        // request, so this stays false until a mixed preview is built.
        KernelLog.Logger2.d(TAG, "Search-Module isShowMixSearchResult mShowFileSelectNum=" + mShowFileSelectNum +
                " mShowContentSelectNum=" + mShowContentSelectNum);
        return mShowFileSelectNum > 0 && mShowContentSelectNum > 0;
    }

    /**
     * 根据返回接口的引导文字，判断是否位搜索命中
     * @param query 关键字
     * @param isClick 是否是点击结果
     */
    private void staticsSearchByRecommend(String query, boolean isClick) {
        // Compares the query with the configured recommendation texts. The config JSON is parsed
        // with Gson, and a parse error, missing content or empty map ends quietly. Keys are
        // scanned in map order and the first key that equals the query or appears inside it
        // decides the event type. Example: query "annual report" against key "report" gives
        // "query_pa_match", or "q_pa_match_ser" on a click.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        String searchRecommendJson = AppConfig4.getInstance().getString("key_search_recommend");
        if (TextUtils.isEmpty(searchRecommendJson)) {
            return;
        }

        SearchDefaultContentResponse response = null;
        try {
            response = new Gson().fromJson(searchRecommendJson, SearchDefaultContentResponse.class);
        } catch (Exception e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
            return;
        }

        SearchDefaultContent content = response.content;
        if (content == null) {
            return;
        }

        HashMap<String, String> contentMatchMap = content.getAllItemWithText();
        if (contentMatchMap == null || contentMatchMap.size() == 0) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            Iterator<String> iterator = contentMatchMap.keySet().iterator();
            String queryType = null;
            while (iterator.hasNext()) {
                String contentMatch = iterator.next();
                if(query.equals(contentMatch)) {
                    queryType = isClick? "q_match_ser" : "query_match"; //q_match_ser： query命中关键词 并点击
                    jsonObject.put("def_query", contentMatch);
                    break;
                } else if(query.contains(contentMatch)) {
                    queryType = isClick? "q_pa_match_ser" : "query_pa_match";
                    jsonObject.put("def_query", contentMatch);
                    break;
                }
            }

            // No event is logged when no key matched.
            if(!TextUtils.isEmpty(queryType)) {
                jsonObject.put("query", query);
                jsonObject.put("query_type", queryType);
                UBCStatistics.onEventStatistics("2258","index","clk",
                        "home_page", queryType, "", jsonObject);
            }
        } catch (Exception e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * For local searches an empty result saves the search-box text for the delayed runnable, while
     * a non-empty one logs its count at once. Cloud searches log only the empty case.
     */
    private void netdiskStaticsSearchResult(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        if (mIsLocalSearch) {
            if(cursor.getCount() == 0) {
                if (mSearchQueryListener != null) {
                    mLocalSearchQuery = mSearchQueryListener.getCurrentSearchQuery();
                }
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("srh_hasret", mQueryWord, String.valueOf(cursor.getCount()));
            }
        } else {
            if(cursor.getCount() == 0) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("mixsrh_noret", mQueryWord);
                UBCStatistics.onEventStatistics("2160", "net_basics","display",
                        "search_result", "sea_ser_no_re","");
            }
        }
    }

    /**
     * 搜索阶段耗时统计统计
     *
     * @param stage 阶段
     * @param cost  耗时
     */
    private void staticsSearchStageCostTime(String stage, long cost) {
        // Sends one stage duration under the given key. Skipped for safe-box searches and inactive
        // fragments; the page label is home_page, file_tab or other by host type. The "before"
        // stage is sent from the search job's background thread.
        KernelLog.Logger2.d(TAG, "Search-Module staticsSearchStageCostTime start");
        if (mSearchType == 0) {//安全盒不走该埋点
            return;
        }
        if (!isAdded() || isDetached() || isDestroying()) {
            KernelLog.Logger2.d(TAG, "Search-Module onLoadFinished fragment is not active");
            return;
        }
        JSONObject value = new JSONObject();
        try {
            value.put(stage, cost);

            KernelLog.Logger2.d(TAG, "Search-Module >>>>>>>> staticsSearchStageCostTime end stage = "
                    + stage + ", cost = " + cost);
        } catch (JSONException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomeSearchActivity) {
                UBCStatistics.onEventStatistics("2627", "index", "srhevent",
                        "", "", "home_page", value);
            } else if (activity instanceof SearchActivity) {
                UBCStatistics.onEventStatistics("2627", "index", "srhevent",
                        "", "", "file_tab", value);
            } else {
                UBCStatistics.onEventStatistics("2627", "index", "srhevent",
                        "", "", "other", value);
            }
        } catch (Exception e) {
            KernelLog.Logger2.d(TAG, e.getMessage());
        }
    }

    /**
     * 文档搜索查询接口统计
     *
     * @param requestTime 起始时间
     */
    private void staticsSearchResultCostTime(long requestTime) {
        // Sends the query, the search type ("auto" for local, "searchbut" for cloud) and total_t,
        // the milliseconds from requestTime to now, under the same event id and page labels as the
        // stage timings.
        KernelLog.Logger2.d(TAG, "Search-Module staticsSearchResultCostTime start");
        if (mSearchType == 0) {//安全盒不走该埋点
            return;
        }
        if (!isAdded() || isDetached() || isDestroying()) {
            KernelLog.Logger2.d(TAG, "Search-Module onLoadFinished fragment is not active");
            return;
        }
        JSONObject value = new JSONObject();
        try {
            value.put("query", mQueryWord);
            value.put("search_type", mIsLocalSearch ? "auto" : "searchbut");
            long endTime = System.currentTimeMillis();
            long cost = endTime - requestTime;
            value.put("total_t", cost);

            KernelLog.Logger2.d(TAG, "Search-Module >>>>>>>> staticsSearchResultCostTime end requestTime = "
                    + requestTime + ", endTime = " + endTime + ", cost = " + cost + ", query = " + mQueryWord);
        } catch (JSONException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomeSearchActivity) {
                UBCStatistics.onEventStatistics("2627", "index", "srhevent",
                        "", "", "home_page", value);
            } else if (activity instanceof SearchActivity) {
                UBCStatistics.onEventStatistics("2627", "index", "srhevent",
                        "", "", "file_tab", value);
            } else {
                UBCStatistics.onEventStatistics("2627", "index", "srhevent",
                        "", "", "other", value);
            }
        } catch (Exception e) {
            KernelLog.Logger2.d(TAG, e.getMessage());
        }
    }

    /**
     * 文件/文档搜索结果统计
     *
     * @param cursor
     */
    private void staticsSearchResultShow(Cursor cursor) {
        // Summarizes a result cursor per region. File-region rows are counted by their terms
        // column, and those with neither terms nor strategy count as unmatched; content rows are
        // counted by terms and by strategy. Term texts are looked up in termSourceMap, keyed by
        // SearchTerm.getSource(). The summary is sent as JSON, followed by has-result, unmatched
        // and matched events.
        KernelLog.Logger2.d(TAG, "Search-Module staticsSearchResultShow start");
        if (mSearchType == 0) {//安全盒不走该埋点
            return;
        }
        if (cursor == null) {
            return;
        }
        if (!isAdded() || isDetached() || isDestroying()) {
            KernelLog.Logger2.d(TAG, "Search-Module onLoadFinished fragment is not active");
            return;
        }

        int resultCount = cursor.getCount();
        Map<String, Integer> fileSelectSourceMap = new HashMap<>();
        Map<String, Integer> contentSelectSourceMap = new HashMap<>();
        Map<String, Integer> contentSelectItemMap = new HashMap<>();

        // When two terms share a source, the later one stays in the map.
        Map<String, SearchTerm> termSourceMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(mQueryTerms)) {
            for (SearchTerm term : mQueryTerms) {
                termSourceMap.put(term.getSource(), term);
            }
        }

        int fileSelectCount = 0;
        int contentSelectCount = 0;
        int unmatchFileCnt = 0;
        try {
            // Any cursor error drops the whole report.
            if (cursor.moveToFirst()) {
                do {
                    int dbRegion = cursor.getInt(18);
                    String terms = cursor.getString(19);
                    String strategy = cursor.getString(20);
                    if(dbRegion == SearchShowPriorityRegion.FILE_SELECT.getValue()) {
                        ++fileSelectCount;
                        if (!TextUtils.isEmpty(terms)) {
                            // Increments an existing count or starts a new one at 1.
                            if (fileSelectSourceMap.containsKey(terms)) {
                                Integer count = fileSelectSourceMap.get(terms);
                                fileSelectSourceMap.put(terms, ++count);
                            } else {
                                fileSelectSourceMap.put(terms, 1);
                            }
                        } else {
                            // A file row without terms counts as unmatched only when its strategy
                            // column is empty too.
                            if (TextUtils.isEmpty(strategy)) {
                                ++unmatchFileCnt;
                            }
                        }
                    } else {
                        ++contentSelectCount;
                        if (!TextUtils.isEmpty(terms)) {
                            if (contentSelectSourceMap.containsKey(terms)) {
                                Integer count = contentSelectSourceMap.get(terms);
                                contentSelectSourceMap.put(terms, ++count);
                            } else {
                                contentSelectSourceMap.put(terms, 1);
                            }
                        }
                        if (!TextUtils.isEmpty(strategy)) {
                            if (contentSelectItemMap.containsKey(strategy)) {
                                Integer count = contentSelectItemMap.get(strategy);
                                contentSelectItemMap.put(strategy, ++count);
                            } else {
                                contentSelectItemMap.put(strategy, 1);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            KernelLog.Logger2.d(TAG, e.getMessage(), e);
            return;
        }

        ArrayList<StaticsSearchResultTerm> fileResultTerms = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : fileSelectSourceMap.entrySet()) {
            SearchTerm term = termSourceMap.get(entry.getKey());
            // Sources with no term in mQueryTerms are reported with an empty term text.
            String termsStr = term != null ? term.getTerm() : "";
            fileResultTerms.add(new StaticsSearchResultTerm(termsStr, entry.getKey(), entry.getValue()));
        }
        StaticsSearchResultFileRecall fileResultRecall = new StaticsSearchResultFileRecall(fileResultTerms, fileSelectCount);

        ArrayList<StaticsSearchResultTerm> contentResultTerms = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : contentSelectSourceMap.entrySet()) {
            SearchTerm term = termSourceMap.get(entry.getKey());
            String termsStr = term != null ? term.getTerm() : "";
            contentResultTerms.add(new StaticsSearchResultTerm(termsStr, entry.getKey(), entry.getValue()));
        }
        ArrayList<StaticsSearchResultContent> contentResultItems = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : contentSelectItemMap.entrySet()) {
            contentResultItems.add(new StaticsSearchResultContent(entry.getKey(), entry.getValue()));
        }
        StaticsSearchResultContentRecall contentResultRecall = new StaticsSearchResultContentRecall(contentResultTerms, contentResultItems, contentSelectCount);

        StaticsSearchResultShow show = new StaticsSearchResultShow(resultCount, mQueryWord, mIsLocalSearch ? "auto" : "searchbut",
                fileResultRecall, contentResultRecall);
        // The Gson output is parsed back into a JSONObject for the statistics call.
        String showResultJson = new Gson().toJson(show);
        KernelLog.Logger2.d(TAG, "Search-Module staticsSearchResultShow json=" + showResultJson);
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomeSearchActivity) {
                UBCStatistics.onEventStatistics("2361", "index", "clk",
                        "", "search_action", "home_page", new JSONObject(showResultJson));
            } else if (activity instanceof SearchActivity) {
                UBCStatistics.onEventStatistics("2361", "index", "clk",
                        "", "search_action", "file_tab", new JSONObject(showResultJson));
            } else {
                UBCStatistics.onEventStatistics("2361", "index", "clk",
                        "", "search_action", "other", new JSONObject(showResultJson));
            }
        } catch (Exception e) {
            KernelLog.Logger2.d(TAG, e.getMessage());
        }

        // Example: 3 file rows (one with terms, two with neither column) and 2 content rows give
        // resultCount 5 and unmatched 2, so the has-result, unmatched and matched (5-2=3) events
        // all fire.
        if (resultCount > 0) {
            if (mIsLocalSearch) {
                UBCStatistics.onEventStatistics("2160","net_basics","display",
                        "search_result","sea_loc_has_re","");
            } else {
                UBCStatistics.onEventStatistics("2160","net_basics","display",
                        "search_result","sea_ser_has_re","");
            }
        }
        if (unmatchFileCnt > 0) {
            if (mIsLocalSearch) {
                UBCStatistics.onEventStatistics("2160","net_basics","display",
                        "search_result","search_loc_re","");
            } else {
                UBCStatistics.onEventStatistics("2160","net_basics","display",
                        "search_result","search_ser_re","");
            }
        }
        // This difference also includes content-region rows.
        if (resultCount-unmatchFileCnt > 0) {
            if (mIsLocalSearch) {
                UBCStatistics.onEventStatistics("2160","net_basics","display",
                        "search_result","search_loc_fu","");
            } else {
                UBCStatistics.onEventStatistics("2160","net_basics","display",
                        "search_result","search_ser_fu","");
            }
        }
    }

    /**
     * 统计搜索结果被点击事件
     * @param position 点击结果的定位
     */
    private void staticsSearchResultClick(int position) {
        // Reports one tapped result and returns early on a negative position or missing row.
        // click_type is "edit" in multiple-choice mode, else "content" with the strategy, else
        // "file" with the terms value or an empty one. The location is the given position.
        if (mSearchType == 0) {//安全盒不走该埋点
            return;
        }
        try {
            if (position < 0 || mCursorAdapter == null || mCursorAdapter.getItem(position) == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query", mQueryWord);
            jsonObject.put("search_type", mIsLocalSearch ? "auto" : "searchbut");
            jsonObject.put("fs_id", mCursorAdapter.getItem(position).getString(1));
            jsonObject.put("file_name", mCursorAdapter.getItem(position).getString(10));

            String strategy = mCursorAdapter.getItem(position).getString(20);
            String terms = mCursorAdapter.getItem(position).getString(19);
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                jsonObject.put("click_type", "edit");
            } else if (!TextUtils.isEmpty(strategy)) {
                jsonObject.put("click_type", "content");
                jsonObject.put("operator", strategy);
            } else if (!TextUtils.isEmpty(terms)) {
                jsonObject.put("click_type", "file");
                jsonObject.put("query_type", terms);
            } else {
                jsonObject.put("click_type", "file");
                jsonObject.put("query_type", "");
            }
            jsonObject.put("location", position);
            // 2：分区内查看更多的结果，1：混排结果
            jsonObject.put("locatoion_type", mIsShowSingleCategory ? 2 : 1);
            // The page label follows the host: home_page, file_tab or other.
            FragmentActivity activity = getActivity();
            if (activity instanceof HomeSearchActivity) {
                UBCStatistics.onEventStatistics("2361", "index", "clk",
                        "", "clk_action", "home_page", jsonObject);
            } else if (activity instanceof SearchActivity) {
                UBCStatistics.onEventStatistics("2361", "index", "clk",
                        "", "clk_action", "file_tab", jsonObject);
            } else {
                UBCStatistics.onEventStatistics("2361", "index", "clk",
                        "", "clk_action", "other", jsonObject);
            }
        } catch (Exception e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs only after updateShowOperationActivitiesFlag. Each node's match words are a JSON string
     * array compared for exact equality with mQueryWord; the first matching node is shown, and a
     * second match sets hasMore and stops the scan. A missing config removes the header, while a
     * parse failure or empty list leaves any current header in place. Example: nodes A ["vip"] and
     * B ["vip","sale"] with query "vip" show A with "view more".
     */
    public void searchOperationalActivities() {
        if (! canShowOperationActivities()) {
            return;
        }

        String operationalActivitiesJson = AppConfig4.getInstance()
                .getString("key_operational_activities_area",null);
        if (TextUtils.isEmpty(operationalActivitiesJson)) {
            removeOperationalActivities();
            return;
        }

        OperationalActivitiesArea operationalActivitiesArea = null;
        try {
            operationalActivitiesArea = new Gson().fromJson(operationalActivitiesJson,
                    OperationalActivitiesArea.class);
        } catch (Exception e) {
            KernelLog.Logger2.e(TAG, "运营活动amis配置json解析失败");
        }
        if (operationalActivitiesArea == null || CollectionUtils.isEmpty(
                operationalActivitiesArea.getList())) {
            return;
        }

        boolean hasMore = false;
        OperationalNode findOperationalNode = null;
        for (OperationalNode node : operationalActivitiesArea.getList()) {
            KernelLog.Logger2.d(TAG,"match words:" + node.getMatchWords());
            List<String> matchWordsList = null;
            try {
                matchWordsList = Arrays.asList(new Gson()
                        .fromJson(node.getMatchWords(), String[].class));
                KernelLog.Logger2.d(TAG,"words list:" + matchWordsList.toString());
                KernelLog.Logger2.d(TAG,"1111:" + matchWordsList.get(0));
            } catch (Exception e) {
                // A node whose words fail to parse is skipped by the match check below.
                KernelLog.Logger2.e(TAG, e.getMessage(), e);
            }

            if (CollectionUtils.isNotEmpty(matchWordsList) && matchWordsList.contains(mQueryWord)) {
                if (findOperationalNode == null) {
                    findOperationalNode = node;
                } else {
                    hasMore = true;
                    break;
                }
            }
        }

        // A node needs both an image URL and a title; otherwise the header is removed.
        if (isOperationalActivitiesNodeValid(findOperationalNode)) {
            KernelLog.Logger2.d(TAG,"搜索到运营活动，是否有更多：" + hasMore);
            // The flag keeps the header from being added twice.
            if (! mHasAddOperationalActivitiesView) {
                mListView.addHeaderView(mOperationalActivitiesLayout, null, false);
                mHasAddOperationalActivitiesView = true;
            }

            updateOperationalActivitiesInfo(findOperationalNode,hasMore);
        } else {
            removeOperationalActivities();
        }
    }

    /**
     * The flag starts as not allowed; updateShowOperationActivitiesFlag is the only code that
     * switches it, and nothing here switches it back.
     */
    private static final int FLAG_SHOW_OPERATION_ACTIVITIES_ALLOWED = 1;
    private static final int FLAG_SHOW_OPERATION_ACTIVITIES_NOT_ALLOWED = 2;
    private int mShowOperationActivitiesFlag = FLAG_SHOW_OPERATION_ACTIVITIES_NOT_ALLOWED;

    public void updateShowOperationActivitiesFlag() {
        mShowOperationActivitiesFlag = FLAG_SHOW_OPERATION_ACTIVITIES_ALLOWED;
    }

    private boolean canShowOperationActivities() {
        return mShowOperationActivitiesFlag == FLAG_SHOW_OPERATION_ACTIVITIES_ALLOWED;
    }

    private boolean isOperationalActivitiesNodeValid(OperationalNode node) {
        return node != null && ! TextUtils.isEmpty(node.getImageUrl())
                && ! TextUtils.isEmpty(node.getTitle());
    }

    /**
     * ListView.removeHeaderView returns false without error when the header is not attached, so
     * this can run unconditionally.
     */
    public void removeOperationalActivities() {
        mListView.removeHeaderView(mOperationalActivitiesLayout);
        mHasAddOperationalActivitiesView = false;
    }

    /**
     * 文档内容分组对象
     */
    public enum  SearchShowPriorityRegion {
        //显示搜索返回全部内容
        ALL(-1),
        //文件搜索分组
        FILE_SELECT(0),
        //文档内容分组
        CONTENT_SELECT(1);

        /**
         * Value stored in the region column (index 18) and passed to the provider helpers; ALL
         * (-1) asks for every region.
         */
        private int value;

        SearchShowPriorityRegion(int value) {
            this.value = value;
        }

        /**
         * Package-private, so only code in this package reads region values.
         */
        final int getValue(){
            return value;
        }
    }

    /**
     * Chooses the message shown for a failed server search. A network error wins over any code;
     * code 2 gives the parameter-error text and 31034 the busy text; anything else gets the
     * generic file-list failure.
     */
    private class SearchErrorMessages extends ReceiverCallback {
        SearchErrorMessages(Activity activity) {
            super(activity);
        }

        /**
         * Nothing extra happens when the error is dismissed.
         */
        @Override
        protected void onErrorDismissed() {

        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle data, Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else if (errorCode == 2) {
                return activity.getString(R.string.search_param_error);
            } else if (31034 == errorCode) {
                return activity.getString(R.string.error_busy_info);
            }
            return activity.getString(R.string.get_file_list_failed);
        }

    }

}
