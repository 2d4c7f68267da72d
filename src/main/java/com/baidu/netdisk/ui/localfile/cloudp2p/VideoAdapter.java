/*
 * Binds rows of a video media cursor to list items showing title, thumbnail and formatted size,
 * with a selection mark taken from the adapter's selected positions. The cursor must carry the
 * _id, title, _data and _size columns, which VideoFragment's projection supplies. The _data path
 * gives the file handed back for a selected row.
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
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FileSizeUtils;

public class VideoAdapter extends LocalFileBaseCursorAdapter {
    private static final String TAG = "VideoAdapter";

    public VideoAdapter(final Context context) {
        super(context);
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // Selection is looked up by cursor position, which matches the list position VideoFragment
        // passes to addSelectedPosition.
        int pos  = cursor.getPosition();

        View checkView = view.findViewById(R.id.selection_frag_view);
        checkView.setSelected(isSelected(pos));

        int columIndex = cursor.getColumnIndex("title");
        String videoTitle = cursor.getString(columIndex);
        TextView videoTitleText = (TextView) view.findViewById(R.id.video_info_text);
        videoTitleText.setText(videoTitle);

        // The media row id is passed to ImageLoader along with the video-file icon resource.
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        ImageView imageView = (ImageView) view.findViewById(R.id.file_icon);
        ImageLoader.getInstance().displayImage(id, imageView, R.drawable.icon_list_videofile);
        // MediaStore stores _size in bytes, and FileSizeUtils turns it into display text.
        long size = cursor.getLong(cursor.getColumnIndex("_size"));
        String sizeStr = FileSizeUtils.formatFileSize(size);
        TextView fileSize = (TextView) view.findViewById(R.id.file_size);
        fileSize.setText(sizeStr);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.local_file_video_item, null);
    }

    @Override
    public FileItem getSelectedFile(final int position) {
        // The item at the position is taken to be the cursor itself, as the cast requires, and the
        // file is built from that row's _data path.
        Cursor cursor = (Cursor) getItem(position);
        String data = cursor.getString(cursor.getColumnIndex("_data"));
        return new FileItem(data);
    }
}
