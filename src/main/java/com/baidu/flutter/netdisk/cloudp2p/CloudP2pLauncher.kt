/*
 * Starts ConversationSwitchActivity with four extras that the activity reads back under the same
 * keys and hands to its Flutter page.
 */
package com.baidu.flutter.netdisk.cloudp2p

import android.content.Context
import android.content.Intent

object CloudP2pLauncher {

    const val EXTRA_UK = "com.baidu.netdisk.cloundp2p.extra.EXTRA_UK"

    const val EXTRA_TITLE = "extra_title"

    const val EXTRA_TO_AVATAR_URL = "extra_to_avatar_url"

    const val EXTRA_DESC = "com.baidu.netdisk.cloundp2p.extra.EXTRA_EDSC"

    @JvmStatic
    fun start(context: Context, uk: Long, title: String, avatar: String, desc: String) {
        // Unlike the device launchers, this sets no new-task flag, so the context passed must be
        // able to start activities itself.
        context.startActivity(Intent(context, ConversationSwitchActivity::class.java).apply {
            putExtra(EXTRA_UK, uk)
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_TO_AVATAR_URL, avatar)
            putExtra(EXTRA_DESC, desc)
        })
    }

}
