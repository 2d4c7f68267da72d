/*
 * RecyclerView adapter that lists the given ImageTag items by tagName, one text view per row, and
 * passes a tapped tag to an optional OnItemClickListener.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;

import java.util.List;

class SimpleTagAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onTagClick(ImageTag tag);
    }

    private List<ImageTag> mItems;

    private OnItemClickListener onItemClickListener;

    SimpleTagAdapter(List<ImageTag> list) {
        // Held by reference, not copied, and it must be non-null for getItemCount().
        mItems = list;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTagViewHolder(viewGroup, i);
    }

    public TagViewHolder createTagViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tag_information, viewGroup, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindTagViewHolder((TagViewHolder) viewHolder, i);
    }

    public void bindTagViewHolder(TagViewHolder tagViewHolder, int i) {
        final ImageTag tag = mItems.get(i);
        tagViewHolder.tagNameView.setText(tag.tagName);
        // Rebinding replaces the click listener, so a recycled holder reports the tag it currently
        // shows.
        tagViewHolder.tagNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Checked on each click, so a listener set later still takes effect; with none,
                // the tap is ignored.
                if (SimpleTagAdapter.this.onItemClickListener != null) {
                    SimpleTagAdapter.this.onItemClickListener.onTagClick(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagNameView;

        public TagViewHolder(View view) {
            super(view);
            tagNameView = (TextView) view.findViewById(R.id.tag_name);
        }
    }

}
