/*
 * Binds rows of a bucket cursor into grid cells showing a name, an item count and four cover
 * thumbnails. In select mode each cell also gets a check icon and a background whose drawable
 * level reflects selection. Selection lives in a SparseArray keyed by cursor row position, which
 * the owning screen fills and clears through the add, remove and clear methods. bindView reads it
 * through isSelected, so callers must notify the adapter after changing it for the grid to redraw.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.model.BucketItem;

/**
 * 文件夹列表
 */
public class BucketAdapter extends CursorAdapter {
    private static final String TAG = "BucketAdapter";
    /**
     * Choice modes passed to the constructor; only CHOICE_MODE_SELECT turns on check rendering in
     * bindView.
     */
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SELECT = 1;

    /**
     * Drawable levels handed to the cell background by setLevel; bindView uses CHECK for selected
     * rows and NO_CHECK for the rest.
     */
    private final static int NO_CHECK = 1;
    private final static int UN_CHECK = 2;
    private final static int CHECK = 3;

    private final int mPaddingTop;
    private int mChoiceMode;
    /**
     * Selected buckets keyed by row position, so an entry refers to whatever row now sits at that
     * position, not to a bucket ID.
     */
    private SparseArray<BucketItem> mSelectedItems = new SparseArray<>();

    public BucketAdapter(Context context, int choiceMode) {
        // Starts with no cursor and auto-requery off; rows appear only once a cursor is swapped
        // in.
        super(context, null, false);
        mPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.bucket_grid_padding_top);
        mChoiceMode = choiceMode;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Top padding is set on every bind because item views are recycled between rows.
        view.setPadding(0, mPaddingTop, 0, 0);
        // Outside select mode the check icon and background level are left as the layout inflates
        // them.
        if (mChoiceMode == CHOICE_MODE_SELECT) {
            FrameLayout bgView = (FrameLayout)view.findViewById(R.id.view_bg);
            ImageView check = (ImageView) view.findViewById(R.id.checkIcon);
            if (isSelected(cursor.getPosition())) {
                check.setVisibility(View.VISIBLE);
                setLevel(CHECK, bgView);
            } else {
                check.setVisibility(View.GONE);
                setLevel(NO_CHECK, bgView);
            }
        }
        setCoverPhoto(view, cursor);

        // The cursor must carry NAME and _count columns; getColumnIndex yields -1 for a missing
        // column, and reading at -1 throws.
        String bucketName = cursor.getString(cursor.getColumnIndex("NAME"));
        TextView nameTextView = (TextView) view.findViewById(R.id.folder_title);
        nameTextView.setText(bucketName);

        int count = cursor.getInt(cursor.getColumnIndex("_count"));
        TextView countTextView = (TextView) view.findViewById(R.id.folder_title_num);
        countTextView.setText(String.valueOf(count));
    }

    /**
     * Loads the four COVER_PHOTO_PATH_0..3 columns into the four cover views in order, with the
     * empty-bucket icon as placeholder; subclasses can override it.
     */
    protected void setCoverPhoto(View view, Cursor cursor) {
        String cover0 = cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_0"));
        String cover1 = cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_1"));
        String cover2 = cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_2"));
        String cover3 = cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_3"));

        ImageView coverPhoto0 = (ImageView) view.findViewById(R.id.cover_photo_0);
        ImageView coverPhoto1 = (ImageView) view.findViewById(R.id.cover_photo_1);
        ImageView coverPhoto2 = (ImageView) view.findViewById(R.id.cover_photo_2);
        ImageView coverPhoto3 = (ImageView) view.findViewById(R.id.cover_photo_3);

        int bucketEmptyIcon = R.drawable.local_file_bucket_cover_empty_icon;
        ImageLoader.getInstance().displayImageWithPlaceholder(cover0, bucketEmptyIcon, coverPhoto0, false);
        ImageLoader.getInstance().displayImageWithPlaceholder(cover1, bucketEmptyIcon, coverPhoto1, false);
        ImageLoader.getInstance().displayImageWithPlaceholder(cover2, bucketEmptyIcon, coverPhoto2, false);
        ImageLoader.getInstance().displayImageWithPlaceholder(cover3, bucketEmptyIcon, coverPhoto3, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.local_file_bucket_item, parent, false);
    }

    public void addSelectedPosition(int position, BucketItem bucketItem) {
        // SparseArray.append with an existing key replaces the value, so re-adding a position
        // still keeps one entry.
        mSelectedItems.append(position, bucketItem);
    }

    public void removeSelectedPosition(int position) {
        mSelectedItems.remove(position);
    }

    public boolean isSelected(int position) {
        return mSelectedItems.indexOfKey(position) >= 0;
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    /**
     * Returns the live array, not a copy; changes made through it affect what bindView shows.
     */
    public SparseArray<BucketItem> getSelectedItems() {
        return mSelectedItems;
    }

    private void setLevel(int level, View view) {
        // Does nothing when the view or its background is null; the level only changes the look if
        // the background drawable reacts to levels.
        if (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setLevel(level);
            }
        }
    }

    public void clearSelectItem() {
        mSelectedItems.clear();
    }
}
