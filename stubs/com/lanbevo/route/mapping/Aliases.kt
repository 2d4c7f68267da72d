/* Stand-in for the module router runtime (outside code, not served): its other names for the route classes. */
package com.lanbevo.route.mapping

typealias LiveDataWrapper = com.lanbevo.route.adapter.AdaptedLiveData
typealias LiveDataResult = com.lanbevo.route.adapter.AdaptedLiveData
typealias ConvertedLiveData = com.lanbevo.route.adapter.AdaptedLiveData
typealias LiveRouteValue = com.lanbevo.route.adapter.AdaptedLiveData
typealias RouteResult = com.lanbevo.route.adapter.AdaptedLiveData
