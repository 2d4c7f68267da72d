/*
 * Builds a statistics dispatcher by wrapping the caller's dispatcher and name in a
 * StatisticsWrapper and returning its build result.
 */
package com.baidu.searchbox.novel.videoplayeradapter.factory;

import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.StatisticsWrapper;

public class StatisticsDispatcherFactory {

    public static IStatisticsDispatcher createDispatcher(IStatisticsDispatcher dispatcher, String name) {
        return new StatisticsWrapper(dispatcher, name).build();
    }
}
