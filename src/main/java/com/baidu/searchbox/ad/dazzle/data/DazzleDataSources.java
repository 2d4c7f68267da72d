/*
 * Returns the data source from the default dazzle factory each time it is called.
 */
package com.baidu.searchbox.ad.dazzle.data;

import com.baidu.searchbox.ad.dazzle.data.source.IDataSource;
import com.baidu.searchbox.ad.dazzle.tools.IDazzleFactory;

public class DazzleDataSources {

    public static IDataSource getDataSource() {
        return IDazzleFactory.DefaultDazzleFactory.getFactory().getDataSource();
    }
}
