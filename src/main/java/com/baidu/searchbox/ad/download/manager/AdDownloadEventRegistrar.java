/*
 * Subscribes itself through the light-browser proxy to List events on the given queue, the type
 * H5DownloadProxy posts, and unregisters through EventBusWrapper.
 */
package com.baidu.searchbox.ad.download.manager;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.ad.ILightBrowserProxy;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

import java.util.List;

public class AdDownloadEventRegistrar {
    private final ILightBrowserProxy browserProxy = AdServiceLocator.getLightBrowserProxy();

    public void register(Object queue) {
        browserProxy.registerEvent(this, List.class, queue);
    }

    public void unRegister(){
        EventBusWrapper.unregister(this);
    }
}
