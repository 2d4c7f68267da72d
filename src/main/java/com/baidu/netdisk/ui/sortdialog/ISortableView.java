package com.baidu.netdisk.ui.sortdialog;

/**
 * A list that the sort dialog re-sorts: rule 0 name, 1 time, 2 category, 3 size, 4 opened time;
 * order 1 ascending, 2 descending.
 */
public interface ISortableView {
    void onSortChanged(int sortRule, int sortOrder);
}
