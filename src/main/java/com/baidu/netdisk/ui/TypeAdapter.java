package com.baidu.netdisk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

import java.util.List;

/**
 * The entries of an option panel's grid (TypeItem): each shows its icon above its title.
 */
public class TypeAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<TypeItem> mItems;
    private final int mItemLayoutId;

    /**
     * @param itemLayoutId a layout holding a TextView type_item_title
     * @param columns      the grid's columns (the grid lays them out)
     */
    public TypeAdapter(Context context, List<TypeItem> items, int itemLayoutId, int columns) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public TypeItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(mItemLayoutId, parent, false);
        TypeItem item = getItem(position);
        TextView title = (TextView) view.findViewById(R.id.type_item_title);
        title.setText(item.mTitle);
        title.setCompoundDrawablesWithIntrinsicBounds(0, item.mIconResId, 0, 0);
        return view;
    }
}
