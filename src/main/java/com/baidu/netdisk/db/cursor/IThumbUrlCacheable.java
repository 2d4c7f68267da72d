package com.baidu.netdisk.db.cursor;

/**
 * A cache of thumbnail URLs that tells its registered listeners when new URLs come in.
 */
public interface IThumbUrlCacheable {
    void registerCallback(IThumbUrlGetable callback);

    void unregisterCallback(IThumbUrlGetable callback);
}
