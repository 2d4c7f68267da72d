/*
 * Turns rows of a cloud-file cursor into search suggestion items, each showing a file name and an
 * icon. The adapter starts with no cursor and without auto-requery, so rows appear only once a
 * cursor is supplied through CursorAdapter; newView inflates the item layout and bindView fills it
 * from fixed column positions.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 用于显示搜索提示结果的Adapter
 * 
 */
public class SearchAdapter extends CursorAdapter {
    private static final String TAG = "SearchAdapter";
    private final LayoutInflater inflater;

    public SearchAdapter(final Context context) {
        super(context, (Cursor) null, false);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.search_list_item, parent, false);
        return convertView;
    }

    @Override
    public void bindView(final View view, Context context, final Cursor cursor) {
        TextView text = (TextView) view.findViewById(R.id.text1);
        ImageView image = (ImageView) view.findViewById(R.id.image1);

        // Columns are read by fixed index (3, 9, 10, 12), so the query's projection must keep that
        // order; column 3 decides whether the row is a directory and column 12 feeds getFileExtra.
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        final String fileName = cursor.getString(10);
        text.setText(fileName);
        final String path = cursor.getString(9);
        int fileExtra = CloudFileContract.getFileExtra(cursor.getInt(12));
        // This icon serves as the placeholder for thumbnails and as the whole image otherwise.
        final int defaultImgId = CloudFileHelper.getFileIcon(fileName, isDir, FileUtils2.getFilePath(path, fileName),
                fileExtra, false);

        // 根据后缀判断是否使用ImageLoader加载缩略图
        if (FileType.isImageOrVideo(fileName)) {
            ImageLoader.getInstance()
                    .displayThumbnail(path, defaultImgId, 0, 0, true,
                            ThumbnailSizeType.LIST_THUMBNAIL_SIZE, image, null);
        } else {
            ImageLoader.getInstance().displayResImage(defaultImgId, image);
        }
    }
}
