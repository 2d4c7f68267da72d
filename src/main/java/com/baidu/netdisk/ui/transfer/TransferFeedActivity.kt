package com.baidu.netdisk.ui.transfer

import android.os.Bundle
import android.widget.TextView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.transfer.R

/**
 * The feedback page of a failed transfer task, as startFeedActivity opens it: it shows the task's
 * cloud path and its error numbers.
 */
class TransferFeedActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_transfer_feed

    override fun initView() {
        val extras = intent.extras ?: Bundle()
        findViewById<TextView>(R.id.transfer_feed_path).text = extras.getString(EXTRA_FILE_PATH)
        findViewById<TextView>(R.id.transfer_feed_errno).text = getString(
            R.string.transfer_feed_errno,
            extras.getInt(EXTRA_TASK_ERRNO), extras.getInt(EXTRA_TASK_ORIGINAL_ERRNO)
        )
    }
}
