/*
 * Cursor adapter that lists audio files for upload, binding each row's name, type icon and
 * selection mark from a media cursor. Selection is kept by cursor position in the base adapter,
 * and getSelectedFile turns a position back into a FileItem for the upload.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;

import java.io.File;

/**
 * 上传音频列表adapter.
 *
 */
public class UploadFileAudioAdapter extends UploadFileBaseCursorAdapter{

    private static final String TAG = "UploadFileAudioAdapter";

    public UploadFileAudioAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor's position is the key used for selection state.
        int position = cursor.getPosition();
        View mLocalSelectView = view.findViewById(R.id.selection_frag_view);
        mLocalSelectView.setSelected(isSelected(position));
        setChooseRes(mLocalSelectView);
        String name = cursor.getString(cursor.getColumnIndex("_display_name"));
        TextView infoText = (TextView) view.findViewById(R.id.info_text);
        infoText.setText(name);
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        // The music icon is the fallback when the data column is empty; otherwise the icon is
        // picked from the file name.
        Integer id = FileType.MUSIC.mResourceIdList;
        if (!TextUtils.isEmpty(path)) {
            id = Integer.valueOf(FileType.getListDrawableId(new File(path).getName()));
        }
        ImageView fileIcon =(ImageView)view.findViewById(R.id.file_icon);
        ImageLoader.getInstance().loadResource(id, fileIcon);
    }

    @Override
    protected void setChooseRes(View itemView) {
        super.setChooseRes(itemView);
        // The enterprise background is set after the base resource, so it replaces it.
        if(EnterpriseSpaceUtils.isEnterpriseSpace()) {
            itemView.setBackgroundResource(R.drawable.file_selector_enterprise_style);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // No view holder is kept, so bindView looks up the child views on every bind.
        return LayoutInflater.from(context).inflate(R.layout.upload_file_list_item, null);
    }

    /**
     * 获取点击项。
     */
    @Override
    public FileItem getSelectedFile(int position) {
        // Returns null when the path column is empty or the file no longer exists on disk, so
        // callers must handle null.
        Cursor selectedCursor = (Cursor) getItem(position);
        String path = selectedCursor.getString(selectedCursor
                .getColumnIndex(MediaStore.Audio.Media.DATA));
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File newFile = new File(path);
        if (!newFile.exists()) {
            return null;
        }
        return new FileItem(newFile);
    }
}
