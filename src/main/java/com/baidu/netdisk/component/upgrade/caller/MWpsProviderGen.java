/*
 * Declares document calls for the provider named in its Caller annotation; none of them returns
 * data except the two boolean methods.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {
    void getBtInfo(String srcPath , String scmValue , ResultReceiver receiver );

    boolean isWPS(String appUrl );

    void saveWPSDefaultExtension(String path );

    boolean openWpsPreview(Activity activity , JSONObject jsonObject );

    /**
     * Takes six arguments of mixed types in an order that is easy to get wrong: the third is a
     * long and the fourth takes the type class.
     */
    void startWPSWebViewActivity(String path , String deleteTabOnFailure , long wpsType , WPSType fromTabAdd , String toTabId , String filesPath );

}
