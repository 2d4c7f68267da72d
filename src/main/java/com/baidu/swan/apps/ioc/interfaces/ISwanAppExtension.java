/*
 * Lets a host register extra schemes and supply additional API modules, keyed by string, for the
 * V8 and webview contexts. EmptySwanAppExtension is the do-nothing implementation.
 */
package com.baidu.swan.apps.ioc.interfaces;

import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.scheme.SchemeRegistry;

import java.util.Map;

public interface ISwanAppExtension {

    void registerScheme(SchemeRegistry registry);

    Map<String, Object> getV8ApiModules(ISwanApiContext apiContext);

    Map<String, Object> getWebviewApiModules(ISwanApiContext apiContext);

    /**
     * Registers nothing and returns null for both module maps, so callers relying on this default
     * must cope with null rather than empty maps.
     */
    class EmptySwanAppExtension implements ISwanAppExtension {

        @Override
        public void registerScheme(SchemeRegistry registry) {

        }

        @Override
        public Map<String, Object> getV8ApiModules(ISwanApiContext apiContext) {
            return null;
        }

        @Override
        public Map<String, Object> getWebviewApiModules(ISwanApiContext apiContext) {
            return null;
        }
    }
}
