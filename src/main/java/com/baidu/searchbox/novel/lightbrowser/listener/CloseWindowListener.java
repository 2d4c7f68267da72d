/*
 * Callback interface with one method asking the implementer to close its window; extends
 * NoProGuard.
 */
package com.baidu.searchbox.novel.lightbrowser.listener;

import com.baidu.searchbox.NoProGuard;

public interface CloseWindowListener extends NoProGuard {
    public void doCloseWindow();
}
