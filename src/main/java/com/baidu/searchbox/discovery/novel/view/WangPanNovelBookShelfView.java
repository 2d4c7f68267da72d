/*
 * A FrameLayout that shows a horizontal strip of the user's online shelf books, plus a container
 * of recommendation cards below it, and switches the strip between a list and an empty state.
 * Construction inflates the layout, keeps the view invisible, starts a network sync and a card
 * request when the device is online, and applies the skin's current night mode. Synced book data
 * goes through updateLocalData into the local database. When that transaction finishes,
 * refreshOnlineDataOnly rereads the online list on a worker thread, and updateOnlineView posts the
 * result to the UI thread, which makes the view visible. Clicks and left swipes open the novel
 * home screen and report to the optional event listener, and night mode changes arrive over the
 * event bus while the view is attached.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.BookShelfNotifier;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.OnlineBookAdapter;
import com.baidu.searchbox.discovery.novel.ShelfAdItemBannerPic;
import com.baidu.searchbox.discovery.novel.ShelfAdItemFourPic;
import com.baidu.searchbox.discovery.novel.ShelfAdItemOnePic;
import com.baidu.searchbox.discovery.novel.ShelfAdItemRank;
import com.baidu.searchbox.discovery.novel.ShelfAdItemThreePic;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.view.bookshelf.BookShelfRecyclerView;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.api.BoxAccountDelegate;
import com.baidu.searchbox.novel.common.toast.UniversalToast;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.net.ShelfAdRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.List;

import rx.functions.Action1;

public class WangPanNovelBookShelfView extends FrameLayout implements View.OnClickListener {

    /**
     * Set by the boolean constructor before initView so the adapter is built with it; initView
     * then replaces it with the skin's current value through notifyNightModeChanged.
     */
    private boolean isNightMode = false;

    private View mContentView;

    /**
     * Shown only when the loaded online list is null or empty; a click on it opens the
     * recommendation tab without reporting an event.
     */
    private View mOnlineShelfEmptyView;
    private ImageView mShowAllOnlineBookArrow;
    private View mContentViewDivider;

    private TextView mOnlineBookShelfMarketTitle;
    private View mShowAllOnlineBook;


    /**
     * Holds the recommendation cards; each card response clears it before the cards are built
     * again.
     */
    private ViewGroup mViewPagerContainer;

    private OnlineBookAdapter mOnlineRecyclerAdapter;

    private BookShelfRecyclerView mBookShelfOnlineMarketRecyclerView;

    private View mGotoBookShelfSugView;
    /**
     * Called on the UI thread at the end of every updateOnlineView, so it can fire several times:
     * on each window show and after each finished sync.
     */
    private OnDataLoadCompleteListener mOnDataLoadCompleteListener;
    private OnlineShelfUBCEventListener mOnlineShelfUBCEventListener;

    public interface OnDataLoadCompleteListener {
        void onDataLoadComplete();
    }

    /**
     * The constants are the operator codes passed to onShelfEvent; every call in this class passes
     * null as recordsInfo.
     */
    public interface OnlineShelfUBCEventListener {
        int onlineShelfEmptyEvent = 1000;
        int onlineShelfLoadedEvent = 1001;
        int suggestionShelfEvent = 1002;
        int showAllEvent = 1003;
        int slideLeftEvent = 1004;
        int reservedEvent = 1005;
        void onShelfEvent(int operator, String recordsInfo);
    }

    public WangPanNovelBookShelfView(Context context) {
        super(context);
        initView();
    }

    /**
     * The listener is stored before initView, so it is already in place when a load started by
     * initView completes.
     */
    public WangPanNovelBookShelfView(Context context,
                                     OnDataLoadCompleteListener listener) {
        super(context);
        mOnDataLoadCompleteListener = listener;
        initView();
    }

    /**
     * The flag is assigned before initView so OnlineBookAdapter is created with it, but the last
     * step of initView overwrites it with SkinManager.isNightMode().
     */
    public WangPanNovelBookShelfView(Context context, boolean isNightMode) {
        super(context);
        this.isNightMode = isNightMode;
        initView();
    }

    public WangPanNovelBookShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WangPanNovelBookShelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: the layout must be inflated and every view looked up before updateDataIfNeed
     * and notifyNightModeChanged touch them. The view stays invisible until the first list
     * arrives.
     */
    private void initView() {
        initNovelContext();

        mContentView = inflate(getContext(),
                R.layout.novel_bookshelf_layout, this);
        mContentViewDivider = mContentView.findViewById(R.id.book_shelf_content_view_divider);

        mShowAllOnlineBook = mContentView.findViewById(R.id.show_all_online_book);
        mShowAllOnlineBookArrow = (ImageView) mContentView.findViewById(R.id.show_all_online_book_arrow);
        mGotoBookShelfSugView = mContentView.findViewById(R.id.goto_bookshelf_sug_view);
        mOnlineShelfEmptyView = mContentView.findViewById(R.id.book_shelf_online_market_empty);

        mOnlineBookShelfMarketTitle = (TextView) mContentView.findViewById(R.id.book_shelf_online_market_title);
        mOnlineBookShelfMarketTitle.getPaint().setFakeBoldText(true);
        mOnlineShelfEmptyView.setOnClickListener(this);
        mShowAllOnlineBook.setOnClickListener(this);
        mGotoBookShelfSugView.setOnClickListener(this);

        mBookShelfOnlineMarketRecyclerView = (BookShelfRecyclerView) mContentView.findViewById(R.id.online_book_recycler_view);
        // Hidden until updateOnlineView receives a non-empty list.
        mBookShelfOnlineMarketRecyclerView.setVisibility(View.GONE);
        mBookShelfOnlineMarketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mOnlineRecyclerAdapter = new OnlineBookAdapter(getContext(), isNightMode);
        mBookShelfOnlineMarketRecyclerView.setAdapter(mOnlineRecyclerAdapter);
        // Swiping the strip left opens the bookshelf tab and reports slideLeftEvent, the same
        // target the "show all" link uses.
        mBookShelfOnlineMarketRecyclerView.setSlidLeftListener(new BookShelfRecyclerView.SlidingLeftListener() {
            @Override
            public void onSlidingLeft() {
                gotoOnlineBookShelf();
                if (mOnlineShelfUBCEventListener != null) {
                    mOnlineShelfUBCEventListener.onShelfEvent(
                            OnlineShelfUBCEventListener.slideLeftEvent, null);
                }
            }
        });
        mBookShelfOnlineMarketRecyclerView.addItemDecoration(new LeftOffsetDecoration(getContext()));
        mViewPagerContainer = (ViewGroup) mContentView.findViewById(R.id.book_viewpager_container);
        // If the device is offline, updateDataIfNeed does nothing, and the view only becomes
        // visible through the refresh triggered in onWindowVisibilityChanged.
        setVisibility(View.INVISIBLE);
        updateDataIfNeed();

        // Runs last because it colors views that must already exist; it also writes the value back
        // into SkinManager.
        notifyNightModeChanged(SkinManager.isNightMode());
    }

    /**
     * Each time the window becomes visible, the strip scrolls back to its first item and the list
     * is reloaded from local data only, with no network request.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            mBookShelfOnlineMarketRecyclerView.scrollToPosition(0);
            refreshOnlineDataOnly();
        }
    }

    /**
     * Besides recoloring this view, this sets the global SkinManager night mode and forwards the
     * flag to the adapter; the title, divider, backgrounds and arrow icon get the night or day
     * resources.
     */
    private void notifyNightModeChanged(boolean isNightModeNew) {
        isNightMode = isNightModeNew;
        SkinManager.setNightMode(isNightModeNew);
        Resources resources = getContext().getResources();
        mOnlineRecyclerAdapter.notifyNightModeChanged(isNightModeNew);
        if (isNightModeNew) {
            setBackgroundColor(resources.getColor(R.color.black));
            mContentView.setBackgroundColor(resources.getColor(R.color.black));

            mContentViewDivider.setBackgroundColor(resources.getColor(R.color.color_333333));

            mOnlineBookShelfMarketTitle.setTextColor(resources.getColor(R.color.book_shelf_color_DBDBDB_night));
            mShowAllOnlineBookArrow.setImageResource(R.drawable.book_shelf_show_all_right_arrow_night);
        } else {
            setBackgroundColor(resources.getColor(R.color.book_shelf_wangpan_content_view_bg));
            mContentView.setBackgroundColor(resources.getColor(R.color.book_shelf_wangpan_content_view_bg));

            mContentViewDivider.setBackgroundColor(resources.getColor(R.color.book_shelf_content_view_divider_bg));

            mOnlineBookShelfMarketTitle.setTextColor(resources.getColor(R.color.black));
            mShowAllOnlineBookArrow.setImageResource(R.drawable.book_shelf_show_all_right_arrow);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mShowAllOnlineBook) {
            gotoOnlineBookShelf();
            if (mOnlineShelfUBCEventListener != null) {
                mOnlineShelfUBCEventListener.onShelfEvent(
                        OnlineShelfUBCEventListener.showAllEvent,null);
            }
        } else if (v == mGotoBookShelfSugView) {
            gotoOnlineSuggestionBookShelf();
            if (mOnlineShelfUBCEventListener != null) {
                mOnlineShelfUBCEventListener.onShelfEvent(
                        OnlineShelfUBCEventListener.suggestionShelfEvent,null);
            }
        } else if (v == mOnlineShelfEmptyView) {
            gotoOnlineSuggestionBookShelf();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration in onAttachedToWindow, so the bus stops delivering night events
        // to a detached view.
        EventBusWrapper.unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on the main thread because setNightMode changes view colors directly.
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class,
                new Action1<NovelNightEvent>() {
                    @Override
                    public void call(NovelNightEvent event) {
                        setNightMode(event.getNight());
                    }
                });
    }

    public void setNightMode(boolean isNightMode) {
        notifyNightModeChanged(isNightMode);
    }

    /**
     * Reads the online book list through NovelShelfDataManager on an ElasticTaskExecutor worker,
     * off the UI thread; updateOnlineView then posts the result back to the UI thread.
     */
    private void refreshOnlineDataOnly() {
        ElasticTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                List<NovelShelfItem> local =
                        NovelShelfDataManager.getInstance().getOnlineBookList(getContext());
                updateOnlineView(local);
            }
        }, "BookShelfLoadOnlineData", 1);
    }

    /**
     * Offline, the whole refresh is skipped, including the recommendation cards, and no retry is
     * scheduled.
     */
    private void updateDataIfNeed() {
        if (!NetWorkUtils.isNetworkConnected(getContext())) {
            return;
        }
        ElasticTaskExecutor.executeTask(new Runnable() {
            public void run() {
                // The remote and local callbacks behave the same: both pass the response to
                // updateLocalData, and both ignore failure.
                IResponseCallback shelfCallback = new IResponseCallback() {
                    public void onSuccess(Object data) {
                        handleBookShelfData((BookListResponse) data);
                    }

                    @Override
                    public void onFail() {

                    }

                    private void handleBookShelfData(final BookListResponse bookShelfDataInfo) {
                        updateLocalData(bookShelfDataInfo);
                    }
                };

                IResponseCallback localCallback = new IResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleBookShelfData((BookListResponse) data);
                    }

                    @Override
                    public void onFail() {

                    }

                    private void handleBookShelfData(final BookListResponse bookShelfDataInfo) {
                        updateLocalData(bookShelfDataInfo);
                    }
                };

                BookShelfNetApi.requestBookShelf(getContext(), shelfCallback,
                        localCallback, false, true);
            }
        }, "BookShelfLoadData", 1);


        // The card request is created and started from the calling thread, not inside the executor
        // task above, so it runs alongside the shelf sync.
        ShelfAdRequest adRequest = new ShelfAdRequest();
        adRequest.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleShelfAdData((ShelfAdRequest.ShelfAdResponse) data);
            }

            @Override
            public void onFail() {

            }

            private void handleShelfAdData(final ShelfAdRequest.ShelfAdResponse shelfAdResponse) {
                // Hops to the UI thread because the handler adds views to mViewPagerContainer.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps repeated refreshes from stacking old cards; a null
                        // response or null item list leaves the container empty.
                        mViewPagerContainer.removeAllViews();
                        if (shelfAdResponse == null || shelfAdResponse.items == null) {
                            return;
                        }
                        int count = shelfAdResponse.items.size();
                        for (int i = 0; i < count; i++) {
                            // The item type picks the card: "hotRead" gives a banner,
                            // "feedtabRank" a rank card, "goodBookRecommend" one picture,
                            // "editorRecommend" four pictures, and any other non-empty type three
                            // pictures. Each card's setData receives the item, the container and
                            // this view.
                            ShelfAdRequest.ShelfAdItem item = shelfAdResponse.items.get(i);
                            // This returns rather than skipping, so a null or typeless item ends
                            // the loop and no later items are handled.
                            if (item == null || TextUtils.isEmpty(item.type)) {
                                return;
                            }
                            (TextUtils.equals(item.type, "hotRead")
                                    ? new ShelfAdItemBannerPic(getContext())
                                    : TextUtils.equals(item.type, "feedtabRank")
                                    ? new ShelfAdItemRank(getContext())
                                    : TextUtils.equals(item.type, "goodBookRecommend")
                                    ? new ShelfAdItemOnePic(getContext())
                                    : TextUtils.equals(item.type, "editorRecommend")
                                    ? new ShelfAdItemFourPic(getContext())
                                    : new ShelfAdItemThreePic(getContext()))
                                    .setData(shelfAdResponse.items.get(i),
                                            mViewPagerContainer, WangPanNovelBookShelfView.this);
                        }
                    }
                });
            }
        });
        adRequest.execute();

    }

    /**
     * A null response changes nothing. With a logged-in uid, the first sync for an account key
     * marks it synced and shows the success toast once, and the cloud records are updated. Shelf
     * listeners are notified for every non-null response, even an empty one, and only a non-empty
     * list goes on to new-chapter tips and the database write.
     */
    private void updateLocalData(final BookListResponse response) {
        if (response == null) {
            return;
        }
        if (!TextUtils.isEmpty(NovelUtility.getUid())) {
            if (!BookSyncState.isSynced(NovelUtility.getAccountKey())) {
                BookSyncState.markSynced(NovelUtility.getAccountKey());
                UniversalToast.makeText(getContext(), R.string.novel_cloud_sync_success_tip)
                        .showToast();
            }
            BookShelfNetApi.updateCloudRecords(response.bookList);
        }
        BookShelfNotifier.getInstance(getContext()).notifyShelfChanged();

        if (response.bookList == null || response.bookList.size() == 0) {
            return;
        }
        // Tips are set on the records before the list is passed to the transaction, so the records
        // written there carry the newTip flag.
        for (int i = 0; i < response.bookList.size(); i++) {
            updateNewTip(response, i);
        }
        // The online strip is refreshed only after the transaction reports it has finished, so the
        // reread sees the new records.
        NovelSqlOperator.getInstance().updateRecordsInTransaction(response.bookList,
                -1, new NovelSqlOperator.OnTransactionFinishedListener() {
                    @Override
                    public void onFinished() {
                        refreshOnlineDataOnly();
                    }
                });
    }

    /**
     * Marks record i as having a new chapter when BookSyncState has no entry for its gid and
     * update time and the update time is positive. Both are turned into strings by concatenation:
     * gid 42 and update time 1700 are checked as "42" and "1700". An update time of 0 never gets a
     * tip.
     */
    private void updateNewTip(BookListResponse response, int i) {
        if (response == null || response.bookList == null) {
            return;
        }
        NovelRecord records = response.bookList.get(i);
        if (records == null) return;
        try {
            if (!BookSyncState.hasUpdateRecord("" + records.getGId(), ""
                    + records.getUpdateTime())) {
                if (records.getUpdateTime() > 0) {
                    NovelShelfDataManager.getInstance().addNewChapterTip(records);
                    records.setNewTip(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOnlineView(final List<NovelShelfItem> list) {
        // Worked out on the calling worker thread: a null list counts as empty, exactly like a
        // list of size 0.
        final boolean isEmpty = list == null ? true : list.size() == 0;
        post(new Runnable() {
            @Override
            public void run() {
                // The first delivered list, empty or not, makes the view visible.
                if (getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                }
                mOnlineRecyclerAdapter.setData(list);
                mOnlineShelfEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                if (mOnlineShelfUBCEventListener != null) {
                    int operator = isEmpty ? OnlineShelfUBCEventListener.onlineShelfEmptyEvent
                            : OnlineShelfUBCEventListener.onlineShelfLoadedEvent;
                    mOnlineShelfUBCEventListener.onShelfEvent(operator, null);
                }
                mBookShelfOnlineMarketRecyclerView.setVisibility(
                        isEmpty ? View.GONE : View.VISIBLE);
                // The "show all" link and its arrow show only when there are books, matching the
                // strip's visibility.
                mShowAllOnlineBook.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                mShowAllOnlineBookArrow.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (mOnDataLoadCompleteListener != null) {
                    mOnDataLoadCompleteListener.onDataLoadComplete();
                }
            }
        });
    }

    /**
     * Passes this class name as the launch source; the "show all" click and the left swipe both
     * come here.
     */
    public void gotoOnlineBookShelf() {
        NovelHomeActivity.actionStart(getContext(), getClass().getName(), NovelHomeActivity.NovelTabs.BOOKSHELF);
    }

    public void gotoOnlineSuggestionBookShelf() {
        NovelHomeActivity.actionStart(getContext(), getClass().getName(), NovelHomeActivity.NovelTabs.RECOMMEND);
    }

    public void setOnDataLoadCompleteListener(OnDataLoadCompleteListener listener) {
        mOnDataLoadCompleteListener = listener;
    }

    public OnlineShelfUBCEventListener getOnlineShelfUBCEventListener() {
        return mOnlineShelfUBCEventListener;
    }

    public void setOnlineShelfUBCEventListener(OnlineShelfUBCEventListener mOnlineShelfUBCEventListener) {
        this.mOnlineShelfUBCEventListener = mOnlineShelfUBCEventListener;
    }

    /**
     * Repeats the network sync and the card request; offline it does nothing.
     */
    public void onPullDownToRefresh() {
        updateDataIfNeed();
    }

    /**
     * Pushes only the first item right by the 2dp dimension, so the strip starts slightly indented
     * and the gaps between later items are not changed.
     */
    private class LeftOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mOffset;

        public LeftOffsetDecoration(Context context) {
            Resources res = context.getResources();
            mOffset = (int) res.getDimension(R.dimen.dimen_2dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the layout position, so the offset follows whichever item is laid out first.
            int childAdapterPosition = parent.getChildLayoutPosition(view);
            if (childAdapterPosition == 0) {
                outRect.left = mOffset;
            }
        }
    }

    /**
     * Runs first in initView, registering the login with the application context, not the view's
     * context.
     */
    private void initNovelContext() {
        BoxAccountDelegate.getInstance().registerLogin(getContext().getApplicationContext());
    }

}
