/*
 * Declares two launch calls: one from a scheme string, and one from an app key with a CloudFile
 * that returns a boolean. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.swan.provider.SwanCommonApi")
public interface SwanCommonApiGen {

    void launchSwanApp(String scheme);

    boolean launchWithFileInfoFromPreview(String appKey, CloudFile file);
}
