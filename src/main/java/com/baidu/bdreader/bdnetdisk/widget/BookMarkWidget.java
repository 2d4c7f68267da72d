/*
 * A sliding side panel for the reader that shows the open book's details above two switchable
 * lists, the chapter catalog and the bookmarks, and passes the user's picks to an
 * IBookMarkCatalogListener. A tab click goes to onCatalogChecked or onBookmarkChecked. Each one
 * first unchecks both tabs and hides both lists through refreshChecked, then checks and shows its
 * own list and starts a background load. Load results come back through FunctionalThread chains
 * and mHandler, which refill mContentChapters or mBookMarks and update the empty-state view. Only
 * one catalog load runs at a time, using isCatalogLoading and a pending flag. The empty-state view
 * stays hidden until onOpen first runs.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.BookEntityHelper;
import com.baidu.bdreader.bdnetdisk.epub.engine.EpubDataHelper;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.menu.BDReaderMenu;
import com.baidu.bdreader.bdnetdisk.menu.SlidingMenu;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.thread.base.ParamRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 书签与目录切换视图
 */
public class BookMarkWidget extends RelativeLayout implements SlidingMenu.OnSlideListener {
    /**
     * 每次加载的笔记个数
     */
    private static final int DEFUALT_NOTE_PAGE_COUNT = 1000;

    /**
     * What codes mHandler switches on: 2 re-renders the catalog state, 3 carries a bookmark list
     * in msg.obj, 4 only calls the title hook, and 5 runs loadCatalog from inside the handler.
     */
    private static final int MSG_REFRESH_CATALOG = 2;
    private static final int MSG_REFRESH_BOOKMARK = 3;
    private static final int MSG_REFRESH_NOTE = 4;
    private static final  int MSG_LOAD_CATALOG =5;

    private String bookId;

    private View mRootView;
    private ListView mBookmarkListView;
    private ListView mCatalogListView;
    private YueduCheckedTextView mBookmarkCheckView;
    private YueduCheckedTextView mCatalogCheckView;
    private View mBookCoverMarkNight;

    private CatalogAdapter mCatalogAdapter;
    private BookMarkAdapter mBookMarkAdapter;

    /**
     * Scroll positions read just before an adapter is attached again, so that setSelection can put
     * each list back at the row it showed.
     */
    private int mCatalogListFirstVisiablePosition;
    private int mBookMarkListFirstVisiablePosition;
    private int mNoteListFirstVisiablePosition;
    private int mNotePageNo;

    boolean showEmpty = false; //用户没进入就显示为空的问题

