/*
 * Callback given the clicked ReaderMenuItem, the context and the current book info; it returns
 * nothing.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.NoProGuard;

/**
 * 菜单项点击回调
 */
public interface OnReaderMenuItemClickListener extends NoProGuard {
    public void onClick(ReaderMenuItem item, Context context, BookInfo bookInfo);
}
