/*
 * Acts as a Provider that builds and returns a new LooperMessageLogger on every call to get.
 */
package com.baidu.searchbox.looper.ioc;

import com.baidu.netdisk.config2.LooperMessageLogger;
import com.baidu.pyramid.annotation.Provider;

public class LooperServiceProvider implements Provider {
    @Override
    public Object get() {
        return new LooperMessageLogger();
    }
}
