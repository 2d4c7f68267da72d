/*
 * Hosts the youth file list. The directory CloudFile arrives as an intent extra, is adjusted in
 * initData, and is handed to the fragment under EXTRA_DIRECTORY, with root as the fallback when it
 * is absent. initView runs the data setup before creating the fragment, so the bundle sees the
 * adjusted path. Back presses are offered to the fragment first.
 */
package com.baidu.netdisk.ui.open

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CloudFileOperationFactory
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.utils.path.FileUtils

class OpenYouthFileActivity : BaseActivity() {

    /**
     * Set only when the factory returns a fragment; while it is null, onKeyDown skips the
     * fragment's back handling.
     */
    private var fileListFragment: BaseFragment? = null

    private var currentFile: CloudFile? = null

    override fun getLayoutId(): Int {
        return R.layout.youth_open_file_activity
    }

    override fun initView() {
        // Order matters: initFragment reads currentFile, so initData must run first.
        initData()
        initTitleBar()
        initFragment()
    }

    private fun initData() {
        // Null when the extra is missing; later steps then use a root CloudFile instead.
        currentFile = intent.getParcelableExtra<CloudFile>(OpenYouthFileExtras.EXTRA_OPEN_YOUTH_DIR_PATH)
        currentFile?.let { cloudFile ->
            val path = cloudFile.path
            // Null and root paths are left alone; when path ends with the connector, the last
            // character of filePath is removed.
            if (path != null && path != "/") {
                if (path.endsWith(FileUtils.PATH_CONNECTOR)) {
                    cloudFile.filePath = cloudFile.filePath.substring(0, path.length - 1)
                }
            }
        }
    }

    private fun initTitleBar() {
        mTitleBar = CommonTitleBar(this)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        // Builds the youth fragment from the same directory for tags the factory recognises, and
        // returns null for any other tag.
        addFragmentInstantiator { fragmentTag, _ ->
            if (CloudFileOperationFactory.isYouthOpenFileFragment(fragmentTag)) {
                val bundle = Bundle()

                bundle.putParcelable("EXTRA_DIRECTORY", currentFile ?: CloudFile("/"))
                CloudFileOperationFactory.createYouthOpenFileFragment(bundle)
            } else {
                null
            }
        }
    }

    private fun initFragment() {
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_DIRECTORY", currentFile ?: CloudFile("/"))
        val fragment = CloudFileOperationFactory.createYouthOpenFileFragment(bundle)
        if (fragment != null) {
            fileListFragment = fragment
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of possibly losing it on restore.
            supportFragmentManager.beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (fileListFragment != null) {
                // Only a back key-down that the fragment reports as consumed stops here; every
                // other event falls through to the default handling.
                if (KeyEvent.KEYCODE_BACK == event.keyCode && event.action == KeyEvent.ACTION_DOWN
                    && fileListFragment!!.onBackKeyPressed()
                ) {
                    return true
                }
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
