/*
 * Groups five integer route-type constants, numbered one through five.
 */
package com.baidu.netdisk.router

object RouteTypes {
    const val ROUTE_TYPE_1 = 1

    const val ROUTE_TYPE_2 = 2

    const val ROUTE_TYPE_3 = 3

    const val ROUTE_TYPE_4 = 4

    const val ROUTE_TYPE_5 = 5
}
