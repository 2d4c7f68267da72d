package com.baidu.netdisk.file.download.component.caller;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.factory.MapBeanFactory;
import com.baidu.netdisk.component.core.communication.proxy.CommunicationProxy;
import com.baidu.netdisk.share.component.provider.OfflineResourcesApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download module's offline-resources caller: the loader callback it hands to the provider
 * hears the provider's loader result.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineResourcesApiGenTest {

    @Test
    public void loaderCallbackHearsTheProvidersQueryFinish() {
        CommunicationProxy proxy = new CommunicationProxy();
        proxy.addBeanFactory(new MapBeanFactory().register(OfflineResourcesApi.class, new OfflineResourcesApi() {
            @Override
            public void openImagePreviewActivity(Context context, String uk, List<String> fsIds,
                    com.baidu.netdisk.share.component.provider.IOfflineLoaderCallBack callBack) {
                callBack.queryFinish();
            }
        }));
        final List<String> heard = new ArrayList<>();

        proxy.create(OfflineResourcesApiGen.class).openImagePreviewActivity(RuntimeEnvironment.getApplication(),
                "7", Collections.singletonList("1"), new IOfflineLoaderCallBack() {
                    @Override
                    public void queryFinish() {
                        heard.add("finish");
                    }

                    @Override
                    public void queryFailed() {
                        heard.add("failed");
                    }
                });

        assertEquals("[finish]", heard.toString());
    }
}
