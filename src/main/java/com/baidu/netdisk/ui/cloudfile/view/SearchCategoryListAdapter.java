/*
 * Shows a fixed list of search categories in a RecyclerView and reports taps by position. The
 * constructor builds six entries, each pairing a type code with a localized title and an icon
 * resource. Binding fills a row from its entry, and a click passes the row's position to the
 * registered listener, which can map it back to a type code with getCategoryTypeAt.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;

/**
 * @desc 搜索分类的adapter
 */
public class SearchCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled only in the constructor, so the item count stays at six and positions are stable.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<CategoryItem>();

    /**
     * Optional. It is read at click time, so a listener set after rows are bound still receives
     * clicks.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Insertion order fixes the positions, and the type codes are not in position order: positions
     * 0 to 5 carry types 0, 3, 1, 4, 2 and 6.
     */
    public SearchCategoryListAdapter(Context context) {
        categoryItems.add(new CategoryItem(0, context.getString(R.string.search_category_folder), R.drawable.search_category_folder));
        categoryItems.add(new CategoryItem(3, context.getString(R.string.search_category_photo), R.drawable.search_category_photo));
        categoryItems.add(new CategoryItem(1, context.getString(R.string.search_category_video), R.drawable.search_category_video));
        categoryItems.add(new CategoryItem(4, context.getString(R.string.search_category_document), R.drawable.search_category_document));
        categoryItems.add(new CategoryItem(2, context.getString(R.string.search_category_audio), R.drawable.search_category_audio));
        categoryItems.add(new CategoryItem(6, context.getString(R.string.search_category_other), R.drawable.search_category_other));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category_list_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryItem categoryItem = categoryItems.get(position);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.titleView.setText(categoryItem.getTitle());
        // The icon is fetched through SkinResourcesUtils by resource id, not from the context.
        categoryViewHolder.iconView.setImageDrawable(SkinResourcesUtils.getDrawable(categoryItem.getIconResId()));
        // A new click listener is set on each bind, capturing the position of that bind.
        categoryViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    /**
     * Translates a clicked position into its type code; for example, position 1 (the photo entry)
     * returns 3. An index outside 0 to 5 throws from ArrayList.get.
     */
    public int getCategoryTypeAt(int position) {
        return categoryItems.get(position).getType();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the three views, looked up once per inflated row.
     */
    private static class CategoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView titleView;
        UISVGView iconView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_content);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            iconView = (UISVGView) itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * Plain holder of a category's type code, title and icon resource id.
     */
    class CategoryItem {
        private int type;
        private String title;
        private int iconResId;

        CategoryItem(int typ, String ttl, int iconId) {
            type = typ;
            title = ttl;
            iconResId = iconId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }
    }
}
