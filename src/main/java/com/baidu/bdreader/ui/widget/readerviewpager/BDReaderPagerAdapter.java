/*
 * Supplies the reader's slide pager with its page count and with a newly built root view for each
 * position. The count starts at 100 and changes only when setCount gets a positive value. The two
 * flags for whether a count was set and whether the whole book was read are only stored and
 * returned here. Reminder type, reading time and battery progress are cached by their setters and
 * copied into each view when it is built, so a value set later reaches only views built after it.
 */
package com.baidu.bdreader.ui.widget.readerviewpager;

import android.content.Context;

import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.ui.BDReaderFooterView;
import com.baidu.bdreader.ui.BDReaderRootView;
import com.baidu.bdreader.ui.BDReaderRootViewBase;
import com.baidu.bdreader.ui.base.widget.AnnotationCardView;

public class BDReaderPagerAdapter extends PageAdapterBase {
    /**
     * Page count reported until setCount receives a positive value.
     */
    public static final int DEFAULT_PAGE = 100;

    public LayoutManager mLayoutManager;
    public SlideFlipViewPager mBdReaderViewPager;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private IBDReaderNotationListener mBDReaderNotationListener;

    private int mCount = DEFAULT_PAGE;
    private boolean hasSetCount = false;
    private boolean hasReadWhole = false;
    private Context mContext;

    private BDReaderFooterView.OnReaderReminderChangeListener mOnReaderReminderChangeListener;
    private int mReaderReminderType;
    private long mReaderTime;
    private float mReaderBatteryProgress;

    public BDReaderPagerAdapter(Context context, LayoutManager layoutManager, SlideFlipViewPager pager, AnnotationCardView annotationCardFrameLayout) {
        mContext = context;
        mAnnotationCardFrameLayout = annotationCardFrameLayout;
        this.mLayoutManager = layoutManager;
        this.mBdReaderViewPager = pager;
    }
    public BDReaderPagerAdapter(Context context, LayoutManager layoutManager, SlideFlipViewPager pager, AnnotationCardView annotationCardFrameLayout, IBDReaderNotationListener bdReaderNotationListener) {
        mContext = context;
        mAnnotationCardFrameLayout = annotationCardFrameLayout;
        this.mLayoutManager = layoutManager;
        this.mBdReaderViewPager = pager;
        mBDReaderNotationListener = bdReaderNotationListener;
    }


    public boolean getHasSetCount() {
        return hasSetCount;
    }

    public void setHasSetCount(boolean hasSetCount) {
        this.hasSetCount = hasSetCount;
    }

    public boolean isHasReadWhole() {
        return hasReadWhole;
    }

    public void setHasReadWhole(boolean readAll) {
        hasReadWhole = readAll;
    }

    /**
     * 设置总页数，仅接受大于0的值
     *
     * @param count 总页数
     */
    public void setCount(int count) {
        // Zero or negative counts are ignored, so setCount(0) leaves the previous count, initially
        // 100, in place.
        if (count > 0)
            mCount = count;
    }

    public void setOnReaderReminderChangeListener(BDReaderFooterView.OnReaderReminderChangeListener listener) {
        mOnReaderReminderChangeListener = listener;
    }

    public void setReaderReminderType(int type) {
        mReaderReminderType = type;
    }

    public void setReaderTime(long readerTime) {
        mReaderTime = readerTime;
    }

    public void setReaderBatteryProgress(float readerBatteryProgress) {
        mReaderBatteryProgress = readerBatteryProgress;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public BDReaderRootViewBase getView(int position, MoveDirection moveDirection) {
        return getNormalView(position);
    }

    @Override
    public BDReaderRootViewBase getNormalView(int position) {
        // 这里不复用，每次都重新创建
        return constructNormalView(position);
    }

    /**
     * Builds a root view bound to this adapter, the pager, the layout manager and the annotation
     * card, then copies in the cached reminder listener, reminder type, time and battery level;
     * the notation listener is null when the four-argument constructor was used.
     */
    public BDReaderRootView constructNormalView(int position) {
        BDReaderRootView bdRootView = new BDReaderRootView(mContext, mBDReaderNotationListener, this.mLayoutManager, this, mBdReaderViewPager, mAnnotationCardFrameLayout, position);
        bdRootView.setOnReaderReminderChangeListener(mOnReaderReminderChangeListener);
        bdRootView.refreshReaderReminderView(mReaderReminderType);
        bdRootView.refreshReaderTimeView(mReaderTime);
        bdRootView.refreshReaderBatteryView(mReaderBatteryProgress);
        return bdRootView;
    }

    @Override
    public void reUseNormalView(BDReaderRootViewBase bdRootView, int position) {
        // Reuse resets the given view to the new position instead of building another one.
        bdRootView.resetViewState(position);
    }

}
