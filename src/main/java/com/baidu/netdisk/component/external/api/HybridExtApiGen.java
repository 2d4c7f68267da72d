/*
 * Single-call contract that dispatches a landing URL from an Activity, passing any remaining
 * parameters as one string.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.hybrid.external.HybridExtApi")
public interface HybridExtApiGen {

    void dispatchLandingPage(String landingUrl, Activity activity, String remainParams);
}
