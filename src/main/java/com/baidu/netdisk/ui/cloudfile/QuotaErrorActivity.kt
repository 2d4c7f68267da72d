package com.baidu.netdisk.ui.cloudfile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

/**
 * The quota refresh dialog's host (opened from the feedback page's "refreshQuota" scheme through
 * FSDialogApi.showRefreshQuotaDialog): shows QuotaRefreshViewModel's dialog and closes once the
 * dialog is handled.
 */
class QuotaErrorActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(QuotaRefreshViewModel::class.java)
        viewModel.refreshResult.observe(this, Observer { finish() })
        viewModel.showQuotaRefreshDialog(this)
    }
}
