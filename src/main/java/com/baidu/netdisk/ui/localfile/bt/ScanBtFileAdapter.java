/*
 * Binds each row of the BT file cursor to a NoCheckableItemView, showing an icon chosen from the
 * file's path and its file name with the indicator hidden.
 */
package com.baidu.netdisk.ui.localfile.bt;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.ui.localfile.baseui.NoCheckableItemView;
import com.baidu.netdisk.utils.path.FileUtils2;

public class ScanBtFileAdapter extends CursorAdapter {
    private static final String TAG = "LocalFileAdapter";

    private final LayoutInflater mInflater;

    public ScanBtFileAdapter(Context context) {
        // Starts with no cursor and no auto-requery; the activity supplies cursors through
        // swapCursor.
        super(context, null, false);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (null == cursor) {
            return;
        }

        // Column 1, local_path, per the nested LocalBTFileQuery.
        String localPath = cursor.getString(LocalBTFileQuery.COLUMN_LOCAL_PATH);
        NoCheckableItemView itemView = (NoCheckableItemView) view;
        itemView.getIcon().setImageResource(FileType.getListDrawableId(localPath));
        itemView.getTextViewFileName().setText(FileUtils2.getFileName(localPath));
        itemView.getIndicator().setVisibility(View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Builds the item in code, which keeps the cast in bindView valid.
        return new NoCheckableItemView(context);
    }

    /**
     * Projection interface for the list of BT files.
     */
    public interface LocalBTFileQuery {
        String[] COLUMNS = new String[] {
                "category",
                "local_path",
        };
        int COLUMN_CATEGORY = 0;
        int COLUMN_LOCAL_PATH = 1;
    }
}
