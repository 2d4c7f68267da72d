/*
 * Reader action that clears cached data when run, passing any given parameters over unused.
 */
package org.geometerplus.fbreader.fbreader.actions;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * 清除缓存
 */
public class ClearCacheAction extends FBAction {
    /**
     * 构造
     *
     * @param fbreader 阅读器本身
     */
    public ClearCacheAction(FBReaderApp fbreader) {
        super(fbreader);
    }

    @Override
    protected void runAction(Object... params) {
        // The whole job is handed to CacheManager.clearAll, with no result or error reported back.
        CacheManager.clearAll();
    }
}
