/*
 * Row binding for the panlink file picker. After the parent binds a row, the directory flag is
 * read from cursor column 3 and passed to bindOneFile together with the selection cap.
 */
package com.baidu.netdisk.ui.xpan.panlink;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class PanlinkFileAdapter extends MyNetdiskAdapter {

    private final int mMaxCount;

    /**
     * maxCount is the selection cap supplied by the fragment and is kept for every row bind.
     */
    PanlinkFileAdapter(BaseNetdiskFragment baseFragment, PullWidgetListView listView, int maxCount) {
        super(baseFragment, listView);
        mMaxCount = maxCount;
    }

    @Override
    protected void bindListView(View view, Cursor cursor) {
        super.bindListView(view, cursor);

        MyNetdiskAdapter.ViewHolder holder = (MyNetdiskAdapter.ViewHolder) view.getTag();
        int isDir = cursor.getInt(3);
        boolean isDirectory = CloudFileContract.isDirectory(isDir);

        bindOneFile(holder, isDirectory, mMaxCount);
    }
}
