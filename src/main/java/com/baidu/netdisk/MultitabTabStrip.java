/*
 * Horizontal row of tabs built from a ViewPager's adapter, with a rounded indicator drawn under
 * the selected tab that slides as the pager scrolls. setViewPager must come after the pager has an
 * adapter: it creates one tab per page and registers an inner listener on the pager. That listener
 * stores the scroll position and offset that onDraw reads, updates selection styling, and forwards
 * each event to the delegate given to setOnPageChangeListener. Tab clicks call the click listener
 * first and then, unless editing disabled them, change the page.
 */
package com.baidu.netdisk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.widget.pagertabstrip.OnTabClickListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerFixedTabStrip;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.LinkedList;

public class MultitabTabStrip extends PagerFixedTabStrip {

    /**
     * Divisor for the indicator's half-width: tabWidth / 10 on each side of the tab centre, so the
     * bar is one fifth of the tab width.
     */
    private static final int INDICATIOR_WIDTH_PROPORTION = 10;
    private static final String TAG = "MultitabTabStrip";

    private ViewPager mPager;

    /**
     * tab数量
     */
    private int mTabCount;

    /**
     * 当前Tab位置，即选择滑动到达的Tab位置
     */
    private int mCurrentPosition;

    /**
     * 当前选择Tab位置。因为手指滑动的时候,就可以显示后面tab的位置
     * 用于计算indicator的绘制位置。
     */
    private int mFirstVisiblePagePosition;

    /**
     * 页面距离左侧页面的偏移量
     */
    private float mFirstVisiblePagePositionOffset;

    /**
     * tab之间的分隔符
     */
    private int mTabDivider = -1;

    /**
     * Used as the left margin of every tab except the first; 16dp by default.
     */
    private int mTabSpacing;

    private Paint mRectPaint;

    private RectF mRectf;

    /**
     * When false, tab clicks still reach mOnTabClickListener but no longer change the page.
     */
    private boolean mEditClickTab = true;

    private int mTabTextAppearance;

    /**
     * 3dp tall, placed 5dp above the strip's bottom edge.
     */
    private int mIndicatorHeight;
    private int mIndicatorPaddingBottom;
    private ViewPager.OnPageChangeListener mDelegatePageChangeListener; // 由于 OnPageChangeListener 需要自己处理，因此，外面的 PageChangeListener 都需要交由 PagerFixedTabStrip 来处理。
    private OnTabClickListener mOnTabClickListener;

    public MultitabTabStrip(Context context) {
        this(context, null);
    }

    public MultitabTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setOrientation(LinearLayout.HORIZONTAL);

