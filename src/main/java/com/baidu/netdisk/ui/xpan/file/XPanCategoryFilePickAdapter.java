/*
 * Binds each row of the category pick list through the parent picker adapter, then adjusts the row
 * so that only files look selectable. Each row gets its check mark shown first; directory rows
 * then have the check mark hidden and the action button removed.
 */
package com.baidu.netdisk.ui.xpan.file;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileAdapter;
import com.baidu.netdisk.ui.cloudfile.SelectMode;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class XPanCategoryFilePickAdapter extends PickCloudFileAdapter {

    public XPanCategoryFilePickAdapter(BaseNetdiskFragment cloudFileFragment,
                                               PullWidgetListView listView,
                                               SelectMode selectMode) {
        super(cloudFileFragment, listView, selectMode);
    }

    @Override
    protected void bindListView(View view, Cursor cursor) {
        super.bindListView(view, cursor);
        MyNetdiskAdapter.ViewHolder holder = (MyNetdiskAdapter.ViewHolder) view.getTag();
        // Column 3 of the cursor is read as the raw directory flag, and
        // CloudFileContract.isDirectory turns it into a boolean.
        int isDirectory = cursor.getInt(3);
        boolean isDir = CloudFileContract.isDirectory(isDirectory);
        // The check mark is shown for every row first because list rows are recycled, and a view
        // last bound to a directory would otherwise keep a hidden check mark.
        holder.checkableLayout.showCheckMarkDrawable(true);
        if (isDir) {
            holder.checkableLayout.showCheckMarkDrawable(false);
            holder.actionButton.setVisibility(View.GONE);
        }
    }
}
