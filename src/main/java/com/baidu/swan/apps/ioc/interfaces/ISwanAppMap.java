/*
 * Declares the map operations a host provides to apps. Every action method takes the calling
 * context, a parameter object, MapOptions and the running SwanAppInfo, and returns a boolean
 * result. Seven actions share MapActionParams, while search, navigation, point choosing, preview
 * and share each take their own parameter type. The last three methods take an
 * ISwanAppSlaveManager and are named for binding, unbinding and releasing it.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

import com.baidu.swan.apps.adaptation.webview.ISwanAppSlaveManager;
import com.baidu.swan.apps.map.MapOptions;
import com.baidu.swan.apps.map.model.BrowserManager;
import com.baidu.swan.apps.map.model.ChoosePointParams;
import com.baidu.swan.apps.map.model.MapActionParams;
import com.baidu.swan.apps.map.model.NavigateParams;
import com.baidu.swan.apps.map.model.PathHelper;
import com.baidu.swan.apps.map.model.SearchParams;
import com.baidu.swan.apps.runtime.SwanAppInfo;

public interface ISwanAppMap {

    /**
     * pickLocation through openMapPoi all share this exact signature, so they differ only in which
     * map action the host performs with the same MapActionParams.
     */
    boolean pickLocation(final Context context, final MapActionParams params,
                         final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean openMapPage(final Context context, final MapActionParams params,
                        final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean openMapRoute(final Context context, final MapActionParams params,
                         final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean openMapNavigation(final Context context, final MapActionParams params,
                              final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean openMapSearch(final Context context, final MapActionParams params,
                         final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean openMapDetail(final Context context, final MapActionParams params,
                          final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean openMapPoi(final Context context, final MapActionParams params,
                       final MapOptions mapOptions, final SwanAppInfo appInfo);

    /**
     * searchMap, navigateMap and chooseMapPoint keep the same argument order but take dedicated
     * parameter types instead of MapActionParams.
     */
    boolean searchMap(final Context context, final SearchParams params,
                      final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean navigateMap(final Context context, final NavigateParams params,
                        final MapOptions mapOptions, final SwanAppInfo appInfo);

    boolean chooseMapPoint(final Context context, final ChoosePointParams params,
                           final MapOptions mapOptions, final SwanAppInfo appInfo);


    /**
     * previewMap takes a PathHelper and shareMap a BrowserManager as their parameter objects, in
     * the same context, params, options, app info order as the other actions.
     */
    boolean previewMap(final Context context, final PathHelper params, final MapOptions mapOptions, final SwanAppInfo appInfo);
    boolean shareMap(final Context context, final BrowserManager params,
                     final MapOptions mapOptions, final SwanAppInfo appInfo);

    /**
     * bind, unbind and release each take the same ISwanAppSlaveManager; the interface itself
     * enforces no order among these calls.
     */
    void bindSlaveManager(final ISwanAppSlaveManager manager);


    void unbindSlaveManager(final ISwanAppSlaveManager manager);


    void releaseSlaveManager(final ISwanAppSlaveManager manager);
}
