/*
 * Declares WPS methods for the class named in its @Caller annotation: a file-path test, a web-view
 * start, a default-extension save, an info lookup and a JSON-driven preview.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.MWpsProvider
 */
@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {

    boolean isWPS(String serverFilePath);

    void startWPSWebViewActivity(final String source, String filePath, long fileSize,
            WPSType wpsType, String onlineEditStatus, String fsid);

    void saveWPSDefaultExtension(String extentsion);

    /**
     * Returns nothing, so any result reaches the caller through the ResultReceiver it passes.
     */
    void getBtInfo(String serverFilePath,String fsid,ResultReceiver receiver);

    boolean openWpsPreview(Activity activity, JSONObject jsonObj);

}
