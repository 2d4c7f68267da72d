/*
 * Binds cloud file rows for a picker. It passes the maximum pick count to the inherited
 * single-file binding and controls the action button on directory rows when directories can be
 * selected.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class PIckOneFileAdapter extends MyNetdiskAdapter {
    protected final int mMaxCount;
    protected final boolean supportSelectDir;

    public PIckOneFileAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView, int maxCount, boolean supportSelectDir) {
        super(fragment, listView);
        mMaxCount = maxCount;
        this.supportSelectDir = supportSelectDir;
    }

    @Override
    protected void bindListView(View view, Cursor cursor) {
        super.bindListView(view, cursor);
        ViewHolder holder = (ViewHolder)view.getTag();
        // Column 3 of the cursor is read as the file category, so this depends on the projection
        // order of the query feeding the adapter.
        int category = cursor.getInt(3);
        boolean isDirectory = CloudFileContract.isDirectory(category);
        bindOneFile(holder, isDirectory, mMaxCount);
        // For files, or when directory selection is off, the action button keeps whatever
        // visibility the parent binding gave it.
        if (isDirectory && supportSelectDir) {
            //在选择模式2下，MoreButton需要隐藏
            if (holder.checkableLayout.getChoiceMode() == 2) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
