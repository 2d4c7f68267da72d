/*
 * Hosts the youth transfer list: initView adds one YouthFragment into the container, and the
 * companion startActivity opens this screen with a plain intent.
 */
package com.baidu.netdisk.youth.ui

import android.content.Context
import android.content.Intent
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.transfer.R

class YouthTransferActivity : BaseActivity() {
    private val transferListFragment = YouthFragment()

    override fun getLayoutId(): Int {
        return R.layout.activity_youth_transfer
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fl_container,
                transferListFragment
            )
            // Allowing state loss means the add does not throw after state is saved, though the
            // transaction can then be dropped.
            commitAllowingStateLoss()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, YouthTransferActivity::class.java))
        }
    }
}
