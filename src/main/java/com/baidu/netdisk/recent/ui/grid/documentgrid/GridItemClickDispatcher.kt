/*
 * Keeps one process-wide list of grid item click listeners and passes a clicked item's title to
 * each listener in the order they were added.
 */
package com.baidu.netdisk.recent.ui.grid.documentgrid

class GridItemClickDispatcher private constructor(){
    companion object {
        @Volatile
        private var instance: GridItemClickDispatcher? = null

        fun getInstance(): GridItemClickDispatcher {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: GridItemClickDispatcher().also { instance = it }
            }
        }
    }

    private val listeners = mutableListOf<IGridItemClickListener>()

    fun addListener(listener: IGridItemClickListener) {
        // A listener added twice is stored once.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun dispatchClick(title: String) {
        for (listener in listeners) {
            listener.onClick(title)
        }
    }

    fun removeListener(listener: IGridItemClickListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }
}
