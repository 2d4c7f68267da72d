/*
 * Shows recycle-bin files as a grid of square thumbnail cells bound from a cursor, sized so that
 * columnCount cells fill the screen width. Each bind sizes the cell, sets the remaining-days label
 * and a category badge from the file name, and wires tap and long-press to the base adapter's
 * listeners with the row position. It also shows the selection marker when the host is not in view
 * mode and loads a Glide thumbnail for image and video files. The host supplies the activity and
 * selection state through IRecycleBinAlbumView.
 */
package com.baidu.recyclerbin.recycle;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

public class RecycleBinAlbumAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RecycleBinAlbumAdapter";
    protected final Context mContext;
    private int itemSize;
    private int columnCount;
    private IRecycleBinAlbumView albumView;

    public RecycleBinAlbumAdapter(IRecycleBinAlbumView albumView, int column) {
        // Starts with no cursor. The cell size is the integer screen width divided by the column
        // count, so 1080 pixels over 4 columns gives 270, and a column count of zero throws
        // ArithmeticException.
        super(null);
        this.columnCount = column;
        this.albumView = albumView;
        mContext = albumView.getActivity();
        itemSize = DimensionUtils.getScreenWidth() / columnCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return newViewHolder(inflater.inflate(R.layout.recycle_bin_album_item,
                parent, false));
    }

    protected RecyclerView.ViewHolder newViewHolder(View root) {
        return new AlbumViewHolder(root);
    }

    private String getThumbCacheKey(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        String cacheKey = originalUrl;
        int begin = originalUrl.indexOf("fid=");
        int end = originalUrl.indexOf("&", begin);
        if (begin > 0 && end > 0) {
            begin += 4;
            cacheKey = originalUrl.substring(begin, end);
            cacheKey += "c96_u96";
        }
        return cacheKey;
    }

    /**
     * 设置item的大小，宽高一致
     */
    private void setItemSize(ViewGroup.LayoutParams layoutParams) {
        // Recomputed on every bind, so a changed screen width is picked up. Width and height are
        // set equal to keep the cells square.
        itemSize = DimensionUtils.getScreenWidth() / columnCount;
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

    }

    /**
     * 根据文件后缀显示icon
     */
    private void bindCategoryIcon(AlbumViewHolder albumHolder, String serverFileName) {
        // The mask is reset first because holders are recycled. GIF shows only the badge, live
        // photo and video show both badge and mask, and anything else hides the badge.
        albumHolder.categoryIconMask.setVisibility(View.GONE);
        if (FileType.isSimpleGif(serverFileName)) {
            albumHolder.categoryView.setImageResource(R.drawable.timeline_gif_icon);
            albumHolder.categoryView.setVisibility(View.VISIBLE);
        } else if (FileType.isSimpleLivp(serverFileName)) {
            albumHolder.categoryView.setImageResource(R.drawable.timeline_livephoto_icon);
            albumHolder.categoryView.setVisibility(View.VISIBLE);
            albumHolder.categoryIconMask.setVisibility(View.VISIBLE);
        } else if (FileType.isVideo(serverFileName)) {
            albumHolder.categoryView.setImageResource(R.drawable.timeline_video_flag_icon);
            albumHolder.categoryView.setVisibility(View.VISIBLE);
            albumHolder.categoryIconMask.setVisibility(View.VISIBLE);
        } else {
            albumHolder.categoryView.setVisibility(View.GONE);
        }

    }

    private void bindDeadline(AlbumViewHolder albumHolder, Cursor cursor) {
        // Column 19 holds the remaining days. Five or fewer is red and more is white; zero or
        // below uses the remain_days_soon text. So 2 gives red text with the number 2, and 9 gives
        // white text with 9.
        int remainDays = cursor.getInt(19);
        if (remainDays <= 5) {
            albumHolder.deadlineView.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            albumHolder.deadlineView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        if (remainDays <= 0) {
            albumHolder.deadlineView.setText(mContext.getString(R.string.remain_days_soon));
        } else {
            albumHolder.deadlineView.setText(mContext.getString(R.string.remain_days_album, remainDays));
        }
        albumHolder.deadlineView.setVisibility(View.GONE);
    }

    private void loadThumbnail(AlbumViewHolder albumHolder, Cursor cursor) {
        int isDir = cursor.getInt(4);
        boolean isDir1 = CloudFileContract.isDirectory(isDir);
        String serverFileName = cursor.getString(3);
        // Only non-directory image and video rows request a thumbnail, from the URL in column 18,
        // at the grid size from ThumbnailKeyProvider. Other rows make no request here.
        if (FileType.isImageOrVideo(serverFileName) && !isDir1) {
            String thumbnailUrl = cursor.getString(18);
            ThumbnailKeyProvider certKeyProvider =
                    new ThumbnailKeyProvider(albumView.getActivity());
            ImageSize imageSize =
                    certKeyProvider.getImageSize(ThumbnailSizeType.GRID_THUMBNAIL_SIZE);

            RequestOptions requestOptions = new RequestOptions();
            // Memory caching stays on. The image is decoded at the grid size as RGB_565 (two bytes
            // per pixel instead of four), shown without animation, over a colour placeholder.
            requestOptions.skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.uJM)
                    .override(imageSize.mWidth, imageSize.mHeight).dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(ContextCompat.getDrawable(mContext, R.color.timeline_image_default_bg_color));
            ImageLoader.getInstance().displayGlideThumbnail(null,
                    thumbnailUrl, requestOptions, albumHolder.thumbnail, null);
        }
    }

    @Override
    public ImageView getHolderImageView(RecyclerView.ViewHolder holder) {
        if (holder instanceof AlbumViewHolder) {
            return ((AlbumViewHolder) holder).thumbnail;
        }
        return null;
    }


    @Override
    public Cursor getCursorAtPosition(int position) {
        // Delegates to getItem, which calls the base class's getCursorAtPosition directly; calling
        // this override there would recurse without end.
        return getItem(position);
    }

    @Override
    public void bindCursorToViewHolder(RecyclerView.ViewHolder baseViewHolder, final Cursor cursor) {
        final AlbumViewHolder albumHolder = (AlbumViewHolder) baseViewHolder;
        // The position is captured at bind time, so the listeners created below report the row
        // this holder showed when bound. They are replaced on each bind.
        final int position = cursor.getPosition();
        //设置item**尺寸一致
        setItemSize(albumHolder.thumbnail.getLayoutParams());

        bindDeadline(albumHolder, cursor);

        String serverFileName = cursor.getString(2);
        //根据文件后缀显示icon
        bindCategoryIcon(albumHolder, serverFileName);

        // A tap calls itemClickListener directly, so it must be set before taps arrive. A long
        // press returns true, consuming the event, only when a long-click listener is set.
        albumHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, 0, position);
            }
        });
        albumHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(view, 0, position);
                    return true;
                }
                return false;
            }
        });
        // Outside view mode the selection marker is shown, and its selected state follows the
        // host's isSelected for this position. In view mode it is hidden.
        if (!albumView.isViewMode()) {
            albumHolder.selectView.setVisibility(View.VISIBLE);
            if (albumView.isSelected(position)) {
                albumHolder.selectView.setSelected(true);
            } else {
                albumHolder.selectView.setSelected(false);
            }
        } else {
            albumHolder.selectView.setVisibility(View.GONE);
        }

        loadThumbnail(albumHolder, cursor);
    }

    public ObjectCursor<CloudFile> getItem(int i) {
        try {
            // Returns null instead of throwing when the position is out of range, so callers must
            // check the result. The cast assumes the adapter holds an ObjectCursor.
            return (ObjectCursor<CloudFile>) super.getCursorAtPosition(i);
        } catch (CursorIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public ObjectCursor<CloudFile> getCursor() {
        return (ObjectCursor<CloudFile>) super.getCursor();
    }

    /**
     * The host supplies the activity used for resources and image loading, reports whether the
     * grid is in view mode, and answers and changes selection by position.
     */
    public interface IRecycleBinAlbumView {
        Activity getActivity();

        boolean isViewMode();

        void selectItem(int position);

        boolean isSelected(int position);
    }

    protected static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView selectView;
        TextView deadlineView;
        ImageView categoryView;
        FrameLayout categoryIconMask;

        /**
         * Child views are looked up once per holder and reused whenever it is rebound.
         */
        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            selectView = (ImageView) itemView.findViewById(R.id.select_view);
            deadlineView = (TextView) itemView.findViewById(R.id.deadline);
            categoryView = (ImageView) itemView.findViewById(R.id.category);
            categoryIconMask = (FrameLayout) itemView.findViewById(R.id.category_icon_with_mask);
        }
    }

}
