/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served): a module's entry point, answering the routes under its URI.
 * Java, so that aggregates may take the results as List, MutableList or a list of nullables.
 */
package com.lanbevo.context;

import com.lanbevo.route.RouteCallback;
import com.lanbevo.route.RouteQueries;
import java.util.List;

public interface Aggregatable {
    void onRoute(String path, RouteQueries queries, List<RouteCallback> results);

    void onEvent(String msg, RouteQueries queries);
}
