/*
 * A MyNetdiskAdapter for the file category page that changes only the row background. Every row's
 * checkable layout gets the white-gray list item drawable, and everything else is inherited.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

/**
 * 文件分类页Adapter
 */
public class FileCategoryAdapter extends MyNetdiskAdapter {

    public FileCategoryAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView) {
        super(fragment, listView);
    }

    @Override
    protected void setViewHolderBackground(MyNetdiskAdapter.ViewHolder holder) {
        holder.checkableLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);
    }
}
