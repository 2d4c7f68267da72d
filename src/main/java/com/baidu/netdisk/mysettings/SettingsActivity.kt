package com.baidu.netdisk.mysettings

import android.view.View
import android.widget.CheckBox
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.utils.NetConfigUtil
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener

/**
 * The settings screen that the mobile-data alert notification (NotificationUtil) opens: the
 * transfer network setting, whether uploads and downloads wait for Wi-Fi or also use mobile data.
 * A change is the user's lasting choice (NetConfigUtil.setPersistWiFiOnly) and takes effect at once.
 */
class SettingsActivity : BaseActivity(), ICommonTitleBarClickListener {

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun initView() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setTitle(getString(R.string.settings_title))
        mTitleBar.setOnCommonClickListener(this)
        findViewById<CheckBox>(R.id.settings_wifi_only).apply {
            isChecked = NetConfigUtil.isWiFiOnlyChecked()
            setOnCheckedChangeListener { _, wifiOnly -> NetConfigUtil.setPersistWiFiOnly(wifiOnly) }
        }
    }

    override fun onBackButtonClicked() {
        finish()
    }

    override fun onRightButtonClicked(view: View?) {
    }
}
