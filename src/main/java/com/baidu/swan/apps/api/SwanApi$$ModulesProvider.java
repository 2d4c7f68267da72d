/*
 * Builds the name-to-module maps for the two script runtimes: one of V8 module objects and one of
 * Webview module objects, under the same eighteen names. Both methods pass the given
 * ISwanApiContext to every module they construct. Each call makes a new HashMap and new module
 * instances, so modules from separate calls share no cached state, such as the LocationApi each
 * location module keeps.
 */
package com.baidu.swan.apps.api;

import com.baidu.swan.apps.api.base.ISwanApiContext;

import java.util.HashMap;
import java.util.Map;

public class SwanApi$$ModulesProvider {
    /**
     * Returns a new mutable map of eighteen entries whose keys match those of getWebviewApiModules
     * one for one.
     */
    public static Map<String, Object> getV8ApiModules(ISwanApiContext context) {
        Map<String, Object> modulesMap = new HashMap<>();
        modulesMap.put("_naAccount", new SwanApi$$AccountV8Module(context));
        modulesMap.put("_naBasic", new SwanApi$$BasicV8Module(context));
        modulesMap.put("_naBookshelf", new SwanApi$$BookshelfV8Module(context));
        modulesMap.put("_naFavorite", new SwanApi$$FavoriteV8Module(context));
        modulesMap.put("_naFile", new SwanApi$$FileV8Module(context));
        modulesMap.put("_naGameCenter", new SwanApi$$GameCenterV8Module(context));
        modulesMap.put("_naImage", new SwanApi$$ImageV8Module(context));
        modulesMap.put("_naInteraction", new SwanApi$$InteractionV8Module(context));
        // The location module built here starts with an empty cache and creates its LocationApi on
        // its first call.
        modulesMap.put("_naLocationService", new SwanApi$$LocationServiceV8Module(context));
        modulesMap.put("_naNetwork", new SwanApi$$NetworkV8Module(context));
        modulesMap.put("_naPlugin", new SwanApi$$PluginV8Module(context));
        modulesMap.put("_naPrefetch", new SwanApi$$PrefetchV8Module(context));
        modulesMap.put("_naRouter", new SwanApi$$RouterV8Module(context));
        modulesMap.put("_naSetting", new SwanApi$$SettingV8Module(context));
        modulesMap.put("_naStorage", new SwanApi$$StorageV8Module(context));
        modulesMap.put("_naSubscription", new SwanApi$$SubscriptionV8Module(context));
        modulesMap.put("_naSystem", new SwanApi$$SystemV8Module(context));
        modulesMap.put("_naUtils", new SwanApi$$UtilsV8Module(context));
        return modulesMap;
    }

    /**
     * Uses the same keys with the Webview variants; a name added to only one of the two methods is
     * exposed by only one runtime.
     */
    public static Map<String, Object> getWebviewApiModules(ISwanApiContext context) {
        Map<String, Object> modulesMap = new HashMap<>();
        modulesMap.put("_naAccount", new SwanApi$$AccountWebviewModule(context));
        modulesMap.put("_naBasic", new SwanApi$$BasicWebviewModule(context));
        modulesMap.put("_naBookshelf", new SwanApi$$BookshelfWebviewModule(context));
        modulesMap.put("_naFavorite", new SwanApi$$FavoriteWebviewModule(context));
        modulesMap.put("_naFile", new SwanApi$$FileWebviewModule(context));
        modulesMap.put("_naGameCenter", new SwanApi$$GameCenterWebviewModule(context));
        modulesMap.put("_naImage", new SwanApi$$ImageWebviewModule(context));
        modulesMap.put("_naInteraction", new SwanApi$$InteractionWebviewModule(context));
        // This location module is a separate object from the V8 one above, with its own
        // LocationApi.
        modulesMap.put("_naLocationService", new SwanApi$$LocationServiceWebviewModule(context));
        modulesMap.put("_naNetwork", new SwanApi$$NetworkWebviewModule(context));
        modulesMap.put("_naPlugin", new SwanApi$$PluginWebviewModule(context));
        modulesMap.put("_naPrefetch", new SwanApi$$PrefetchWebviewModule(context));
        modulesMap.put("_naRouter", new SwanApi$$RouterWebviewModule(context));
        modulesMap.put("_naSetting", new SwanApi$$SettingWebviewModule(context));
        modulesMap.put("_naStorage", new SwanApi$$StorageWebviewModule(context));
        modulesMap.put("_naSubscription", new SwanApi$$SubscriptionWebviewModule(context));
        modulesMap.put("_naSystem", new SwanApi$$SystemWebviewModule(context));
        modulesMap.put("_naUtils", new SwanApi$$UtilsWebviewModule(context));
        // HashMap keeps no insertion order, so a caller that iterates this map sees the names in
        // no fixed order.
        return modulesMap;
    }
}
