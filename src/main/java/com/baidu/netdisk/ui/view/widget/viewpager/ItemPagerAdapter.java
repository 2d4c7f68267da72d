package com.baidu.netdisk.ui.view.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager adapter over a list of items: each page's view is created for its item, and the pages
 * hear when they become or stop being the shown one.
 */
public abstract class ItemPagerAdapter<T> extends PagerAdapter {

    private final List<T> mItems;

    private View mPrimaryView;

    public ItemPagerAdapter(List<T> items) {
        mItems = items;
    }

    protected abstract View createView(ViewGroup container, T item, int position);

    protected abstract void onItemChanged(View view, T item, int position, boolean isActive);

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createView(container, mItems.get(position), position);
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (mPrimaryView == object) {
            mPrimaryView = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        if (view == mPrimaryView) {
            return;
        }
        if (mPrimaryView != null) {
            int old = (Integer) mPrimaryView.getTag();
            onItemChanged(mPrimaryView, mItems.get(old), old, false);
        }
        mPrimaryView = view;
        onItemChanged(view, mItems.get(position), position, true);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
