/*
 * Factory for web view parts, each built from a Context. It makes a master container chosen by an
 * int type, a slave manager, normal and debug console managers, five numbered widgets and a game
 * web view manager.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.adaptation.webview.ISwanAppConsoleManager;
import com.baidu.swan.apps.adaptation.webview.ISwanAppSlaveManager;
import com.baidu.swan.apps.adaptation.webview.ISwanAppWebViewWidget;
import com.baidu.swan.apps.adaptation.webview.ISwanGameWebViewManager;
import com.baidu.swan.apps.core.master.SwanAppMasterContainer;

public interface IWebViewManagerFactory {
    // swanapp container and webview managers
    SwanAppMasterContainer createMasterContainer(Context context, int type);

    ISwanAppSlaveManager createSlaveManager(Context context);

    ISwanAppConsoleManager createConsoleManager(Context context);

    /**
     * Returns the same type as the normal console manager, so callers choose debug or normal only
     * by which method they call.
     */
    ISwanAppConsoleManager createDebugConsoleManager(Context context);

    ISwanAppWebViewWidget createMainWidget(Context context);

    ISwanAppWebViewWidget createSubWidget(Context context);

    ISwanAppWebViewWidget createThirdWidget(Context context);

    ISwanAppWebViewWidget createFourthWidget(Context context);

    ISwanAppWebViewWidget createFifthWidget(Context context);

    ISwanGameWebViewManager createGameWebViewManager(Context context);
}
