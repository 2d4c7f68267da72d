/*
 * Binds rows of a MediaStore audio cursor to list items showing a selection marker, "title -
 * artist" and a formatted size, and maps a selected position back to a FileItem built from that
 * row's DATA path. Selection state comes from LocalFileBaseCursorAdapter.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FileSizeUtils;

/**
 * 音乐列表适配器
 *
 */
public class AudioAdapter extends LocalFileBaseCursorAdapter {
    private static final String TAG = "AudioAdapter";

    public AudioAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View contentView, Context context, Cursor cursor) {
        // CursorAdapter moves the cursor to the row being bound, so the cursor position equals the
        // list position used for selection.
        int position = cursor.getPosition();
        View frag = contentView.findViewById(R.id.selection_frag_view);
        frag.setSelected(isSelected(position));

        // Columns are looked up by name, so the query must include artist, title and size, as
        // AudioFragment's projection does.
        int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        String artist = cursor.getString(columnIndex);

        columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        String title = cursor.getString(columnIndex);

        TextView audioInfo = (TextView) contentView.findViewById(R.id.audio_info_text);
        audioInfo.setText(title + " - " + artist);

        columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
        long size = cursor.getLong(columnIndex);
        String fileSize = FileSizeUtils.formatFileSize(size);
        TextView textViewSize = (TextView) contentView.findViewById(R.id.file_size);
        textViewSize.setText(fileSize);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                R.layout.local_file_audio_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // getItem returns the adapter's cursor moved to that position; DATA holds the file path.
        Cursor cursor = (Cursor) getItem(position);
        int localPathIndex = cursor
                .getColumnIndex(MediaStore.Audio.Media.DATA);
        final String localPath = cursor.getString(localPathIndex);
        return new FileItem(localPath);
    }
}
