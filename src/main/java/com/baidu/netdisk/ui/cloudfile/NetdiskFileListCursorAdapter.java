/*
 * Binds cloud file rows from a database cursor into browsing list items. The adapter starts
 * without a cursor, so callers supply one later. newView inflates the row layout, and bindView
 * reads fixed column positions for type, size, modification time, path, name and extra info.
 * Directories cannot be checked while files can; images and videos get a thumbnail load, other
 * files a type icon.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.utils.FileSizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件浏览列表界面cursoradapter
 */
public class NetdiskFileListCursorAdapter extends CursorAdapter {

    private static final String TAG = "NetdiskFileListCursorAdapter";

    private LayoutInflater mInflater;

    public NetdiskFileListCursorAdapter(Context context) {
        // Starts with no cursor and auto-requery off, so rows appear only after a cursor is
        // swapped or changed in.
        super(context, null, false);

        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindView(final View view, Context context, final Cursor cursor) {

        // Columns are read by index (3, 4, 6, 9, 10, 12), so the cursor's projection must keep
        // that order; column 3 decides directory versus file.
        boolean isDirectory = CloudFileContract.isDirectory(cursor.getInt(3));
        String fileSizeText = "";
        // Directories show an empty size and no checking; files get a formatted size and multiple
        // choice, which needs the row root to be a CheckableItemLayout.
        if (isDirectory) {
            ((CheckableItemLayout)view).setChoiceMode(ListView.CHOICE_MODE_NONE);
        } else {
            long fileSize = cursor.getLong(4);
            fileSizeText = FileSizeUtils.formatFileSize(fileSize);
            ((CheckableItemLayout)view).setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }

        CheckableItemLayout checkableItemLayout = (CheckableItemLayout)view.findViewById(R.id.checkable_layout);
        final TextView filename = (TextView)view.findViewById(R.id.text1);
        TextView filesize = (TextView)view.findViewById(R.id.filesize);
        TextView date = (TextView)view.findViewById(R.id.server_mtime);
        ImageView icon = (ImageView)view.findViewById(R.id.image1);
        ImageButton rightFolderMenu = (ImageButton)view.findViewById(android.R.id.button1);
        rightFolderMenu.setVisibility(View.GONE);
        filesize.setText(fileSizeText);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        // Column 6 is in seconds and is scaled to milliseconds before formatting, e.g. 90 becomes
        // 90000.
        long milliseconds = cursor.getLong(6);
        date.setText(dateFormat.format(new Date(milliseconds * 1000L)));
        
        // 获取当前游标所指向数据中的object
        String object = cursor.getString(10);
        String filePath = cursor.getString(9);
        // Both the shown name and the thumbnail path come from the preferred path built from the
        // stored path and name.
        String imgPath = CloudFileHelper.getFilePreferPath(filePath, object);
        filename.setText(getName(imgPath, object));
        // 获取EX_INFO
        int exInfo = cursor.getInt(12);
        boolean isHidden = CloudFileContract.isHidden(exInfo);
        final int fileIcon = CloudFileHelper.getFileIcon(object, isDirectory, imgPath, isHidden, false);
        // The type icon is used directly for non-media files and is passed to the thumbnail load
        // for images and videos.
        if (!FileType.isImageOrVideo(object)) {
            // 如果不是图片或者视频，ImageLoader显示默认图标
            ImageLoader.getInstance().displayDrawable(fileIcon, icon);
        } else {
            // 如果是图片或者视频，ImageLoader异步显示缩略图
            ImageLoader.getInstance().displayThumbnail(imgPath, fileIcon, 0, 0, true,
                    ThumbnailSizeType.LIST_THUMBNAIL_SIZE, icon, null);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // attachToRoot is false because the list adds the row itself.
        View view = mInflater.inflate(R.layout.item_filelist, parent, false);

        return view;
    }

    private String getName(String filePath, String fileName) {
        return CloudFileHelper.getFileDisplayName(CloudFileHelper.getFilePreferPath(
                filePath, fileName), fileName);

    }
}
