/*
 * Holds a normal and a recycle entry. title and url come from the recycle pair only while recycle
 * is enabled and the stored click flag is not set; otherwise they come from the normal pair. The
 * subtitle is set only by setNormalEntry and is returned in either case.
 */
package com.baidu.netdisk.youth.capacity

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ui.aboutme.model.operation.Notice

class RecycleEntryConfig {
    private var normalTitle: String? = null
    private var normalUrl: String? = null
    private var recycleTitle: String? = null
    private var recycleUrl: String? = null
    private var recycleEnabled = false
    private var subtitle: String? = null
    var operation: Notice? = null
    fun setNormalEntry(
        title: String?,
        url: String?,
        subtitle: String?
    ) {
        normalTitle = title
        normalUrl = url
        this.subtitle = subtitle
    }

    fun setRecycleEntry(
        title: String?,
        url: String?,
        recycleEnabled: Boolean
    ) {
        recycleTitle = title
        recycleUrl = url
        this.recycleEnabled = recycleEnabled
    }

    val title: String?
        get() = if (isRecycleEnabled) {
            recycleTitle
        } else normalTitle
    val url: String?
        get() = if (isRecycleEnabled) {
            recycleUrl
        } else normalUrl

    fun getSubtitle(): String? {
        return subtitle
    }

    /**
     * AppConfig4 is read on each access, so title and url fall back to the normal entry once that
     * flag becomes true, without any setter being called again.
     */
    val isRecycleEnabled: Boolean
        get() = recycleEnabled && !AppConfig4.getInstance()
            .getBoolean("key_already_click_space_recycle_entry")
}
