package com.baidu.searchbox.lightbrowser;

/**
 * Receives user-experience statistic events from the light browser, identified by the string keys
 * used there.
 */
public interface LightBrowserStatisticInterface {

    /**
     * 添加只有key的数据
     * @param key
     * */
    void addOnlyKeyUEStatisticCache(String key);

    /**
     * 添加只有value的数据
     * @param key
     * @param value
     * */
    void addOnlyValueUEStatisticCache(String key, String value);

}
