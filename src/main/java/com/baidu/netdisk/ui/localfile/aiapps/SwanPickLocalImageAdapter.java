/*
 * Shows local images from a cursor as a square grid and tracks which rows the user has picked, up
 * to a maximum count. Each bound cell loads its thumbnail from the cursor's data column, is sized
 * to an equal share of the screen width, and gets a badge for GIF or live-photo files. The set of
 * selected cursor positions is the shared state. A tap on a cell's select view adds or removes a
 * position, refreshes cells and reports the new count to the listener, while a tap elsewhere on
 * the cell asks the listener to open a preview. getSelectedImagePaths later turns the positions
 * back into file paths by reading the current cursor.
 */
package com.baidu.netdisk.ui.localfile.aiapps;

import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Selection is stored as cursor positions, not paths, so it only means the same images while the
 * cursor's rows keep the same order.
 */
public class SwanPickLocalImageAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {
    private static final int viewTypePhoto = 1;
    private final int itemSize;
    private final ISwanImageOperate operateListener;
    private final int mMaxCount;
    /**
     * Cursor positions the user has picked. Each bind compares its size with mMaxCount to decide
     * whether unpicked cells can still be chosen. setSelectedPositions may replace it with a set
     * from outside.
     */
    private HashSet<Integer> selectedPositions;

    public SwanPickLocalImageAdapter(int spanCount, int maxCount, ISwanImageOperate listener) {
        super(null);
        // Integer division of screen width by column count, with any remainder dropped. For
        // example, 1080 px over 4 columns gives 270 px square cells.
        itemSize = DimensionUtils.getScreenWidth() / spanCount;
        selectedPositions = new HashSet<>();
        mMaxCount = maxCount;
        operateListener = listener;
    }

    @Override
    public ImageView getThumbnailView(RecyclerView.ViewHolder holder) {
        // Only image cells carry a thumbnail; other holder types yield null.
        if (holder instanceof ImageViewHolder) {
            return ((ImageViewHolder) holder).thumbnail;
        }
        return null;
    }

    /**
     * 获取选中的图片地址
     */
    public ArrayList<String> getSelectedImagePaths() {
        // Paths follow the set's iteration order, which is not sorted by position.
        ArrayList<String> result = new ArrayList<>();
        for (Integer position : selectedPositions) {
            // moveToPosition returns false for positions outside the cursor, so such positions are
            // skipped. This moves the shared cursor, so nothing should rely on its position
            // afterwards.
            if (getCursor().moveToPosition(position)) {
                try {
                    // A missing data column throws here; the error is printed and that row is left
                    // out of the result.
                    int dataIndex = getCursor().getColumnIndexOrThrow(Media.DATA);
                    result.add(getCursor().getString(dataIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof ImageViewHolder) {
            // The cursor's position is the key used in selectedPositions and in the notify calls
            // below.
            int currentPosition = cursor.getPosition();
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // Stays empty when the data column cannot be read.
            String path = "";
            try {
                int dataIndex = cursor.getColumnIndexOrThrow(Media.DATA);
                path = cursor.getString(dataIndex);
            } catch (Exception e) {

            }

            ImageLoader.getInstance().displayImage(path, viewHolder.thumbnail, R.drawable.icon_list_large_image_no_shadow, null);

            // Thumbnail and foreground overlay both take the square cell size, so the overlay
            // covers the image exactly.
            applySquareSize(viewHolder.thumbnail.getLayoutParams());
            applySquareSize(viewHolder.foreground.getLayoutParams());

            // Captured by the click listener below. Every selection change triggers a rebind, so
            // each new listener sees the current state.
            final boolean selected = selectedPositions.contains(currentPosition);
            // Once the limit is reached, unpicked cells lose their select listener and are dimmed.
            // Picked cells keep theirs so they can still be cleared.
            if (!selected && selectedPositions.size() >= mMaxCount) {
                viewHolder.selectView.setOnClickListener(null);
                viewHolder.foreground.setBackgroundResource(R.color.white_40p_transparent);
                viewHolder.selectView.setAlpha(0.5f);
            } else {
                viewHolder.foreground.setBackgroundResource(R.drawable.soundbox_photo_selector);
                viewHolder.selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected) {
                            selectedPositions.remove(currentPosition);
                            // Dropping from the limit, for example from 9 to 8 with a limit of 9,
                            // must re-enable every dimmed cell, so all cells rebind. Otherwise
                            // only this cell changes.
                            if (selectedPositions.size() == mMaxCount - 1) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(currentPosition);
                            }
                        } else {
                            selectedPositions.add(currentPosition);
                            // Reaching the limit, such as the 9th pick with a limit of 9, must dim
                            // every other unpicked cell, so all cells rebind.
                            if (selectedPositions.size() == mMaxCount) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(currentPosition);
                            }
                        }

                        // Reports the new state, which is the opposite of the captured one,
                        // together with the count after the change.
                        operateListener.onSelect(!selected, currentPosition, selectedPositions.size());
                    }
                });
                viewHolder.selectView.setAlpha(1f);
            }

