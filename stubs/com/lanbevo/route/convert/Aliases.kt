/* Stand-in for the module router runtime (outside code, not served): its other names for the adapter classes. */
package com.lanbevo.route.convert

typealias ValueConverter = com.lanbevo.route.adapter.BeanTypeAdapter
typealias ConvertedLiveData = com.lanbevo.route.adapter.AdaptedLiveData
