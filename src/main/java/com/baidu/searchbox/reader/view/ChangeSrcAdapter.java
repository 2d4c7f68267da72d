/*
 * List adapter that shows numbered chapter-source rows, each with a source and a chapter name.
 * getView inflates a row only when no recycled view is passed in, and caches its TextViews in a
 * ViewHolder set as the view's tag. bindItemView then fills the row and stores its position under
 * src_tag_key. A single shared ItemClickListener reads that position back and passes it to the
 * menu listener's onItemClick.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;

import java.util.ArrayList;

public class ChangeSrcAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView srcText;
        TextView indexText;
        TextView nameText;
    }

    public static class ReaderSrcItemInfo {
        public String chapterSrc;
        public String chapterName;

        public String getChapterName() {
            return chapterName;
        }

        public String getChapterSrc() {
            return chapterSrc;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setChapterSrc(String chapterSrc) {
            this.chapterSrc = chapterSrc;
        }
    }

    /**
     * menuClickListener must be set through setMenuListener before any row is clicked, because it
     * is used without a null check.
     */
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.src_tag_key);
            menuClickListener.onItemClick(position);
        }
    }

    private LayoutInflater inflater;
    private Context context;
    private BMenuView.MenuClickListener menuClickListener;
    private ArrayList<ReaderSrcItemInfo> srcList = new ArrayList<ReaderSrcItemInfo>();
    /**
     * The colors are ARGB ints that stay 0, which is fully transparent, until their setters are
     * called.
     */
    private int mainTextColor;
    private int subTextColor;
    private int indexTextColor;
    private final ItemClickListener clickListener = new ItemClickListener();

    public ChangeSrcAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Rows are recycled, so the text, colors, background, position tag and listener are all
     * rebound on every call. The shown index is one-based: position 0 displays "1". The position
     * goes under the keyed tag src_tag_key so it does not replace the ViewHolder held in the plain
     * tag.
     */
    private void bindItemView(int position, View convertView) {
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (null != viewHolder) {
            viewHolder.indexText.setTextColor(indexTextColor);
            viewHolder.indexText.setText(String.valueOf(position + 1));

            viewHolder.srcText.setTextColor(mainTextColor);
            viewHolder.srcText.setText(srcList.get(position).getChapterSrc());

            viewHolder.nameText.setTextColor(subTextColor);
            viewHolder.nameText.setText(srcList.get(position).getChapterName());

            convertView.setBackgroundResource(R.drawable.bdreader_chapter_list_item_selector);
            convertView.setTag(R.id.src_tag_key, position);
            convertView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getCount() {
        return srcList.size();
    }

    @Override
    public Object getItem(int position) {
        return srcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * srcList starts non-null and setSrcList ignores null, so this returns the same value as
     * getCount.
     */
    public int getSrcListSize() {
        if (null != srcList) {
            return srcList.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.bdreader_src_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.srcText = (TextView) convertView.findViewById(R.id.chapter_src);
            viewHolder.indexText = (TextView) convertView.findViewById(R.id.src_index);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.chapter_name);
            convertView.setTag(viewHolder);
        }
        bindItemView(position, convertView);
        return convertView;
    }

    public void setIndexTextColor(int indexColor) {
        indexTextColor = indexColor;
    }

    public void setMainTextColor(int mainColor) {
        mainTextColor = mainColor;
    }

    public void setMenuListener(BMenuView.MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * A null argument leaves the current list in place. Otherwise the caller's list is stored by
     * reference, not copied. Nothing here notifies the list view, so callers must refresh it after
     * changing the data.
     */
    public void setSrcList(ArrayList<ReaderSrcItemInfo> srcArray) {
        if (null != srcArray) {
            srcList = srcArray;
        }
    }

    public void setSubTextColor(int subColor) {
        subTextColor = subColor;
    }

}
