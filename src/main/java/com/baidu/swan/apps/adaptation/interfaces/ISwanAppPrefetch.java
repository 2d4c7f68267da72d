/*
 * Prefetch contract taking JSON arrays, one for resources and one for packages.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import org.json.JSONArray;

public interface ISwanAppPrefetch {

    void prefetchResources(JSONArray jsonArray);

    void prefetchPackages(JSONArray jsonArray);
}
