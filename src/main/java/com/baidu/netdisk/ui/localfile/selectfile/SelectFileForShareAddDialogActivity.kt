/*
 * Shows a full-screen dialog, anchored to the bottom of the screen, where the user browses the
 * enterprise space in an embedded tab fragment, picks files and gets back their ids. Two listeners
 * on the fragment keep the back label, title, select-all label and confirm button in step with the
 * current directory and selection count. onCreate gives the fragment its arguments before
 * committing it, and initView wires the header buttons to the fragment. Back presses reach the
 * fragment first, and the activity closes only if the fragment does not handle them.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.business.extension.NotchScreenUtils
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.localfile.selectpath.FolderTabConfig
import com.baidu.netdisk.ui.localfile.selectpath.SelectableTab
import com.baidu.netdisk.utils.path.FileUtils2
import com.bralatec.themeskin.util.StatusBarUtils2

class SelectFileForShareAddDialogActivity : BaseActivity() {
    private var selectBtn: TextView? = null
    private var closeBtn: View? = null
    private var title: TextView? = null
    private var titleBack: TextView? = null
    private var confirmButton: TextView? = null

    /**
     * Built when the activity is constructed, before any view exists, so the listeners use safe
     * calls and skip updates that arrive before initView has found the views.
     */
    private val fragment = SelectFileTabFragment().apply {
        this.curDirChangedListener = { dir ->
            if (FileSelectUtils.isRestrictedPath(dir.path ?: "")) {
                titleBack?.text = this@SelectFileForShareAddDialogActivity.resources?.getString(R.string.back)
            } else {
                val filePath = FileUtils2.getFilePath(dir.filePath)
                val fileName = FileUtils2.getFileName(filePath)
                titleBack?.text = FileSelectUtils.getDisplayFileName(filePath, fileName)
            }
        }
        this.selectFileChangedListener = { count, canSelected ->
            val activityResources = this@SelectFileForShareAddDialogActivity.resources
            title?.apply {
                // With zero files selected, confirm is disabled and the plain title is shown;
                // otherwise the count is formatted into the title, so 3 selected files give the
                // selected-file string with 3.
                if (count == 0) {
                    confirmButton?.isEnabled = false
                    text = activityResources.getString(R.string.select_file)
                } else {
                    confirmButton?.isEnabled = true
                    text = activityResources.getString(R.string.selected_file_to_edit, count)
                }
            }
            selectBtn?.text = if (count > 0 && count == canSelected) {
                activityResources.getString(R.string.deselect_all)
            } else {
                activityResources.getString(R.string.select_all)
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.select_file_for_share_dialog_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // Arguments are set here, before the transaction below adds the fragment.
        fragment.arguments = Bundle().apply {
            putString("select_cid", EnterpriseConfig.cid)
            putParcelable("select_tab", FolderTabConfig(null, SelectableTab(mutableMapOf(
                Pair(0, true),
                Pair(1, true),
                Pair(2, true)
            ), 0)))
            putSerializable("select_space", NetworkSpaceType.ENTERPRISE)
        }
        super.onCreate(savedInstanceState)

        window.apply {
            // The window fills the screen and keeps its content at the bottom, so the layout draws
            // as a bottom sheet.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
        }
        supportFragmentManager.beginTransaction().apply {
            // Replace, so that a fragment the manager restored after re-creation, which has no
            // listeners, does not stay under this one. The commit uses commitAllowingStateLoss,
            // so it does not throw if state has already been saved; in that case the replace may
            // be lost on restore.
            replace(R.id.content, fragment)
        }.commitAllowingStateLoss()
    }

    override fun initView() {
        titleBack = findViewById(R.id.back_button)
        title = findViewById(R.id.middle_title_text)
        selectBtn = findViewById(R.id.select_button)
        closeBtn = findViewById(R.id.close_btn)

        titleBack?.setOnClickListener { onBackPressed() }
        selectBtn?.setOnClickListener { fragment.toggleSelectAll() }
        closeBtn?.setOnClickListener { finish() }

        // A top margin of the status-bar height keeps the container below the status bar. Bottom
        // padding equal to the navigation-bar height keeps content clear of the translucent
        // navigation bar set in customNavigationBar. Reassigning layoutParams makes the view apply
        // the changed margin.
        findViewById<View>(R.id.dialog_container)?.apply {
            (layoutParams as FrameLayout.LayoutParams).run {
                topMargin = StatusBarUtils2.getStatusBarHeight(this@SelectFileForShareAddDialogActivity.context)
                layoutParams = this
            }
            setPadding(0, 0, 0, NotchScreenUtils.getNavigationBarHeightPx())
        }
        confirmButton = findViewById(R.id.button)
        // File ids are copied into a LongArray in the order getSelectedFiles returns them and sent
        // back under "select_file" with RESULT_OK.
        confirmButton?.setOnClickListener {
            val selectFiles = fragment.getSelectedFiles()
            val selectFileIds = LongArray(selectFiles.size)
            selectFiles.forEachIndexed { index, file -> selectFileIds[index] = file.fileId }
            val result = Intent()
            result.putExtra("select_file", selectFileIds)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    override fun onBackPressed() {
        // The activity handles the press only when the fragment's back() returns false.
        if (fragment.back()) {
            return
        }
        super.onBackPressed()
    }

    override fun customNavigationBar(): Boolean {
        // A transparent navigation bar together with the translucent flag lets the dialog draw
        // behind the bar; the padding set in initView keeps the content clear of it.
        StatusBarUtils2.setNavigationBarColor(this, Color.TRANSPARENT)
        StatusBarUtils2.setNavigationBarLightMode(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        return true
    }

    override fun customStatusBar(): Boolean {
        StatusBarUtils2.setStatusBarLightMode(this, true)
        return true
    }

    override fun isActivityDark(): Boolean {
       return true
    }
}
