/*
 * Cursor adapter for a grid of local images, where the MediaStore DATA column gives each file's
 * path. Each bound cell shows a thumbnail, a GIF badge and its selection state. Checkbox taps,
 * cell taps and long presses go, with the cursor position, to an optional OnClickListener. A
 * last-selection list lets files picked earlier come back pre-selected: the first time a matching
 * path is bound, its position is selected and the path is recorded, so later rebinds do not select
 * it again. Positions map back to MediaFileItem objects for existing files, and one helper
 * computes the screen rectangle of a cell in the top or bottom row.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 上传图片文件的adapter
 * 
 */
public class UploadFileImageAdapter extends UploadFileBaseCursorAdapter {
    private static final String TAG = "UploadFileImageAdapter";
    
    /**
     * When null, taps and long presses on cells are ignored.
     */
    private OnClickListener mOnClickListener;
    
    private ArrayList<FileItem> lastTimeSelectList = null;

    /**
     * Paths already pre-selected since the last setLastSelectList; this lets an item the user
     * deselected stay deselected when it scrolls back into view.
     */
    private final HashSet<String> mAppliedLastSelectPaths = new HashSet<String>();

    public UploadFileImageAdapter(Context context) {
        super(context);
    }
    
    public interface OnClickListener {
        public void selectImg(View rootView, int position);
        
        public void viewPic(View itemView, int position);

        /**
         * 长按文件Item事件
         * @param position
         */
        public void onItemLongClick(int position);
    }
    
    public void setOnClickListenert(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
    
    @Override
    public void bindView(final View itemView, Context context, Cursor cursor) {
        // Captured as a final value because the click listeners below run later, after the cursor
        // has moved on.
        final int position = cursor.getPosition();
        View foregroundView = itemView.findViewById(R.id.forgound);
        boolean isSelected = isSelected(position);
        // 若当前文件被上次选过，则显示选中状态
        if (isInLastSelectList(cursor) && mAppliedLastSelectPaths.add(
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)))){
            addSelectedPosition(position);
            isSelected = true;
        }
        setChooseRes(foregroundView);
        foregroundView.setSelected(isSelected);
        View imageView_checkbox = itemView.findViewById(R.id.imageview_checkbox);
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            imageView_checkbox.setBackgroundResource(R.drawable.file_selector_youth_style);
        }
        View layout_imageView_checkbox = itemView.findViewById(R.id.imageview_checkbox_layout);
        imageView_checkbox.setSelected(isSelected);
        layout_imageView_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.selectImg(itemView, position);
                }
            }
        });
        // The position is stored as the view's tag alongside the listeners.
        itemView.setTag(position);
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

        final ImageView thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        ImageLoader.getInstance().displayImageWithPlaceholder(path,
                R.drawable.icon_list_large_image_no_shadow, thumbnail, false);
        
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Passes the thumbnail view, not the whole cell, along with the position.
                    mOnClickListener.viewPic(thumbnail, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so a normal click is not delivered after
                // it.
                return true;
            }
        });
        View gifIcon = itemView.findViewById(R.id.gif_icon);
        // The badge is set in both branches because recycled cells may carry the previous item's
        // visibility.
        if (FileType.isGif(path)) {
            gifIcon.setVisibility(View.VISIBLE);
        }else{
            gifIcon.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setChooseRes(View foregroundView) {
        super.setChooseRes(foregroundView);
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            foregroundView.setBackgroundResource(R.drawable.file_selector_enterprise_style);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup arg2) {

        // Inflated with a null parent, so the item's root layout params are not resolved against
        // the grid.
        return LayoutInflater.from(context).inflate(R.layout.upload_file_image_item, null);
    }
    
    @Override
    public FileItem getSelectedFile(int position) {
        Cursor cursor = (Cursor) getItem(position);
        String filePath = cursor
                .getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            return null;
        } else {
            MediaFileItem mediaFileItem = new MediaFileItem(file);
            mediaFileItem.setIcon(FileType.getListDrawableId(mediaFileItem
                    .getFileName()));
            return mediaFileItem;
        }
    }
    
    /**
     * The column is index % colNum. A top cell starts at the grid's top and a bottom cell ends at
     * its bottom, with height equal to the item width so the cell is square. Left is col * spacing
     * plus half the gap, so for index 5, colNum 4, spacing 100 and width 90, col is 1 and left is
     * 105, right 195.
     */
    public Rect getEdgeItemViewRect(int index, Rect grilayout, boolean top, int gridViewItemSpacing, int gridViewItemWidth, int colNum) {
        int col = index % colNum;
        Rect rect = new Rect();
        int top_s;
        if (top) {
            top_s = grilayout.top;
            rect.top = top_s;
            rect.bottom = top_s + gridViewItemWidth;
        } else {
            int bottom = grilayout.bottom;
            rect.bottom = bottom;
            rect.top =  bottom - gridViewItemWidth;
        }

        int left_s = col * gridViewItemSpacing + ((gridViewItemSpacing - gridViewItemWidth) / 2);
        rect.left = left_s;
        rect.right = left_s + gridViewItemWidth;
        return rect;
    }

    public void setLastSelectList(ArrayList<FileItem> lastSelectList) {
        // Clearing the applied paths lets every path in the new list be pre-selected once again.
        this.lastTimeSelectList = lastSelectList;
        mAppliedLastSelectPaths.clear();
    }
    
    public boolean isInLastSelectList(Cursor cursor){
        // A null or empty list never matches. Otherwise the path is compared with each entry by
        // equals, skipping entries whose path is null, in a linear scan on every bind.
        if (lastTimeSelectList == null || lastTimeSelectList.size() == 0) {
            return false;
        }
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        for(FileItem fileItem : lastTimeSelectList) {
            if (fileItem.getFilePath() != null && fileItem.getFilePath().equals(path)) {
                return true;
            }
        }
        return false;
    }

}
