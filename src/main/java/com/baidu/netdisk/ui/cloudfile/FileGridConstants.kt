/*
 * Collects named constants for a file grid screen: a tag string, three integers including a span
 * count of two, and five namespaced extra keys, all private to this object.
 */
package com.baidu.netdisk.ui.cloudfile

object FileGridConstants {
    private const val TAG = "FileGridFragment"
    private const val LOADER_ID = 0
    private const val REQUEST_CODE = 100
    private const val GRID_SPAN_COUNT = 2
    private const val EXTRA_URI = "com.baidu.netdisk.EXTRA_URI"
    private const val EXTRA_PROJECTION = "com.baidu.netdisk.EXTRA_PROJECTION"
    private const val EXTRA_SELECTION = "com.baidu.netdisk.EXTRA_SELECTION"
    private const val EXTRA_SELECTION_ARGS = "com.baidu.netdisk.EXTRA_SELECTION_ARGS"
    private const val EXTRA_SHOW_COLLECT_BTN = "com.baidu.netdisk.EXTRA_SHOW_COLLECT_BTN"
}
