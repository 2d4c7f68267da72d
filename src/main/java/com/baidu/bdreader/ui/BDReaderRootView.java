/*
 * Hosts one reader page: a view bound to a screen index that stacks the header, body, footer and
 * an edit layer on which per-page overlays are placed. A layout engine drives it through
 * drawResource, passing a parameter table whose command string is dispatched to the add and bind
 * methods. Each of those builds a view, positions it from a layout rectangle converted to pixels,
 * adds it to the edit layer and records it in mResourceViewMap under a key built from the screen
 * index and geometry; the key blocks duplicate adds and lets the views be cleared later. When the
 * pager reuses the view, resetViewState retargets it to a new screen index, drops the overlays and
 * tap listeners and redraws the body. Click callbacks compare mScreenIndex with BDReaderActivity's
 * current screen index, and theme, night mode and paging state come from static fields of
 * BDReaderActivity and BDReaderState.
 */
package com.baidu.bdreader.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.note.BDReaderEditNotePaintView;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteRectButton;
import com.baidu.bdreader.bdnetdisk.note.BDReaderThinkOffsetInfo;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.glide.LightGlideManager;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.manager.LayoutBitmapFactory;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.note.ui.BDReaderLinemarkPoint;
import com.baidu.bdreader.note.ui.BDReaderSearchButton;
import com.baidu.bdreader.parser.CoverImageParser;
import com.baidu.bdreader.theme.BDBookThemeConstants;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.theme.FontManager;
import com.baidu.bdreader.ui.base.widget.AnnotationCardView;
import com.baidu.bdreader.ui.base.widget.BDReaderHrefView;
import com.baidu.bdreader.ui.base.widget.BDReaderImageView;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.ui.widget.pulltorefresh.internal.Utils;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.AsyncTaskEx;
import com.baidu.bdreader.utils.BitmapUtils;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.EpubUtil;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.bdreader.utils.StringUtils;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class BDReaderRootView extends BDReaderRootViewBase implements BDBookThemeConstants {
    /**
     * Length in milliseconds of the background colour cross-fade that refreshBackground runs when
     * the configured background changes.
     */
    public static final int NIGHT_TRANSFER_DURING = 300;
    private LayoutManager mLayoutManager;
    private BDReaderPagerAdapter mBDReaderPagerAdapter;
    private Context mContext;
    private BDReaderBodyView mBDReaderBodyView;
    private BDReaderFooterView mBDReaderFooterView;
    private BDReaderHeaderView mBDReaderHeaderView;
    private IBDReaderNotationListener mBDReaderNotationListener;
    private RelativeLayout mEditRelativeLayout;
    private BDReaderEditNotePaintView mBdReaderEditNotePaintView;
    /**
     * Keys of note and mark overlays captured by saveClearKeys before a note re-render;
     * clearNoteView later removes exactly these keys, so overlays bound by the new render are left
     * in place.
     */
    private ArrayList<String> clearNoteKeyArrayList = new ArrayList<String>();
    /**
     * Keys of thought overlays captured by saveThinkClearKeys; clearThinkView removes only the
     * keys listed here.
     */
    private ArrayList<String> clearThinkKeyArrayList = new ArrayList<String>();

    private SlideFlipViewPager mBdReaderViewPager;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private ArrayList<ContentChapter> chapterInfo = null;
    private List<BDReaderThinkOffsetInfo> mThinkInfoArray;
    /**
     * Layout-unit rectangles of the note overlays bound on this page, filled by onBindNotationView
     * and emptied by clearNoteView.
     */
    private List<Rect> mNotePostionArray;
    /**
     * The frame[0] value that reSizeLayout last applied as padding; the padding is only rewritten
     * when the page frame's left inset differs from it.
     */
    private int lastLeft;
    /**
     * Screen this view currently shows. Overlays are only added when an incoming screen index
     * matches it, and the click handlers compare it with BDReaderActivity.mScreenIndex so that
     * views on neighbouring pages held by the pager ignore taps.
     */
    private int mScreenIndex = 1;
    private View mRootView;
    /**
     * When true, dispatchTouchEvent reports every event as unhandled without passing it to the
     * children, so touches fall through to whatever lies under this view. resetViewState sets it
     * back to false.
     */
    private boolean isTransparentTouch = false;
    /**
     * Tap listeners in priority order; overlays that register with index 0 are placed ahead of
     * every earlier entry. Exposed through getEventList and emptied on reset.
     */
    private LinkedList<BDReaderViewPagerHelper.OnReaderTapListener> eventList = new LinkedList<BDReaderViewPagerHelper.OnReaderTapListener>();
    /**
     * Set by the fullscreen and coverpage commands; while true the header and footer are hidden
     * and the click handler built in addImageView does not report image taps.
     */
    private boolean mIsFullScreen = false;
    /**
     * All overlay views on the edit layer, keyed by screen index plus rectangle or tag plus a type
     * suffix. A key already present turns the matching add or bind call into a no-op, and removing
     * the key is what allows the same element to be bound again.
     */
    private Hashtable<String, View> mResourceViewMap = new Hashtable<String, View>();
    private int mThinkCountInBubble = -1; //泡泡框内的碎片想法数量
    private int mPreThinkCountInBubble = -1; //跳转前 泡泡框内的碎片想法数量
    private int mPageViewType; //页面的DisplayType类型
    /**
     * Background colour string last applied to the edit layer; while it is empty,
     * refreshBackground sets the colour directly instead of animating.
     */
    private String priColor;

    private BDReaderThinkOffsetInfo mScreenShowThinkInfo;
    private TextView mTvThinkGuideView;
    /**
     * Holds at most one deferred task; setDelayAsyncTaskEx replaces it and doDelayTask runs and
     * drops it.
     */
    private DelayAsyncTaskEx mDelayAsyncTaskEx;


    /**
     * Only the longer constructor inflates the layout and finds the child views; after this one
     * the header, body, footer and edit layer fields stay null.
     */
    public BDReaderRootView(Context context) {
        super(context);
    }

    /**
     * The collaborators are stored before init(), because init inflates the layout and
     * updateRootViewContent immediately hands mScreenIndex, the layout manager and the notation
     * listener to the child views.
     */
    public BDReaderRootView(Context context, IBDReaderNotationListener listener,
                            LayoutManager layoutManager, BDReaderPagerAdapter pagerAdapter, SlideFlipViewPager viewPager,
                            AnnotationCardView annotationCardFrameLayout, int screenIndex) {
        super(context);
        mContext = context;
        mBDReaderNotationListener = listener;
        mBDReaderPagerAdapter = pagerAdapter;
        mLayoutManager = layoutManager;
        mScreenIndex = screenIndex;
        mBdReaderViewPager = viewPager;
        mAnnotationCardFrameLayout = annotationCardFrameLayout;
        init();
    }

    public int getScreenIndex() {
        return mScreenIndex;
    }

    public int getPageViewType() {
        return mPageViewType;
    }

    /**
     * Cancels any task still held before storing the new one, so only the most recent runnable is
     * pending. The new task is not started here; doDelayTask must be called to run it.
     */
    public void setDelayAsyncTaskEx(Runnable runnable) {
        if (mDelayAsyncTaskEx != null) {
            mDelayAsyncTaskEx.cancel(true);
            mDelayAsyncTaskEx = null;
        }
        mDelayAsyncTaskEx = new DelayAsyncTaskEx(runnable);
    }

    /**
     * A task whose background step does nothing; it only exists to run the given runnable from
     * onPostExecute once the task has been executed.
     */
    class DelayAsyncTaskEx extends AsyncTaskEx<Void, Void, Void> {
        private Runnable mRunnable;

        public DelayAsyncTaskEx(Runnable task) {
            mRunnable = task;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            // A null runnable is tolerated and simply skipped.
            if (mRunnable != null) {
                mRunnable.run();
            }
        }
    }

    /**
     * Rebinds this recycled view to another screen. Overlays are removed without invalidating and
     * the tap listeners cleared before the children are told the new index, so no overlay or
     * listener from the previous page survives the switch.
     */
    @Override
    public void resetViewState(int screenIndex) {
        mScreenIndex = screenIndex;
        isTransparentTouch = false;
        mIsFullScreen = false;
        clearResourceView(false);
        cleanEventList();
        mBdReaderEditNotePaintView.setLayoutInfo(mScreenIndex, mBDReaderNotationListener);


        mBDReaderBodyView.setScreenIndex(mScreenIndex);
        // 达到全文分页阈值，才会去清理cache目录
        // 在达到阈值之前，需要保存空cache

        if (mLayoutManager.isFullPagingCompleted()
                || BDReaderActivity.mScreenOffset <= 0
                || screenIndex != 0) {
            // Trace: screenIndex 0 with mScreenOffset 3 and paging not yet complete takes the else
            // branch and saves an empty cache; any nonzero screenIndex, a non-positive offset, or
            // completed paging cleans the cache instead.
            mBDReaderBodyView.cleanBodyCache();
        } else {
            mBDReaderBodyView.saveEmptyCache();
        }
        // The body is pre-drawn through the deferred task rather than inline, and doDelayTask
        // starts that task straight away.
        setDelayAsyncTaskEx(new Runnable() {
            public void run() {
                mBDReaderBodyView.preDraw();

            }
        });
        doDelayTask();
        // The tag is the screen index, which lets code holding only the View tell which page it
        // shows.
        setTag(mScreenIndex);
        refreshDocInfo();
    }

    @Override
    public void setTransparentTouch(boolean transparentTouch) {
        isTransparentTouch = transparentTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false before the superclass sees the event means neither this view nor any of
        // its children handle the touch.
        if (isTransparentTouch) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Executes the pending task once and clears the field, so a second call without a new
     * setDelayAsyncTaskEx does nothing.
     */
    public void doDelayTask() {
        if (mDelayAsyncTaskEx != null) {
            mDelayAsyncTaskEx.execute();
            mDelayAsyncTaskEx = null;
        }
    }

    public RelativeLayout getEditLayout() {
        return mEditRelativeLayout;
    }

    /**
     * Caches the child views first because updateRootViewContent needs the body, edit layer and
     * note paint view to already be found.
     */
    private void init() {
        // Inflating with this as the root attaches the layout and returns this view, so mRootView
        // and this are the same view and both lookups below search the same hierarchy.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_root_view, this);
        mEditRelativeLayout = (RelativeLayout) mRootView.findViewById(R.id.bdreader_edit_view);
        mBDReaderBodyView = (BDReaderBodyView) mRootView.findViewById(R.id.bdreader_body_view);
        mBDReaderHeaderView = (BDReaderHeaderView) findViewById(R.id.bdreader_header_view);
        mBDReaderFooterView = (BDReaderFooterView) findViewById(R.id.bdreader_footer_view);

        mBdReaderEditNotePaintView = (BDReaderEditNotePaintView) mRootView.findViewById(R.id.bdreader_note_view);
        updateRootViewContent();
        mNotePostionArray = new ArrayList<Rect>();


        // The header may be absent from the layout, hence the null check; the full-screen header
        // style is only applied when BDReaderActivity.isHoleScreen is set.
        if (mBDReaderHeaderView != null && BDReaderActivity.isHoleScreen) {
            // 满屏Header
            mBDReaderHeaderView.setHoleScreenStyle();
        }

    }

    /**
     * Pads the edit layer and note paint view so overlays line up with the text area. frame[0] and
     * frame[1] are the horizontal and vertical insets in dp, converted to pixels by
     * DeviceUtils.dip2px and applied to both opposite sides. Nothing happens for a negative screen
     * index or a missing frame.
     */
    public void reSizeLayout() {
        if (mScreenIndex >= 0) {
            int[] frame = mLayoutManager.getPageFrame(mScreenIndex);
            // lastLeft starts at 0, so a frame whose left inset is 0 leaves the padding untouched,
            // and a change in frame[1] alone does not re-pad either.
            if (frame != null && lastLeft != frame[0]) {
                lastLeft = frame[0];
                int dpLeft = (int) DeviceUtils.dip2px(getContext(), frame[0]);
                int dpTop = (int) DeviceUtils.dip2px(getContext(), frame[1]);
                mEditRelativeLayout.setPadding(dpLeft, dpTop, dpLeft, dpTop);
                mBdReaderEditNotePaintView.setPadding(dpLeft, dpTop, dpLeft, dpTop);
            }
        }

    }


    /**
     * Pushes the screen index and collaborators into the children, pre-draws the body, resets the
     * thought-bubble counters, then applies background, header and footer colours, progress text
     * and reminder visibility. Called once from init; resetViewState repeats only part of these
     * steps.
     */
    private void updateRootViewContent() {
        mBdReaderEditNotePaintView.setLayoutInfo(mScreenIndex, mBDReaderNotationListener);
        mBDReaderBodyView.setLayoutManager(mLayoutManager);
        mBDReaderBodyView.setScreenIndex(mScreenIndex);
        mBDReaderBodyView.setRootView(this);
        setDelayAsyncTaskEx(new Runnable() {
            public void run() {
                mBDReaderBodyView.preDraw();
            }
        });
        doDelayTask();
        initThinkParams();
        setTag(mScreenIndex);
        refreshBackground();
        resetDocInfo();
        refreshDocInfo();
        setReaderReminderVisibility();
    }

    private void initThinkParams() {
        mThinkCountInBubble = -1;
        mPreThinkCountInBubble = -1;
    }


    /**
     * Rebuilds the edit layer's drawing cache and hands the bitmap to LayoutBitmapFactory.
     * Destroying the cache before building forces a fresh snapshot instead of handing over the
     * previous one.
     */
    public void refreshScreenCache() {
        if (mEditRelativeLayout != null) {
            mEditRelativeLayout.setDrawingCacheEnabled(true);
            mEditRelativeLayout.destroyDrawingCache();
            mEditRelativeLayout.buildDrawingCache();
            LayoutBitmapFactory.setEditNoteCacheBitmap(mEditRelativeLayout.getDrawingCache());
        }

    }

    public void refreshManifierCache(Canvas canvas,
                                     final Rect currentPages, Paint paint) {
        // Only the page currently on screen draws into the magnifier, so neighbouring pages held
        // by the pager don't paint over it.
        if (mScreenIndex == BDReaderActivity.mScreenIndex) {
            mBdReaderEditNotePaintView.refreshManifierCache(canvas, currentPages, paint);
        }
    }

    public void setOnReaderReminderChangeListener(final BDReaderFooterView.OnReaderReminderChangeListener listener) {
        mBDReaderFooterView.setOnReaderReminderChangeListener(listener);
    }

    /**
     * The header title comes from this screen's chapter info when it has a non-empty title;
     * otherwise the book title is used, joined to a non-empty subtitle with a hyphen, so title
     * "Notes" and subtitle "Vol 2" give "Notes-Vol 2". Nothing is set when there is no current
     * book.
     */
    private void refreshHeader() {
        if (mBDReaderHeaderView == null) {
            return;
        }
        WKBook book = BDReaderActivity.getmWkBook();
        if (book != null) {
            String title = "";
            ChapterInfoModel info = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
            if (info != null && !TextUtils.isEmpty(info.title)) {

                mBDReaderHeaderView.setTitleText(info.title);
            } else {
                if (TextUtils.isEmpty(book.mSubTitle)) {
                    title = book.mTitle;
                } else {
                    title = book.mTitle + "-" + book.mSubTitle;
                }
                mBDReaderHeaderView.setTitleText(title);
            }
        }
    }

    /**
     * 更新底部进度信息
     */
    public void refreshDocInfo() {
        // A missing footer also skips the header refresh below.
        if (mBDReaderFooterView == null) {
            return;
        }

        refreshHeader();

        // Until the adapter has a page count, progress is shown as the chapter percentage for this
        // screen, with the progress text visible; once a count is set, the footer shows page
        // numbers instead.
        if (!mBDReaderPagerAdapter.getHasSetCount()) {
            float percent;
            mBDReaderFooterView.setHideProgressTextView(false);

            percent = ChargeManeger.instance().getChapterPercent(mScreenIndex);

            mBDReaderFooterView.setPercentage(percent);
            mBDReaderFooterView.refresh(true, mBDReaderPagerAdapter.isHasReadWhole());
        } else {
            // The index is zero-based, so mScreenIndex 4 with mScreenCount 120 calls
            // setProgress(5, 120).
            int currentIndex = mScreenIndex + 1;
            mBDReaderFooterView.setProgress(currentIndex, BDReaderActivity.mScreenCount);
        }
        // Moves the footer to the end of its parent's child list so it draws after its siblings.
        mBDReaderFooterView.bringToFront();
    }

    /**
     * Applies the theme's header colour, replaced by the fixed night colour in night mode,
     * together with the default font face to both header and footer text.
     */
    public void resetDocInfo() {
        int headerColor = BDBookThemeManager.getHeaderColor(getContext());

        if (BDReaderState.isNightMode) {
            headerColor = STYLE_HEADER_NIGHT_COLOR;
        }

        Typeface mDefaultFace = FontManager.instance().getDefaultFace();
        mBDReaderFooterView.setTextColor(headerColor);
        mBDReaderFooterView.setTypeface(mDefaultFace);
        mBDReaderHeaderView.setTextColor(headerColor);
        mBDReaderHeaderView.setTypeface(mDefaultFace);
    }

    /**
     * The first call sets the colour at once and remembers it. Later calls cross-fade from the
     * remembered colour to the currently configured one over NIGHT_TRANSFER_DURING milliseconds.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void refreshBackground() {
        if (TextUtils.isEmpty(priColor)) {
            priColor = ReaderConfigHelper.getCustomizedBackground(mContext.getApplicationContext());
            mEditRelativeLayout.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(mContext.getApplicationContext())));

            return;
        }


        int colorFrom = Color.parseColor(priColor);
        int colorTo = Color.parseColor(ReaderConfigHelper.getCustomizedBackground(mContext.getApplicationContext()));

        // ArgbEvaluator interpolates each channel separately, so the fade passes through
        // intermediate colours instead of jumping to the target.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(NIGHT_TRANSFER_DURING); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value is an Integer colour; it is round-tripped through its decimal
                // string, which parses back to the same int, negative values with a high alpha
                // byte included.
                int value = Integer.parseInt(String.valueOf(animator.getAnimatedValue()));
                mEditRelativeLayout.setBackgroundColor(value);
                // Each frame records the target colour, so if the configuration changes again
                // mid-fade the next animation starts from this fade's target rather than from the
                // colour on screen.
                priColor = ReaderConfigHelper.getCustomizedBackground(mContext.getApplicationContext());
            }

        });

        colorAnimation.start();
    }


    /**
     * 清除图片、注释图片
     *
     * @param isInvalidate 是否绘制
     */
    private void clearResourceView(boolean isInvalidate) {
        if (mResourceViewMap == null) {
            return;
        }
        // Detaches every overlay from the edit layer and then empties the map, so later add calls
        // with the same keys create fresh views.
        Iterator<View> ite = mResourceViewMap.values().iterator();
        while (ite.hasNext()) {
            BDReaderRootView.this.recycleView(ite.next(), mEditRelativeLayout);
        }
        mResourceViewMap.clear();
        if (isInvalidate) {
            invalidate();
        }
    }

    /**
     * 在重新绘制笔记view之前通过该方法保存需要清除的view的map中的key值
     * 保存的是 笔记view 和 标记 的key
     */
    private void saveClearKeys() {
        if (mResourceViewMap == null) {
            return;
        }
        // Snapshot of note (@noteRectId:) and mark (@markId:) keys only; image, link and other
        // overlays are not collected, so a note re-render leaves them in place.
        clearNoteKeyArrayList.clear();
        Iterator<String> keyIterator = mResourceViewMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (key.contains("@noteRectId:") || key.contains("@markId:")) {
                clearNoteKeyArrayList.add(key);
            }
        }
    }

    /**
     * 清除笔记view
     * <p/>
     * 清除之前保存的所有 笔记 、标记 视图。
     */
    private void clearNoteView() {
        // Note rectangles are dropped at once; rebinding the notes fills the list again.
        if (mNotePostionArray != null) {
            mNotePostionArray.clear();
        }
        if (mResourceViewMap == null && clearNoteKeyArrayList.size() != 0) {
            return;
        }
        for (String key : clearNoteKeyArrayList) {
            if (key.contains("@noteRectId:") || key.contains("@markId:")) {
                final View view = mResourceViewMap.get(key);
                if (view != null) {
                    // Detaching is posted while the map entry is removed immediately, so a bind
                    // that arrives before the posted runnable finds no existing key and adds a new
                    // view, and the old view is removed from the layer afterwards.
                    postDelayed(new Runnable() {
                        public void run() {
                            BDReaderRootView.this.recycleView(view, mEditRelativeLayout);
                        }
                    }, 0);
                    mResourceViewMap.remove(key);
                }
            }
        }

    }

    /**
     * 清除之前保存的碎片想法视图。
     */
    private void clearThinkView() {
        if (mResourceViewMap == null && clearThinkKeyArrayList.size() != 0) {
            return;
        }
        // Same two-phase removal as clearNoteView, applied to the @thinkRectId: keys captured by
        // saveThinkClearKeys.
        for (String key : clearThinkKeyArrayList) {
            if (key.contains("@thinkRectId:")) {
                final View view = mResourceViewMap.get(key);
                if (view != null) {
                    postDelayed(new Runnable() {
                        public void run() {
                            BDReaderRootView.this.recycleView(view, mEditRelativeLayout);
                        }
                    }, 0);
                    mResourceViewMap.remove(key);
                }
            }
        }

    }

    /**
     * 在清除想法视图之前通过该方法保存需要清除的view的map中的key值
     */
    public void saveThinkClearKeys() {
        if (mResourceViewMap == null) {
            return;
        }
        // Must run before clearThinkView, which only removes the keys captured here.
        clearThinkKeyArrayList.clear();
        Iterator<String> keyIterator = mResourceViewMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (key.contains("@thinkRectId:")) {
                clearThinkKeyArrayList.add(key);
            }
        }
    }

    /**
     * Clears focus first when the view holds it, so the parent does not keep focus on a child that
     * is no longer attached. Any exception from the removal is caught and ignored.
     */
    protected void recycleView(View view, ViewGroup parent) {
        if (view != null && parent != null) {
            try {
                if (view == parent.findFocus()) {
                    parent.clearChildFocus(view);
                }

                parent.removeView(view);
            } catch (Throwable e) {
            }
        }
    }


    /**
     * Restyles every rectangle button bound for the given note index. getBDReaderNoteRectButton
     * stores them under the dense keys 0 to size-1, so get(i) visits each entry.
     */
    public void refreshNoteStyle(int currentIndex, int style) {
        SparseArray<BDReaderNoteRectButton> noteRectButtonSparseArray = getBDReaderNoteRectButton(currentIndex);
        if (noteRectButtonSparseArray != null && noteRectButtonSparseArray.size() != 0) {
            for (int i = 0; i < noteRectButtonSparseArray.size(); i++) {
                if (noteRectButtonSparseArray.get(i) != null) {
                    noteRectButtonSparseArray.get(i).setBG(style);
                }
            }
        }
    }

    /**
     * Collects the rectangle buttons whose keys contain "_@noteRectId:" followed by currentIndex;
     * for currentIndex 7 the pattern is "_@noteRectId:7". Matches are stored under consecutive
     * keys from 0 in map iteration order, and an empty array is returned when there are none or
     * the map is null.
     */
    public SparseArray<BDReaderNoteRectButton> getBDReaderNoteRectButton(int currentIndex) {
        SparseArray<BDReaderNoteRectButton> rectButtons = new SparseArray<BDReaderNoteRectButton>();
        if (mResourceViewMap == null) {
            return rectButtons;
        }
        int count = 0;
        Iterator<String> keyIterator = mResourceViewMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (key.contains(String.format("_%s%s", "@noteRectId:", currentIndex))) {

                View view = mResourceViewMap.get(key);
                if (view != null && view instanceof BDReaderNoteRectButton) {
                    rectButtons.append(count, (BDReaderNoteRectButton) view);
                    count++;
                }
            }
        }
        return rectButtons;
    }


    /**
     * 重刷异步刷新当前文档的正文
     */
    public boolean refreshBody(boolean onlyShowText) {
        // With onlyShowText the overlays are removed and the view invalidated before the body
        // redraws its text. Returns the body's refresh result, or false when there is no body
        // view.
        if (onlyShowText) {
            clearResourceView(onlyShowText);
        }
        if (mBDReaderBodyView != null) {
            return mBDReaderBodyView.refresh(onlyShowText);
        }
        return false;
    }

    /**
     * 重新渲染笔记内容
     */

    public void startRenderingNoteDelay() {
        // Same steps as startRenderingNote, posted to run after the current message instead of
        // immediately.
        if (mLayoutManager == null) {
            return;
        }
        postDelayed(new Runnable() {
            public void run() {
                saveClearKeys();
                clearNoteView();
                mLayoutManager.startRenderingNote(mScreenIndex);
                startRenderingThinkPost();
            }
        }, 0);
    }

    public void cleanBodyCache() {
        mBDReaderBodyView.cleanBodyCache();
    }

    /**
     * Re-renders notes: captures the current note keys, removes those overlays, asks the layout
     * manager to render notes for this screen, then schedules thought rendering. The keys must be
     * captured before rendering starts, otherwise the newly bound note views would be removed too.
     */
    public void startRenderingNote() {
        if (mLayoutManager == null) {
            return;
        }
        saveClearKeys();
        clearNoteView();
        mLayoutManager.startRenderingNote(mScreenIndex);
        startRenderingThinkPost();
    }

    public BDReaderBodyView getReaderBodyView() {
        return mBDReaderBodyView;
    }

    /**
     * 更新页脚进度
     */
    public void refreshReaderFooterView(boolean isHasSetCount, boolean hasReadWhole) {
        mBDReaderFooterView.refresh(isHasSetCount, hasReadWhole);
    }

    /**
     * 更新头部时间
     */
    public void refreshReaderTimeView(long currentTimeMs) {
        // Formats the timestamp as 24-hour "HH:mm", so a time at quarter past two in the afternoon
        // shows as 14:15.
        mBDReaderHeaderView.setTimeText(StringUtils.getFormatDate("HH:mm", currentTimeMs));
    }

    /**
     * 更新头部当前电量
     */
    public void refreshReaderBatteryView(float currentBatteryPercent) {
        mBDReaderHeaderView.setBatteryProgress(currentBatteryPercent);
    }

    public void refreshReaderBatteryMode(boolean isOn) {
        mBDReaderHeaderView.setBatteryMode(isOn);
    }

    public void refreshReaderReminderView(int cloudFlags) {
        mBDReaderFooterView.setReminderType(cloudFlags);
    }

    public void onStartCloudSync() {
        mBDReaderFooterView.onStartCloudSync();
    }

    public void onStopCloudSync() {
        mBDReaderFooterView.onStopCloudSync();
    }


    /**
     * The screen index is not used here; the paint view takes the positions and flags directly.
     */
    public void onEditNotetion(int screenIndex, Object startAndEndPosition, boolean isShow, int pageScreenType) {
        mBdReaderEditNotePaintView.onEditNotetion(startAndEndPosition,
                isShow, pageScreenType);
    }

    public void resetCacheNoteData() {
        mBdReaderEditNotePaintView.resetCacheNoteData();
    }

    public void onEditSelection(int screenIndex, Object startAndEndPosition, boolean isShow, int pageScreenType) {
        mBdReaderEditNotePaintView.onEditSelection(startAndEndPosition,
                isShow, pageScreenType);
    }

    /**
     * 搜索背景绘制
     *
     * @param screenIndex
     * @param startAndEndPosition
     */
    public void refreshSearchWord(int screenIndex, Object startAndEndPosition) {
        // Each parsed entry is expected to hold six ints: page, x, y, width, height and one more
        // value; entries of any other length are skipped. Only entries whose page equals
        // screenIndex minus BDReaderActivity.mScreenOffset are drawn, so screenIndex 5 with offset
        // 2 draws the entries for page 3.
        final int[][] rects = BDReaderCloudSyncHelper.parseData(startAndEndPosition);
        if (rects != null) {
            mBdReaderEditNotePaintView.setVisibility(VISIBLE);
            // Earlier highlights are removed before the new ones are added, so results do not pile
            // up across searches.
            mBdReaderEditNotePaintView.removeAllViews();
            for (int i = 0; i < rects.length; i++) {
                int[] rect = rects[i];
                if (rect == null || rect.length != 6) {
                    continue;
                }
                if (rect[0] == screenIndex - BDReaderActivity.mScreenOffset) {
                    Rect readerRect = new Rect(rect[1], rect[2],
                            rect[1] + rect[3],
                            rect[2] + rect[4]);

                    BDReaderSearchButton searchButton = new BDReaderSearchButton(getContext());
                    // Night and day pass different style codes to setUI.
                    if (BDReaderState.isNightMode) {
                        searchButton.setUI(3, readerRect);
                    } else {
                        searchButton.setUI(2, readerRect);
                    }
                    mBdReaderEditNotePaintView.addView(searchButton);

                }
            }
        }

        // The listener is told drawing finished even when nothing could be parsed.
        mBDReaderNotationListener.setDrawFinish(true);
    }

    public void hideNoteView() {
        mBdReaderEditNotePaintView.hideNoteView();
    }

    public void setReaderReminderVisibility() {
        mBDReaderFooterView.setReminderVisibility();
    }

    public void addCustomEventListener(
            BDReaderViewPagerHelper.OnReaderTapListener listener, int index) {
        // index = -1 最后优先级 index=0 最高优先级
        if (index == 0) {
            eventList.addFirst(listener);
        } else if (index == -1) {
            eventList.addLast(listener);
        } else {
            // Any index other than 0 and -1 inserts at that position; LinkedList.add throws
            // IndexOutOfBoundsException when it is negative or exceeds the list size.
            eventList.add(index, listener);
        }
    }

    public LinkedList<BDReaderViewPagerHelper.OnReaderTapListener> getEventList() {
        return eventList;
    }

    /**
     * Called on reset so the listeners of the previous page's overlays stop being reachable
     * through getEventList.
     */
    public void cleanEventList() {
        eventList.clear();
    }

    /**
     * 绘制图片
     *
     * @param screenIndex screenIndex
     * @param position    解析图片路径时传入的下标
     * @param type        图片类型，5为本地资源id
     * @param diSplaySize 为1时夜间模式不加遮罩
     * @param rect        绘制的位置
     * @param imgPath     图片路径
     */
    public void addImageView(int screenIndex, int position, final int type,
                             final int diSplaySize, Rect rect, int pageWidth, String imgPath, final int orderPosition) {
        // Paths that are not local file URLs are passed to the resource listener for rewriting,
        // except type 5, whose path is a resource id. Without a listener the path stays as given.
        if (imgPath.indexOf("file://") != 0) {
            if (type != 5 && BDReaderActivity.getIResourceListener() != null) {
                imgPath = BDReaderActivity.getIResourceListener().onParseSmallPic(imgPath, position);
            }
        }

        // realRect is the caller's Rect itself, not a copy, so the adjustments below also change
        // the Rect the caller passed in.
        Rect realRect = rect;
        int newType = type;

        if (type == 4) {//大图
            //需要四周补充 4*px
            int width = realRect.right - realRect.left;

            // Widening needs a known page width and an SDK above 10. The target is one sixth of
            // the screen width in dp less 24 dp on each side; a narrower image is widened equally
            // on both sides, with the shift clamped to its left coordinate so it cannot start left
            // of 0.
            if (pageWidth > 0 && Utils.getSDKVersionNumber() > 10) {
                int pagePadding = 24;
                int displayWidth = DeviceUtils.getScreenWidthDp(mContext.getApplicationContext()) - pagePadding - pagePadding;
                int imgWidth = displayWidth / 6;//一行显示六分之一
                if (width < imgWidth && pageWidth > imgWidth) {
                    int guidLeft = (imgWidth - width) / 2;
                    // Example: a 360 dp screen gives (360 - 48) / 6 = 52; an image from 10 to 40
                    // (width 30) wants 11 on each side, clamped to 10, becoming 0 to 50, and the
                    // 4-unit border below then makes it -4 to 54.
                    guidLeft = guidLeft > realRect.left ? realRect.left : guidLeft;
                    realRect.left -= guidLeft;
                    realRect.right += guidLeft;
                    newType = 4;
                }
            }
            // The 4-unit border on every side is taken back out of width and height before
            // loading, by the width -= 8 and height -= 8 further down.
            realRect.left -= 4;
            realRect.top -= 4;
            realRect.right += 4;
            realRect.bottom += 4;
        }


        // The key uses the adjusted rectangle and final path, so the same image at the same place
        // on the same screen is added only once until the overlays are cleared.
        String key = String.format(
                "%s%s%s%s%s_%s", screenIndex, realRect.left, realRect.top, realRect.right, realRect.bottom, imgPath);
        boolean isExist = mResourceViewMap.containsKey(key);
        // Images for another screen are ignored, and an empty path creates no view.
        if (mScreenIndex == screenIndex && !isExist) {
            if (TextUtils.isEmpty(imgPath)) {
                return;
            }

            final int finalLeft = realRect.left;
            final int finalTop = realRect.top;
            int width = realRect.right - finalLeft;
            int height = realRect.bottom - finalTop;

            boolean isGif = false;
            // Case-insensitive check for ".gif" anywhere in the path, not only as the extension.
            isGif = imgPath.toLowerCase(Locale.getDefault()).contains(".gif"); //路径是否包含.gif
            boolean isEpubCoverPage = (newType == 1) && (mPageViewType == 1) && (finalLeft > 0);
            final BDReaderImageView imgBtn = new BDReaderImageView(mContext, isGif, isEpubCoverPage);
            imgBtn.setBDReaderViewPager(mBdReaderViewPager, mScreenIndex);
            // Registered at the head of the tap list, ahead of everything registered earlier.
            this.addCustomEventListener(imgBtn, 0);

            // Pixel rectangle used for sizing and placement; realRect above is in layout units.
            final Rect tempRect = DeviceUtils.dip2px(mContext.getApplicationContext(), realRect, null);
            final int dipWidth = tempRect.width();
            final int dipHeight = tempRect.height();
            //添加夜间遮罩层
            if (BDReaderState.isNightMode && diSplaySize != 1) {
                imgBtn.setColorFilter(IMAGE_FORCEGROUND_NIGHT_COVER);
            }

            imgBtn.setImageSize(dipWidth, dipHeight);

            final int paddingLeft = mEditRelativeLayout.getPaddingLeft();
            final int paddingRight = mEditRelativeLayout.getPaddingRight();
            // Alignment is only set when the pixel rectangle starts inside the padded layer. gap
            // is the space left on the right: layer width minus both paddings minus the image's
            // left and width. Example: layer 1080 px, paddings 48, left 100, width 900 give 1080 -
            // 48 - 100 - 900 - 48 = -16, so the image is right-aligned with that offset instead of
            // overflowing.
            if (tempRect.left + paddingLeft >= 0 && tempRect.top >= 0) {
                int gap = mEditRelativeLayout.getWidth() - paddingRight - tempRect.left - tempRect.width() - paddingLeft;
                if (gap < 0) {
                    //right
                    imgBtn.setAlignRightPosition(gap, tempRect.top);
                } else {
                    //left
                    imgBtn.setAlignLeftPosition(tempRect.left, tempRect.top);
                }
            }
            // Only types 0, 2 and 4 get a click handler. The ratio comes from the pixel rectangle,
            // which still includes the border for type 4, and the click is reported only while
            // this page is current and not in full screen mode.
            if (newType == 0 || newType == 2 || newType == 4) {
                //图片需要响应点击事件
                final float ratio = tempRect.width() / (float) tempRect.height();
                if (newType == 4) {//大图，去掉补充的边界4*px
                    width -= 8;
                    height -= 8;
                }
                final String finalImgPath = imgPath;
                imgBtn.setUpRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (BDReaderActivity.getIResourceListener() != null
                                && mScreenIndex == BDReaderActivity.mScreenIndex && !mIsFullScreen) {
                            BDReaderActivity.getIResourceListener()
                                    .onImageClick(finalImgPath, ratio, diSplaySize);
                        }
                    }
                });
            }
            // EPUB books load their images through the EPUB content listener by file name; all
            // other books go through the image loaders below.
            WKBook mBook = BDReaderActivity.getmWkBook();
            if (mBook != null && ".epub".equals(mBook.mFileExt)) {
                String epubFileName = EpubUtil.getInstance().getFileName(imgPath);
                loadEpubImage(mBook.mLocalPath, epubFileName, imgBtn, width, height);
            } else {
                // Negative sizes are raised to 1 so the loaders' check for sizes below 1 lets them
                // through.
                if (width < 0 || height < 0) {
                    width = (width < 0) ? 1 : width;
                    height = (height < 0) ? 1 : height;
                }
                final String finalImgPath = imgPath;
                if (isGif) {//.gif格式
                    // GIFs load from the bare file path, and not at all once the hosting activity
                    // is destroyed; Activity.isDestroyed exists only from API 17, so on older
                    // versions the load always goes ahead.
                    imgPath = finalImgPath.replace("file://", "");
                    imgBtn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    boolean shouldLoaded = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext != null) {
                        if (mContext instanceof Activity) {
                            Activity activity = (Activity) mContext;
                            shouldLoaded = !activity.isDestroyed();
                        }
                    }
                    if (shouldLoaded) {
                        loadImage(imgPath, imgBtn, newType, width, height, pageWidth);
                    }
                } else {
                    // Type 5 paths hold a drawable resource id as decimal text; a non-numeric path
                    // is caught and logged, leaving the view without an image.
                    if (type == 5) {
                        try {
                            imgBtn.loadResid(Integer.parseInt(finalImgPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        loadImage(finalImgPath, imgBtn, newType, width, height, pageWidth, diSplaySize, orderPosition);
                    }
                }
            }
            // Type 1 images go beneath the other children: at index 0, or at index 1 when
            // orderPosition is 2 so one existing view stays below them. Other types are appended
            // on top.
            if (newType == 1) {
                if (orderPosition == 2) {
                    mEditRelativeLayout.addView(imgBtn, 1);
                } else {
                    mEditRelativeLayout.addView(imgBtn, 0);
                }
            } else {
                mEditRelativeLayout.addView(imgBtn);
            }
            // The key is recorded whether or not a load was started, so a skipped load still
            // blocks a second add of the same image.
            mResourceViewMap.put(key, imgBtn);
        }

    }

    /**
     * 加载图片
     *
     * @param strPath 资源路径
     * @param btn     显示控件
     * @param type    图片类型
     * @param width   图片宽度
     * @param height  图片高度
     */
    private void loadImage(String strPath, final BDReaderImageView btn, final int type, final int width, final int height, final int pageWidth) {

        // No load for a zero or negative target size; width is also used as a divisor in
        // setResource.
        if (width < 1 || height < 1) {
            return;
        }
        String path = null;
        // In local preview, everything before "/bookeditor" is swapped for the books host, and
        // escaped "&amp;" is turned back into "&".
        if (BDReaderActivity.isLocalPreview
                && !TextUtils.isEmpty(strPath)
                && strPath.contains("/bookeditor")) {
            int index2 = strPath.indexOf("/bookeditor");
            String serverPath = strPath.substring(0, index2);
            path = strPath.replace(serverPath, "http://books.example/");
            //还原转义的&符号
            path = path.replaceAll("&amp;", "&");

        } else {
            path = strPath;
        }
        // Load start and failure are forwarded to the resource listener when one is set; a
        // successful load is handled in setResource.
        LightGlideManager.start().showCustomTarget(path, null, new BitmapImageViewTarget(btn.getImageView()) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (BDReaderActivity.getIResourceListener() != null) {
                    BDReaderActivity.getIResourceListener().onImageBefore(btn.getImageView());
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (BDReaderActivity.getIResourceListener() != null) {
                    BDReaderActivity.getIResourceListener().onImageFail(btn.getImageView());
                }
            }

            @Override
            protected void setResource(final Bitmap resource) {
                if (resource != null && btn != null) {
                    // Type 4 shows only the top band of the bitmap that has the target's
                    // width-to-height ratio. height2 is that band's height, capped at the bitmap's
                    // height. Example: target 300 x 200 and bitmap 600 x 1000 give 200 * 600 / 300
                    // = 400, so rows 0 to 400 are shown.
                    if (type == 4) {//大图
                        int height1 = resource.getHeight();
                        int height2 = height * resource.getWidth() / width;
                        height2 = height2 > height1 ? height1 : height2;
                        BitmapRegionDecoder decoder = null;
                        InputStream inputStream = null;
                        ByteArrayOutputStream baos = null;
                        // A crop height below 1 shows the whole bitmap instead, provided it is not
                        // empty.
                        if (height2 < 1) {
                            if (resource.getWidth() >= 1 && height1 >= 1) {
                                btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                                btn.getImageView().setImageBitmap(resource);
                            }
                            return;
                        }
                        try {
                            baos = new ByteArrayOutputStream();
                            // BitmapRegionDecoder reads encoded data, so the bitmap is re-encoded
                            // as lossless PNG in memory first. The streams are closed in finally;
                            // if creation fails the decoder stays null and no image is set.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            inputStream = new ByteArrayInputStream(baos.toByteArray());
                            decoder = BitmapRegionDecoder.newInstance(inputStream, true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (baos != null) {
                                    baos.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        Rect location = new Rect(0, 0, resource.getWidth(), height2);


                        btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        if (decoder != null) {
                            try {
                                btn.getImageView().setImageBitmap(decoder.decodeRegion(location, null));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The decoder is recycled whether or not the region decoded.
                                decoder.recycle();
                            }
                        }
                    } else {
                        btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        btn.getImageView().setImageBitmap(resource);
                    }
                }
            }
        });
    }

    private void loadImage(String strPath,
                           final BDReaderImageView btn, final int type, final int width,
                           final int height, final int pageWidth, final int diSplaySize, final int orderPosition) {
        if (width < 1 || height < 1) {
            return;
        }

        // Routes by display flag and order: diSplaySize 1 goes to the filtering loader, an
        // orderPosition other than 0 and 2 gets a bitmap rebuilt for the exact target size, and
        // everything else uses the plain loader.
        if (diSplaySize == 1) {
            loadImage(strPath, btn, type, width, height, pageWidth, diSplaySize);
        } else if (orderPosition != 0 && orderPosition != 2) {
            String path = null;
            if (BDReaderActivity.isLocalPreview
                    && !TextUtils.isEmpty(strPath)
                    && strPath.contains("/bookeditor")) {
                int index2 = strPath.indexOf("/bookeditor");
                String serverPath = strPath.substring(0, index2);
                path = strPath.replace(serverPath, "http://books.example/");
                //还原转义的&符号
                path = path.replaceAll("&amp;", "&");

            } else {
                path = strPath;
            }

            LightGlideManager.start().showCustomTarget(path, null, new BitmapImageViewTarget(btn.getImageView()) {

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (BDReaderActivity.getIResourceListener() != null) {
                        BDReaderActivity.getIResourceListener().onImageBefore(btn.getImageView());
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (BDReaderActivity.getIResourceListener() != null) {
                        BDReaderActivity.getIResourceListener().onImageFail(btn.getImageView());
                    }
                }

                @Override
                protected void setResource(final Bitmap resource) {
                    if (resource != null && btn != null) {
                        // The loaded bitmap is replaced by BitmapUtils.createRepeater's result for
                        // the target width and height before the same crop as the plain loader.
                        Bitmap newResource = BitmapUtils.createRepeater(width, height, resource);

                        if (type == 4) {
                            int height1 = newResource.getHeight();
                            int height2 = height * newResource.getWidth() / width;
                            height2 = height2 > height1 ? height1 : height2;
                            BitmapRegionDecoder decoder = null;
                            InputStream inputStream = null;
                            ByteArrayOutputStream baos = null;
                            if (height2 < 1) {
                                if (newResource.getWidth() >= 1 && height1 >= 1) {
                                    btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    btn.getImageView().setImageBitmap(newResource);
                                }
                                return;
                            }
                            try {
                                baos = new ByteArrayOutputStream();
                                newResource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                inputStream = new ByteArrayInputStream(baos.toByteArray());
                                decoder = BitmapRegionDecoder.newInstance(inputStream, true);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (baos != null) {
                                        baos.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Rect location = new Rect(0, 0, newResource.getWidth(), height2);

                            btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                            if (decoder != null) {
                                try {
                                    btn.getImageView().setImageBitmap(decoder.decodeRegion(location, null));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    decoder.recycle();
                                }
                            }
                        } else {
                            btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                            btn.getImageView().setImageBitmap(newResource);
                        }


                    }
                }

            });
        } else {
            loadImage(strPath, btn, type, width, height, pageWidth);
        }
    }

    private void loadImage(String strPath,
                           final BDReaderImageView btn, final int type, final int width,
                           final int height, final int pageWidth, final int diSplaySize) {
        if (width < 1 || height < 1) {
            return;
        }

        // Reached from the eight-argument loader only with diSplaySize 1; the else branch falls
        // back to the plain loader.
        if (diSplaySize == 1) {
            String path = null;
            if (BDReaderActivity.isLocalPreview
                    && !TextUtils.isEmpty(strPath)
                    && strPath.contains("/bookeditor")) {
                int index2 = strPath.indexOf("/bookeditor");
                String serverPath = strPath.substring(0, index2);
                path = strPath.replace(serverPath, "http://books.example/");
                //还原转义的&符号
                path = path.replaceAll("&amp;", "&");

            } else {
                path = strPath;
            }

            LightGlideManager.start().showCustomTarget(path, null, new BitmapImageViewTarget(btn.getImageView()) {

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (BDReaderActivity.getIResourceListener() != null) {
                        BDReaderActivity.getIResourceListener().onImageBefore(btn.getImageView());
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (BDReaderActivity.getIResourceListener() != null) {
                        BDReaderActivity.getIResourceListener().onImageFail(btn.getImageView());
                    }
                }

                @Override
                protected void setResource(final Bitmap resource) {
                    if (resource != null && btn != null) {
                        // BitmapUtils.filterBitmap is applied to the loaded bitmap before the
                        // crop; this is the loader used for diSplaySize 1, the case in which
                        // addImageView also skips the night mask.
                        Bitmap newResource = BitmapUtils.filterBitmap(resource);

                        if (type == 4) {
                            int height1 = newResource.getHeight();
                            int height2 = height * newResource.getWidth() / width;
                            height2 = height2 > height1 ? height1 : height2;
                            BitmapRegionDecoder decoder = null;
                            InputStream inputStream = null;
                            ByteArrayOutputStream baos = null;
                            if (height2 < 1) {
                                if (newResource.getWidth() >= 1 && height1 >= 1) {
                                    btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    btn.getImageView().setImageBitmap(newResource);
                                }
                                return;
                            }
                            try {
                                baos = new ByteArrayOutputStream();
                                newResource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                inputStream = new ByteArrayInputStream(baos.toByteArray());
                                decoder = BitmapRegionDecoder.newInstance(inputStream, true);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (baos != null) {
                                        baos.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Rect location = new Rect(0, 0, newResource.getWidth(), height2);

                            btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                            if (decoder != null) {
                                try {
                                    btn.getImageView().setImageBitmap(decoder.decodeRegion(location, null));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    decoder.recycle();
                                }
                            }
                        } else {
                            btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                            btn.getImageView().setImageBitmap(newResource);
                        }
                    }
                }

            });
        } else {
            loadImage(strPath, btn, type, width, height, pageWidth);
        }
    }


    private void loadEpubImage(String localPath, String fileName, BDReaderImageView btn, int width, int height) {
        // Returns without loading when the book path or file name is empty, the view is null, or
        // no EPUB listener is registered.
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(fileName) || btn == null) {
            return;
        }
        BDReaderActivity.OnEpubContentListener onEpubContentListener = BDReaderActivity.getOnEpubContentListener();
        if (onEpubContentListener == null) {
            return;
        }
        onEpubContentListener.onLoadImage(localPath, fileName, btn.getImageView(),
                width,
                height
        );
    }

    /**
     * The first string is the "src" of the first item in the "c" array of the element at index;
     * the second is the album caption formatted with the array's element count, so five elements
     * give a caption built from "5". Any parse failure is swallowed, leaving the entries not yet
     * set as null.
     */
    public String[] parseData(int index, String data) {
        String str[] = new String[2];
        try {
            JSONArray array = new JSONArray(data);
            str[0] = array.getJSONObject(index).getJSONArray("c").getJSONObject(0).getString("src");
            str[1] = String.format(getResources().getString(R.string.bdreader_album_text), "" + array.length());
        } catch (Exception ignored) {
        }
        return str;
    }

    /**
     * 绘制图集
     *
     * @param screenIndex screenIndex
     * @param rect        绘制的位置
     * @param position    图集下标
     * @param data        图集列表json
     */
    public void addGalleryView(int screenIndex, Rect rect, final int position,
                               final String data) {
        // The key includes the full JSON data, so two galleries at the same place with different
        // data get separate views.
        String key = String.format("%s%s%s%s%s_%s", screenIndex, rect.left, rect.top, rect.right, rect.bottom, data);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && !isExist) {
            String imgPath = "";
            // Without a resource listener the picture path stays empty; parseData is run once for
            // the picture path and again for the caption.
            if (BDReaderActivity.getIResourceListener() != null) {
                imgPath = BDReaderActivity.getIResourceListener().onParseGalleryPic(parseData(position, data)[0]);
            }
            final String text = "" + parseData(position, data)[1];
            final int dipLeft = rect.left, dipTop = rect.top;
            final int width = rect.right - dipLeft;
            final int height = rect.bottom - dipTop;
            final Rect tempRect = DeviceUtils.dip2px(mContext.getApplicationContext(), rect, null);

            final int dipWidth = (tempRect.width());
            final int dipHeight = (tempRect.height());
            // The thumbnail is inflated without a parent and sized by explicit RelativeLayout
            // params whose top and left margins place it at the pixel rectangle.
            final View v = LayoutInflater.from(mContext).inflate(R.layout.bdreader_widget_album_thumbnail, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dipWidth, dipHeight);
            layoutParams.setMargins(tempRect.left, tempRect.top, 0, 0);
            v.setLayoutParams(layoutParams);
            if (BDReaderState.isNightMode) {
                v.setBackgroundColor(IMAGE_BACKGROUND_NIGHT_COLOR);
            }

            BDReaderImageView imgBtn = (BDReaderImageView) v.findViewById(R.id.bdreader_album_thumbnail_imageview);
            imgBtn.setBDReaderViewPager(mBdReaderViewPager, mScreenIndex);
            imgBtn.setImageSize(-1, -1);
            YueduText textView = (YueduText) v.findViewById(R.id.bdreader_album_thumbnail_textview);
            textView.setText(text);
            // A tap reports the gallery position and data, only while this page is current.
            imgBtn.setUpRunnable(new Runnable() {
                @Override
                public void run() {
                    if (BDReaderActivity.getIResourceListener() != null
                            && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        BDReaderActivity.getIResourceListener()
                                .onGalleryClick(position, data);
                    }
                }
            });
            loadGallery(imgPath, imgBtn, width, height);
            mEditRelativeLayout.addView(v);
            mResourceViewMap.put(key, v);
        }
    }

    private void loadGallery(String imgPath, final BDReaderImageView btn, final int width, final int height) {
        // Load start and failure go to the gallery-specific listener callbacks; the loaded bitmap
        // is shown centre-cropped.
        LightGlideManager.start().showCustomTarget(imgPath, null, new BitmapImageViewTarget(btn.getImageView()) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (BDReaderActivity.getIResourceListener() != null) {
                    BDReaderActivity.getIResourceListener().onGalleryPicBefore(btn.getImageView());
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (BDReaderActivity.getIResourceListener() != null) {
                    BDReaderActivity.getIResourceListener().onGalleryPicFail(btn.getImageView());
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null && btn != null) {
                    btn.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    btn.getImageView().setImageBitmap(resource);
                }
            }

        });
    }

    /**
     * 批注绘制
     */
    public void addAnnotationView(int screenIndex, Rect rect, final int textSize, final String data, final String fontName) {
        // Places an annotation marker: a day or night icon filling the rectangle which, on tap,
        // opens the annotation card at the icon's position with the annotation text, font size and
        // font name.
        String key = String.format("%s%s%s%s%s_%s", screenIndex, rect.left, rect.top, rect.right, rect.bottom, data);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && !isExist) {
            Rect tempRect = DeviceUtils.dip2px(mContext.getApplicationContext(), rect, null);
            final int dipWidth = tempRect.width();
            final int dipHeight = tempRect.height();
            final int dipLeft = tempRect.left;
            final int dipTop = tempRect.top;
            final BDReaderImageView imgBtn = new BDReaderImageView(mContext);
            imgBtn.CANCELLENGTH = Integer.MAX_VALUE;
            imgBtn.setPadding(0, 0, 0, 0);
            imgBtn.setBDReaderViewPager(mBdReaderViewPager, mScreenIndex);
            this.addCustomEventListener(imgBtn, 0);
            final int offectX = 0;
            final int offectY = 0;
            imgBtn.setImageSize(dipWidth + offectX + offectX, dipHeight + offectY + offectY);
            imgBtn.setAlignLeftPosition(dipLeft - offectX, dipTop - offectY);
            imgBtn.setUpRunnable(new Runnable() {
                @Override
                public void run() {
                    if (mScreenIndex == BDReaderActivity.mScreenIndex) {
                        if (mAnnotationCardFrameLayout != null) {
                            int[] location = new int[2];
                            // The card is positioned from the icon's location in the window and
                            // its current width and height, and is only shown while this page is
                            // current.
                            imgBtn.getImageView().getLocationInWindow(location);
                            mAnnotationCardFrameLayout.showOrHide(location[0], location[1],
                                    imgBtn.getImageView().getWidth(), imgBtn.getImageView().getHeight(),
                                    data, textSize, fontName, BDReaderState.isNightMode);
                        }
                    }
                }
            });
            if (BDReaderState.isNightMode) {
                imgBtn.loadResid(R.drawable.bdreader_annotation_night);
            } else {
                imgBtn.loadResid(R.drawable.bdreader_annotation_day);
            }
            mEditRelativeLayout.addView(imgBtn);
            mResourceViewMap.put(key, imgBtn);
        }
    }

    /**
     * 代码按钮绘制
     *
     * @param screenIndex screenIndex
     * @param rect        点击响应区域 ,绘制取dip位置
     * @param fullRect    pt为单位的区域
     * @param bkgColor    代码库背景色
     * @param data        点击响应
     */
    public void addCodeButtonView(final int screenIndex, final int position, final Rect rect, final Rect fullRect, final int bkgColor, final String data) {
        // Builds a code block overlay: a container coloured with the code reader background plus
        // an enlarge button. Both call onCodeButtonClick with the code engine and the full
        // rectangle, only when the context is the reader activity and this page is current.
        String key = String.format("%s%s%s%s%s_%s", screenIndex, rect.left, rect.top, rect.right, rect.bottom, data);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && !isExist) {

            final Rect tempRect = DeviceUtils.dip2px(mContext.getApplicationContext(), rect, null);
            final int dipWidth = tempRect.width();
            final int dipHeight = tempRect.height();
            final int dipLeft = tempRect.left;
            final int dipTop = tempRect.top;
            View v = LayoutInflater.from(mContext).inflate(R.layout.bdreader_widget_code_button, null);
            v.setBackgroundColor(ReaderConfigHelper.getCodeReaderBackgroundColor(mContext));
            ImageButton ib_open = (ImageButton) v.findViewById(R.id.ib_open);
            if (BDReaderState.isNightMode) {
                ib_open.setImageResource(R.drawable.bdreader_ic_code_enlarge_night);
            } else {
                ib_open.setImageResource(R.drawable.bdreader_ic_code_enlarge);
            }
            ib_open.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (BDReaderActivity.getIResourceListener() != null
                            && mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        BDReaderActivity.getIResourceListener()
                                .onCodeButtonClick(((BDReaderActivity) mContext), screenIndex, position, mLayoutManager.getCodeEngineInterface(), fullRect, bkgColor, data);
                    }
                }
            });

            BDReaderImageView horizontal = (BDReaderImageView) v.findViewById(R.id.iv_transparent_horizontal);
            horizontal.getImageView().
                    setImageResource(ReaderConfigHelper.getCustomizedCodeTransparentVertical(getContext()));
            horizontal.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);

            BDReaderImageView vertical = (BDReaderImageView) v.findViewById(R.id.iv_transparent_vertical);
            vertical.getImageView().
                    setImageResource(ReaderConfigHelper.getCustomizedCodeTransparentHorizontal(getContext()));
            vertical.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);

            Drawable d_ib = BDReaderState.isNightMode ?
                    getResources().getDrawable(R.drawable.bdreader_ic_code_enlarge_night)
                    : getResources().getDrawable(R.drawable.bdreader_ic_code_enlarge);
            // If the enlarge icon is taller than the rectangle, the container grows to the icon
            // height and moves up by half the difference to stay centred. Example: rectangle 30 px
            // high, icon 48 px give height 48 and top margin dipTop - 9, with the button's bottom
            // margin dropped to 0; otherwise the button keeps 10 px bottom and right margins.
            int d_heigth = d_ib.getIntrinsicHeight();

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dipWidth, dipHeight);
            layoutParams.setMargins(dipLeft, dipTop, 0, 0);
            if (d_heigth > dipHeight) {
                layoutParams.height = d_heigth;
                layoutParams.topMargin = dipTop - (d_heigth - dipHeight) / 2;
                FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) ib_open.getLayoutParams());
                lp.bottomMargin = 0;
                lp.rightMargin = 10;
                ib_open.setLayoutParams(lp);
            } else {
                FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) ib_open.getLayoutParams());
                lp.bottomMargin = 10;
                lp.rightMargin = 10;
                ib_open.setLayoutParams(lp);
            }
            v.setLayoutParams(layoutParams);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (BDReaderActivity.getIResourceListener() != null
                            && mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        BDReaderActivity.getIResourceListener()
                                .onCodeButtonClick(((BDReaderActivity) mContext), screenIndex, position, mLayoutManager.getCodeEngineInterface(), fullRect, bkgColor, data);
                    }
                }
            });
            mEditRelativeLayout.addView(v);
            mResourceViewMap.put(key, v);
        }
    }

    /**
     * 超链绘制
     *
     * @param screenIndex screenIndex
     * @param position
     * @param rect        位于的区域
     * @param bkgColor    背景色
     * @param id          链接ID
     * @param padingLeft  左右边距
     * @param padingTop   上下边距
     * @param data        透传数据
     */
    public void addHrefView(int screenIndex, final int position, final Rect rect, final int bkgColor, final int id, final int padingLeft, final int padingTop, final String data) {
        // Links are keyed by id rather than by data, so two links with the same id and rectangle
        // share one view.
        String key = String.format("%s%s%s%s%s_%s%s", screenIndex, rect.left, rect.top, rect.right, rect.bottom, "@id:", id);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && !isExist) {
            final Rect tempRect = DeviceUtils.dip2px(mContext.getApplicationContext(), rect, null);
            final int dipWidth = tempRect.width();
            final int dipHeight = tempRect.height();
            final int dipLeft = tempRect.left;
            final int dipTop = tempRect.top;
            // The touch area is widened by the converted padding on each side: a rectangle w x h
            // at (l, t) with paddings p and q becomes (w + 2p) x (h + 2q) at (l - p, t - q).
            final int widthPadding = (int) DeviceUtils.dip2px(mContext.getApplicationContext(), padingLeft);
            final int heightPadding = (int) DeviceUtils.dip2px(mContext.getApplicationContext(), padingTop);
            final BDReaderHrefView imgBtn = new BDReaderHrefView(mContext);
            imgBtn.setBDReaderViewPager(mBdReaderViewPager, mScreenIndex);
            this.addCustomEventListener(imgBtn, 0);
            // Fully transparent at rest; the down runnable calls changeColor with 0.2 and the
            // cancel and up runnables with 0.0, each only when the context is the reader activity
            // and this page is current.
            imgBtn.setAlpha(0.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dipWidth + widthPadding * 2, dipHeight + heightPadding * 2);
            layoutParams.setMargins(dipLeft - widthPadding, dipTop - heightPadding, 0, 0);
            imgBtn.setLayoutParams(layoutParams);
            imgBtn.setDownRunnable(new Runnable() {
                public void run() {
                    if (mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        imgBtn.changeColor(bkgColor, 0.2f, data, id, mResourceViewMap);
                    }
                }
            });
            imgBtn.setCancelRunnable(new Runnable() {
                public void run() {
                    if (mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        imgBtn.changeColor(bkgColor, 0.0f, data, id, mResourceViewMap);
                    }
                }
            });
            // Up resets the highlight and then reports the link data, only with a resource
            // listener registered.
            imgBtn.setUpRunnable(new Runnable() {
                public void run() {
                    if (BDReaderActivity.getIResourceListener() != null && mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        imgBtn.changeColor(bkgColor, 0.0f, data, id, mResourceViewMap);
                        BDReaderActivity.getIResourceListener()
                                .onHrefButtonClick(((BDReaderActivity) mContext), data);
                    }
                }
            });
            mEditRelativeLayout.addView(imgBtn);
            mResourceViewMap.put(key, imgBtn);
        }
    }

    public void onBindNotationView(int screenIndex, Rect rect, final int bgColor, final int index, final String data, final int[][] pointArray, boolean needSync) {
        // Note rectangles are keyed with the @noteRectId: suffix and the note index, which is what
        // saveClearKeys and getBDReaderNoteRectButton search for.
        String key = String.format("%s%s%s%s%s_%s%s", screenIndex, rect.left, rect.top, rect.right, rect.bottom, "@noteRectId:", index);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && !isExist) {

            // A copy in layout units is kept for mNotePostionArray; the button receives the
            // original rect.
            final Rect tempRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
            final BDReaderNoteRectButton imgBtn = new BDReaderNoteRectButton(mContext);
            imgBtn.bindData(mBdReaderViewPager, mScreenIndex, index, data, rect, bgColor);
            this.addCustomEventListener(imgBtn, 0);
            // A tap opens the note flow bar with the note tag and every rectangle of the note, not
            // just this one.
            imgBtn.setUpRunnable(new Runnable() {
                public void run() {
                    if (mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        mBDReaderNotationListener.showNoteFlowBar(imgBtn.getNotationTag(), mScreenIndex, pointArray);
                    }
                }
            });
            mEditRelativeLayout.addView(imgBtn);
            mResourceViewMap.put(key, imgBtn);
            if (null != rect)
                mNotePostionArray.add(tempRect);
        }
    }

    public void onBindLinemarkPoint(Object pointArray, int screenIndex, final int bgColor, final int index, final int notationTag, final boolean needSync, final String fontColor) {
        // The key ends with the @markId: suffix and the tag, so saveClearKeys collects it for
        // removal on the next note re-render.
        String key = String.format("%s%s%s_%s%s", screenIndex, bgColor, index, "@markId:", notationTag);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && !isExist) {

            // Left padding in pixels from the page frame's left inset, or 24 when there is no
            // frame for this screen.
            int padding = 24;

            int[] frame;

            if (mScreenIndex >= 0 && (frame = mLayoutManager.getPageFrame(mScreenIndex)) != null) {
                padding = (int) DeviceUtils.dip2px(getContext(), frame[0]);
            }


            final BDReaderLinemarkPoint imgBtn = new BDReaderLinemarkPoint(getContext());
            imgBtn.bindData(screenIndex, notationTag, fontColor, bgColor, index, padding);
            // A tap records a statistic through the reader event listener when one is set, then
            // shows the note content for the tag.
            imgBtn.setUpRunnable(new Runnable() {
                public void run() {
                    if (mContext instanceof BDReaderActivity && mScreenIndex == BDReaderActivity.mScreenIndex) {
                        if (BDReaderActivity.getIReaderEventListener() != null) {
                            BDReaderActivity.getIReaderEventListener().readerViewNoteButtonStatistic();
                        }

                        mBDReaderNotationListener.showFlowNoteContent(notationTag, mScreenIndex, false);
                    }
                }
            });
            mEditRelativeLayout.addView(imgBtn);
            mResourceViewMap.put(key, imgBtn);
        }
    }

    public void onBindNotationViews(int screenIndex, Object pointArray, int notationTag, String noteText, boolean needSync) {
        // Binds one rectangle button per entry of a note's position list. Entries must hold six
        // ints (page, x, y, width, height and the value passed as bgColor); others are skipped.
        // The first valid entry fixes the page and binding stops at the first entry on another
        // page, so pages 3, 3, 4, 3 bind only the first two entries.
        final int[][] rects = BDReaderCloudSyncHelper.parseData(pointArray);
        if (rects == null) {
            return;
        }
        int tempPage = -1;
        for (int i = 0; i < rects.length; i++) {
            int[] rect = rects[i];
            if (rect == null || rect.length != 6) {
                continue;
            }
            Rect readerRect = new Rect(rect[1],
                    rect[2],
                    rect[1] + rect[3],
                    rect[2] + rect[4]);

            if (tempPage == -1) {
                tempPage = rect[0];
            }
            if (tempPage != rect[0]) {
                return;
            }
            onBindNotationView(screenIndex, readerRect, rect[5], notationTag, noteText, rects, needSync);
        }

    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * Ignored for other screens; otherwise records the full screen state and hides or shows the
     * header and footer to match.
     */
    public void onBindFullViewState(int screenIndex, boolean isFull) {
        if (mScreenIndex != screenIndex) {
            return;
        }
        mIsFullScreen = isFull;

        if (isFull) {
            mBDReaderFooterView.setVisibility(View.INVISIBLE);
            mBDReaderHeaderView.setVisibility(View.INVISIBLE);
        } else {
            mBDReaderFooterView.setVisibility(View.VISIBLE);
            mBDReaderHeaderView.setVisibility(View.VISIBLE);
        }
    }


    public void onBindCoverPage(int currentPageIndex, boolean isCover, final String imagePath) {
        // The key is index, path and flag concatenated; only the cover branch registers it, so a
        // second cover call for the same page and path is ignored while non-cover calls can
        // repeat.
        String key = currentPageIndex + imagePath + isCover;
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex != currentPageIndex || isExist) {
            return;
        }
        // Full screen state and header and footer visibility change before the path checks, so
        // they stay changed even when a missing cover file ends the call early.
        mIsFullScreen = isCover;

        if (isCover) {
            mBDReaderFooterView.setVisibility(View.INVISIBLE);
            mBDReaderHeaderView.setVisibility(View.INVISIBLE);

            int width = -1;
            int height = -1;
            final BDReaderImageView imgBtn = new BDReaderImageView(getContext());
            imgBtn.setBDReaderViewPager(mBdReaderViewPager, mScreenIndex);
            imgBtn.setImageSize(width, height);
            this.addCustomEventListener(imgBtn, 0);
            String strPath = imagePath;
            // Paths that are not file URLs are resolved through the resource listener, or become
            // empty without one; file URLs are checked on disk and a missing file stops the call.
            if (strPath.indexOf("file://") != 0) {
                if (BDReaderActivity.getIResourceListener() != null) {
                    strPath = BDReaderActivity.getIResourceListener().onParseSmallPic(strPath, 0);
                } else {
                    strPath = "";
                }
            } else {
                String filePath = strPath.substring("file://".length());
                File file = new File(filePath);
                if (!FileUtil.isFileExist(file)) {
                    return;
                }
            }

            // The scale type is chosen from the loaded bitmap by CoverImageParser; load failures
            // are ignored.
            LightGlideManager.start().showCustomTarget(strPath, null, new BitmapImageViewTarget(imgBtn.getImageView()) {

                @Override
                protected void setResource(final Bitmap resource) {
                    if (mContext != null && resource != null && imgBtn != null) {
                        imgBtn.getImageView().setScaleType(CoverImageParser.gerScaleType(mContext.getApplicationContext(), resource));
                        imgBtn.getImageView().setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                }
            });

            // Inserted at index 0 so the cover sits beneath every other overlay.
            mEditRelativeLayout.addView(imgBtn, 0);
            mResourceViewMap.put(key, imgBtn);
        } else {
            mBDReaderFooterView.setVisibility(View.VISIBLE);
            mBDReaderHeaderView.setVisibility(View.VISIBLE);
        }

    }

    public void onBindPageTypeState(int pageType, int screenIndex, int splitIndex) {
        if (mScreenIndex != screenIndex) {
            return;
        }

        // The page type is stored only for this screen; addImageView reads it when deciding
        // whether an image is an EPUB cover page.
        mPageViewType = pageType;
        if (mPageViewType == 6) {
            ArrayList<DictFileInfoModel> infoModelArrayList = BDReaderActivity.getDictFileInfo();
            if (infoModelArrayList != null && BDReaderActivity.mDictFileInfos.size() > 0 && splitIndex < BDReaderActivity.mDictFileInfos.size()) {
                int fileId = infoModelArrayList.get(splitIndex).originFileID;
                int pageId = infoModelArrayList.get(splitIndex).paraID;
            }
        }

    }



    /**
     * Entry point for the layout engine. The command string selects the handler; each handler
     * reads its values from param, using 0, an empty string or a stated default when an entry is
     * missing. Values are cast to Integer, String or Boolean, so an entry of another type throws
     * ClassCastException.
     */
    public void drawResource(Hashtable<Object, Object> param) {

        String command = param.containsKey(Integer.valueOf(10170)) ? (String) param.get(Integer.valueOf(10170)) : "";
        int currentPageIndex = param.containsKey(Integer.valueOf(10020)) ? ((Integer) param.get(Integer.valueOf(10020))).intValue() : 0;
        // Commands for other screens are dropped, except the note commands, which pass through so
        // note editing and binding reach this view whichever page it shows.
        if ((mScreenIndex != currentPageIndex) && (!this.isNoteCommend(command))) {
            return;
        }
        // Read once here and passed on as the position to addCodeButtonView and addHrefView and as
        // the image index to addImageView.
        int index = param.containsKey(Integer.valueOf(10160)) ? ((Integer) param.get(Integer.valueOf(10160)))
                .intValue() : 0;

        if (command.equals("pagetype")) {
            int splitIndex = 0;
            int pageType = 0;

            if (param.containsKey(Integer.valueOf(10500))) {
                pageType = ((Integer) param.get(Integer.valueOf(10500))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10160))) {
                splitIndex = ((Integer) param.get(Integer.valueOf(10160))).intValue();
            }
            onBindPageTypeState(pageType, currentPageIndex, splitIndex);
        } else if (command.equals("image")) {
            // 扩展图片
            int type = 0;
            if (param.containsKey(Integer.valueOf(10151))) {
                type = ((Integer) param.get(Integer.valueOf(10151))).intValue();
            }
            int diSplaySize = 0;
            if (param.containsKey(Integer.valueOf(10556))) {
                diSplaySize = ((Integer) param.get(Integer.valueOf(10556))).intValue();
            }
            String imgSrcPath = "";
            if (param.containsKey(Integer.valueOf(10180))) {
                imgSrcPath = (String) param.get(Integer.valueOf(10180));
            }
            int pageWidth = 0;
            if (param.containsKey(Integer.valueOf(10490))) {
                pageWidth = ((Integer) param.get(Integer.valueOf(10490))).intValue();
            }
            // Coordinates arrive as x, y, width and height and become Rect edges: x 10, y 20,
            // width 100, height 50 give Rect(10, 20, 110, 70). A missing width or height leaves
            // that edge at 0 rather than at x or y.
            int _x = 0, _y = 0, _width = 0, _height = 0;
            if (param.containsKey(Integer.valueOf(10120))) {
                _x = ((Integer) param.get(Integer.valueOf(10120))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10130))) {
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10140))) {
                _width = ((Integer) param.get(Integer.valueOf(10140))).intValue() + _x;
            }
            if (param.containsKey(Integer.valueOf(10150))) {
                _height = ((Integer) param.get(Integer.valueOf(10150))).intValue() + _y;
            }
            int orderPosition = 0;
            if (param.containsKey(Integer.valueOf(0))) {
                orderPosition = ((Integer) param.get(Integer.valueOf(0))).intValue();
            }
            this.addImageView(currentPageIndex, index, type, diSplaySize, new Rect(_x, _y, _width, _height), pageWidth,
                    imgSrcPath, orderPosition);

        } else if (command.equals("gallery")) {
            // 图集
            int heroId = 0;
            if (param.containsKey(Integer.valueOf(10190))) {
                heroId = ((Integer) param.get(Integer.valueOf(10190)));
            }

            String data = "";
            if (param.containsKey(Integer.valueOf(10180))) {
                data = (String) param.get(Integer.valueOf(10180));
            }
            int _x = 0, _y = 0, _width = 0, _height = 0;
            if (param.containsKey(Integer.valueOf(10120))) {
                _x = ((Integer) param.get(Integer.valueOf(10120))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10130))) {
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10140))) {
                _width = ((Integer) param.get(Integer.valueOf(10140))).intValue() + _x;
            }
            if (param.containsKey(Integer.valueOf(10150))) {
                _height = ((Integer) param.get(Integer.valueOf(10150))).intValue() + _y;
            }
            this.addGalleryView(currentPageIndex, new Rect(_x, _y, _width, _height), heroId, data);
        } else if (command.equals("button")) {
            // 按钮
            String data = "";
            if (param.containsKey(Integer.valueOf(10180))) {
                data = (String) param.get(Integer.valueOf(10180));
            }
            int _x = 0, _y = 0, _width = 0, _height = 0;
            if (param.containsKey(Integer.valueOf(10120))) {
                _x = ((Integer) param.get(Integer.valueOf(10120))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10130))) {
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10140))) {
                _width = ((Integer) param.get(Integer.valueOf(10140))).intValue() + _x;
            }
            if (param.containsKey(Integer.valueOf(10150))) {
                _height = ((Integer) param.get(Integer.valueOf(10150))).intValue() + _y;
            }
            this.addButtonView(currentPageIndex, new Rect(_x, _y, _width, _height), data);
        } else if (command.equals("codebutton")) {
            // 代码按钮绘制
            String data = "";
            if (param.containsKey(Integer.valueOf(10180))) {
                data = (String) param.get(Integer.valueOf(10180));
            }
            int bkgColor = 0;
            if (param.containsKey(Integer.valueOf(10370)))
                bkgColor = ((Integer) param.get(Integer.valueOf(10370))).intValue();
            Rect fullRect;
            if (command.equals("codebutton")) {
                // These entries are read without containsKey checks; unboxing a missing one throws
                // NullPointerException, so code button commands must carry the full rectangle.
                int _x = (Integer) param.get(Integer.valueOf(10330));
                int _y = (Integer) param.get(Integer.valueOf(10340));
                int _width = _x + (Integer) param.get(Integer.valueOf(10350));
                int _height = _y + (Integer) param.get(Integer.valueOf(10360));
                fullRect = new Rect(_x, _y, _width, _height);
            } else {
                fullRect = new Rect();
            }
            int _x = 0, _y = 0, _width = 0, _height = 0;
            if (param.containsKey(Integer.valueOf(10120)))
                _x = ((Integer) param.get(Integer.valueOf(10120))).intValue();
            if (param.containsKey(Integer.valueOf(10130)))
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            if (param.containsKey(Integer.valueOf(10140)))
                _width = ((Integer) param.get(Integer.valueOf(10140))).intValue() + _x;
            if (param.containsKey(Integer.valueOf(10150)))
                _height = ((Integer) param.get(Integer.valueOf(10150))).intValue() + _y;
            this.addCodeButtonView(currentPageIndex, index, new Rect(_x, _y, _width, _height), fullRect, bkgColor, data);
        } else if (command.equals("annotation")) {
            // 批注
            int fontSize = 0;
            if (param.containsKey(Integer.valueOf(10460)))
                fontSize = ((Integer) param.get(Integer.valueOf(10460))).intValue();
            String data = "";
            if (param.containsKey(Integer.valueOf(10180))) {
                data = (String) param.get(Integer.valueOf(10180));
            }
            String fontName = "";
            if (param.containsKey(Integer.valueOf(10470))) {
                fontName = (String) param.get(Integer.valueOf(10470));
            }
            int _x = 0, _y = 0, _width = 0, _height = 0;
            if (param.containsKey(Integer.valueOf(10120))) {
                _x = ((Integer) param.get(Integer.valueOf(10120))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10130))) {
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            }
            // A nonzero font size makes the annotation a square of that size at (x, y), ignoring
            // width and height: x 40, y 60, size 18 give Rect(40, 60, 58, 78).
            if (fontSize != 0) {
                _width = _x + fontSize;
                _height = _y + fontSize;
            } else {
                if (param.containsKey(Integer.valueOf(10140))) {
                    _width = ((Integer) param.get(Integer.valueOf(10140))).intValue() + _x;
                }
                if (param.containsKey(Integer.valueOf(10150))) {
                    _height = ((Integer) param.get(Integer.valueOf(10150))).intValue() + _y;
                }
            }
            this.addAnnotationView(currentPageIndex, new Rect(_x, _y, _width, _height), fontSize, data, fontName);
        } else if (command.equals("href")) {

            int id = 0;
            if (param.containsKey(Integer.valueOf(10111)))
                id = ((Integer) param.get(Integer.valueOf(10111))).intValue();
            String data = "";
            if (param.containsKey(Integer.valueOf(10180))) {
                data = (String) param.get(Integer.valueOf(10180));
            }

            int bkgColor = 0;
            if (param.containsKey(Integer.valueOf(10370))) {
                bkgColor = ((Integer) param.get(Integer.valueOf(10370))).intValue();
            }
            int padingLeft = 0;
            if (param.containsKey(Integer.valueOf(10112))) {
                padingLeft = ((Integer) param.get(Integer.valueOf(10112))).intValue();
            }
            int padingTop = 0;
            if (param.containsKey(Integer.valueOf(10113))) {
                padingTop = ((Integer) param.get(Integer.valueOf(10113))).intValue();
            }
            int _x = 0, _y = 0, _width = 0, _height = 0;
            if (param.containsKey(Integer.valueOf(10120))) {
                _x = ((Integer) param.get(Integer.valueOf(10120))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10130))) {
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            }
            if (param.containsKey(Integer.valueOf(10140))) {
                _width = ((Integer) param.get(Integer.valueOf(10140))).intValue() + _x;
            }
            if (param.containsKey(Integer.valueOf(10150))) {
                _height = ((Integer) param.get(Integer.valueOf(10150))).intValue() + _y;
            }

            this.addHrefView(currentPageIndex, index, new Rect(_x, _y, _width, _height), bkgColor, id, padingLeft, padingTop, data);
        } else if (command.equals("fullscreen")) {
            // 全屏
            Boolean isFull = param.containsKey(Integer.valueOf(10380)) ?
                    ((Boolean) param.get(Integer.valueOf(10380))).booleanValue() : false;
            onBindFullViewState(currentPageIndex, isFull);
        } else if (command.equals("coverpage")) {
            // 封面
            boolean isCover = param.containsKey(Integer.valueOf(10380)) ?
                    ((Boolean) param.get(Integer.valueOf(10380))).booleanValue() : false;
            String imagePath = param.containsKey(Integer.valueOf(10180)) ?
                    (String) param.get(Integer.valueOf(10180)) : "";
            onBindCoverPage(currentPageIndex, isCover, imagePath);
        } else if (command.equals("edit_notation")) { // 编辑笔记
            // Editing commands default to showing when the flag is missing and to page screen type
            // 0.
            Object startAndEndObject = param.containsKey(Integer.valueOf(10152)) ?
                    param.get(Integer.valueOf(10152)) : null;
            boolean isShow = param.containsKey(Integer.valueOf(10153)) ?
                    ((Boolean) param.get(Integer.valueOf(10153))).booleanValue() : true;
            int pageScreenType = param.containsKey(Integer.valueOf(10154)) ?
                    ((Integer) param.get(Integer.valueOf(10154))).intValue() : 0;
            onEditNotetion(currentPageIndex, startAndEndObject, isShow, pageScreenType);

        } else if (command.equals("edit_selection")) { // 编辑划线

            Object startAndEndObject = param.containsKey(Integer.valueOf(10152)) ?
                    param.get(Integer.valueOf(10152)) : null;
            boolean isShow = param.containsKey(Integer.valueOf(10153)) ?
                    ((Boolean) param.get(Integer.valueOf(10153))).booleanValue() : true;
            int pageScreenType = param.containsKey(Integer.valueOf(10154)) ?
                    ((Integer) param.get(Integer.valueOf(10154))).intValue() : 0;
            onEditSelection(currentPageIndex, startAndEndObject, isShow, pageScreenType);
        } else if (command.equals("bind_retrieval")) { // 绑定搜索
            Object startAndEndObject = param.containsKey(Integer.valueOf(10152)) ?
                    param.get(Integer.valueOf(10152)) : null;
            refreshSearchWord(currentPageIndex, startAndEndObject);
        } else if (command.equals("bind_notation")) { // 绑定划线

            int notationTag = param.containsKey(Integer.valueOf(10111)) ?
                    ((Integer) param.get(Integer.valueOf(10111))).intValue() : 0;
            Object notationData = param.containsKey(Integer.valueOf(10152)) ?
                    param.get(Integer.valueOf(10152)) : null;
            String text = param.containsKey(Integer.valueOf(10155)) ?
                    (String) param.get(Integer.valueOf(10155)) : "";
            boolean isSync = param.containsKey(Integer.valueOf(101591)) ?
                    ((Boolean) param.get(Integer.valueOf(101591))).booleanValue() : false;
            // The notation data is passed on unparsed; onBindNotationViews parses it and enforces
            // the six-int entries.
            onBindNotationViews(currentPageIndex, notationData, notationTag, text, isSync);
        } else if (command.equals("bind_linemark_point")) { // 划线坐标
            int notationTag = param.containsKey(Integer.valueOf(10111)) ?
                    ((Integer) param.get(Integer.valueOf(10111))).intValue() : 0;
            Object pointData = param.containsKey(Integer.valueOf(10156)) ?
                    param.get(Integer.valueOf(10156)) : null;
            String text = param.containsKey(Integer.valueOf(10155)) ?
                    (String) param.get(Integer.valueOf(10155)) : "";
            boolean isSync = param.containsKey(Integer.valueOf(101591)) ?
                    ((Boolean) param.get(Integer.valueOf(101591))).booleanValue() : false;
            int _y = 0;
            if (param.containsKey(Integer.valueOf(10130))) {
                _y = ((Integer) param.get(Integer.valueOf(10130))).intValue();
            }
            int _height = 0;
            if (param.containsKey(Integer.valueOf(10150))) {
                _height = ((Integer) param.get(Integer.valueOf(10150))).intValue();
            }
            onBindLinemarkPoint(pointData, currentPageIndex, _y, _height, notationTag, isSync, text);
        } else if (command.equals("save_notation")) {
            if (mScreenIndex == BDReaderActivity.mScreenIndex) {
                boolean isReaderActivity = this.mContext instanceof BDReaderActivity;
            }
        } else if (command.equals("finish_page_render")) {
            // Only handled when hosted directly in the reader activity; the index defaults to 0
            // when missing.
            if (!(mContext instanceof BDReaderActivity)) {
                return;
            }
            BDReaderActivity readerActivity = (BDReaderActivity) mContext;
            int feedAdIndex = param.containsKey(Integer.valueOf(10552)) ? (Integer) param.get(Integer.valueOf(10552)) : 0;
            onBindChaperFeedAd(feedAdIndex, currentPageIndex, readerActivity);
        }

    }

    public void addButtonView(int pageIndex, Rect rect, String data) {

    }

    public void onBindChaperFeedAd(final int anchorIndex, int currentIndex, BDReaderActivity readerActivity) {

    }

    @Override
    public boolean isPageReadey(boolean nextPage) {
        // Decides whether the pager may turn the page. There is no turn before the first or past
        // the last screen: mScreenIndex 0 going back, or 119 of 120 going forward, returns false.
        if (mLayoutManager == null) {
            return false;
        }
        if (mBDReaderBodyView == null) {
            return false;
        }

        if ((!nextPage && BDReaderActivity.mScreenIndex <= 0) || (nextPage && BDReaderActivity.mScreenIndex >= BDReaderActivity.mScreenCount - 1)) {
            return false;
        } else if (!nextPage && !mLayoutManager.isFullPagingCompleted() && BDReaderActivity.mScreenOffset > 0 && BDReaderActivity.mScreenIndex == 1) {
            // Going back from screen 1 while paging is unfinished and the offset is positive is
            // allowed without checking the body; this is the same state in which resetViewState
            // keeps an empty cache for screen 0 instead of cleaning it.
            return true;
        } else {
            // Otherwise the turn waits until the body reports it has refreshed.
            return mBDReaderBodyView.hasRefresh();
        }
    }


    private boolean isNoteCommend(String cmd) {
        // These commands pass through drawResource regardless of the screen index.
        return cmd.equals("edit_notation")
                || cmd.equals("edit_selection")
                || cmd.equals("bind_notation")
                || cmd.equals("bind_linemark_point")
                || cmd.equals("save_notation");
    }

    /**
     * get current page index
     */
    @Override
    public int getPageIndex() {
        return mScreenIndex;
    }

    public void startRenderingThinkPost() {
        mLayoutManager.isNormalPage(mScreenIndex);
        // Thought rendering is posted to run after the current message rather than inline.
        postDelayed(new Runnable() {
            public void run() {
                startRenderingThink();
            }
        }, 0);
    }

    public void startRenderingThink() {

    }

    public void onBindThinkViews(int screenIndex, int[][] rects, String postScript) {
        // Same grouping as onBindNotationViews: six-int entries only, stopping at the first page
        // change, each bound with colour value 2 and the whole rectangle array.
        final int[][] parsedRects = BDReaderCloudSyncHelper.parseData(rects);
        if (parsedRects == null) {
            return;
        }
        int tempPage = -1;
        for (int i = 0; i < parsedRects.length; i++) {
            int[] rect = parsedRects[i];
            if (rect == null || rect.length != 6) {
                continue;
            }
            Rect readerRect = new Rect(rect[1],
                    rect[2],
                    rect[1] + rect[3],
                    rect[2] + rect[4]);

            if (tempPage == -1) {
                tempPage = rect[0];
            }
            if (tempPage != rect[0]) {
                return;
            }
            onBindThinkView(screenIndex, readerRect, 2, postScript, rects);
        }

    }

    public void onBindThinkView(int screenIndex, Rect rect, final int bgColor, final String data, final int[][] pointArray) {
        String key = String.format("%s%s%s%s%s_%s%s", screenIndex, rect.left, rect.top, rect.right, rect.bottom, "@thinkRectId:", data);
        boolean isExist = mResourceViewMap.containsKey(key);
        if (mScreenIndex == screenIndex && isExist) {
        }

    }


    public void refleshThinkFooterShow(final int thinkSize) {
        if (mBDReaderFooterView == null) {
            return;
        }
    }

    public void paintButtonShowThinkGuide() {

    }

}
