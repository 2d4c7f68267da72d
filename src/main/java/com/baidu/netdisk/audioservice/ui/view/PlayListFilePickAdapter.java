/*
 * Binds cloud-file rows for the picker. The base class binds each row first, then this adapter
 * adjusts its controls. File rows show a check mark, while directory rows hide both the check mark
 * and the action button, so only files look selectable.
 */
package com.baidu.netdisk.audioservice.ui.view;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileAdapter;
import com.baidu.netdisk.ui.cloudfile.SelectMode;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class PlayListFilePickAdapter extends PickCloudFileAdapter {
    public PlayListFilePickAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView,
            SelectMode selectMode) {
        super(fragment, listView, selectMode);
    }

    @Override
    protected void bindListView(final View view, final Cursor cursor) {
        super.bindListView(view, cursor);

        MyNetdiskAdapter.ViewHolder viewholder = (MyNetdiskAdapter.ViewHolder)view.getTag();
        // Column index 3 of the cursor is treated as the directory flag, so the cursor's column
        // order must keep that value at position 3.
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));

        // Set on every bind, because list rows are reused. A row that last showed a directory
        // would otherwise keep its check mark hidden when it is reused for a file.
        viewholder.checkableLayout.showCheckMarkDrawable(true);

        if (isDir) {
            // 目录不显示勾选标记和更多按钮
            viewholder.checkableLayout.showCheckMarkDrawable(false);
            viewholder.actionButton.setVisibility(View.GONE);
        }
    }
}
