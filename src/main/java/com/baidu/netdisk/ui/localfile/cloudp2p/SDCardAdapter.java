/*
 * Cursor adapter for a list of local files and folders, where each row shows a name, an icon and,
 * for files, a selection marker. The storage roots are resolved once in the constructor; a row
 * whose path equals one of them gets the SD-card icon, and image files load a thumbnail from their
 * path with the type icon as placeholder. Folders show no selection marker, and
 * addSelectedPosition ignores the first dirCount rows, which treats folders as coming before files
 * in the cursor.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.model.FileTypeCountEntry;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

import java.io.File;

public class SDCardAdapter extends LocalFileBaseCursorAdapter {

    private static final String TAG = "SDCardAdapter";

    private FileTypeCountEntry mFileTypeCount;

    private final String defaultStorageFilePath;
    private final String secondStorageFilePath;


    public SDCardAdapter(Context context) {
        super(context);
        // Paths are captured once per adapter. A missing storage gives null, and then no row
        // matches it, because equals(null) is false.
        DeviceStorageManager mSdCardManager = DeviceStorageManager.getInstance(context);
        File defaultStoragePath = mSdCardManager.getDefaultStoragePath();
        defaultStorageFilePath = (defaultStoragePath == null ? null : defaultStoragePath.getAbsolutePath());
        File secondStoragePath = mSdCardManager.getSecondStoragePath();
        secondStorageFilePath = (secondStoragePath == null ? null : secondStoragePath.getAbsolutePath());
    }

    @Override
    public void bindView(View view, Context context, final Cursor c) {
        final int position = c.getPosition();
        View selectView = view.findViewById(R.id.selection_frag_view);
        // 判断当前 position 是不是一个文件夹
        final boolean isDir = isDir(position);

        if (isDir) {
            selectView.setVisibility(View.GONE);
        } else {
            selectView.setVisibility(View.VISIBLE);
            selectView.setSelected(isSelected(position));
        }

        // Columns are looked up by name on every bind, so the cursor must provide FILE_NAME,
        // FILE_PATH and IS_DIR.
        final String fileName = c.getString(c.getColumnIndex("FILE_NAME"));
        TextView fileNameText = (TextView) view
                .findViewById(R.id.file_name_text);
        fileNameText.setText(fileName);

        final String filePath = c.getString(c.getColumnIndex("FILE_PATH"));
        ImageView fileIcon = (ImageView) view
                .findViewById(R.id.file_icon);

        // 判断文件类型
        if (filePath.equals(defaultStorageFilePath) || filePath.equals(secondStorageFilePath)) {
            // sdcard
            int defaultIcon = R.drawable.icon_list_sdcard;
            ImageLoader.getInstance().loadResource(defaultIcon, fileIcon);
        } else {
            int defaultIcon = FileType.getListDrawableId(fileName, isDir);
            // 判断是否是图片
            if (FileType.isImage(fileName)) {
                ImageLoader.getInstance().displayImageWithPlaceholder(filePath, defaultIcon, fileIcon, false);
            } else {
                ImageLoader.getInstance().loadResource(defaultIcon, fileIcon);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.local_file_sdcard_item, null);
    }

    /**
     * 返回FileItem，因为子类中Cursor中存储了当前item的信息
     */
    @Override
    public FileItem getSelectedFile(int position) {
        Cursor c = (Cursor) getItem(position);
        final String filePath = c.getString(c.getColumnIndex("FILE_PATH"));
        return new FileItem(filePath);

    }

    /**
     * 判断当前 position 是不是一个文件夹
     */
    public boolean isDir(int position) {
        Cursor c = (Cursor) getItem(position);
        return (c.getInt(c.getColumnIndex("IS_DIR")) == 1);
    }

    public void setFileTypeCount(FileTypeCountEntry fileTypeCount) {
        mFileTypeCount = fileTypeCount;
    }

    @Override
    public int getSelectableCount() {
        if (mFileTypeCount == null) {
            return 0;
        }
        return mFileTypeCount.fileCount;
    }

    @Override
    public void addSelectedPosition(int position) {
        if (mFileTypeCount == null) {
            return; //防止FileTypeCount为空时调用addSelectedPosition方法导致的空指针
        }
        // Rows below dirCount are folders. With dirCount 3, positions 0, 1 and 2 are ignored and
        // position 3 is the first one accepted.
        if (position + 1 <= mFileTypeCount.dirCount) {
            return;
        }
        super.addSelectedPosition(position);
    }

}
