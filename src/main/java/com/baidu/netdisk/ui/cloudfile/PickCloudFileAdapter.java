/*
 * Adapts the netdisk file list for picking, hiding each row's more button in single-select mode or
 * while the list is in multiple-choice mode.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class PickCloudFileAdapter extends MyNetdiskAdapter {
    private SelectMode mSelectMode;

    public PickCloudFileAdapter(BaseNetdiskFragment fragment, PullWidgetListView mediaGridView, SelectMode selectMode) {
        super(fragment, mediaGridView);
        mSelectMode = selectMode;
    }

    @Override
    protected void bindListView(View view, Cursor c) {
        super.bindListView(view, c);
        ViewHolder holder = (ViewHolder) view.getTag();
        int choiceMode = mListView.getChoiceMode();
        // 单选模式或列表处于多选状态时不显示更多按钮
        if (mSelectMode == SelectMode.SINGLE || AbsListView.CHOICE_MODE_MULTIPLE == choiceMode) {
            // Both branches set visibility, because row views are recycled and must not keep a
            // previous row's state.
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells the ListView that some rows may be disabled, so it checks
        // isEnabled for each position.
        return false;
    }
}
