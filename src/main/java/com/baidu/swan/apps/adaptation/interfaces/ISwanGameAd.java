/*
 * Ad factory for games. It builds a reward video ad for apps from JSON params and event and action
 * callbacks. It also builds reward video and banner ads bound to a V8 engine and a JS object.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.searchbox.v8engine.JsObject;
import com.baidu.swan.apps.ad.IRewardVideoSwanAd;
import com.baidu.swan.apps.ad.IRewardedVideoActionCallback;
import com.baidu.swan.apps.ad.IRewardedVideoEventCallback;
import com.baidu.swan.games.ad.IBannerAd;
import com.baidu.swan.games.ad.IRewardVideoAd;
import com.baidu.swan.games.engine.IV8Engine;

import org.json.JSONObject;

public interface ISwanGameAd {
    IRewardVideoSwanAd createRewardVideoSwanAd(JSONObject params, IRewardedVideoEventCallback eventCallback, IRewardedVideoActionCallback actionCallback);

    IRewardVideoAd createRewardVideoAd(IV8Engine engine, JsObject jsObject);

    IBannerAd createBannerAd(IV8Engine engine, JsObject jsObject);
}
