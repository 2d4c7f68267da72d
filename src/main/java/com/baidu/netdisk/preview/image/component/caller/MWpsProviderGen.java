/*
 * Document and torrent calls for the provider named in @Caller: a file name check, a preview from
 * JSON, a web view launch, a default extension setter, and a torrent info query answered through a
 * ResultReceiver.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {
    /**
     * @param fileName 文件的名字
     * @return 文件是否为WPS支持的文件
     */
    boolean isWPS(String fileName);

    boolean openWpsPreview(Activity activity, JSONObject jsonObject);

    /**
     * Needs no Context; fsid is a long and wps is a WPSType value.
     */
    void startWPSWebViewActivity(String filePath, String fileName, long fsid, WPSType wps, String fileMd5, String locatePath);

    void saveWPSDefaultExtension(String extension);

    /**
     * 获取种子信息
     */
    void getBtInfo(String torrent, String path, ResultReceiver receiver);
}
