package com.baidu.netdisk.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.baidu.netdisk.upload.AddAndUploadDialogFragment
import com.baidu.netdisk.upload.UploadFragmentTag

/**
 * The new / upload entry that the file lists' add buttons open for the folder they show (extra
 * "create_folder_path", a CloudFile; none for the root): the app's add-and-upload menu (upload
 * photos, videos or documents, new folder) for that folder; the screen closes with the menu.
 */
class HomeEntryActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is AddAndUploadDialogFragment) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            AddAndUploadDialogFragment().apply { file = intent.getParcelableExtra("create_folder_path") }
                    .show(supportFragmentManager, UploadFragmentTag.TAG)
        }
    }

    companion object {
        /** Where the entry was opened from (2: the safe box), as the add buttons send it. */
        const val EXTRA_SOURCE_FROM = "home_entry_source_from"
    }
}
