/*
 * Binds a list of ItemView pages to a CustomViewPager through an inner adapter and keeps a
 * PageIndexView in step with the selected page. The constructor runs setup once; when the pager,
 * the index view or the list is null or empty, no adapter is set and no page events reach this
 * class. Page-change events from the pager first update the index view and are then passed on to
 * an optional listener. clear() releases each ItemView and drops the list, after which the adapter
 * and getPageSize report zero pages.
 */
package com.baidu.netdisk.ui.manager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.bean.ItemView;
import com.baidu.netdisk.ui.widget.CustomViewPager;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.widget.PageIndexView;

import java.util.List;

/**
 * ViewPager的管理器
 */
public class ViewPagerManager implements ViewPager.OnPageChangeListener {

    private static final String TAG = "ViewPagerManager";

    private final CustomViewPager mViewPager;
    private final PageIndexView mPageIndexView;
    /**
     * Shared by the manager and the adapter; set to null by clear(), which is why the readers
     * below check for null.
     */
    private List<ItemView> mItemList;

    private OnPagerSelectedListenner pagerListener;

    public ViewPagerManager(final CustomViewPager pager, final PageIndexView index, final List<ItemView> pageList) {
        mViewPager = pager;
        mPageIndexView = index;
        mItemList = pageList;
        // 初始化Adapter
        init();
    }

    /**
     * 设置Adapter
     * @return true:设置ViewPager和Index成功
     */
    private boolean init() {
        // 进行错误检查
        if (null == mViewPager || null == mPageIndexView || CollectionUtils.isEmpty(mItemList)) {
            // The constructor ignores this result, so a failed setup leaves the pager without an
            // adapter and without this page-change listener.
            return false;
        }

        // 设置Viewpager
        mViewPager.setAdapter(new ViewPagerAdapter());
        // Registering this manager routes page events through onPageSelected, so the index view is
        // updated before the external listener is told.
        mViewPager.setOnPageChangeListener(this);

        // 初始化页码控件
        mPageIndexView.initIndexView(mItemList.size());
        // The indicator is sized once here, so later changes to the list do not resize it.
        return true;
    }

    /**
     * 切换ViewPager的是否可以滑动
     * 
     * @param isScroll
     */
    public void setScrollable(boolean isScroll) {
        mViewPager.setScrollable(isScroll);
    }

    /**
     * 获得ViewPager页面的控件的个数
     * @return 个数
     */
    public int getPageSize() {
        if (null != mItemList) {
            return mItemList.size();
        }
        return 0;
    }
    
    public void setTouchable(boolean touchable) {
        mViewPager.setTouchable(touchable);
    }

    /**
     * 设置页面滚动监听
     * @param listener 监听器
     */
    public void setPagerSelectedListener(OnPagerSelectedListenner listener) {
        this.pagerListener = listener;
    }

    /**
     * 跳转到某一页
     * 
     * @param position
     */
    public void scrollToPage(int position) {

        // Example: going from page 0 to page 5 sets pages 2 and 4, then the loop test 5 > 6 fails
        // and page 5 is set. For a target at or behind the current page the loop does not run and
        // the jump is direct.
        int currentPosition = getCurrentPosition();
        // 每次前进两页，逐步滚动到目标页之前
        while (position > (currentPosition += 2)) {
            mViewPager.setCurrentItem(currentPosition, true);
        }
        mViewPager.setCurrentItem(position, true);
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (null != pagerListener) {
            pagerListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (null != pagerListener) {
            pagerListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 设置页码选中
        mPageIndexView.selectedIndexView(position);
        // A position beyond the indicator's count hides it; otherwise, with exactly two items, it
        // stays hidden even on valid pages.
        if (position >= mPageIndexView.getPagerCount()) {
            mPageIndexView.setVisibility(View.GONE);
        } else {
            // 如果page控件个数为2,隐藏page index
            if (mItemList.size() == 2) {
                mPageIndexView.setVisibility(View.GONE);
            } else {
                mPageIndexView.setVisibility(View.VISIBLE);
            }
        }

        // 页面滚动监听
        if (null != pagerListener) {
            pagerListener.onPageSelected(position);
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItemList == null ? 0 : mItemList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key returned by instantiateItem is the view itself, so a page matches only
            // its own view.
            return arg0.equals(arg1);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            KernelLog.d(TAG, "instantiateItem::position = " + position);
            // 设置Container
            ItemView itemView = mItemList.get(position);
            // createView is called again each time the pager instantiates this position, including
            // after destroyItem removed it.
            View view = itemView.createView();
            ((ViewPager) container).addView(view);

            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and re-instantiate every page
            // rather than keep existing ones.
            return POSITION_NONE;
        }
    }

    public interface OnPagerSelectedListenner {

        /**
         * 当页面被选中时
         * 
         */
        public void onPageSelected(int position);

        /**
         * 页面滚动事件中
         * @param i 页面序列号
         * @param v 横向偏移量:[0,1)
         * @param i1 偏移像素
         */
        public void onPageScrolled(int i, float v, int i1);

        /**
         * change state 页面滚动状态改变
         * @param i 滚动状态
         */
        public void onPageScrollStateChanged(int i);
    }
    
    /**
     * The list is the same object passed to the constructor, so clearing it also empties it for
     * the caller.
     */
    public void clear(){
        for(ItemView itemView : mItemList){
            itemView.clear();
        }
        mItemList.clear();
        mItemList = null;
    }
}
