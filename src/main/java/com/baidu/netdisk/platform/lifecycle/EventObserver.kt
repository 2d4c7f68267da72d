package com.baidu.netdisk.platform.lifecycle

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event2]s, simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 *
 *
 * [onEventUnhandledContent] is *only* called if the [Event2]'s contents has not been handled.
 */
class EventObserver<T>(
        /**
         * Callback for events that have not already been handled.
         */
        private val onEventUnhandledContent: ((T) -> Unit)
) : Observer<Event2<T>?> {
    override fun onChanged(event: Event2<T>?) = handleEvent(event)

    internal fun handleEvent(event: Event2<T>?) {
        // Null events and already handled content are ignored, so each event runs the callback at
        // most once across observers.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
