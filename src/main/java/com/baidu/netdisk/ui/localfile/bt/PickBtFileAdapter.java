/*
 * Binds each row of a folder-listing cursor to the local_file_sdcard_item layout. It shows the
 * name from FILE_NAME and an icon chosen from FILE_PATH and IS_DIR, with the row's selection view
 * always hidden. The roots of the default and second storage, read once in the constructor, get
 * the sdcard icon; every other row gets the icon FileType picks from its name and directory flag.
 */
package com.baidu.netdisk.ui.localfile.bt;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

import java.io.File;

public class PickBtFileAdapter extends CursorAdapter {
	
	private static final String TAG = "PickBtFileAdapter";

    private final LayoutInflater mInflater;

    private final String defaultStorageFilePath;
    private final String secondStorageFilePath;

    public PickBtFileAdapter(Context context) {
        // Starts with no cursor and without auto-requery; rows appear once the activity swaps in a
        // loader's cursor.
        super(context, null, false);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DeviceStorageManager deviceController = DeviceStorageManager.getInstance(context);
        File dsf = deviceController.getDefaultStorageFile();
        // Either storage path is null when the manager returns no file; path.equals(null) is
        // false, so such a root never matches a row.
        defaultStorageFilePath = dsf == null ? null : dsf.getAbsolutePath();
        File ssf = deviceController.getSecondStorageFile();
        secondStorageFilePath = ssf == null ? null : ssf.getAbsolutePath();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int position = cursor.getPosition();

        View frag = view.findViewById(R.id.selection_frag_view);
        // checkbox
        boolean isDir = isDir(position);
        frag.setVisibility(View.GONE);

        // file name
        String rawDisplayName = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
        TextView fileNameTextView = (TextView) view.findViewById(R.id.file_name_text);
        fileNameTextView.setText(rawDisplayName);

        // icon
        String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        ImageView fileIcon = (ImageView) view.findViewById(R.id.file_icon);
        // A row whose path equals either storage root is drawn as a storage card regardless of its
        // name.
        if (path.equals(defaultStorageFilePath) || path.equals(secondStorageFilePath)) {
            int resId = R.drawable.icon_list_sdcard;
            ImageLoader.getInstance().displayDrawable(resId, fileIcon);
        } else {
            int resId = FileType.getListDrawableId(rawDisplayName, isDir);
            ImageLoader.getInstance().displayDrawable(resId, fileIcon);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;

        LayoutInflater inflater = LayoutInflater.from(context);

        view = inflater.inflate(R.layout.local_file_sdcard_item, null);

        return view;
    }

    /**
     * Moves the adapter's cursor to position and treats an IS_DIR value of 1 as a folder; any
     * other value is a file.
     */
    public boolean isDir(int position) {
        Cursor cursor = (Cursor) getItem(position);
        return cursor.getInt(cursor.getColumnIndex("IS_DIR")) == 1;
    }

}
