/* Stand-in for the module router runtime (outside code, not served): its other name for the adapted LiveData. */
package com.lanbevo.route.task

typealias LiveDataTask = com.lanbevo.route.adapter.AdaptedLiveData
