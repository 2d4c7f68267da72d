package com.baidu.netdisk.ui.widget.taskquerytip

/**
 * Callbacks for the loading toast; both run on the click listener's thread.
 */
interface LoadingToastListener {

    /**
     * Fired by the close button.
     */
    fun close()
    
    /**
     * Fired by a tap anywhere on the toast root.
     */
    fun click()
}
