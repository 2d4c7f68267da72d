/*
 * Opens the game center for a swan id with JSON options and a callback, returning a result.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.api.result.GameCenterResult;
import com.baidu.swan.apps.gamecenter.IGameCenterCallback;

import org.json.JSONObject;

public interface ISwanGameCenter {
    GameCenterResult openGameCenter(String swanId, JSONObject options, IGameCenterCallback callback);
}
