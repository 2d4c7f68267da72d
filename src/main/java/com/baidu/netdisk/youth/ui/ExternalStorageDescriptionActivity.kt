/*
 * Shows an explanation screen for the all-files-access permission, with a button that opens this
 * app's entry on the matching system settings page. onCreate reads the page-source extra and
 * installs a SuperPermissionTitleBar whose back button closes the screen. initView wires up the
 * settings button.
 */
package com.baidu.netdisk.youth.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.youth.permission.R
import com.torsavio.kotlin.extension.e

class ExternalStorageDescriptionActivity : BaseActivity(), ICommonTitleBarClickListener {
    private var mSource = -1
    override fun getLayoutId(): Int {
        return R.layout.super_permission_info_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSource = intent.getIntExtra(YouthConstants.PAGE_SOURCE_KEY, -1)
        mTitleBar = SuperPermissionTitleBar(this)
        mTitleBar.setOnCommonClickListener(this)
    }

    override fun initView() {
        initToSetButton()
    }

    private fun initToSetButton() {
        val setButton = findViewById<UIButton>(R.id.to_set_super_permission)
        // If the layout lacks this button, the safe call leaves it without a listener.
        setButton?.setOnClickListener {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data =
                runCatching {
                    Uri.fromParts("package", BaseApplication.mContext.packageName, null)
                }
                    .onFailure { e(it) }.getOrDefault(Uri.EMPTY)
            startActivity(intent)
        }
    }

    /**
     * 返回键事件处理
     */
    override fun onBackButtonClicked() {
        // Title bar back behaves exactly like the system back key.
        onBackPressed()
    }

    override fun onRightButtonClicked(view: View?) {

    }

}
