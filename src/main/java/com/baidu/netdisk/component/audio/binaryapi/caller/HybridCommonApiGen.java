/*
 * Declares calls backed by the provider named in @Caller: landing-page dispatch, two int
 * constants, and two handlers that take a HybridAction, one of which returns a boolean for the
 * given wpsSchemeType.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;

@Caller("com.baidu.netdisk.component.hybrid.provider.HybridCommonApi")
public interface HybridCommonApiGen {

    void dispatchLandingPage(String pkgName, Activity ctx, String startFrom, String dlink);

    int getHybridActionDownloadAbility2CacheStateFinished();

    int getHybridActionForward2RequestCode();

    boolean handlerWPSSystemFile2CreateFileSuccess(HybridAction hybridAction, String wpsSchemeType);

    void clickHybridActionPageConfig(HybridAction hybridAction);
}
