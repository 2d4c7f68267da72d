package com.baidu.netdisk.ui.transfer

import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.transfer.R

/**
 * The feedback page of a failed transfer task, as startFeedActivity opens it: it shows the
 * feedback fragment (TransferFeedbackFragment, under the constants' tag) with the task's extras.
 */
class TransferFeedActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_transfer_feed

    override fun initView() {
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.transfer_feed_container, TransferFeedbackFragment().apply { arguments = intent.extras }, TAG)
                .commit()
        }
    }
}
