package com.baidu.bdreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.bdreader.ui.widget.pulltorefresh.PullToRefreshBase;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;

/**
 * The reader's page pager, pulled sideways past its first page (the chapter before) or its last
 * page (the chapter after).
 */
public class PullToRefreshBDReaderViewPager extends PullToRefreshBase<SlideFlipViewPager> {

    public PullToRefreshBDReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SlideFlipViewPager createRefreshableView(Context context, AttributeSet attrs) {
        return new SlideFlipViewPager(context);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected boolean isReadyForPullStart() {
        SlideFlipViewPager pager = getRefreshableView();
        return pager.getAdapter() != null && pager.getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        SlideFlipViewPager pager = getRefreshableView();
        return pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }
}