        mIndicatorHeight = DimensionUtils.dip2px(context, 3);
        mIndicatorPaddingBottom = DimensionUtils.dip2px(context, 5);
        mTabSpacing = DimensionUtils.dip2px(BaseApplication.mContext,16);
        mTabTextAppearance = R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold;
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
        // onDraw reads the theme colour again each frame, so this value is only a starting one.
        mRectPaint.setColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));
        mRectf = new RectF();
    }

    @Override
    public void initTabPosition(int currentItem) {
        // Example: with 3 tabs, only 0..2 pass. Before setViewPager, mTabCount is 0, so every
        // value throws.
        if (currentItem < 0 || currentItem > mTabCount - 1) {
            throw new IllegalArgumentException("position: " + currentItem
                    + " 超出范围。正确的范围是：0 - " + (mTabCount - 1));
        }
        mFirstVisiblePagePosition = currentItem;
        // Selection styling follows through the inner listener's onPageSelected when the page
        // changes.
        mPager.setCurrentItem(mFirstVisiblePagePosition);
    }

    public void setEditCanClickTab(boolean canClick) {
        mEditClickTab = canClick;
    }

    public void setTabSpacing(int tabSpacing) {
        // Zero or negative values are ignored, and positive ones are read as dp. Only tabs added
        // after this call get the new spacing, because addTab reads it as it adds each tab.
        if (tabSpacing <= 0) 
            return;
        mTabSpacing = DimensionUtils.dip2px(BaseApplication.mContext, tabSpacing);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        mPager = pager;

        PagerAdapter adapter = pager.getAdapter();

        if (adapter == null) {
            throw new IllegalStateException("ViewPager需要设置adapter!!!");
        }

        // Each call registers another listener and appends another full set of tabs.
        pager.addOnPageChangeListener(new TabPageChangeListener());
        // Count is read once; later changes to the adapter's count are not reflected in the tabs.
        mTabCount = adapter.getCount();

        for (int i = 0; i < mTabCount; i++) {
            // A PagerTabProvider supplies a custom view. Otherwise the page title is cast to
            // String, so a title of any other CharSequence type throws ClassCastException.
            if (adapter instanceof PagerTabProvider) {
                addTab(((PagerTabProvider) adapter).getTabView(i), i);
            } else {
                addTab((String) adapter.getPageTitle(i), i);
            }

            // Dividers go only between tabs: n tabs give n - 1 dividers, which puts tab i at child
            // 2i.
            if (mTabDivider > 0 && i < mTabCount - 1) {
                addDivider();
            }
        }

        // Selects tab 0 regardless of the pager's current item; setSelectedTabPosition styles the
        // title of tabs that are FrameLayouts and only marks other tab views as selected.
        setSelectedTabPosition(0);
    }

    private void addDivider() {
        ImageView divider = new ImageView(getContext());
        divider.setImageResource(mTabDivider);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(divider, lp);
    }

    private void addTab(String title, int index) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        if (mTabTextAppearance > 0) {
            textView.setTextAppearance(getContext(), mTabTextAppearance);
        }
        addTab(textView, index);
    }

    private void addTab(View view, final int position) {
        // The listener captures this tab's position and notifies the click listener before any
        // page change.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onClick(v, position);
                }
                if (mEditClickTab) {
                    mPager.setCurrentItem(position);
                }
            }
        });

        // Example: three tabs with 16dp spacing give two 16dp gaps, before the second and third
        // tabs.
        if (position == 0) {
            ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(view, lp);
        } else {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = mTabSpacing;
            addView(view, lp);
        }


    }

    public void setTabUnClickable(int position) {
        // Disables the tab view and all its descendants; setTabsEnable turns them back on.
        View view = getTabView(position);        
        setViewEnabled(view, false);
    }

    /**
     * 外部接口，控制标签是否可点
     */
    public static void setViewEnabled(View view, boolean visiable) {
        if (view == null) {
            return;
        }

        // Walks the view tree breadth-first with a queue instead of recursion. Groups and leaf
        // children get the same enabled state.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            LinkedList<ViewGroup> list = new LinkedList<ViewGroup>();
            list.add(vg);
            while (!list.isEmpty()) {
                ViewGroup viewGroup = list.removeFirst();
                viewGroup.setEnabled(visiable);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                        list.addLast((ViewGroup) viewGroup.getChildAt(i));
                    } else {
                        viewGroup.getChildAt(i).setEnabled(visiable);
                    }
                }
            }
        } else {
            view.setEnabled(visiable);
        }
    }

    public void setTabsEnable() {
        // Goes over every child, dividers included.
        for (int i = 0; i < getChildCount(); i++) {
            setViewEnabled(getChildAt(i), true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With zero or one tab no indicator is drawn.
        if (mTabCount <= 1) {
            return;
        }

        mRectPaint.setColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));

        View firstTabView = getTabView(mFirstVisiblePagePosition);

        // 获取选中的Tab的位置
        int left = firstTabView.getLeft();
        int right = firstTabView.getRight();
        int tabWidth = right - left;
        int temp = tabWidth / 2;
        int indicatorWidth = tabWidth / INDICATIOR_WIDTH_PROPORTION;
        // Example: tab left 100, right 300 gives width 200, temp 100 and indicatorWidth 20. The
        // bar then runs from 180 to 220, 40px centred at 200.
        int indicatorLeft = left + temp - indicatorWidth;
        int indicatorRight = right - temp + indicatorWidth;
        int indicatorBottom = getBottom() - mIndicatorPaddingBottom;
        int indicatorTop = indicatorBottom - mIndicatorHeight;

        // 再根据偏移度来计算圆角矩形的位置坐标
        if (mFirstVisiblePagePositionOffset > 0 && mFirstVisiblePagePosition < mTabCount - 1) {
            View secondTabView = getTabView(mFirstVisiblePagePosition + 1);
            int secondLeft = secondTabView.getLeft();
            int secondRight = secondTabView.getRight();
            indicatorLeft = (int) (left * (1 - mFirstVisiblePagePositionOffset)
                    + secondLeft * mFirstVisiblePagePositionOffset) + temp - indicatorWidth;
            indicatorRight = (int) (right * (1 - mFirstVisiblePagePositionOffset)
                    + secondRight * mFirstVisiblePagePositionOffset) - temp + indicatorWidth;
        }

        // 圆角
        mRectf.left = indicatorLeft;
        mRectf.top = indicatorTop;
        mRectf.right = indicatorRight;
        mRectf.bottom = indicatorBottom;

        // Corner radius is half the bar height in integer pixels, so the bar ends look rounded.
        canvas.drawRoundRect(mRectf, mIndicatorHeight / 2, mIndicatorHeight / 2, mRectPaint);

    }

    protected View getTabView(int position) {
        // With dividers, tab i sits at child 2i because a divider follows each tab except the
        // last.
        if (mTabDivider > 0) {
            // 加上分隔符的位置
            return getChildAt(position * 2);
        }
        return getChildAt(position);
    }

    protected void setSelectedTabPosition(int position) {
        // Clears the previous tab before marking the new one; mCurrentPosition starts at 0, so the
        // first call clears tab 0.
        setTabSelected(getTabView(mCurrentPosition), false);
        setTabSelected(getTabView(position), true);
        mCurrentPosition = position;
    }

    private void setTabSelected(View view, boolean isSelect) {
        // FrameLayout tabs, as built by MultitabActivity's adapter, get text restyling; other tab
        // views only get their selected state changed.
        if (view instanceof FrameLayout) {
            setSelectTextSize((FrameLayout) view, isSelect);
        } else {
            view.setSelected(isSelect);
        }
    }

    public void setSelectTextSize(FrameLayout view, boolean isSelect) {

        view.setSelected(isSelect);
        View child = view.getChildAt(0);
        if (!(child instanceof TextView)) {
            return;
        }

        // Both branches apply the same text appearance, which sets its own colour; each then
        // overrides the colour, with one theme colour for selected and another for unselected.
        if (isSelect) {
            TextView tabTitle = (TextView) child;
            tabTitle.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
            tabTitle.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));
        } else {
            TextView tabTitle = (TextView) child;
            tabTitle.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
            tabTitle.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_home_title_text_color));
        }
    }

    /**
     * Reapplies the theme's selected colour to the selected tab. Each tab must be a FrameLayout or
     * the cast throws. The loop stops at the first null, which getChildAt returns past the last
     * child.
     */
    public void refreshSelectTextColor() {
        for (int i = 0; i < getChildCount(); i++) {
            FrameLayout view = (FrameLayout) getTabView(i);
            if(view == null) {
                return;
            }
            if (view.isSelected()) {
                View child = view.getChildAt(0);
                if(child == null || !(child instanceof TextView)) {
                    continue;
                }
                TextView tabTitle = (TextView) child;
                tabTitle.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Stored rather than added to the pager, because the strip's own listener on the pager
        // forwards each event here.
        mDelegatePageChangeListener = listener;
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        public TabPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // These two values drive the indicator position in onDraw; invalidate schedules that
            // redraw.
            mFirstVisiblePagePosition = position;
            mFirstVisiblePagePositionOffset = positionOffset;
            invalidate();
            if (mDelegatePageChangeListener != null) {
                mDelegatePageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageChangeListener != null) {
                mDelegatePageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Moves selection styling before the delegate hears about the new page.
            setSelectedTabPosition(position);
            if (mDelegatePageChangeListener != null) {
                mDelegatePageChangeListener.onPageSelected(position);
            }
        }
    }
}