            // A tap outside the select view opens the preview at this position, whether or not the
            // limit is reached.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateListener.viewPic(v, currentPosition);
                }
            });

            bindMediaType(viewHolder, path);

            // Both views take the selected state so their state-based drawables match the
            // selection.
            viewHolder.foreground.setSelected(selected);
            viewHolder.selectView.setSelected(selected);
        }
    }

    /**
     * 绑定媒体类型（GIF、LIVP等）
     */
    private void bindMediaType(ImageViewHolder holder, String filePath) {
        // GIF files show the unmasked badge; live photos show the masked badge with its text
        // hidden; every other file hides both badges.
        if (FileType.isGif(filePath)) {
            showGifIcon(holder);
            holder.iconWithoutMask.setImageResource(R.drawable.timeline_gif_icon);
        } else if (FileType.isLivp(filePath)) {
            showLivePhotoIcon(holder);
            holder.imageIcon.setImageResource(R.drawable.timeline_livephoto_icon);
            holder.describeText.setVisibility(View.GONE);
        } else {
            hideMediaIcons(holder);
        }
    }

    /**
     * 显示GIF图标
     */
    private void showGifIcon(ImageViewHolder holder) {
        holder.iconWithoutMask.setVisibility(View.VISIBLE);
        holder.categoryIconWithMask.setVisibility(View.GONE);
    }

    /**
     * 显示实况图标
     */
    private void showLivePhotoIcon(ImageViewHolder holder) {
        holder.iconWithoutMask.setVisibility(View.GONE);
        holder.categoryIconWithMask.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏媒体类型图标
     */
    private void hideMediaIcons(ImageViewHolder holder) {
        holder.iconWithoutMask.setVisibility(View.GONE);
        holder.categoryIconWithMask.setVisibility(View.GONE);
    }

    /**
     * Changes the params in place; the new size applies when the view is next laid out.
     */
    private void applySquareSize(ViewGroup.LayoutParams params) {
        params.width = itemSize;
        params.height = itemSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only viewTypePhoto, so this branch inflates every cell.
        if (viewType == viewTypePhoto) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swan_select_local_image,
                    parent, false);
            return new ImageViewHolder(v);
        }
        return null;
    }

    /**
     * Returns the live set, not a copy, so changes made through it alter this adapter's selection.
     */
    public HashSet getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * The given set becomes the adapter's own, and later taps modify it. All cells rebind so the
     * limit dimming and check states follow the new set.
     */
    public void setSelectedPositions(HashSet set){
        selectedPositions = set;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a photo cell.
        return viewTypePhoto;
    }

    /**
     * Holds the cell's views, looked up once when the cell is created.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        View selectView;
        View foreground;

        // GIF和实况图标相关
        ImageView iconWithoutMask;
        FrameLayout categoryIconWithMask;
        TextView describeText;
        ImageView imageIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            selectView = itemView.findViewById(R.id.select_view);
            foreground = itemView.findViewById(R.id.forgound);

            // 初始化GIF和实况图标
            iconWithoutMask = (ImageView) itemView.findViewById(R.id.icon_without_mask);
            categoryIconWithMask = (FrameLayout) itemView.findViewById(R.id.category_icon_with_mask);
            describeText = (TextView) itemView.findViewById(R.id.describe_text);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        }
    }

    /**
     * 管理选择相关操作
     */
    public interface ISwanImageOperate {
        /**
         * 选择
         */
        void onSelect(boolean select, int position, int selectedCount);

        /**
         * 浏览图片
         */
        void viewPic(View view, int position);

    }
}
