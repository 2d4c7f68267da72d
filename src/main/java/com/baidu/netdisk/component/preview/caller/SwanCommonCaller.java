/*
 * Forwards Swan app launches to a SwanCommonApiGen proxy fetched on every call. launchSwanApp does
 * nothing and launchWithFileInfoFromPreview returns false when no proxy is available.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SwanCommonCaller {

    public static void launchSwanApp(String appId) {
        SwanCommonApiGen api = CommunicationManager.getInstance().getProxy().create(SwanCommonApiGen.class);
        if (api != null) {
            api.launchSwanApp(appId);
        }
    }

    /**
     * false covers both a provider that reports false and no provider at all, so the two cases
     * cannot be told apart from the result.
     */
    public static boolean launchWithFileInfoFromPreview(String appId, CloudFile file) {
        SwanCommonApiGen api = CommunicationManager.getInstance().getProxy().create(SwanCommonApiGen.class);
        if (api != null) {
            return api.launchWithFileInfoFromPreview(appId, file);
        }
        return false;
    }
}
