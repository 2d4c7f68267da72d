/*
 * Shows the finished transfers of one sub-directory in a hosted fragment. start builds the intent
 * that carries the path. onCreate passes the whole extras bundle to the fragment as its arguments
 * and reads the path back for the title bar. initView then puts the fragment into the container.
 * The title-bar back button and the system back key both ask the fragment first, and the activity
 * finishes only when it agrees.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 子目录传输详情页
 */
@Tag("FinishedTransferActivity")
class FinishedTransferActivity : BaseActivity(), ICommonTitleBarClickListener {

    /**
     * 子级源目录路径
     */
    var sourceDirPath: String? = null

    /**
     * 子级展示fragment
     */
    private val fragment: FinishedTransferFragment by lazy {
        FinishedTransferFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate because window features must be set before any content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // With no extras, the fragment gets no arguments and sourceDirPath stays null.
        intent?.extras?.let {
            fragment.arguments = it
            sourceDirPath = it.getString("source_dir_path")
        }

        val titleBar = CommonTitleBar(this)
        "sourceDirPath=$sourceDirPath".d()
        titleBar.setTitleText(FileNameUtils.getFileNameDisplay(sourceDirPath))
        titleBar.setBackButtonVisible(true)
        titleBar.setRightButtonVisible(false)
        titleBar.setOnCommonClickListener(this)
        mTitleBar = titleBar
    }

    override fun initView() {
        initFragment()
    }

    override fun getLayoutId(): Int = R.layout.activity_sub_transfer


    override fun onBackButtonClicked() {
        if (fragment.canFinish()) {
            finish()
        }
    }

    /**
     * super is not called, so back presses are ignored while the fragment refuses to finish.
     */
    override fun onBackPressed() {
        if (fragment.canFinish()) {
            finish()
        }
    }

    private fun initFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_sub_transfer_container, fragment)
        // Allowing state loss means this commit does not throw if the activity state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun isActivityDark(): Boolean = true
    override fun onRightButtonClicked(view: View?) {}

    companion object {
        fun start(activity: Activity?, sourceDirPath: String?) {
            // A null activity or null path starts nothing and reports nothing.
            if (activity == null || sourceDirPath == null) {
                return
            }
            val intent = Intent(activity, FinishedTransferActivity::class.java)
            intent.putExtra("source_dir_path", sourceDirPath)
            activity.startActivity(intent)
        }
    }
}
