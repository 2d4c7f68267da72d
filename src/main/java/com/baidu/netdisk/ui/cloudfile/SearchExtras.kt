/*
 * Holds the shared constant key used to pass search query words.
 */
package com.baidu.netdisk.ui.cloudfile

object SearchExtras {

    const val EXTRA_QUERY_WORDS = "extra_query_words"
}
