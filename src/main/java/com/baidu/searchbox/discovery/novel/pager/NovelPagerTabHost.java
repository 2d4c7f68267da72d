/*
 * Builds a tab widget by inflating a layout with a tab bar, a drawable page indicator, a divider,
 * a close area and a ViewPager, and keeps the tab bar's selection in step with the pager. Page
 * changes reported by the indicator first select the matching tab and only then reach the optional
 * OnTabHostChangeListener. Taps on the close area and on the tab bar's own close button both go to
 * one shared close listener. Tabs are added with addTab, and setPagerAdapter then attaches the
 * adapter, binds the indicator to the pager, sizes the indicator from the page count and selects
 * the starting tab.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.OnPageChageLisImpl;
import com.baidu.searchbox.novel.R;

public class NovelPagerTabHost extends FrameLayout implements View.OnTouchListener{

    private NovelDrawablePageIndicator mPageIndicator;
    private ViewPager mViewPager;
    private NovelPagerTabBar mPagerTabBar;
    private FrameLayout mContainer;
    private OnTabHostChangeListener mListener;
    private NovelPagerTabBar.OnCloseListener mCloseListener;
    private View mDivider;
    private FrameLayout mCloseBg;

    public NovelPagerTabHost(Context context) {
        super(context);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Receives pager events forwarded from the indicator; by the time onPageSelected runs, the tab
     * bar has already been switched to that position.
     */
    public interface OnTabHostChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    /**
     * Runs from every constructor, so each instance inflates its own copy of the layout and looks
     * up its child views from it.
     */
    private void init(Context context){
        setOnTouchListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the layout's own root params are not applied, so the
        // next line sets MATCH_PARENT explicitly before the view is added.
        View v = inflater.inflate(R.layout.novel_pager_tabhost,null);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        addView(v);

        this.mCloseBg = (FrameLayout) v.findViewById(R.id.chapter_view_bg);
        // The close listener is read at click time and null-checked, so setCloseListener may be
        // called after init.
        this.mCloseBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.onClickClose();
                }
            }
        });
        this.mContainer = (FrameLayout) this.findViewById(R.id.pager_tab_bar_container);
        this.mPagerTabBar = (NovelPagerTabBar) v.findViewById(R.id.pager_tab_bar);
        this.mPagerTabBar.setBackgroundColor(Color.TRANSPARENT);
        this.mPagerTabBar.setCloseListener(new NovelPagerTabBar.OnCloseListener() {
            @Override
            public void onClickClose() {
                if (mCloseListener != null) {
                    mCloseListener.onClickClose();
                }
            }
        });
        this.mDivider = v.findViewById(R.id.novel_tab_under_line);
        mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
        this.mPageIndicator = (NovelDrawablePageIndicator) v.findViewById(R.id.indicator);
        // The host hears page changes through the indicator rather than the ViewPager directly;
        // onPageScrolled is deliberately left empty.
        this.mPageIndicator.setOnPageChangeListener(new OnPageChageLisImpl() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }

            public void onPageSelected(int position) {
                selectTab(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public void setBoldWhenSelected(boolean isBold){
        if(mPagerTabBar != null){
            mPagerTabBar.setBoldWhenSelected(isBold);
        }
    }

    /**
     * Returning true marks every touch that reaches this view as handled, so touches that no child
     * consumes are not passed on to the parent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    /**
     * INVISIBLE rather than GONE keeps the close area's space in the layout, so the surrounding
     * views do not shift when it is hidden.
     */
    public void setCloseBgVisibility(boolean isShow){
        if(mCloseBg != null){
            if(isShow){
                mCloseBg.setVisibility(VISIBLE);
            }else {
                mCloseBg.setVisibility(INVISIBLE);
            }
        }
    }
    public void setIndicatorWrapTab(boolean wrap) {
        if (mPageIndicator != null) {
            mPageIndicator.setIndicatorWrapTab(wrap);
        }
    }

    /**
     * Multiplies the per-tab width dimension by the adapter's page count; for example, 3 pages at
     * 80px each give a 240px indicator. It needs an adapter on the pager, which setPagerAdapter
     * sets just before calling it.
     */
    private int getIndicatorWidth(){
        return getResources().getDimensionPixelSize(R.dimen.bdreader_interface_pager_tab_width) * mViewPager.getAdapter().getCount();
    }


    public void setPageIndicatorDrawable(int resId){
        if(mPageIndicator != null){
            mPageIndicator.setIndicatorDrawable(this.getResources().getDrawable(resId));
        }
    }


    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setCloseListener(NovelPagerTabBar.OnCloseListener listener){
        if(listener != null){
            mCloseListener = listener;
        }
    }

    /**
     * The height is in pixels, because it goes straight into the container's LayoutParams;
     * requestLayout makes the new height take effect.
     */
    public void setTabBarHeight(int height){
        View v = this.findViewById(R.id.pager_tab_bar_container);
        if(v != null){
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if(params != null){
                params.height = height;
                v.setLayoutParams(params);
                requestLayout();
            }
        }
    }

    /**
     * Changes only the highlighted tab and leaves the pager's page as it is; selectTabAndScroll
     * moves both.
     */
    public void selectTab(int position) {
        if(mPagerTabBar != null){
            mPagerTabBar.selectTab(position);
        }
    }

    public void selectTabAndScroll(int position){
        if(mPagerTabBar != null){
            mPagerTabBar.selectTab(position);
            if(mViewPager != null){
                mViewPager.setCurrentItem(position);
            }
        }

    }

    /**
     * The order matters: the adapter must be on the pager before the indicator binds to it and
     * before getIndicatorWidth reads its page count. The tab is selected even when there is no
     * pager.
     */
    public void setPagerAdapter(PagerAdapter adapter, int position) {
        if (mViewPager != null) {
            mViewPager.setAdapter(adapter);
            mPageIndicator.setViewPager(mViewPager, position);
            mPageIndicator.setLayoutParams(new LayoutParams(getIndicatorWidth(), LayoutParams.MATCH_PARENT));
        }
        selectTab(position);
    }

    /**
     * Returns this so that several addTab calls can be chained.
     */
    public NovelPagerTabHost addTab(NovelPagerTab tab) {
        mPagerTabBar.addTab(tab);
        return this;
    }


    public int getTabCount(){
        return mPagerTabBar.getTabCount();
    }

    public int getCurrentItem(){
        return mViewPager.getCurrentItem();
    }

    /**
     * resId must be a color resource; it is resolved to a color value at the time of the call.
     */
    public void setTabBarBackground(int resId){
        if(mPagerTabBar != null){
            mPagerTabBar.setBackgroundColor(getResources().getColor(resId));
        }
    }

    public void setTabChangeListener(OnTabHostChangeListener l){
        mListener = l;
    }


    /**
     * Switches the divider, container and tab bar between their day and night background colors,
     * then invalidates the tab bar so it redraws.
     */
    public void onNightModeChanged(boolean isNight){
        Resources res = getResources();
        if(isNight){
            if(mDivider != null){
                mDivider.setBackgroundColor(res.getColor(R.color.novel_color_e6e6e6_night));
            }
            if(mContainer != null){
                mContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if(mPagerTabBar != null){
                mPagerTabBar.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
        }else{
            if(mDivider != null){
                mDivider.setBackgroundColor(res.getColor(R.color.novel_color_e6e6e6));
            }
            if(mContainer != null){
                mContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if(mPagerTabBar != null){
                mPagerTabBar.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
        }
        if(mPagerTabBar != null){
            mPagerTabBar.invalidate();
        }
    }
}
