/*
 * Names the scheme.priorityDispatcher route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * PriorityDispatcherRoute route define
 **/
public class PriorityDispatcherRoute {
    public static final String lkp = "{" +
            "\"name\":\"scheme.priorityDispatcher\"" +
        "}";
}