    /**
     * Field initializers such as the lists, mHandler and the listeners run right after super(), so
     * init() already sees them. mContext must be set before init() because the inflate call reads
     * it.
     */
    public BookMarkWidget(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BookMarkWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BookMarkWidget(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.mContext = context;
        init();
    }

    private void init() {
        // With attachToRoot set to true, inflate returns the root passed in. mRootView is
        // therefore this widget, and mRootView.findViewById searches the same tree as
        // findViewById.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.bdreader_widget_bookmark, this, true);
        initView();
    }

    /**
     * 切换夜间模式后是否要将listview内容滚到指定位置
     */
    private void resetListViewAdapter() {
        // Setting the adapter again makes the ListView build fresh rows, so colours switched by
        // the theme methods reach rows already on screen. The first visible row is read first and
        // restored afterwards, because re-attaching scrolls back to the top.
        mCatalogListFirstVisiablePosition = mCatalogListView.getFirstVisiblePosition();
        mCatalogListView.setAdapter(mCatalogAdapter);
        mCatalogListView.setSelection(mCatalogListFirstVisiablePosition);

        mBookMarkListFirstVisiablePosition = mBookmarkListView.getFirstVisiblePosition();
        mBookmarkListView.setAdapter(mBookMarkAdapter);
        mBookmarkListView.setSelection(mBookMarkListFirstVisiablePosition);
    }

    private Context mContext;

    private ImageView mIvBookCover;
    private View mBookInfoContainer;
    private TextView mTvBookTitle;
    private TextView mTvBookAuthor;
    private TextView mTvChapterDes;
    private TextView mTVLastUpdateTime;
    private TextView mBookTypeMark;
    private View mTitleContainerDivider;
    private View mEmptyView;
    private ImageView mEmptyImage;
    private YueduText mEmptyLineOne;
    private ImageView mEmptySecondImageView;
    private BookEntity mBookEntity;

    /**
     * The update-time line is always hidden. The description shows the chapter count filled into a
     * format string; for example, 120 loaded chapters puts 120 into the all_catagory text. Nothing
     * changes while the list is null, and an empty list gives a count of 0.
     */
    private void setUpLastUpdate() {
        mTVLastUpdateTime.setVisibility(GONE);
        if (null != mContentChapters) {
            mTvChapterDes.setText(String.format(ResUtils.getString(R.string.all_catagory), mContentChapters.size()));
        }
    }

    private String getUpdateTipStr(long shortTime) {
        // 单位：秒
        if (shortTime > 3600 * 24 * 7) {
            return null;
        }

        StringBuilder sB = new StringBuilder();
        long day = shortTime / (3600 * 24);
        if ( day > 0) {
            sB.append(day + "天");
        } else {
            long hour = shortTime / 3600;
            if (hour > 0) {
                sB.append(hour + "小时");
            } else {
                long minute = shortTime / 60;
                if (minute > 0) {
                    sB.append(minute + "分钟");
                }
            }
        }
        sB.append("前更新");
        return sB.toString();
    }

    /**
     * 显示书籍基本信息
     */
    private void setUpBookInfo() {
        // Does nothing until setBookEntity has supplied an entity. A type that is neither epub nor
        // txt leaves the type mark and the cover as they were, but still gets its title and author
        // set.
        if (mBookEntity != null) {
            if (BookEntityHelper.isEpub(mBookEntity)) {
                mBookTypeMark.setVisibility(VISIBLE);
                mBookTypeMark.setText(R.string.book_type_epub);
                try {
                    // The cover is decoded at the ImageView's current pixel size, which is 0 by 0
                    // if the view has not been laid out yet.
                    Bitmap bitmap = EpubDataHelper.getImage(mBookEntity.pmBookPath,
                            null, mIvBookCover.getWidth(), mIvBookCover.getHeight());
                    if (bitmap != null) {
                        mIvBookCover.setImageBitmap(bitmap);
                    } else {
                        mIvBookCover.setImageResource(R.drawable.ic_other_type_book_cover);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mIvBookCover.setImageResource(R.drawable.ic_other_type_book_cover);
                }
            } else if (BookEntityHelper.isTxt(mBookEntity)) {
                mBookTypeMark.setVisibility(VISIBLE);
                mBookTypeMark.setText(R.string.book_type_txt);
                mIvBookCover.setImageResource(R.drawable.ic_other_type_book_cover);
            }

            mTvBookAuthor.setText(mBookEntity.pmBookAuthor);
            mTvBookTitle.setText(mBookEntity.pmBookName);
            setUpLastUpdate();
        }
    }

    /**
     * Looks up every child view and wires both tabs and both lists to shared listeners. The
     * adapters are built over this widget's own list objects, which loadCatalog and the bookmark
     * message later refill in place.
     */
    private void initView() {
        mBookCoverMarkNight = findViewById(R.id.slide_cover_mark_nighting);
        mBookInfoContainer = findViewById(R.id.rl_book_info);
        mTvBookTitle = (TextView) findViewById(R.id.tv_slide_book_name);
        mTvBookAuthor = (TextView) findViewById(R.id.tv_slide_book_author);
        mTvChapterDes = (TextView) findViewById(R.id.tv_slide_book_chapter_des);
        mTVLastUpdateTime = (TextView) findViewById(R.id.tv_slide_book_last_update_time);
        mIvBookCover = (ImageView) findViewById(R.id.iv_slide_book_cover);
        mBookTypeMark = (TextView) findViewById(R.id.slide_book_type_mark);
        mTitleContainerDivider = findViewById(R.id.view_slide_divider);

        mCatalogCheckView = (YueduCheckedTextView) mRootView.findViewById(R.id.bdreader_catalogselview);
        mCatalogCheckView.setOnClickListener(mCheckedTextOnClickListener);
        mBookmarkCheckView = (YueduCheckedTextView) mRootView.findViewById(R.id.bdreader_bookmarkselview);
        mBookmarkCheckView.setOnClickListener(mCheckedTextOnClickListener);
        mEmptyView = mRootView.findViewById(R.id.empty_view);
        mEmptyImage = (ImageView)mEmptyView.findViewById(R.id.emptylist_image);
        mEmptyImage.setVisibility(VISIBLE);
        mEmptyLineOne = (YueduText) mEmptyView.findViewById(R.id.emptylist_first_line);
        mEmptySecondImageView = (ImageView) mEmptyView.findViewById(R.id.note_emptylist_image_second);

        mCatalogListView = (ListView) mRootView.findViewById(R.id.bdreader_catalog_listview);
        // The adapter gets mContentChapters itself, the list that loadCatalog clears and fills
        // before calling notifyDataSetChanged.
        mCatalogAdapter = new CatalogAdapter(mContext, mContentChapters);
        mCatalogListView.setAdapter(mCatalogAdapter);
        mCatalogListView.setOnItemClickListener(mListViewItemOnClickListener);

        mBookmarkListView = (ListView) mRootView.findViewById(R.id.bookmark_listview);
        mBookMarkAdapter = new BookMarkAdapter(mContext, mBookMarks);
        mBookMarkAdapter.setListener(mIBookMarkListListener);
        mBookmarkListView.setAdapter(mBookMarkAdapter);
        mBookmarkListView.setOnItemClickListener(mListViewItemOnClickListener);

        // Starts with the empty-state view hidden. Until showEmpty is set, toggleEmptyView(true)
        // would hide it anyway.
        toggleEmptyView(false);
    }

    /**
     * One listener serves both lists. The list that was tapped is taken from whichever tab is
     * checked, not from iAdapterView. After any tap, even when neither tab is checked, the menu
     * dialog and the side menu are toggled.
     */
    AdapterView.OnItemClickListener mListViewItemOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> iAdapterView, View iView, int i, long l) {


            if (mBookmarkCheckView.isChecked()) { // 书签跳转

                // The position is checked against the adapter count before getItem. A tap is
                // forwarded only when a catalog listener has been set.
                if (i >= 0 && i < mBookMarkAdapter.getCount() && mBookMarkCatalogListener != null) {
                    WKBookmark bookmark = mBookMarkAdapter.getItem(i);
                    mBookMarkCatalogListener.onBookPositionSelected(bookmark);
                }

                // The analytics event goes out whether or not the tap was forwarded. The numeric
                // arguments are passed through as given.
                if (NetDiskEvent.ibdReaderEventListener != null) {
                    NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(4, -1));
                }

            } else if (mCatalogCheckView.isChecked()) { // 目录跳转

                // On the catalog path, both the jump and the event depend on a listener being set.
                // A null chapter from the adapter is skipped, but the event is still sent.
                if (null != mBookMarkCatalogListener) {
                    if (i >= 0 && i < mCatalogAdapter.getCount()) {
                        ContentChapter contentChapter = mCatalogAdapter.getItem(i);
                        if (contentChapter != null) {
                            mBookMarkCatalogListener.onCatalogPositionSelected(contentChapter);
                        }
                    }
                    if (NetDiskEvent.ibdReaderEventListener != null) {
                        NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(2, -1));
                    }
                }
            }
            // 关闭菜单栏
            BDReaderMenu.getInstance(mContext).showMenuDialog();

