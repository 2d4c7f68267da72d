package com.baidu.netdisk.ui.view.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager adapter over a list: a page's view is created for its item, then bound to it.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final List<T> mItems;

    public BasePagerAdapter(List<T> items) {
        mItems = items;
    }

    /** Creates the view of the page at position. */
    protected abstract View createItemView(ViewGroup container, T item, int position);

    /** Fills the page's view with its item. */
    protected abstract void bindItemView(View itemView, T item, int pageIndex, boolean isLoadingMore);

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = mItems.get(position);
        View view = createItemView(container, item, position);
        bindItemView(view, item, position, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
