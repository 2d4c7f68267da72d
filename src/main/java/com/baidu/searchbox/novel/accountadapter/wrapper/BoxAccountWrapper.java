/*
 * Adapts BoxAccountDelegate to IBoxAccount. getUid asks the delegate at call time and returns null
 * when no delegate exists, so the wrapper holds no uid of its own.
 */
package com.baidu.searchbox.novel.accountadapter.wrapper;

import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.novel.api.BoxAccountDelegate;

public class BoxAccountWrapper implements IBoxAccount {

    public BoxAccountWrapper() {
    }

    @Override
    public String getUid() {
        if (BoxAccountDelegate.getInstance() != null) {
            return BoxAccountDelegate.getInstance().getUid();
        }
        return null;
    }
}
