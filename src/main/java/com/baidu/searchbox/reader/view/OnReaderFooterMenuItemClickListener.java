/*
 * Callback for a footer menu item click, given the item id, context and book info, returning a
 * boolean.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.NoProGuard;

/**
 * 底部菜单项点击回调
 */
public interface OnReaderFooterMenuItemClickListener extends NoProGuard {
    public boolean onClick(int itemId, Context context, BookInfo bookInfo);
}
