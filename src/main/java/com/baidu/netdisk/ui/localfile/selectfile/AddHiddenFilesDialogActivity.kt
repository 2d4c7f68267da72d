/*
 * Shows a full-width, bottom-anchored file picker for choosing files to hide, hosting a
 * SelectFileFragment created with the activity. The fragment reports directory and selection
 * changes through two listeners, which update the back label, title, select-all button and add
 * button. initView binds those views and inserts the fragment. The add button sends the selected
 * file ids to CloudFileServiceHelper.setHiddenFiles, and AddHiddenFilesReceiver handles the
 * result.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.utils.path.FileUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.util.SkinResourcesUtils
import com.bralatec.themeskin.util.StatusBarUtils2

@Tag("AddHiddenFilesDialogActivity")
class AddHiddenFilesDialogActivity : BaseActivity() {

    private var fragment: SelectFileFragment
    private var titleBack: TextView? = null
    private var title: TextView? = null
    private var selectBtn: TextView? = null
    private var closeBtn: View? = null
    private var tvAddFiles: TextView? = null

    /**
     * Runs at construction, before onCreate and initView, so the listeners use null-safe calls on
     * views that may not be bound yet.
     */
    init {
        fragment = SelectFileFragment()
        fragment.arguments = Bundle().also {
            it.putBoolean("hidden_smart_files", true)
        }
        // Restricted paths show a plain back label; other paths show the display name of the
        // current directory.
        fragment.curDirChangedListener = { cloudFile ->
            val filePath = cloudFile.path
            if (FileSelectUtils.isRestrictedPath(filePath.orEmpty())) {
                titleBack?.text = resources?.getString(R.string.back)
            } else {
                val path = FileUtils2.getFilePath(cloudFile.filePath)
                val name = FileUtils2.getFileName(path)
                val displayName = FileSelectUtils.getDisplayFileName(path, name)
                titleBack?.text = displayName

            }
        }
        // With 0 selected, the title asks for a selection and adding is disabled. With 3 of 5, the
        // title shows the count and the button offers select all; with 5 of 5 it offers deselect
        // all. The count check keeps an empty list, 0 of 0, on select all.
        fragment.selectFileChangedListener = { selectedCount, listSize ->
            if (selectedCount == 0) {
                title?.text = resources.getString(R.string.select_file)
                tvAddFiles?.isEnabled = false
            } else {
                title?.text = resources.getString(R.string.selected_file_to_edit, selectedCount)
                tvAddFiles?.isEnabled = true
            }
            selectBtn?.text =
                if (selectedCount > 0 && selectedCount == listSize) {
                    resources.getString(R.string.deselect_all)
                } else {
                    resources.getString(R.string.select_all)
                }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // The window fills the screen and sits at the bottom; orientation is locked to portrait on
        // every API level except 26.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        if (Build.VERSION.SDK_INT !== Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun getLayoutId() = R.layout.activity_add_hidden_files_dialog

    override fun initView() {
        titleBack = findViewById<TextView>(R.id.back_button)
        title = findViewById<TextView>(R.id.middle_title_text)
        selectBtn = findViewById<TextView>(R.id.select_button)
        closeBtn = findViewById<View>(R.id.close_btn)
        tvAddFiles = findViewById<TextView>(R.id.tv_add_files_to_hidden)

        selectBtn?.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc32))

        titleBack?.setOnClickListener {
            onBackPressed()
        }

        selectBtn?.setOnClickListener {
            fragment.toggleSelectAll()
        }

        closeBtn?.setOnClickListener {
            finish()
        }

        // Ids are joined with a trailing comma, so ids 7 and 9 become "7,9,"; an empty selection
        // sends nothing.
        tvAddFiles?.setOnClickListener {
            val files = fragment.getSelectedFiles()
            if (files.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val stringBuffer = StringBuffer()
            for (file in files) {
                stringBuffer.append(file.id).append(",")
            }
            stringBuffer.toString().d("stringBuffer toString() is ")
            val resultReceiver = AddHiddenFilesReceiver(this@AddHiddenFilesDialogActivity, Handler(), null)
            CloudFileServiceHelper.setHiddenFiles(this@AddHiddenFilesDialogActivity, resultReceiver, stringBuffer.toString(), 2, true)
        }

        // The top margin equals the status bar height, so the dialog content starts below the
        // status bar.
        findViewById<View?>(R.id.dialog_container)?.let {
            val lp = it.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = StatusBarUtils2.getStatusBarHeight(context)
            it.setLayoutParams(lp)
        }
        supportFragmentManager.beginTransaction().run {
            // Replace, so that a fragment the manager restored after re-creation, which has no
            // listeners, does not stay under this one.
            this.replace(R.id.content, fragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * Back goes to the fragment first, which returns true when it handled the press; only
     * otherwise does the activity use default back handling.
     */
    override fun onBackPressed() {
        if (fragment.back()) {
            return
        }
        super.onBackPressed()
    }

    override fun customNavigationBar(): Boolean {
        StatusBarUtils2.setNavigationBarColor(this, 0)
        StatusBarUtils2.setNavigationBarStyle(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        return true
    }

    override fun customStatusBar(): Boolean {
        StatusBarUtils2.setStatusBarStyle(this, true)
        return true
    }

    override fun isActivityDark(): Boolean = true

}
