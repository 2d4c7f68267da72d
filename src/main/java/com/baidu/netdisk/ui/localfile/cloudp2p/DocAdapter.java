/*
 * Binds rows of a document cursor into list items showing the file name, a type icon chosen from
 * the name, the formatted size and a selection mark. Selection state comes from the base adapter
 * by row position. getSelectedFile turns a selected position into a FileItem built from that row's
 * FILE_PATH.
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
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FileSizeUtils;

/**
 * 文件浏览
 */

public class DocAdapter extends LocalFileBaseCursorAdapter {

    private static final String TAG = "DocAdapter";

    public DocAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // 用frag显示check状态
        int position = cursor.getPosition();
        // The mark is set on every bind because list views are recycled, so a reused view must not
        // keep another row's state.
        view.findViewById(R.id.selection_frag_view).setSelected(isSelected(position));

        String fileName = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
        TextView nameTextView = (TextView)view.findViewById(R.id.doc_name_text);
        nameTextView.setText(fileName);

        String filePath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        ImageView cover = (ImageView)view.findViewById(R.id.file_icon);
        // The icon depends only on the type implied by the file name, not on the file's content.
        int backGroundResId = FileType.getListDrawableId(fileName);
        ImageLoader.getInstance().loadResource(backGroundResId, cover);

        // SIZE is read as a long, so sizes beyond the int range still format correctly.
        long fileSize = cursor.getLong(cursor.getColumnIndex("SIZE"));
        TextView sizeTextView = (TextView) view.findViewById(R.id.file_size);
        String sizeText = FileSizeUtils.formatFileSize(fileSize);
        sizeTextView.setText(sizeText);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.local_file_doc_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // getItem moves the shared cursor to the position, so FILE_PATH is read from that row.
        Cursor cursor = (Cursor) getItem(position);
        String filePath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        return new FileItem(filePath);
    }

}
