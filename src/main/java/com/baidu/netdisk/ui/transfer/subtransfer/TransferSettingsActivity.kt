/*
 * Hosts the download settings fragment from ComponentFactory inside this activity's layout, with a
 * back button that finishes the activity. initView keeps the fragment so onActivityResult can
 * forward results that carry the fragment's pick request code and RESULT_OK. Any other result goes
 * only to the superclass.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade
import com.baidu.netdisk.component.transfer.caller.ComponentFactory
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.transfer.R

class TransferSettingsActivity : BaseActivity() {

    var fragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.activity_transfer_settings

    override fun initView() {
        // When the factory returns null, no fragment is shown and the back button gets no
        // listener.
        val fragment = ComponentFactory.createDownloadSettingFragment() ?: return
        this.fragment = fragment
        // Existing arguments are left untouched; only a fragment without arguments gets the
        // back-up flag set to true.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putBoolean(getDownloadSettingBackUpKey(), true)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment)
            .commit()
        findViewById<View>(R.id.back_button).setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CommonApiFacade.getDownloadSettingFragmentPickCode() &&
            resultCode == Activity.RESULT_OK) {
            // Any throw from the fragment is logged as a warning so it does not reach the
            // activity.
            try {
                fragment?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Throwable) {
                KernelLog.w("TransferSettingsActivity", e.message, e)
            }
        }
    }

    /**
     * Falls back to a fixed key when the facade returns null.
     */
    private fun getDownloadSettingBackUpKey(): String =
        CommonApiFacade.getDownloadSettingFragmentBackUpKey()?: "show_back_up_setting"
}
