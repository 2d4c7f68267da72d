package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.ExecutorUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.concurrent.task.Task;
import com.baidu.android.util.concurrent.task.TaskManager;
import com.baidu.android.util.concurrent.task.TaskOperation;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.ShelfGroupDbManager;
import com.baidu.searchbox.discovery.novel.database.db.DbResult;
import com.baidu.searchbox.discovery.novel.database.db.OnSqlOperateCallback;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.discovery.novel.shelf.OnDialogOuterClickHelper;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.NovelActivityUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.download.interfaces.IDownloadManager;
import com.baidu.searchbox.novel.download.provider.DownloadManagerProvider;
import com.baidu.searchbox.novel.frameworkadapter.NovelActionBarBaseActivity;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelFreeReadHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.data.RedirectInfo;
import com.baidu.searchbox.story.net.RedirectRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.piratedwebsite.PiratedDialogHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Half-screen activity for a single shelf group. It receives row taps, long presses and
 * download-button events from the shared adapter and reacts to broadcasts and polling-thread
 * messages. The group id and name are mutable fields that the load task and the title bar both
 * read.
 */
public class NovelShelfGroupActivity extends NovelActionBarBaseActivity implements NovelBaseShelfItemView.BookShelfClickListener,IActivity{
    /**
     * Intent extra keys read by getIntentData. The group id and name keys are also written into
     * the intent that opens the group edit screen from a long press.
     */
    public static final String INTENT_PARAM_GROUP_ID = "group_id";
    public static final String INTENT_PARAM_GROUP_NAME = "group_name";
    public static final String INTENT_PARAM_FROM_GROUP_EDIT = "from_group_edit";
    /**
     * Scroll position handed back by the edit screen, restored once in onResume through
     * setSelectionFromTop.
     */
    public static final String INTENT_PARAM_LIST_CURRENT_POSITION = "list_current_position";
    public static final String INTENT_PARAM_LIST_CURRENT_TOP = "list_current_top";
    private static final String FROM_ACTION_KEY = "fromaction";
    /**
     * Appended to the novel detail URL when a redirect reply has type "detail".
     */
    private static final String TYPE = "&type=detail";
    /**
     * Used in two ways: as the prefix of the POST body built in openThirdNovel, and as the query
     * parameter name read from a "content" redirect URL.
     */
    private static final String PARAM_DATA = "data";
    private static final String GID_KEY = "gid";
    private static final String TAG = "NovelShelfGroupActivity";
    /**
     * The AND with true leaves the app-wide debug flag unchanged, so logging here follows that
     * flag.
     */
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;
    private static final String REQUEST_METHOD = "post";
    private static final String ENCODE_TYPE = "UTF-8";
    /**
     * Message codes for GroupHandler. The polling thread sends the first three, and the redirect
     * failure callback sends the fourth.
     */
    private static final int MSG_UPDATE = 1;
    private static final int MSG_UPDATE_ALL = 2;
    private static final int MSG_WAITING_NET = 3;
    private static final int MSG_NET_ERROR = 4;
    private static final String OFFLINE_DOWNING_NOVEL_THREAD_NAME = "updateOfflineDowningNovel";
    private static final String UBC_TYPE_CLICK = "click";
    /**
     * A group needs at least this many gids without a free-read id before the recommend button is
     * asked to show.
     */
    private static final int MIN_BOOKLIST_COUNT = 2;
    private static final String UBC_TYPE_PAGE = "shelf_recommend_book";
    private static final String TASK_MANAGER_NAME = "load_bookinfo_from_DB";
    private View mRootContainerView;
    private LinearLayout mNoBookLayout;
    private NovelBdBaseImageView mNoBookIcon;
    private TextView mNoBookTv;
    private ListView mListView;
    private NovelShelfGroupAdapter mListViewAdapter;
    private IDownloadManager mDownloadManager;
    /**
     * Number of downloads counted in the polling thread's previous pass. A change in that count
     * triggers a full list reload.
     */
    private int mDownloadingCount = 0;
    private Context mContext;
    /**
     * Final and created with the activity, so onDestroy can always remove its pending messages.
     */
    private final GroupHandler mHandler = new GroupHandler(this);
    private OfflineDownloadUpdateThread mUpdateThread;
    /**
     * Set just before leaving for the edit screen. When true, finish skips the slide-out animation
     * and closes at once.
     */
    private boolean toEditActivity = false;
    private BdActionBar mTitleBar;
    private TextView mCenterTitle;
    private TextView mRecommendBtn;
    private TextView mConfirmButton;
    private int mFirstItemPos;
    private int mFirstItemTop;
    /**
     * Gids of the loaded books that have no free-read id, rebuilt on every list load.
     */
    private Set<Long> mRecommendGidSet;
    /**
     * Can be replaced on the worker thread when the stored id no longer exists but a group with
     * the same name does.
     */
    private String groupId;
    private boolean isFromGroupEdit;
    /**
     * Ensures the scroll position passed from the edit screen is applied only on the first resume.
     */
    private boolean isResumePlayed;
    private String groupName;
    /**
     * False until the first onResume. onCreate has already started a load, so that first resume
     * skips reloading.
     */
    private boolean isNeedRefresh;
    private boolean mReceiverRegistered;
    /**
     * Registered for both a download-begin and a download-complete action, but only the begin
     * action reloads the list and starts polling. Any other action does nothing here.
     */
    private BroadcastReceiver mNovelDownloadReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    if ("com.baidu.searchbox.download.novel.BEGIN".equals(action)) {
                        initDataAndRefreshListView();
                        updateOfflineDowning();
                    }
                }
            };

    /**
     * Missing extras fall back to null for the id and name, false for the edit flag, and 0 for the
     * scroll values.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra(INTENT_PARAM_GROUP_ID);
        groupName = intent.getStringExtra(INTENT_PARAM_GROUP_NAME);
        isFromGroupEdit = intent.getBooleanExtra(INTENT_PARAM_FROM_GROUP_EDIT,false);
        mFirstItemPos = intent.getIntExtra(INTENT_PARAM_LIST_CURRENT_POSITION,0);
        mFirstItemTop = intent.getIntExtra(INTENT_PARAM_LIST_CURRENT_TOP,0);
    }

    /**
     * The order matters. Intent data must be read before initViews, which branches on
     * isFromGroupEdit. mContext must be set before the adapter, download manager and receiver use
     * it. The title bar must exist before the async load can call showNoBookLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the dimmed backdrop extend behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setEnableImmersion(false);
        getIntentData();
        setPendingTransition(0,0,0,0);
        mContext = getActivity(this);
        initViews();
        initTitleBar();
        initGroupNovelList();
        registerNovelStartDownload();
        onNightModeChanged(SkinManager.isNightMode());
    }

    /**
     * Restores the scroll position once when coming back from group editing. On every resume after
     * the first, it reloads the books and re-reads the group name, which may have been renamed
     * meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFromGroupEdit && !isResumePlayed){
            if (mListView!=null && mFirstItemPos > 0){
                mListView.setSelectionFromTop(mFirstItemPos,mFirstItemTop);
            }
            isResumePlayed = true;
        }
        if (isNeedRefresh){
            initDataAndRefreshListView();
            refreshGroupName();
        }
        if (!isNeedRefresh){
            isNeedRefresh = true;
        }
        // Polling restarts on every resume if any offline download is active, because onDestroy or
        // a pause button may have cancelled the previous thread.
        updateOfflineDowning();
        onNightModeChanged(SkinManager.isNightMode());
    }

    /**
     * Tears down in reverse of setup: the event bus and receiver are unregistered, the adapter's
     * data is cleared, the polling thread is told to stop, and queued handler messages are dropped
     * so none reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusWrapper.unregister(mContext);
        unregisterNovelStartDownload();
        mNoBookLayout = null;
        if (mListView != null) {
            mListViewAdapter.setShelfDataList(null);
            mListViewAdapter.notifyDataSetChanged();
        }
        if (mUpdateThread != null) {
            mUpdateThread.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the panel and chooses the entrance. Coming from the edit screen, the dim backdrop and
     * panel appear at once. Otherwise the backdrop fades in over 280 ms while the panel slides up
     * from its own height over 200 ms.
     */
    private void initViews(){
        setContentView(R.layout.activity_novel_shelf_group);
        // Returns the area around the panel, or null. A tap that OnDialogOuterClickHelper reports
        // as outside the dialog closes the activity through finish, so it still animates out.
        View contentViewContainerTop = NovelShelfUtils.applyContentPadding(getActivity(this));
        if (contentViewContainerTop != null) {
            OnDialogOuterClickHelper dialogHelper = new OnDialogOuterClickHelper(getActivity());
            contentViewContainerTop.setOnTouchListener(dialogHelper);
            contentViewContainerTop.setOnClickListener(dialogHelper);
            dialogHelper.setOnDialogOuterClickListener(new OnDialogOuterClickHelper.OnDialogOuterClickListener() {
                @Override
                public void onOuterClick(View v, float x, float y) {
                    finish();
                }
            });
        }
        mRootContainerView = findViewById(R.id.root_container);
        // The panel background follows the night mode at creation. onNightModeChanged later
        // recolors the list and title bar but not this root view.
        int bgResId = SkinManager.isNightMode() ?
                R.drawable.novel_half_screen_background_night : R.drawable.novel_half_screen_background;
        mRootContainerView.setBackgroundResource(bgResId);
        // Kept invisible until the slide-in animation starts, so the panel does not flash in its
        // final place for a frame.
        mRootContainerView.setVisibility(View.INVISIBLE);

        mNoBookLayout = (LinearLayout) findViewById(R.id.ll_nobook_layout);
        mNoBookIcon = (NovelBdBaseImageView) findViewById(R.id.iv_nobook);
        mNoBookTv = (TextView) findViewById(R.id.tv_nobook);
        mListView = (ListView) findViewById(R.id.lv_group_novel_list);
        mListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
        // A zero cache color hint stops the list from drawing a solid color behind its rows while
        // scrolling.
        mListView.setCacheColorHint(0);
        mListView.setSelector(getResources().getDrawable(R.color.color_pure_white));
        mListView.setDividerHeight(0);
        if (isFromGroupEdit){
            if (contentViewContainerTop != null) {
                contentViewContainerTop.setBackgroundColor(getResources().getColor(R.color.novel_color_a5000000));
            }
            mRootContainerView.setVisibility(View.VISIBLE);
        } else {
            if (contentViewContainerTop != null) {
                int start = getResources().getColor(R.color.transparent);
                int end = getResources().getColor(R.color.novel_color_a5000000);
                // ArgbEvaluator interpolates each color channel separately, giving a smooth fade
                // from transparent to the dim color instead of a jump through unrelated hues.
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
                colorAnim.setDuration(280);
                colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        contentViewContainerTop.setBackgroundColor((Integer)animation.getAnimatedValue());
                    }
                });
                colorAnim.start();
            }
            // Only the Y axis moves, from 1.0 of the view's own height (fully below its resting
            // place) to 0.
            TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF , 0.0f, Animation.RELATIVE_TO_SELF , 0.0f,
                    Animation.RELATIVE_TO_SELF , 1.0f, Animation.RELATIVE_TO_SELF , 0.0f);
            translateAnim.setDuration(200);
            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mRootContainerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRootContainerView.startAnimation(translateAnim);
        }
    }

    /**
     * Wires the adapter's row clicks to this activity's onClick and onLongClick and its download
     * buttons to the pause/resume and cancel handlers. It then starts the first load.
     */
    private void initGroupNovelList() {
        mListViewAdapter = new NovelShelfGroupAdapter();
        mListViewAdapter.setItemOnClickListener(this);
        mListViewAdapter.setDownloadStateListener(new NovelBookShelfItemView.DownloadingItemBtnListener() {
            @Override
            public void onCancelClick(long gid) {
                onDownloadingItemClickCancel(gid);
            }

            @Override
            public void onActionClick(long gid) {
                onDownloadingItemBtnClick(gid);
            }
        });
        mListView.setAdapter(mListViewAdapter);
        mDownloadManager = DownloadManagerProvider.newDownloadManager(mContext);

        initDataAndRefreshListView();
    }

    /**
     * Does nothing if there is no group id, or if the database returns an empty name, so a missing
     * row keeps the old title.
     */
    private void refreshGroupName(){
        if (TextUtils.isEmpty(groupId)){
            return;
        }
        String newGroupName = ShelfGroupDbManager.getInstance().getGroupName(groupId);
        if (!TextUtils.isEmpty(newGroupName)){
            groupName = newGroupName;
            setActionBarTitle(newGroupName);
        }
    }


    /**
     * Each call builds a fresh TaskManager. The worker step falls back to finding the group by
     * name when its id is gone, then reads the books and passes them on as the first task
     * parameter. The UI step either shows the list or shows the empty layout with its delete
     * action. Any exception in the UI step is printed and leaves the views as they were.
     */
    private void initDataAndRefreshListView() {
        final TaskManager tm = new TaskManager(TASK_MANAGER_NAME, true);
        tm.next(new Task(Task.RunningStatus.WORK_THREAD) {
            @Override
            public TaskOperation onExecute(TaskOperation taskOperation) {
                // The reassignment happens on the worker thread. Later uses of groupId on the UI
                // thread, such as deleteGroup or edit intents, see the resolved id.
                if (!ShelfGroupDbManager.getInstance().isGroupExist(groupId)){
                    ShelfGroupInfo shelfGroupInfo = ShelfGroupDbManager.getInstance().getGroupByName(groupName);
                    if (shelfGroupInfo != null){
                        groupId = shelfGroupInfo.getGroupId();
                    }
                }
                List<NovelShelfItem> list = ShelfGroupManager.getInstance().getGroupBooks(groupId);
                taskOperation.setTaskParams(new Object[]{list});
                return taskOperation;
            }
        }).next(new Task(Task.RunningStatus.UI_THREAD) {
            @Override
            public TaskOperation onExecute(TaskOperation taskOperation) {
                Object[] obj = taskOperation.getTaskParams();
                try {
                    // Unchecked cast of the list passed from the worker step. A null or empty list
                    // takes the empty-layout branch.
                    List<NovelShelfItem> list = (List<NovelShelfItem>) obj[0];
                    if (list != null && list.size() > 0) {
                        mListView.setVisibility(View.VISIBLE);
                        mNoBookLayout.setVisibility(View.GONE);
                        mListViewAdapter.setShelfDataList(list);
                        mListViewAdapter.notifyDataSetChanged();
                        // Example: three books where one has a free-read id give a set of two
                        // gids. That meets MIN_BOOKLIST_COUNT, so the recommend button is asked to
                        // show.
                        mRecommendGidSet = getRecommendGidList(list);
                        if (mRecommendGidSet != null && mRecommendGidSet.size() >= MIN_BOOKLIST_COUNT){
                            showRecommendBtn(true);
                        } else {
                            showRecommendBtn(false);
                        }
                    } else {
                        showNoBookLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).execute();
    }

    /**
     * An empty id does nothing. Otherwise the manager deletes the group, and the callback shows a
     * success toast and closes the panel. The click event is logged right after the request,
     * before the callback runs.
     */
    private void deleteGroup(String goupId){
        if (!TextUtils.isEmpty(goupId)){
            OnSqlOperateCallback callback = new OnSqlOperateCallback() {
                @Override
                public void onOperate(DbResult operateInfo) {
                    UniversalToast.makeText(NovelAppContext.getAppContext(),
                            getResources().getString(R.string.novel_shelf_group_remove_success)).showToast();
                    finish();
                }
            };
            ShelfGroupManager.getInstance().deleteGroup(goupId,callback);
            NovelUbcLogger.onEvent("780",
                    UBC_TYPE_CLICK,
                    "group_detail",
                    "delete_group");
        }
    }

    /**
     * Hides the list and turns the title bar's right text zone from "edit" into a red "delete"
     * action. The new listener replaces the edit listener set in initTitleBar.
     */
    private void showNoBookLayout(){
        mListView.setVisibility(View.GONE);
        mNoBookLayout.setVisibility(View.VISIBLE);
        if (mTitleBar != null){
            mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);
            mTitleBar.setRightTxtZone1Text(getResources().getString(R.string.novel_shelf_group_delete));
            mTitleBar.setRightTxtZone1TextColor(getResources().getColor(R.color.novel_color_f43531));
            mTitleBar.setRightTxtZone1Clickable(true);
            mTitleBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGroup(groupId);
                }
            });
            showRecommendBtn(false);
        }
    }

    /**
     * The argument is ignored. The result comes from NovelActivityUtils for this activity, which
     * is why GroupHandler can pass null.
     */
    @Override
    public Activity getActivity(IActivity ia) {
        return NovelActivityUtils.getActivity(this);
    }

    @Override
    public void onClick(NovelBaseShelfItemView view, ShelfItem item) {
        if (item == null) {
            return;
        }
        final NovelShelfItem leftItem = (NovelShelfItem) item;
        NovelBookShelfItemView itemView = (NovelBookShelfItemView) view;

        // A free-read id forces reddot type 4, so such items always take the free-read branch
        // below.
        if (!TextUtils.isEmpty(leftItem.getFreeReadId())) {
            leftItem.setReddotType(4);
        }
        if (leftItem.getReddotType() == 4
                || leftItem.getReddotType() == 5) {
            // The record is looked up by the free-read id, not by gid, and cast to NovelRecord.
            // Its cp source picks what free reading opens.
            NovelBookBase book = (NovelRecord)NovelSqlOperator.getInstance().getBookById(leftItem.getFreeReadId());
            if (book != null) {
                NovelFreeReadHelper.openFreeRead(((NovelRecord) book).getCpSrc(),leftItem.getReddotType());
            }
        } else {
            if (TextUtils.isEmpty(BookSyncState.getCopyrightState("" + leftItem.getGid()))) {
                if (2 == leftItem.getContentType()) {
                    openThirdNovel(leftItem.getGid());
                } else {
                    // A BookStatusRecord is a downloaded copy and gets its last-read info attached
                    // before opening from file. Any other result, including null, goes to
                    // openOnlineNovel, which returns quietly on null.
                    NovelBookBase book = NovelSqlOperator.getInstance().getBookByGid("" + leftItem.getGid());
                    if (book instanceof  BookStatusRecord) {
                        BookStatusRecord bookStatusRecord = (BookStatusRecord) book;
                        bookStatusRecord.setLastReadInfo(NovelShelfDataManager.getInstance().getLastReadInfo(bookStatusRecord.getGId()));
                        openOfflineNovel(bookStatusRecord);
                    } else {
                        openOnlineNovel((NovelRecord) book);
                    }
                }
            } else {
                String state = BookSyncState.getCopyrightState("" + leftItem.getGid());
                if ("legal".equals(state) && 1 == leftItem.getContentType()) {
                    NovelBookBase book = NovelSqlOperator.getInstance().getBookByGid("" + leftItem.getGid());
                    if (book instanceof  BookStatusRecord) {
                        BookStatusRecord bookStatusRecord = (BookStatusRecord)book;
                        bookStatusRecord.setLastReadInfo(NovelShelfDataManager.getInstance().getLastReadInfo(bookStatusRecord.getGId()));
                        openOfflineNovel(bookStatusRecord);
                    } else {
                        openOnlineNovel((NovelRecord) book);
                    }
                } else if ("legal".equals(state) && 2 == leftItem.getContentType()) {
                    openThirdNovel(leftItem.getGid());
                } else if ("pirated".equals(state)) {
                    if (leftItem.getContentType() == 3) {
                        PiratedDialogHelper.showPiratedDialog(leftItem.getGid(),
                                leftItem.getBookName(),
                                leftItem.getAuthor(),
                                leftItem.getSourceUrl(),
                                leftItem.getUrl());
                    } else {
                        openWiseBookFromShelf(leftItem.getGid());
                    }
                } else if ("hijack".equals(state)) {
                    PiratedDialogHelper.showPiratedDialog(leftItem.getGid(),
                            leftItem.getBookName(),
                            leftItem.getAuthor(),
                            leftItem.getSourceUrl(),
                            leftItem.getUrl());
                }
            }
        }
        // The recommend-click stat is sent only for rows showing the recommend mark, and it reads
        // the mark before refreshRecommendState below can clear it.
        if (itemView.isRecommendMarkShown()){
            NovelStatHelper.statEvent(UBC_TYPE_CLICK,UBC_TYPE_PAGE,leftItem.getGid() + "");
        }
        // Clearing the hot flag updates three places: the adapter row (redrawn), the stored record
        // (novel flag set to 0), and the shelf data manager's read mark.
        if (mListViewAdapter.getDatas().get(getIndexByGid(leftItem.getGid())).isHot()) {
            mListViewAdapter.getDatas().get(getIndexByGid(leftItem.getGid())).setHot(false);
            mListViewAdapter.notifyDataSetChanged();
            NovelRecord novelRecord = new NovelRecord();
            novelRecord.setNovelFlag(0);
            novelRecord.setGId(leftItem.getGid());
            NovelSqlOperator.getInstance().updateNovelRecord(novelRecord);
            NovelShelfDataManager.getInstance().markBookRead(mContext, leftItem.getGid());
        }
        if (NovelShelfDataManager.getInstance().isRecommendBook(leftItem.getGid())) {
            NovelShelfDataManager.getInstance().setRecommendBook(leftItem.getGid(),false);
            itemView.refreshRecommendState();
        }
        // The clicked gid is sent to the group manager as a one-element list together with the
        // current group id.
        List<String> gidList = new ArrayList<>();
        gidList.add(leftItem.getGid() + "");
        ShelfGroupManager.getInstance().updateGroupBooks(groupId,gidList);
        NovelUbcLogger.onEvent("780",
                UBC_TYPE_CLICK,
                "group_detail",
                "book_cell");
    }

    /**
     * A long press opens the group edit screen with the pressed book preselected.
     */
    @Override
    public void onLongClick(NovelBaseShelfItemView view, ShelfItem item) {
        NovelShelfItem leftItem = (NovelShelfItem) item;
        showShelfGroupEditActivity(leftItem.getGid());
    }

    /**
     * Passes the list's scroll state to the edit screen and closes this panel. If the first child
     * is a book row, the list's window position and that row's top are sent. Otherwise the second
     * child's window position is used, and no top is sent. Empty data, or a missing list or
     * adapter, opens nothing.
     */
    private void showShelfGroupEditActivity(long gid) {
        if (mListViewAdapter == null || mListView == null) {
            return;
        }
        if (mListViewAdapter.getDatas() == null || mListViewAdapter.getDatas().isEmpty()){
            return;
        }
        Intent intent = new Intent(mContext, NovelShelfGroupEditActivity.class);
        intent.putExtra("first_visible_view_pos", mListView.getFirstVisiblePosition());
        View firstView = mListView.getChildAt(0);
        int[] location = new int[2];
        if (firstView instanceof NovelBookShelfItemView) {
            mListView.getLocationInWindow(location);
            intent.putExtra("first_visible_view_top", firstView.getTop());
        } else {
            View secondView = mListView.getChildAt(1);
            secondView.getLocationInWindow(location);
        }

        intent.putExtra("from", 2);
        intent.putExtra("list_offset_y", location[1]);
        intent.putExtra("default_select_gid", gid);
        intent.putExtra(INTENT_PARAM_GROUP_ID,groupId);
        intent.putExtra(INTENT_PARAM_GROUP_NAME,groupName);
        // Started with FLAG_ACTIVITY_NEW_TASK, which lets startActivity work from contexts that
        // are not activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Must be set before smoothClose so that finish takes its immediate path instead of the
        // slide-out animation.
        toEditActivity = true;
        smoothClose();
    }

    /**
     * Records the read time, then asks the server where to send the book. When offline it only
     * shows a toast and still sends the request, and a failed request later posts MSG_NET_ERROR
     * for another toast. A null reply, or one whose type is neither "detail" nor "content", opens
     * nothing.
     */
    private void openThirdNovel(long gid) {
        NovelSqlOperator.getInstance().updateReadTime(gid);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            UniversalToast.makeText(mContext, mContext.getResources().getString(R.string.novel_net_error)).showToast();
        }
        if (DEBUG) {
            Log.d(TAG, "openThirdNovel gid " + gid);
        }

        RedirectRequest request = new RedirectRequest(gid);
        request.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object info) {
                handleRedirect((RedirectInfo) info);
            }

            @Override
            public void onFail() {
                if (DEBUG) {
                    Log.d(TAG, " NovelRedirectTask onFail ");
                }
                Message msg = Message.obtain(mHandler, MSG_NET_ERROR);
                msg.sendToTarget();
            }

            public void handleRedirect(RedirectInfo info) {
                if (info == null) {
                    return;
                }
                // A "detail" reply opens the detail activity as a POST to the detail URL plus
                // TYPE. The body is PARAM_DATA followed directly by the JSON from getPostData, for
                // example data followed by {"gid":42,"fromaction":…} for gid 42.
                if (!TextUtils.isEmpty(info.getType()) && info.getType().equals("detail")) {
                    long gid = info.getGid();
                    String url = NovelRequestConfig.getNovelDetailUrl() + TYPE;
                    String postData = PARAM_DATA + getPostData(gid);

                    Intent intent = new Intent(mContext, DiscoveryNovelDetailActivity.class);
                    intent.putExtra("key_request_url", url);
                    intent.putExtra("key_request_method", REQUEST_METHOD);
                    intent.putExtra("key_request_postdata", postData);
                    intent.putExtra("key_novel_title", getResources().getString(R.string.novel_shelf_title));
                    intent.putExtra("key_need_params", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                    if (DEBUG) {
                        Log.d(TAG, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
                        Log.d(TAG, "detail gid " + gid);
                        Log.d(TAG, "intent " + intent.toString());
                    }
                } else if (!TextUtils.isEmpty(info.getType())
                        && info.getType().equals("content")) {
                    // A "content" reply rewrites the URL's data parameter to add "frombox": true
                    // before opening it. An empty URL opens nothing.
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        String encodedUrl = info.getUrl();
                        try {
                            // The query value is URL-decoded, parsed as JSON, extended, then
                            // re-encoded and swapped in by plain string replacement. If parsing
                            // throws, or the encoded old data does not appear verbatim, the
                            // original URL is used unchanged.
                            Uri uri = Uri.parse(encodedUrl);
                            String encodeData = uri.getQueryParameter(PARAM_DATA); //取得data内容
                            String data = java.net.URLDecoder.decode(encodeData, ENCODE_TYPE); //编码转换
                            JSONObject json = new JSONObject(data);
                            json.put("frombox", true);
                            String newData = json.toString();
                            encodedUrl = encodedUrl.replace(URLEncoder.encode(data), URLEncoder.encode(newData)); //用新data替换原来的data
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The URL passes through UrlProcessor before it is handed to the
                        // third-party detail activity.
                        String processUrl = UrlProcessor.getInstance(mContext).processUrl(encodedUrl);
                        Intent intent = new Intent(mContext, DiscoveryThirdNovelDetailActivity.class);
                        intent.putExtra("bdsb_light_start_url", processUrl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                        if (DEBUG) {
                            Log.d(TAG, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
                            Log.d(TAG, "o2o URL " + processUrl);
                            Log.d(TAG, "intent " + intent.toString());
                        }
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Opens a shelf book in the lite reader. Only a stored NovelRecord qualifies, and any other
     * lookup result, including null, returns without opening anything. Author, cover, cp source
     * and pay origin travel as a JSON string in the BookInfo's last argument, with the file
     * extension stripped from the name.
     */
    private void openWiseBookFromShelf(long gid) {
        NovelBookBase base = NovelSqlOperator.getInstance().getBookByGid(String.valueOf(gid));
        if (!(base instanceof NovelRecord)) {
            return;
        }

        NovelRecord record = (NovelRecord) base;
        String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
        JSONObject json = new JSONObject();
        try {
            json.put("author", record.getAuthor());
            json.put("image", record.getUrl());
            json.put("cpsrc", record.getCpSrc());
            json.put("from", PayFrom.getFrom());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookInfo book = new BookInfo(String.valueOf(record.getGId()), name, 1, record.getFree(), -1, "", record.getReadPercent().floatValue(),
                record.getLastReadTime(), json.toString());
        OnlineNovelRecord.getInstance().startLiteReader(mContext, book, false);
    }

    /**
     * Builds {"gid": gid, "fromaction": the novel_detail string}. A JSONException leaves fields
     * out rather than failing, and a JSON string is always returned.
     */
    private String getPostData(long gid) {
        JSONObject json = new JSONObject();
        try {
            json.put(GID_KEY, gid);
            json.put(FROM_ACTION_KEY, getResources().getString(R.string.novel_detail));
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(TAG, "gid: " + gid + "  ,get data: " + json.toString());
        }
        return json.toString();
    }

    /**
     * Builds reading info from the stored record and opens the reader. A null record, which
     * onClick passes when the lookup finds nothing, returns silently.
     */
    private void openOnlineNovel(NovelRecord record) {
        if (record == null) {
            return;
        }

        String id = String.valueOf(record.getGId());
        String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
        String readPosition = record.getReadPosition();
        String srcCp = record.getCpSrc();
        String author = record.getAuthor();
        String iconUrl = record.getUrl();
        String novelUrl = record.getNovelUrl();
        NovelBookInfo bookInfo = new NovelBookInfo(id, name, 1, readPosition, null, srcCp, null, null, author, iconUrl, novelUrl, -1L);
        bookInfo.setDownloadInfo(record.getDownloadInfo());
        bookInfo.setFree(record.getFree());
        // The aux info computed from the fields set above is stored back as extra info, so it must
        // come after setDownloadInfo and setFree.
        bookInfo.setExtraInfo(bookInfo.getAuxInfo());

        OnlineNovelRecord.getInstance().startReader(mContext, bookInfo, false);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    /**
     * Three checks guard the reader: a null path returns, unmounted external storage shows the
     * no-SD-card toast, and a missing, non-regular or unreadable file shows the init-failure
     * toast. Only a readable file opens.
     */
    private void openOfflineNovel(BookStatusRecord record) {
        if (record == null || record.getFilePath() == null) {
            return;
        }

        File file = new File(record.getFilePath());
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            UniversalToast.makeText(mContext, R.string.download_no_sdcard_dlg_title).showToast();
        } else if (!file.exists() || !file.isFile() || !file.canRead()) {
            UniversalToast.makeText(mContext, R.string.novel_init_fail).showToast();
        } else {
            String id = String.valueOf(record.getGId());
            String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
            int type = record.getType();
            String readPosition = record.getReadPosition();
            // Uri.fromFile(...).getPath() turns the stored path into a normalized absolute path
            // for the reader.
            String path = Uri.fromFile(file).getPath();
            long downloadTime = record.getDownloadTime();
            long carNovelId = record.getDownloadId();
            String downloadInfo = record.getDownloadInfo();

            NovelBookInfo bookInfo = new NovelBookInfo(id, name, type, readPosition, null, path, downloadTime, carNovelId);
            bookInfo.setFree(record.getFree());
            bookInfo.setDownloadInfo(downloadInfo);
            bookInfo.setExtraInfo(bookInfo.getAuxInfo());

            OnlineNovelRecord.getInstance().startReader(mContext, bookInfo, false);

            ((Activity) mContext).overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns the first row whose gid matches, or -1 when there is no match or reading the adapter
     * data throws, for example on null data.
     */
    private int getIndexByGid(long gid) {
        int index = -1;
        try {
            List<NovelShelfItem> list = mListViewAdapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getGid() == gid) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Applies one polled download record to its adapter row and to its visible row view. Progress
     * is the current byte count over the total byte count, and a zero total counts as 0 percent.
     * Status 200 marks the row "processing" at 100 unless the record's UI state is 4 or -1. Other
     * statuses show the progress label, the update info and the progress number. If the formatted
     * percent is not a plain integer, the whole update is skipped.
     */
    private void updateData(BookStatusRecord record, int statu) {
        if (record == null) {
            return;
        }
        String percent = NovelShelfUtils.formatPercent(0);
        if (record.getTotalBytes() != 0L) {
            percent = NovelShelfUtils.formatPercent((double) record.getCurrentBytes() / record.getTotalBytes());
        }
        String strProgress = null;
        int progress = 0;
        try {
            // Example: 512 of 2048 bytes is 0.25. If formatPercent renders that as "25", progress
            // becomes 25 and the label becomes "25" plus the percent string.
            progress = Integer.parseInt(percent);
            strProgress = percent + mContext.getResources().getString(
                    R.string.novel_percent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String updateTime = NovelShelfDataManager.getInstance().getDownloadUpdateInfo(record.getGId(),
                record.getCurrentBytes(), statu);
        for (NovelShelfItem item : mListViewAdapter.getDatas()) {
            if (item.getGid() != record.getGId()) {
                continue;
            }
            if (statu == 200) {
                if (record.getUiState() != 4 && record.getUiState() != -1) {
                    item.setDownloadState(0);
                    item.setItemState(mContext.getResources().getString(R.string.novel_processing));
                    item.setItemUpdateInfo(null);
                    item.setDownloadProgress(100);
                    item.setDownloadState(0);
                }
            } else {
                item.setItemState(strProgress);
                item.setItemUpdateInfo(updateTime);
                item.setDownloadProgress(progress);
            }
            break;
        }

        //update Item
        int nVisibleCount = mListView.getCount();
        for (int i = 0; i < nVisibleCount; i++) {
            View view = mListView.getChildAt(i);
            if (view instanceof NovelBookShelfItemView) {
                NovelBookShelfItemView itemView = (NovelBookShelfItemView) view;
                if (itemView.getGid() == record.getGId()) {
                    if (statu == 200) {
                        if (record.getUiState() == 3 || record.getUiState() == 1
                                || record.getUiState() == 2) {
                            // For a finished download, only UI states 1, 2 and 3 switch the row
                            // view's UI state. Other states leave the view as it is.
                            NovelDiffUtility.logDebug("NovelBookShelfTab", "updateData", "update Item UI State "+record.getUiState());
                            itemView.switchUIState(0, record.getUiState());
                        }
                    } else {
                        itemView.setItemState(strProgress);
                        itemView.setItemUpdateInfo(updateTime);
                        itemView.setProgress(progress);
                    }
                }
            }
        }
    }

    /**
     * Reached when the polling thread sees no active downloads or a change in their count. It
     * reloads the whole list from the database.
     */
    private void updateAllData() {
        if (DEBUG) {
            Log.i(TAG, "updateAllData");
        }
        NovelDiffUtility.logDebug("NovelBookShelfTab", "updateAllData", "updateAllData");
        initDataAndRefreshListView();
    }

    /**
     * Marks the row with the given download id as download state 2 and pauses the download unless
     * the status is 193. The polling thread always sends 195 with this message, so downloads it
     * reports here are always paused. A non-positive id or one not in the adapter changes nothing.
     */
    private void updateWaitingData(BookStatusRecord record, int status) {
        if (DEBUG) {
            Log.i(TAG, "updateWaitingData");
        }
        long car = record.getDownloadId();
        if (car > 0) {
            int index = getIndexByDownloadId(car);
            if (index != -1) {
                mListViewAdapter.getDatas().get(index).setDownloadState(2);
                mListViewAdapter.notifyDataSetChanged();
                if (status != 193) {
                    mDownloadManager.pauseDownload(car);
                }
            }
        }
    }

    /**
     * Returns the first row with this download id, or -1 if none has it.
     */
    private int getIndexByDownloadId(long id) {
        List<NovelShelfItem> list = mListViewAdapter.getDatas();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            if (list.get(i).getDownloadId() == id) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Toggles a download from its row button. Status 192 pauses it and stops polling. Statuses 193
     * and 195 resume it when the network is up. Any other positive status restarts it. A download
     * id missing from the adapter data leaves the rows unchanged.
     */
    public void onDownloadingItemBtnClick(long gid) {
        List<BookStatusRecord> list = NovelSqlOperator.getInstance().getOfflineBookList();
        BookStatusRecord record = null;
        // The loop has no break, so if several records share a gid, the last one wins.
        for (BookStatusRecord book : list) {
            if (gid == book.getGId()) {
                record = book;
            }
        }
        if (record == null) {
            return;
        }
        // Records with a status of zero or below are ignored, so their button does nothing.
        if (record.getStatus() > 0) {
            int status = record.getStatus();
            long car = record.getDownloadId();
            switch (status) {
                case 192: {
                    if (car > 0) {
                        int index = getIndexByDownloadId(car);
                        if (index != -1) {
                            mListViewAdapter.getDatas().get(index).setDownloadState(2);
                            mListViewAdapter.notifyDataSetChanged();
                        }
                        mDownloadManager.pauseDownload(car);
                        if (mUpdateThread != null) {
                            mUpdateThread.cancel();
                        }
                    }
                    break;
                }
                case 193: {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        UniversalToast.makeText(mContext, R.string.novel_common_net_error)
                                .showToast();
                    } else {
                        if (car > 0) {
                            int index = getIndexByDownloadId(car);
                            if (index != -1) {
                                mListViewAdapter.getDatas().get(index).setDownloadState(1);
                                mListViewAdapter.notifyDataSetChanged();
                            }
                            mDownloadManager.resumeDownload(car);
                        }
                        startUpdateThread();
                    }
                    break;
                }
                case 195: {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        UniversalToast.makeText(mContext, R.string.novel_common_net_error)
                                .showToast();
                    } else {
                        if (car > 0) {
                            int index = getIndexByDownloadId(car);
                            if (index != -1) {
                                mListViewAdapter.getDatas().get(index).setDownloadState(1);
                                mListViewAdapter.notifyDataSetChanged();
                            }
                            mDownloadManager.resumeDownload(car);
                        }
                        startUpdateThread();
                    }
                    break;
                }
                default: {
                    if (car > 0) {
                        int index = getIndexByDownloadId(car);
                        if (index != -1) {
                            mListViewAdapter.getDatas().get(index).setDownloadState(1);
                            mListViewAdapter.notifyDataSetChanged();
                        }
                        mDownloadManager.restartDownload(car);
                    }
                    startUpdateThread();
                    break;
                }
            }
        }
    }

    /**
     * Deletes the download for this gid, passing -1 when no offline record exists. It then resets
     * the book's offline state, re-reads the record to trim the cached catalog after its last
     * chapter id, and reloads the list.
     */
    public void onDownloadingItemClickCancel(long gid) {
        if (DEBUG) {
            Log.d(TAG, "on cancel gid = " + gid);
        }
        BookStatusRecord download = getOfflineBookInfoByGid(gid);
        long downloadId = -1;
        if (download != null) {
            downloadId = download.getDownloadId();
            download.getLastCid();
        }
        NovelSqlOperator.getInstance().deleteDownload(true, downloadId);

        NovelSqlOperator.getInstance().resetOfflineBook(gid);
        BookStatusRecord deleteDownload = NovelSqlOperator.getInstance().getOfflineBookByGid(gid);
        // 删除指定缓存章节之后的章节
        NovelUtility.removeCatalogItemsAfter(String.valueOf(gid), deleteDownload.getLastCid());
        initDataAndRefreshListView();
    }


    /**
     * Keeps one polling thread referenced. Cancelling only clears the old thread's running flag,
     * so it may overlap the new one until its next loop check, up to one 500 ms sleep later.
     */
    private void startUpdateThread() {
        if (mUpdateThread != null) {
            mUpdateThread.cancel();
            mUpdateThread = new OfflineDownloadUpdateThread();
            mUpdateThread.start();
            if (DEBUG) {
                Log.i(TAG, "UpdateOfflineDowningThread start");
            }
        } else {
            mUpdateThread = new OfflineDownloadUpdateThread();
            mUpdateThread.start();
        }
    }

    /**
     * Linear scan of the offline list. It returns the first matching gid, or null.
     */
    private BookStatusRecord getOfflineBookInfoByGid(long novelId) {
        List<BookStatusRecord> downloadList = NovelSqlOperator.getInstance().getOfflineBookList();
        for (BookStatusRecord info : downloadList) {
            if (novelId == info.getGId()) {
                return info;
            }
        }
        return null;
    }


    // Polls the offline downloads every 500 ms and posts their state to the handler
    class OfflineDownloadUpdateThread extends Thread {
        /**
         * Volatile because cancel runs on the main thread while run reads the flag on this thread.
         */
        volatile boolean running = true;
        /**
         * Starts true so the first pass always runs. Each pass resets it, and only certain
         * statuses set it again.
         */
        boolean hasActiveDownloads = true;

        public OfflineDownloadUpdateThread() {
            super();
            setName(ExecutorUtils.getStandardThreadName(OFFLINE_DOWNING_NOVEL_THREAD_NAME));
        }

        private void cancel() {
            running = false;
        }

        /**
         * Each pass reads the offline list and posts one message per relevant record. Statuses 190
         * and 192 keep polling alive, and 193 only counts. Statuses 194 to 196 post a waiting
         * message without keeping the loop alive. Status 200 keeps it alive only while the UI
         * state is 1, 2 or 3. An empty or null list ends the thread with no messages.
         */
        @Override
        public void run() {
            super.run();
            List<BookStatusRecord> recordList = new ArrayList<BookStatusRecord>();
            while (hasActiveDownloads && running) {
                recordList = NovelSqlOperator.getInstance().getOfflineBookList();
                // Counts records with status 190, 192 or 193, and the count is compared with the
                // previous pass below.
                int count = 0;
                hasActiveDownloads = false;
                if (recordList != null && recordList.size() > 0) {

                    for (BookStatusRecord record : recordList) {
                        int retStatus = record.getStatus();
                        switch (retStatus) {
                            case 190: {
                                hasActiveDownloads = true;
                                mHandler.obtainMessage(MSG_UPDATE,
                                        190, -1, record).sendToTarget();
                                count++;
                                break;
                            }
                            case 192: {
                                hasActiveDownloads = true;
                                mHandler.obtainMessage(MSG_UPDATE,
                                        192, -1, record).sendToTarget();
                                count++;
                                break;
                            }
                            case 193: {
                                mHandler.obtainMessage(MSG_UPDATE,
                                        193, -1, record).sendToTarget();
                                count++;
                                break;
                            }
                            // All three statuses send the same message with 195 as arg1, so
                            // updateWaitingData never sees 193 from this path.
                            case 194:
                            case 195:
                            case 196: {
                                mHandler.obtainMessage(MSG_WAITING_NET,
                                        195, -1, record).sendToTarget();
                                break;
                            }
                            case 200:
                                if (record.getUiState() == 3 || record.getUiState() == 2
                                        || record.getUiState() == 1) {
                                    hasActiveDownloads = true;
                                    mHandler.obtainMessage(MSG_UPDATE,
                                            200, -1, record).sendToTarget();
                                }
                        }
                    }
                    // With nothing active, a full reload is requested and the loop condition ends
                    // the thread after this pass's sleep.
                    if (!hasActiveDownloads) {
                        Message msg = new Message();
                        msg.what = MSG_UPDATE_ALL;
                        mHandler.sendMessage(msg);
                    }

                    // Example: two downloads counted earlier and one counted now. Since 1 differs
                    // from 2, a full reload is sent and 1 is stored. A stored 0 is simply replaced
                    // without a reload.
                    if (mDownloadingCount == 0) {
                        mDownloadingCount = count;
                    } else {
                        if (mDownloadingCount != count) {
                            Message msg = new Message();
                            msg.what = MSG_UPDATE_ALL;
                            mHandler.sendMessage(msg);
                            mDownloadingCount = count;
                        }
                    }
                } else {
                    break;
                }
                try {
                    // Sets the 500 ms polling interval. An interrupt is printed and the loop
                    // continues.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A static class with a weak reference, so queued messages do not keep a finished activity
     * alive. Messages that arrive after the activity is collected are dropped.
     */
    private static class GroupHandler extends Handler {
        private final WeakReference<NovelShelfGroupActivity> activityRef;

        GroupHandler(NovelShelfGroupActivity activity) {
            activityRef = new WeakReference<NovelShelfGroupActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NovelShelfGroupActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_UPDATE:
                        activity.updateData((BookStatusRecord) msg.obj, msg.arg1);
                        break;
                    case MSG_UPDATE_ALL:
                        activity.updateAllData();
                        break;
                    case MSG_WAITING_NET:
                        activity.updateWaitingData((BookStatusRecord) msg.obj, msg.arg1);
                        break;
                    case MSG_NET_ERROR:
                        // getActivity ignores its argument, so null is acceptable here.
                        UniversalToast.makeText(activity.getActivity(null),
                                R.string.novel_common_net_error).showToast(true);
                        break;
                }
            }
        }
    }

    /**
     * Shrinks the action bar to 40 dp and hides the left view. It sets the right text zone to an
     * "edit" action that opens the group editor and closes this panel without animation.
     * showNoBookLayout may later turn that same zone into a delete action.
     */
    private void initTitleBar() {
        mTitleBar = getBdActionBar();
        if (mTitleBar != null) {
            int titleBarHeight = getResources().getDimensionPixelSize(
                    R.dimen.novel_dimens_40dp);

            setActionBarParentHeight(titleBarHeight);
            ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = titleBarHeight;
                mTitleBar.setLayoutParams(layoutParams);
            }

            mCenterTitle = (TextView) mTitleBar.findViewById(
                    R.id.title_text_center);
            mRecommendBtn = (TextView) mTitleBar.findViewById(R.id.left_first_view);
            mConfirmButton = (TextView) mTitleBar.findViewById(R.id.titlebar_right_txtzone1_txt);

            mTitleBar.setLeftFirstViewVisibility(View.GONE);

            mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);
            mTitleBar.setRightTxtZone1Text(getResources().getString(R.string.novel_shelf_group_edit));
            mTitleBar.setRightTxtZone1Clickable(true);
            mTitleBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NovelShelfUtils.startGroupEditActivity(mContext, false, false, groupId, groupName);
                    toEditActivity = true;
                    smoothClose();
                }
            });
        }

        // An empty group name leaves the title as it is. refreshGroupName can update it on a later
        // resume.
        if (!TextUtils.isEmpty(groupName)) {
            setActionBarTitle(groupName);
        }
        setActionBarBackgroundColor(getResources().getColor(R.color.transparent));
        showActionBarShadow(false);
        showActionBar(true);
    }

    /**
     * When leaving for the edit screen, finish runs at once. Otherwise finish is delayed by 200 ms
     * on the UI thread and then plays the slide-out.
     */
    private void smoothClose(){
        if (toEditActivity){
            finish();
        } else {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    }

    private void showRecommendBtn(boolean flag){
    }

    /**
     * Returns early unless at least MIN_BOOKLIST_COUNT gids are collected. The description is read
     * only when a group id exists, and otherwise stays empty.
     */
    private void recommendGroup(){
        if (mRecommendGidSet == null || mRecommendGidSet.size() < MIN_BOOKLIST_COUNT){
            return;
        }
        String groupDescription = "";
        if (!TextUtils.isEmpty(groupId)){
            groupDescription = ShelfGroupDbManager.getInstance().getGroupDescription(groupId);
        }
        NovelUtility.shareNovelBooksWithLogin(mContext,groupName,groupDescription, mRecommendGidSet);
    }

    /**
     * Two exit paths. After toEditActivity is set, the flag is cleared and the activity closes
     * immediately. Otherwise the panel slides down by its own height over 200 ms, and the real
     * finish runs when the animation ends. Posting through runOnUiThread lets callbacks off the UI
     * thread call finish.
     */
    @Override
    public void finish() {
        if (toEditActivity){
            toEditActivity = false;
            super.finish();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF , 0.0f, Animation.RELATIVE_TO_SELF , 0.0f,
                            Animation.RELATIVE_TO_SELF , 0.0f, Animation.RELATIVE_TO_SELF , 1.0f);
                    animation.setDuration(200);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            mRootContainerView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Calls the superclass finish directly, because calling finish here
                            // would restart this animation.
                            NovelShelfGroupActivity.super.finish();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mRootContainerView.startAnimation(animation);
                }
            });
        }
    }

    /**
     * Collects gids of items without a free-read id. The set drops duplicate gids, and null or
     * empty input gives an empty set.
     */
    private Set<Long> getRecommendGidList(List<NovelShelfItem> items){
        Set<Long> set = new HashSet<Long>();
        if (items != null && items.size() > 0){
            for (NovelShelfItem item : items){
                if (TextUtils.isEmpty(item.getFreeReadId())){
                    set.add(item.getGid());
                }
            }
        }
        return set;
    }

    /**
     * mReceiverRegistered guards the unregister call in onDestroy.
     */
    private void registerNovelStartDownload(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        intentFilter.addAction("com.baidu.searchbox.download.COMPLETE");
        mContext.registerReceiver(mNovelDownloadReceiver,intentFilter);
        mReceiverRegistered = true;
    }

    private void unregisterNovelStartDownload(){
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mNovelDownloadReceiver);
            mReceiverRegistered = false;
        }
    }

    /**
     * Starts polling only when the shelf data manager reports an offline download in progress.
     */
    private void updateOfflineDowning(){
        if (NovelShelfDataManager.getInstance().hasOfflineDownloading()){
            startUpdateThread();
        }
    }

    /**
     * Called from onCreate and every onResume, so the panel follows skin changes made elsewhere.
     * Both branches recolor the same views, and the no-book icon uses the same drawable in either
     * mode.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        Resources resources = getResources();
        if (isNightMode){
            if (mTitleBar != null){
                mTitleBar.setBackgroundColor(resources.getColor(R.color.transparent));
                NovelShelfUtils.setHalfScreenBackgroundResource(mTitleBar,isNightMode);
                if (mCenterTitle != null){
                    mCenterTitle.setTextColor(resources.getColor(R.color.novel_title_text_color_night));
                }
                setShadowBackgroundColor(R.color.novel_color_e6e6e6_night);
            }
            if (mListView != null){
                mListView.setSelector(resources.getDrawable(R.color.novel_color_ffffff_night));
                mListView.postInvalidate();
                mListView.setBackgroundColor(resources.getColor(R.color.color_pure_white_night));
            }
            if (mNoBookLayout != null){
                mNoBookLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_night));
            }
            if (mNoBookIcon != null){
                mNoBookIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_shelf_group_nobook_icon));
            }
            if (mNoBookTv != null){
                mNoBookTv.setTextColor(resources.getColor(R.color.novel_color_666666_line_night));
            }
        } else {
            if (mTitleBar != null){
                mTitleBar.setBackgroundColor(resources.getColor(R.color.transparent));
                NovelShelfUtils.setHalfScreenBackgroundResource(mTitleBar,isNightMode);
                if (mCenterTitle != null){
                    mCenterTitle.setTextColor(resources.getColor(R.color.novel_title_text_color));
                }
                setShadowBackgroundColor(R.color.novel_color_e6e6e6);
            }
            if (mListView != null){
                mListView.setSelector(resources.getDrawable(R.color.novel_color_ffffff));
                mListView.postInvalidate();
                mListView.setBackgroundColor(resources.getColor(R.color.color_pure_white));
            }
            if (mNoBookLayout != null){
                mNoBookLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
            }
            if (mNoBookIcon != null){
                mNoBookIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_shelf_group_nobook_icon));
            }
            if (mNoBookTv != null){
                mNoBookTv.setTextColor(resources.getColor(R.color.novel_color_666666_line));
            }
        }
    }

}
