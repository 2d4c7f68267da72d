/*
 * Supplies the ILightBrowser service: createService forwards to createLightBrowser, which returns
 * a new LightBrowserImpl and can be overridden in a subclass to supply another implementation.
 */
package com.baidu.searchbox.novel.lightbrowser.utils;

import com.baidu.pyramid.runtime.service.CachedServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.browser.ILightBrowser;

public class LightBrowserServiceFetcher extends CachedServiceFetcher{

    @Override
    protected Object createService() throws ServiceNotFoundException {
        return createLightBrowser();
    }

    protected ILightBrowser createLightBrowser() throws ServiceNotFoundException{
        return new LightBrowserImpl();
    }
}
