/*
 * Binds the cursor rows of the folder list used by both the download and the backup pickers, and
 * reports taps on a row to a listener set with setSelectChangeListener. The constructor reads the
 * fragment arguments: the already added backup paths, the current download directory and the
 * picker type. It also caches the absolute paths of the default and second storage. bindView uses
 * these values to decide, for each row, the selected mark, whether the row can be tapped, its
 * label and its icon.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.ICurrentPositionSelectedListener;
import com.baidu.netdisk.ui.localfile.baseui.SingleSelectionBaseCursorAdapter;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载目录和自动 备份目录选择界面的区别
 */
public class SingleSelectionSdcardFileAdapter extends SingleSelectionBaseCursorAdapter {

    private static final String TAG = "SingleSelectionSdcardFileAdapter";
    private ICurrentPositionSelectedListener mCurrentPositionSelectedListener;
    /**
     * Absolute paths of the storage roots, or null when the storage manager returns no file. Rows
     * with these paths get the SD card icon.
     */
    private final String defaultStorageFilePath;
    private final String secondStorageFilePath;
    private ArrayList<String> mAddedPaths;
    private String mCurrentDirectory;
    /**
     * Picker type from the fragment arguments: 1 for downloads and 2 for backups, with 0 when the
     * key is missing.
     */
    private int mFromType;

    protected SingleSelectionSdcardFileAdapter(Context context, Bundle fragmentArgs) {
        super(context);
        if (fragmentArgs != null) {
            mAddedPaths = fragmentArgs
                    .getStringArrayList(BackupPathPickActivity.ADDED_PATHS);
            mCurrentDirectory = fragmentArgs.getString("current_directory");
            mFromType = fragmentArgs.getInt("com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM");
            Logger2.d(TAG, "mCurrentDirectory: " + mCurrentDirectory
                    + " mFromType: " + mFromType);
        }
        DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(context);

        File mDefaultStorage = deviceStorageManager.getDefaultStorageFile();
        this.defaultStorageFilePath = mDefaultStorage == null ? null : mDefaultStorage.getAbsolutePath();

        File mSecondStorage = deviceStorageManager.getSecondStorageFile();
        this.secondStorageFilePath = mSecondStorage == null ? null : mSecondStorage.getAbsolutePath();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        return mLayoutInflater.inflate(R.layout.local_file_single_select_file_item, null);
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {

        // Captured for the click listener below. The listener is replaced on every bind, so a
        // recycled view never reports an old position.
        final int position = cursor.getPosition();
        String mFilePath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        TextView mAddTextView = (TextView)view.findViewById(R.id.text_add);
        View mSelectIndicatorView = view.findViewById(R.id.selection_frag_view);
        if (isCurrentSelectedPosition(position)) {
            mSelectIndicatorView.setSelected(true);
        } else {
            // While no row is selected, the download picker (type 1) marks the row whose path
            // equals the current download directory.
            if (getCurrentSelectedPosition() < 0
                    &&  mFilePath.equals(mCurrentDirectory)
                    && mFromType == 1) {
                mSelectIndicatorView.setSelected(true);
            } else {
                mSelectIndicatorView.setSelected(false);
            }
        }
        // Folders already added for backup show the added label, hide the selection mark and get a
        // click listener that does nothing, so tapping them selects nothing.
        if (mAddedPaths != null
                && mAddedPaths.contains(mFilePath)) {
            mAddTextView.setVisibility(View.VISIBLE);
            mSelectIndicatorView.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.coverClickArea).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        } else {
            mAddTextView.setVisibility(View.GONE);
            mSelectIndicatorView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.coverClickArea).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mCurrentPositionSelectedListener != null)
                        mCurrentPositionSelectedListener.onCurrentPositionSelectedListener(position);
                }
            });
        }

        String fileName = cursor.getString(cursor
                .getColumnIndex("FILE_NAME"));
        // 特殊路径显示为本地化名称
        if ("/apps".equals(fileName)) {
            fileName = mContext.getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(fileName)) {
            fileName = mContext.getResources().getString(R.string.baidu_album);
        }
        TextView onlyNameTv = (TextView) view.findViewById(R.id.file_name_text);
        onlyNameTv.setText(fileName);
        ImageView mFileIcon = (ImageView)view.findViewById(R.id.file_icon);
        ImageView mArrowView = (ImageView)view.findViewById(R.id.imageview_arrow);
        // Storage root rows show the SD card icon and an arrow and hide the selection mark.
        // Because this runs after the visibility set above, it overrides that setting even for
        // added paths.
        if (mFilePath.equals(defaultStorageFilePath)
                || mFilePath.equals(secondStorageFilePath)) {
            ImageLoader.getInstance().displayDrawable(
                    R.drawable.icon_list_sdcard, mFileIcon);
            mArrowView.setVisibility(View.VISIBLE);
            mSelectIndicatorView.setVisibility(View.GONE);
        } else {
            // Other rows get an icon chosen from the file name and from whether the IS_DIR column
            // is 1.
            boolean isFolder = isDir(position);
            int drawableId = FileType.getListDrawableId(fileName, isFolder);
            ImageLoader.getInstance().displayDrawable(drawableId, mFileIcon);
            mArrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public FileItem getFileAtPosition(int position) {
        // The cursor from getItem is read at this position. The activities catch the
        // CursorIndexOutOfBoundsException thrown for a position out of range.
        Cursor cuTemp = (Cursor) getItem(position);
        String filePath = cuTemp.getString(cuTemp.getColumnIndex("FILE_PATH"));
        return new FileItem(filePath);
    }

    /**
     * 当前位置的文件是否文件夹
     */
    public boolean isDir(int position) {
        Cursor cuTemp = (Cursor) getItem(position);
        // Any IS_DIR value other than 1 counts as a file.
        return cuTemp.getInt(cuTemp.getColumnIndex("IS_DIR")) == 1;
    }

    public void setSelectChangeListener(ICurrentPositionSelectedListener listener) {
        this.mCurrentPositionSelectedListener = listener;
    }
}