            //侧开菜单缓动返回
            BDReaderMenu.getInstance(mContext).getSideMenu().openOrCloseView();

        }
    };
    private BDReaderMenuInterface.IBookMarkCatalogListener mBookMarkCatalogListener;
    /**
     * Holds the chapters in display order. When mCurOrder is false, loadCatalog reverses them
     * before copying them in, so getContentChapters returns them in reversed order too.
     */
    private ArrayList<ContentChapter> mContentChapters = new ArrayList<>();
    private List<WKBookmark> mBookMarks = new ArrayList<>();
    /**
     * True means forward chapter order. A second click on the already-checked catalog tab flips
     * it. loadCatalog reads it to reverse the list, and the tab drawable methods read it to pick
     * their icon.
     */
    private boolean mCurOrder = true;
    /**
     * Only forwards the delete request. The list on screen changes only when delBookmark is called
     * later.
     */
    private BookMarkAdapter.IBookMarkListListener mIBookMarkListListener = new BookMarkAdapter.IBookMarkListListener() {
        @Override
        public void onDelBookMark(WKBookmark bookmark) {

            if (null != mBookMarkCatalogListener) {
                mBookMarkCatalogListener.onBookmarkDelete(bookmark);
            }
        }
    };
    private boolean isCatalogLoading = false;
    private boolean mCatalogReloadPending = false;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * widget. All the view changes below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_CATALOG:
                    // The empty state is worked out only while the catalog tab is checked. A
                    // refresh that arrives after a switch to bookmarks leaves that list alone.
                    boolean catalogEmpty = false;
                    if (mCatalogCheckView.isChecked()) {
                        // 刷新空状态
                        if (mCatalogAdapter.getCount() <= 0) { // 空
                            catalogEmpty = true;
                        }

                        toggleEmptyView(catalogEmpty);

                        // 刷新目录
                        mCatalogAdapter.notifyDataSetChanged();
                    }

                    showChapterTitle();
                    break;
                // Runs loadCatalog from the handler's thread. onCatalogChecked removes any queued
                // copy of this message before sending one, so a burst of clicks starts one load.
                case MSG_LOAD_CATALOG:
                    loadCatalog();
                    showChapterTitle();
                    break;
                case MSG_REFRESH_BOOKMARK:

                    // The bookmark result is dropped when the user has left the bookmark tab. The
                    // next visit to that tab loads the bookmarks again.
                    if (mBookmarkCheckView.isChecked()) {
                        boolean bookmarkEmpty = false;

                        List<WKBookmark> bookmarks = (List<WKBookmark>) msg.obj;
                        // A null result keeps the old bookmarks. An empty list clears them and,
                        // through the count check below, shows the empty message.
                        if (bookmarks != null && mBookMarks != null) {
                            mBookMarks.clear();
                            mBookMarks.addAll(bookmarks);
                        }

                        // 刷新空状态
                        mBookMarkAdapter.notifyDataSetChanged();
                        // The count is read after notifyDataSetChanged, so it reflects the
                        // refilled list.
                        if (mBookMarkAdapter.getCount() <= 0) { // 空
                            bookmarkEmpty = true;
                        }

                        toggleEmptyView(bookmarkEmpty);
                    }
                    hideChapterTitle();
                    break;
                case MSG_REFRESH_NOTE:

                    hideChapterTitle();
                    break;
            }
        }
    };

    /**
     * 是否是夜间模式
     */
    private boolean isNight;

    /*********
     * 切换 电子书签、书籍目录按钮，并进行以下操作：
     * 1. 切换布局；
     * 2. 从表中获取当前电子书籍标签数据，并通知到adapter
     **********/
    View.OnClickListener mCheckedTextOnClickListener = new View.OnClickListener() {
        // Runs for both tab views. The id picks the catalog or bookmark path, and each path resets
        // both tabs before checking its own.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.bdreader_catalogselview) {
                // 目录被选中
                showChapterTitle();
                // isChecked is read before onCatalogChecked re-checks the tab. Only a click on the
                // tab already selected flips the order, and the reload that follows then reverses
                // the list.
                if (mCatalogCheckView.isChecked()) { // 重复点击 正逆序切换
                    mCurOrder = !mCurOrder;
                }

                // This reloads the catalog, so a flipped order takes effect after the chapters
                // have been fetched again.
                onCatalogChecked();
            } else if (view.getId() == R.id.bdreader_bookmarkselview) {
                // 书签被选中
                if (NetDiskEvent.ibdReaderEventListener != null) {
                    // Reports the switch to bookmarks before the list reloads. The number is
                    // passed through as given.
                    NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(3, -1));
                }

                hideChapterTitle();
                onBookmarkChecked();
            }
        }
    };


    /**
     * 设置是否是夜间模式
     */
    public void setUpNightTheme() {
        // Adapters are attached again first so existing rows pick up the night colours. The
        // checked tab is captured before refreshChecked clears both flags, so the same tab ends up
        // checked again, now with night colours and icons.
        resetListViewAdapter();

        mBookCoverMarkNight.setVisibility(View.VISIBLE);

        setBackgroundColor(getColor(R.color.bdreader_catalogandbookmark_background_color_night));
        mTvBookTitle.setTextColor(getColor(R.color.bdreader_catalogandbookmark_textcolor_night));
        mTvBookAuthor.setTextColor(getColor(R.color.bdreader_catalogandbookmark_textcolor_night));

        mTvChapterDes.setTextColor(getColor(R.color.bdreader_catalogandbookmark_other_textcolor_night));
        mTVLastUpdateTime.setTextColor(getColor(R.color.bdreader_catalogandbookmark_other_textcolor_night));

        mTitleContainerDivider.setBackgroundColor(getColor(R.color.bdreader_divider_line_color_night));

        mCatalogAdapter.setUpNightTheme();

        mBookMarkAdapter.setUpNightTheme();


        // isNight must be set before the tab methods below run, because they and later tab clicks
        // read it to choose the colour set.
        isNight = true;

        YueduCheckedTextView yueduCheckedTextView = getCheckedTextView();
        refreshChecked(isNight);
        setViewCheckedStatus(yueduCheckedTextView, isNight);
    }

    public void setUpDayTheme() {
        // Mirror of setUpNightTheme using the day resources. The order matters for the same
        // reason: the checked tab is read before refreshChecked unchecks both.
        resetListViewAdapter();

        mBookCoverMarkNight.setVisibility(View.GONE);

        setBackgroundColor(getColor(R.color.bdreader_catalogandbookmark_background_color));
        mTvBookTitle.setTextColor(getColor(R.color.bdreader_catalogandbookmark_textcolor));
        mTvBookAuthor.setTextColor(getColor(R.color.bdreader_catalogandbookmark_textcolor));

        mTvChapterDes.setTextColor(getColor(R.color.bdreader_catalogandbookmark_other_textcolor));
        mTVLastUpdateTime.setTextColor(getColor(R.color.bdreader_catalogandbookmark_other_textcolor));

        mTitleContainerDivider.setBackgroundColor(getColor(R.color.bdreader_divider_line_color));

        mCatalogAdapter.setUpDayTheme();

        mBookMarkAdapter.setUpDayTheme();


        isNight = false;
        YueduCheckedTextView yueduCheckedTextView = getCheckedTextView();
        refreshChecked(isNight);
        setViewCheckedStatus(yueduCheckedTextView, isNight);
    }




    /**
     * Resolves a colour resource id to its ARGB value through the view's context resources.
     */
    private int getColor(int scrId) {

        return getContext().getResources().getColor(scrId);
    }

    /**
     * 检查所有的章节是否是已购买
     * @param chapters
     */
    private void checkAllChapterPaid(List<ContentChapter> chapters) {
        if (chapters != null && chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i ++) {
                if (chapters.get(i).mHasPaid == 1) {
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Called at the end of every loadCatalog chain. If another load was asked for while one ran,
     * it clears the flag and queues exactly one new load, however many requests came in.
     */
    private void reloadCatalogIfPending() {
        if (mCatalogReloadPending) {
            mCatalogReloadPending = false;
            mHandler.sendEmptyMessage(MSG_LOAD_CATALOG);
        }
    }

    /**
     * Fetches chapters from the listener, flips them when the order is reversed, copies them into
     * mContentChapters, then marks and scrolls to the chapter being read. A call made while a load
     * runs only sets mCatalogReloadPending.
     */
    public void loadCatalog() {
        if (isCatalogLoading) {
            mCatalogReloadPending = true;
            return;
        }
        isCatalogLoading = true;
        // Only one catalog load runs at a time; every exit path of the chain below clears this
        // flag, and a call made while one is in flight is run again once it finishes.
        FunctionalThread.start().submit(new ParamRunnable<Object, List<ContentChapter>>() {
            @Override
            public List<ContentChapter> run(Object input) {

                // Returns null with the flag cleared when no listener is set, the listener gives
                // null or an empty list, or mContentChapters is null. The later stages then only
                // send a catalog refresh.
                List<ContentChapter> chapters = null;
                if (mBookMarkCatalogListener != null) {
                    chapters = mBookMarkCatalogListener.updateCatalog();


                    if (chapters == null || chapters.size() == 0 || mContentChapters == null) {
                        isCatalogLoading = false;
                        return null;
                    }else if (chapters != null && chapters.size() > 0) {

                        // Reverses the listener's list in place. That same list object is passed
                        // on, so later index arithmetic works on the displayed order.
                        if (!mCurOrder) {
                            try {
                                Collections.reverse(chapters);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        isCatalogLoading = false;
                        return null;
                    }
                }else {
                    isCatalogLoading = false;
                    return null;
                }
                return chapters;
            }
        }).onIO().next(new ParamRunnable<List<ContentChapter>, List<ContentChapter>>() {
            @Override
            public List<ContentChapter> run(List<ContentChapter> input) {
                // Null from the first stage passes through untouched. The list and the adapter
                // change only when there is at least one chapter.
                if (input == null) {
                    return null;
                }
                if (mContentChapters != null && input != null && input.size() > 0) {
                    mContentChapters.clear();
                    mContentChapters.addAll(input);
                    mCatalogAdapter.notifyDataSetChanged();
                    setUpLastUpdate();
                }

                checkAllChapterPaid(input);
                return input;
            }
        }).onMainThread().next(new ParamRunnable<List<ContentChapter>, Object>() {
            @Override
            public Object run(final List<ContentChapter> chapters) {
                // Even with no chapters, the catalog message re-renders the empty state, and any
                // pending reload still runs.
                if (chapters == null) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_REFRESH_CATALOG);
                    }
                    reloadCatalogIfPending();
                    return null;
                }
                if (BDReaderMenu.getInstance() != null) {

                    // The reader's current screen index is mapped to a chapter model. For example,
                    // a model id of 3 gives jumpIndex 2, the third chapter in forward order.
                    int position = BDReaderMenu.getInstance().mScreenIndex;
                    ChapterInfoModel catalogItem = ChargeManeger.instance().getChapterInfoModel(position);

                    if (catalogItem != null) {
                        //正序
                        final int jumpIndex = catalogItem.id - 1;

                        // A jumpIndex past the end of the list skips the highlight and scroll, but
                        // the refresh message below is still sent.
                        if (jumpIndex <= chapters.size() - 1) {
                            if (mCatalogListView != null) {
                                mCatalogListView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The size is checked again when the delayed task runs. In
                                        // reverse order the index is mirrored: with 10 chapters
                                        // and jumpIndex 2, realPosition is 10 - 1 - 2 = 7.
                                        if (mCatalogListView != null && chapters != null && chapters.size() >= jumpIndex + 1) {
                                            int realPosition = jumpIndex;
                                            if (!mCurOrder) { // 逆序
                                                realPosition = chapters.size() - 1 - jumpIndex;
                                            }
                                            if (mCatalogAdapter != null) {
                                                mCatalogAdapter.setCurrentChapter(chapters.get(realPosition));
                                            }
                                            mCatalogListView.setSelection(realPosition); //目录跳转
                                        }
                                    }
                                }, 30);
                            }
                        }

                    } else {    // 加载本地txt 从这里走定位 到最新的阅读位置
                        // With no chapter model, a first chapter that has no JSON content is
                        // handled as a txt book. Any other book has its current-chapter highlight
                        // cleared.
                        if (chapters.get(0) != null && chapters.get(0).mJsonContent == null) {   // txt类型
                            final int jumpIndex = ChargeManeger.instance().selectTxtPosition(chapters, BDReaderMenu.getInstance().mScreenIndex);
                            // selectTxtPosition's result is used only when it lies between 0 and
                            // size - 1. The highlight is set at once, and the scroll runs 30 ms
                            // later.
                            if (jumpIndex <= chapters.size() - 1 && jumpIndex > -1) {
                                if (mCatalogAdapter != null) {
                                    mCatalogAdapter.setCurrentChapter(chapters.get(jumpIndex));
                                }
                                if (mCatalogListView != null) {
                                    mCatalogListView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mCatalogListView != null) {
                                                mCatalogListView.setSelection(jumpIndex);
                                            }
                                        }
                                    }, 30);
                                }
                            }
                        } else {    // epub类型
                            if (mCatalogAdapter != null) {
                                mCatalogAdapter.setCurrentChapter(null);
                            }
                        }
                    }
                    // Re-renders the catalog and its empty state whatever branch ran above, then
                    // clears the loading flag.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_REFRESH_CATALOG);
                    }
                    isCatalogLoading = false;
                }else {
                    isCatalogLoading = false;
                }
                // Every path through this stage reaches here, so a load requested during this one
                // is started next.
                reloadCatalogIfPending();
                return null;
            }
        }).onIO().execute();
    }

    /**
     * 加载书签
     */
    private void loadBookmark() {
        // Fetches the bookmarks, labels each one with its chapter title, and hands the list to
        // mHandler as MSG_REFRESH_BOOKMARK. The message is sent even when the list is null.
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                List<WKBookmark> bookmarks = null;
                if (mBookMarkCatalogListener != null) {
                    bookmarks = mBookMarkCatalogListener.updateBookMark();
                }
                if (bookmarks != null && bookmarks.size() > 0) {
                    ChapterInfoModel priorChapterInfoModel = null;
                    // Only the first bookmark of a run in the same chapter keeps the title; the
                    // chapter models are compared with equals. For example, bookmarks A and B in
                    // chapter X followed by C in chapter Y get the titles X, empty, Y. A bookmark
                    // with no chapter model gets an empty title and does not change the chapter it
                    // is compared against.
                    for (WKBookmark bookmark : bookmarks) {
                        ChapterInfoModel currentChapterInfoModel = ChargeManeger.instance().getChapterInfoModelLv1(bookmark);
                        if (priorChapterInfoModel == null && bookmark != null && currentChapterInfoModel != null) {
                            bookmark.mChapterTitle = currentChapterInfoModel.title;
                        } else if (bookmark != null && currentChapterInfoModel != null && !currentChapterInfoModel.equals(priorChapterInfoModel)) {
                            bookmark.mChapterTitle = currentChapterInfoModel.title;
                        } else {
                            // 同一章节只在第一个书签上显示章节标题
                            bookmark.mChapterTitle = "";
                            continue;
                        }
                        priorChapterInfoModel = currentChapterInfoModel;
                    }
                }

                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = bookmarks;
                    msg.what = MSG_REFRESH_BOOKMARK;
                    mHandler.sendMessage(msg);
                }
            }

        }).onIO().execute();


    }

    /**
     * 设置当前选中的标签
     *
     * @param iFlag true: 笔记，false: 目录
     */
    public void setFromNoteFlag(boolean iFlag) {


        // True runs the note path, which only resets both tabs. False selects the catalog and
        // reloads it.
        if (iFlag) {
            onNoteChecked();
        } else {
            onCatalogChecked();
        }
    }

    /**
     * 显示目录列表。
     */
    private void onCatalogChecked() {
        // Book details are refreshed on every switch to the catalog. The empty view is hidden here
        // only when the adapter already has rows; otherwise it stays as it was until
        // MSG_REFRESH_CATALOG settles it.
        setUpBookInfo();

        boolean catalogEmpty = true;
        if (mCatalogAdapter != null && mCatalogAdapter.getCount() > 0) { //非空
            catalogEmpty = false;
        }
        // The empty image and text are hidden here. toggleEmptyView makes them visible again if
        // the catalog turns out to be empty.
        mEmptyImage.setVisibility(GONE);
        mEmptyLineOne.setVisibility(GONE);
        mEmptySecondImageView.setVisibility(GONE);

        if (!catalogEmpty) {
            toggleEmptyView(false);
        }

        // refreshChecked must run before setViewCheckedStatus, or it would uncheck and hide the
        // catalog tab and list that were just selected.
        refreshChecked(isNight);
        setViewCheckedStatus(mCatalogCheckView, isNight);
        showListView(mCatalogListView);
        // Removing the queued message first folds repeated clicks into one load request.
        mHandler.removeMessages(MSG_LOAD_CATALOG);
        mHandler.sendEmptyMessage(MSG_LOAD_CATALOG);
    }

    /**
     * 显示笔记列表。
     */
    private void onNoteChecked() {


        // Leaves both tabs unchecked and both lists hidden, with nothing shown in their place.
        refreshChecked(isNight);


    }

    /**
     * 显示书签列表。
     */
    private void onBookmarkChecked() {
        // Same order as onCatalogChecked. The empty view is hidden early only when rows are
        // already there, and the load result settles it through MSG_REFRESH_BOOKMARK.
        boolean bookmarkEmpty = true;
        if (mBookMarkAdapter != null && mBookMarkAdapter.getCount() > 0) { //非空
            bookmarkEmpty = false;
        }
        if (!bookmarkEmpty) {
            toggleEmptyView(false);
        }

        refreshChecked(isNight);
        setViewCheckedStatus(mBookmarkCheckView, isNight);
        showListView(mBookmarkListView);
        loadBookmark();
    }

    /**
     * 获取当前选中的按钮
     *
     * @return
     */
    private YueduCheckedTextView getCheckedTextView() {
        // Falls back to the bookmark tab when neither tab is checked, so the theme methods always
        // re-check one of the two.
        if (mCatalogCheckView.isChecked()) {
            return mCatalogCheckView;
        } else if (mBookmarkCheckView.isChecked()) {
            return mBookmarkCheckView;
        }
        return mBookmarkCheckView;
    }

    /**
     * 刷新checkview状态的切换，选中与非选中状态颜色切换，点击切换列表
     */
    private void refreshChecked(boolean isNight) {
        // Unchecks both tabs and hides both lists. It does nothing when either tab view is null.
        if (mCatalogCheckView != null && mBookmarkCheckView != null) {
            resetViewCheckedStatus(mCatalogCheckView, isNight);
            resetViewCheckedStatus(mBookmarkCheckView, isNight);
            hideListView(mBookmarkListView);
            hideListView(mCatalogListView);
        }
    }

    /**
     * 单独对每个checkview重置
     *
     * @param iView
     * @param isNgiht
     */
    private void resetViewCheckedStatus(YueduCheckedTextView iView, boolean isNgiht) {
        // Reapplies the unchecked colours and, for the catalog tab, the order icon, then clears
        // the checked flag.
        if (iView != null) {
            if (isNgiht) {
                setCheckViewNightTheme(iView);
            } else {
                setCheckViewDayTheme(iView);
            }
            iView.setChecked(false);
        }

    }

    /**
     * 选中的的设置
     *
     * @param iView
     * @param isNight
     */
    private void setViewCheckedStatus(YueduCheckedTextView iView, boolean isNight) {
        // Applies the colour state list for the current theme. The catalog tab also gets its order
        // icon: the positive-order icon when mCurOrder is true, otherwise the negative-order icon.
        if (iView != null) {
            if (isNight) {
                iView.setTextColor(getResources().getColorStateList(R.color.select_green_gray_night));

                if (iView == mCatalogCheckView) {
                    Drawable topDrawable = getResources().getDrawable(R.drawable.ic_neg_order_night);
                    if (mCurOrder) { // 正序
                        topDrawable = getResources().getDrawable(R.drawable.ic_pos_order_night);
                    }
                    // setCompoundDrawables draws only within a drawable's bounds, so the bounds
                    // are set to the intrinsic size first.
                    topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                    mCatalogCheckView.setCompoundDrawables(null, null, topDrawable, null);
                }
            } else {
                iView.setTextColor(getResources().getColorStateList(R.color.select_green_gray));
                if (iView == mCatalogCheckView) {
                    Drawable topDrawable = getResources().getDrawable(R.drawable.ic_neg_order);
                    if (mCurOrder) { // 正序
                        topDrawable = getResources().getDrawable(R.drawable.ic_pos_order);
                    }
                    topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                    mCatalogCheckView.setCompoundDrawables(null, null, topDrawable, null);
                }
            }
            // The checked flag is set last, after the colours, so the state list is already in
            // place when the state changes.
            iView.setChecked(true);
        }
    }

    /**
     * 非选中的设置
     *
     * @param iView
     */
    private void setCheckViewDayTheme(YueduCheckedTextView iView) {
        // Day styling for an unchecked tab. It matches the day branch of setViewCheckedStatus
        // except that the checked flag is left alone.
        if (iView == null) {
            return;
        }
        iView.setTextColor(getResources().getColorStateList(R.color.select_green_gray));
        if (iView == mCatalogCheckView) {
            Drawable topDrawable = getResources().getDrawable(R.drawable.ic_neg_order);
            if (mCurOrder) { // 正序
                topDrawable = getResources().getDrawable(R.drawable.ic_pos_order);
            }
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            mCatalogCheckView.setCompoundDrawables(null, null, topDrawable, null);
        }


    }

    /**
     * 夜间模式
     *
     * @param iView
     */
    private void setCheckViewNightTheme(YueduCheckedTextView iView) {
        if (iView == null) {
            return;
        }
        // The night colour is read here as a single colour, while setViewCheckedStatus uses the
        // colour state list.
        iView.setTextColor(getResources().getColor(R.color.select_green_gray_night));

        if (iView == mCatalogCheckView) {
            Drawable topDrawable = getResources().getDrawable(R.drawable.ic_neg_order_night);
            if (mCurOrder) { // 正序
                topDrawable = getResources().getDrawable(R.drawable.ic_pos_order_night);
            }
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            mCatalogCheckView.setCompoundDrawables(null, null, topDrawable, null);
        }
    }

    /**
     * 隐藏ListView，避免不同页面listview切换数据混乱
     *
     * @param iView
     */
    private void hideListView(ListView iView) {
        if (iView != null) {
            iView.setVisibility(GONE);
        }
    }

    /**
     * 显示ListView
     *
     * @param iView
     */
    private void showListView(ListView iView) {
        if (iView != null) {
            iView.setVisibility(VISIBLE);
        }
    }

    /**
     * 目录或者书签为空时显示的视图，非空时隐藏
     *
     * @param show
     */
    private void toggleEmptyView(boolean show) {
        // Nothing is shown until onOpen has set showEmpty. When neither tab is checked, only the
        // second image is shown.
        if (show && showEmpty) {
            if (mCatalogCheckView.isChecked()) {
                mEmptyImage.setImageResource(R.drawable.bg_tip);
                mEmptyImage.setVisibility(VISIBLE);
                mEmptyLineOne.setText(R.string.bdreader_catalog_empty_msg);
                mEmptyLineOne.setVisibility(VISIBLE);
                mEmptySecondImageView.setVisibility(GONE);
            } else if (mBookmarkCheckView.isChecked()) {
                mEmptyImage.setImageResource(R.drawable.bg_tip);
                mEmptyImage.setVisibility(VISIBLE);
                mEmptyLineOne.setText(R.string.bdreader_bookmark_empty_msg);
                mEmptyLineOne.setVisibility(VISIBLE);
                mEmptySecondImageView.setVisibility(GONE);
            } else {
                mEmptyImage.setVisibility(GONE);
                mEmptyLineOne.setVisibility(GONE);
                mEmptySecondImageView.setVisibility(VISIBLE);
            }
            mEmptyView.setVisibility(VISIBLE);
        } else {
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * 设置目录的接口对接监听  IBookMarkCatalogListener
     *
     * @param iListener
     */
    public void setBookMarkCatalogListener(BDReaderMenuInterface.IBookMarkCatalogListener iListener) {
        // Setting the listener selects the catalog tab at once and queues a catalog load, which
        // needs this listener to get any data.
        mBookMarkCatalogListener = iListener;
        onCatalogChecked();
    }

    @Override
    public void onOpen() {
        // From the first open onward, the empty state may be shown. The checked tab is then
        // reloaded so its list and empty state are current.
        showEmpty = true;
        if (mCatalogCheckView.isChecked()) {
            onCatalogChecked();
        } else if (mBookmarkCheckView.isChecked()) {
            onBookmarkChecked();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onScrolling(float percent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 显示章节标题
     */
    private void showChapterTitle() {

    }

    /**
     * 隐藏章节标题
     */
    private void hideChapterTitle() {

    }

    /**
     * 实时删除书签
     *
     * @param iMark
     */
    public void delBookmark(WKBookmark iMark) {
        // While bookmarks are on screen, the whole list is fetched again. Otherwise the bookmark
        // is removed from the adapter directly, and the empty state is raised when none remain,
        // which still depends on showEmpty.
        if (mBookmarkCheckView.isChecked()) {
            loadBookmark();
        } else if (mBookMarkAdapter != null) {
            mBookMarkAdapter.remove(iMark);
            if (mBookMarkAdapter != null && mBookMarkAdapter.getCount() <= 0) {
                toggleEmptyView(true);
            }
        }
    }

    public void delNote(BDReaderNotationOffsetInfo iNote) {


    }


    public boolean needShowSitchWidget() {
        return false;
    }

    /**
     * Returns the live list, not a copy. It is in display order and is cleared and refilled by
     * each catalog load.
     */
    public ArrayList<ContentChapter> getContentChapters() {

        return mContentChapters;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    private void bookAutoBuyOpen() {

    }

    private void bookAutoBuyClose() {

    }

    // 是否自动续费追更
    public boolean isAutoRenewed() {

        return false;
    }

    private void resetAutoBuy() {

    }

    /**
     * Stores the entity and fills in the cover, type mark, title, author and chapter count
     * straight away.
     */
    public void setBookEntity(BookEntity iBookEntity) {
        mBookEntity = iBookEntity;
        setUpBookInfo();
    }

    /**
     * 检测是否需要适配刘海屏
     */
    public void setScreenHoleStyle() {
        // Only the top padding changes: with holeSize {w, 80}, the panel is pushed down by 80
        // pixels. Arrays shorter than two entries are ignored.
        if ((BDReaderActivity.isHoleScreen)){
            if (BDReaderActivity.holeSize != null && BDReaderActivity.holeSize.length > 1) {
                setPadding(0, BDReaderActivity.holeSize[1], 0, 0);
            }
        }
    }
}
