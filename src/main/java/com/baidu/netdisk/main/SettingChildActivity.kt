package com.baidu.netdisk.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.safebox.secondpwd.AccountSecurityFragment
import com.baidu.netdisk.youth.R

/**
 * A settings page of its own, the one named by the int extra [EXTRA_TAG]: the advanced settings
 * that the file lists' more menu and the edit bar's dual-row tip open, or the account security
 * settings (second password, face verification) that the safe box's unlock screen opens.
 */
class SettingChildActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = when (intent.getIntExtra(EXTRA_TAG, 0)) {
            TAG_ADVANCED_SETTING -> AdvancedSettingFragment()
            TAG_ACCOUNT_SECURITY -> AccountSecurityFragment()
            else -> null
        }
        if (page == null) {
            finish()
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
        }
    }

    /** The file list's settings: the dual-row edit bar that the list's edit mode reads. */
    class AdvancedSettingFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
                CheckBox(inflater.context).apply {
                    setText(R.string.setting_edit_bottom_bar_dual)
                    isChecked = AppConfig4.getInstance().getBoolean(KEY_DUAL_EDIT_BAR, false)
                    setOnCheckedChangeListener { _, checked -> AppConfig4.getInstance().putBoolean(KEY_DUAL_EDIT_BAR, checked) }
                }
    }

    companion object {
        const val EXTRA_TAG = "tag"
        const val TAG_ACCOUNT_SECURITY = 6
        const val TAG_ADVANCED_SETTING = 10
        private const val KEY_DUAL_EDIT_BAR = "key_file_list_edit_bottom_bar_dual"
    }
}
