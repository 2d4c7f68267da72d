/*
 * Adapts a list of strings to a ListView, one text row per string in the chapter list item layout.
 * Rows are recycled through a ViewHolder kept in each row's tag. reverse flips the order in place
 * and refreshes the list.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;

import java.util.Collections;
import java.util.List;

/**
 * menu或者章节icon对应的ListView的Adapter
 *
 */
public class MenuListViewAdapter extends BaseAdapter {
    public static final String TAG = "MenuListAdapter";

    private Context context;
    /**
     * Held by reference, so reverse also reorders the caller's list.
     */
    private List<String> items;

    private int primaryTextColor, secondaryTextColor, hintTextColor;

    MenuListViewAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        secondaryTextColor = context.getResources().getColor(R.color.ff666666);
        primaryTextColor = context.getResources().getColor(R.color.ff333333);
        hintTextColor = context.getResources().getColor(R.color.ff999999);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.na_novel_chapter_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.na_novel_chapter_list_item_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled row still shows its previous string.
        viewHolder.text.setText(items.get(position));
        return convertView;
    }

    /**
     * Notifying after reversing makes the ListView rebind its visible rows in the new order.
     */
    public void reverse() {
        Collections.reverse(items);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView text;
    }
}
