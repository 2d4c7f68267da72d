/*
 * Interface that CommunicationManager's proxy implements for FlutterYouthCaller. @Caller names the
 * provider class as a string, so the compiler never checks that this name exists.
 */
package com.baidu.netdisk.youth.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.flutter.component.provider.FlutterYouthProvider")
public interface FlutterYouthProviderGen {
    void openFileMigrationHome(Activity context, int page);

    void openScanRecordActivity(Activity context, String recordEntityJsonStr);

    void openOCRRectifyActivity(Activity context,
                                ArrayList<String> picPathList,
                                int requestCode,
                                int wordType,
                                ArrayList<String> offlineWordResultList);

}
