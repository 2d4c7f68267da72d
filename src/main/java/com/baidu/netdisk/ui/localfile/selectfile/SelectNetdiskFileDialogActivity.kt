/*
 * A full-screen dialog activity, anchored to the bottom, where the user picks cloud files in an
 * embedded SelectFileTabFragment and sends them to a chosen target folder. Router injection fills
 * targetPath, selectSpace and selectTab, and onCreate turns them into the fragment's arguments.
 * The fragment's listeners are set in init and keep the back label, title and select-all button in
 * sync. The space chooser opens a folder picker through the router, and onActivityResult stores
 * the picked folder and cid in targetFile and selectCid. The confirm button maps the selection to
 * MoveCopyFile entries, hands them to one of two service helpers depending on selectSpace, and
 * closes the dialog.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.business.extension.NotchScreenUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ui.localfile.selectpath.FolderTabConfig
import com.baidu.netdisk.ui.localfile.selectpath.SelectableTab
import com.baidu.netdisk.utils.PathUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.expect
import com.torsavio.kotlin.extension.successOrDefault
import com.bralatec.themeskin.util.StatusBarUtils2
import java.net.URLEncoder

class SelectNetdiskFileDialogActivity: BaseActivity() {

    /**
     * Filled from the "targetPath" extra and passed to the fragment as "from_path"; when it is not
     * blank, onCreate also builds targetFile from it.
     */
    @JvmField
    var targetPath:String? = null

    /**
     * A raw space type value: getSpaceType maps it for the fragment, and on confirm only the
     * ENTERPRISE value routes to copy, while every other value uses moveFilesInSpace.
     */
    @JvmField
    var selectSpace:Int = NetworkSpaceType.DEFAULT.typeValue

    /**
     * JSON text of a FolderTabConfig; if parsing it fails, onCreate falls back to a default tab
     * config.
     */
    @JvmField
    var selectTab:String? = null

    /**
     * Starts from EnterpriseConfig.cid, or empty when that is null; a folder-picker result can
     * replace it, but the fragment only receives it when onCreate builds the arguments.
     */
    private var selectCid:String = EnterpriseConfig.cid ?: ""

    private var titleBack: TextView? = null
    private var closeBtn: View? = null
    private var title: TextView? = null
    private var selectBtn: TextView? = null
    private var spaceChoose: View? = null
    private var spaceChoosePath: TextView? = null
    private var confirmButton: TextView? = null
    private var fragment: SelectFileTabFragment = SelectFileTabFragment()
    /**
     * Destination folder, which defaults to the root "/" until targetPath or the folder picker
     * supplies another.
     */
    private var targetFile:CloudFile = CloudFile("/")
    /**
     * Receives the result of moveFilesInSpace; one instance is reused for the activity's lifetime.
     */
    private var importReceiver = ImportReceiver(this, Handler(), null)

    init {
        // Registered at construction so the fragment can report directory changes as soon as it is
        // attached; a null path is checked as "".
        fragment.setCurDirChangedListener { fileInfo ->
            if (FileSelectUtils.isRestrictedPath(fileInfo.path ?: "")) {
                titleBack?.setText(resources?.getString(R.string.back))
            } else {
                val filePath = PathUtils.getFilePath(fileInfo.filePath)
                val fileName = PathUtils.getFileName(filePath)
                titleBack?.setText(FileSelectUtils.getDisplayFileName(
                    filePath,
                    fileName
                ))
            }
        }
        // Example: 3 selected out of 3 shows "deselect all"; 2 of 3, or 0 of 0, shows "select
        // all", so toggleSelectAll is offered in the matching direction.
        fragment.setSelectFileChangedListener { selectFileCount, currentFileCount ->
            title?.text = if (selectFileCount == 0) {
                resources.getString(R.string.select_file)
            } else {
                resources.getString(R.string.selected_file_to_edit, selectFileCount)
            }
            selectBtn?.setText(
                if (selectFileCount > 0 && selectFileCount == currentFileCount) {
                    resources.getString(R.string.deselect_all)
                } else {
                    resources.getString(R.string.select_all)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so the injected fields are set before targetFile and the fragment
        // arguments are derived from them.
        ARouter.getInstance().inject(this)
        if (!targetPath.isNullOrBlank()) {
            targetFile = CloudFile(PathUtils.getFilePath(targetPath) ?: "/")
        }
        // Arguments are attached before super.onCreate, so they are on the fragment by the time it
        // is added to the layout.
        fragment.arguments = Bundle().apply {
            putString("from_path", targetPath)
            putString("select_cid", selectCid)
            // The Gson parse runs inside expect; on failure the default config enables selectable
            // types 0, 1 and 2 with 0 selected.
            putParcelable(
                "select_tab",
                expect {
                    Gson().fromJson<FolderTabConfig?>(
                        selectTab,
                        object : TypeToken<FolderTabConfig>() {}.type
                    )
                }.successOrDefault(FolderTabConfig(null, SelectableTab(
                    selectableFileType = mutableMapOf(
                        0 to true,
                        1 to true,
                        2 to true
                    ),
                    selectedFileType = 0
                )))
            )
            putSerializable("select_space", getSpaceType(selectSpace))
        }
        super.onCreate(savedInstanceState)
        // Stretches the window to full size and pins it to the bottom, so the dialog layout covers
        // the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_select_netdisk_file
    }

    override fun initView() {
        titleBack = findViewById(R.id.back_button)
        title = findViewById(R.id.middle_title_text)
        selectBtn = findViewById(R.id.select_button)
        closeBtn = findViewById(R.id.close_btn)
        titleBack?.setOnClickListener { onBackPressed() }
        selectBtn?.setOnClickListener { fragment.toggleSelectAll() }
        closeBtn?.setOnClickListener { finish() }
        // The top margin equals the status bar height and the bottom padding equals the navigation
        // bar height, so content clears both bars when customNavigationBar makes the navigation
        // bar translucent.
        val root = findViewById<View>(R.id.dialog_container)
        if (root != null) {
            // The cast assumes the container sits in a FrameLayout; any other parent's params
            // would throw ClassCastException here.
            var layoutParams = root.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtils2.getStatusBarHeight(context)
            root.layoutParams = layoutParams
            root.setPadding(0, 0, 0, NotchScreenUtils.getNavigationBarHeightPx())
        }
        spaceChoose = findViewById(R.id.space_choose)
        spaceChoosePath = findViewById(R.id.space_choose_path_text)
        confirmButton = findViewById(R.id.button)
        confirmButton?.setOnClickListener {
            // Each selected file keeps its path, name and directory flag, and all of them share
            // the mode string "newcopy".
            val selectedFiles = fragment.getSelectedFiles().map {
                MoveCopyFile(
                    it.path,
                    it.fileName,
                    "newcopy",
                    it.isDirectory
                )
            }
            val curDir = fragment.getCurDir()
            // With nothing selected the click does nothing and the dialog stays open.
            if (selectedFiles.isEmpty()) {
                return@setOnClickListener
            }
            if (selectSpace != NetworkSpaceType.ENTERPRISE.typeValue) {
                // The current folder's filePath is sent only when its category is 0 or below;
                // otherwise null is passed.
                CloudFileServiceHelper.moveFilesInSpace(
                    BaseApplication.mContext,
                    importReceiver,
                    ArrayList(selectedFiles),
                    targetFile.path,
                    if (curDir.category <= 0) curDir.filePath else null,
                    EnterpriseConfig.cid ?: "",
                    2
                )
            } else {
               // The enterprise branch builds a new CopyReceiver on each click instead of reusing
               // importReceiver.
               CloudFileServiceHelper.copy(
                    BaseApplication.mContext,
                    CopyReceiver(this, Handler(), null),
                    ArrayList(selectedFiles),
                    targetFile.path,
                    if (curDir.category <= 0) curDir.filePath else null,
                    2
                )
            }
            // The dialog closes right after the request is handed off; results arrive only through
            // the receivers.
            finish()
        }
        // Shows the initial target's label before any picker result arrives.
        refreshSelectPath()
        spaceChoose?.setOnClickListener {
            // Without an enterprise cid the folder picker is not opened.
            var cid = EnterpriseConfig.cid ?: ""
            var enterpriseName = EnterpriseConfig.enterpriseName ?: ""
            if(cid.isEmpty()){
                return@setOnClickListener
            }
            val url =
                "bdnetdisk://router/fileSystemModule/native/SelectFolderDialogActivity?actionType=copy&cid=${cid}&enterpriseName=$enterpriseName"
            var selectedFiles = fragment.getSelectedFiles()
            val firstFile = selectedFiles.firstOrNull()
            // Only the first selected file is sent, as URL-encoded JSON, next to the total count;
            // for example, 3 selected gives the first file's JSON plus fileCount=3, while none
            // selected gives only fileCount=0.
            val firstJson = if (firstFile != null) {
                "&fileInfo=${URLEncoder.encode(Gson().toJson(firstFile))}"
            } else {
                ""
            }
            val prefix = "&fileCount=${selectedFiles.size}"
            // onActivityResult handles request code 1 to read the picked folder.
            Router.openUrl(
                "$url$firstJson$prefix",
                ActivityRouterCallback(
                    this,
                    1,
                    null
                )
            )
        }
        // Replace, so that a fragment the manager restored after re-creation, which has no
        // listeners, does not stay under this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Any value other than ENTERPRISE or WORK_SPACE maps to DEFAULT.
     */
    private fun getSpaceType(spaceType: Int): NetworkSpaceType{
        if (spaceType == NetworkSpaceType.ENTERPRISE.typeValue) return NetworkSpaceType.ENTERPRISE
        else if (spaceType == NetworkSpaceType.WORK_SPACE.typeValue) return NetworkSpaceType.WORK_SPACE
        else return NetworkSpaceType.DEFAULT
    }

    /**
     * The checks run top-down and the first match wins, so the specific enterprise and workspace
     * labels take precedence over the generic netdisk label for restricted paths. The share and
     * personal cases use containment rather than equality.
     */
    private fun refreshSelectPath() {
        val path = targetFile.path
        spaceChoosePath?.text = when {
            path == EnterpriseSpaceUtils.getEnterpriseAllFilePath() -> {
                resources.getString(R.string.category_enterprise_all_file)
            }
            EnterpriseSpaceUtils.getEnterpriseShareFilePath().contains(path) -> {
                resources.getString(R.string.category_enterprise_share_file)
            }
            EnterpriseSpaceUtils.getEnterprisePersonalFilePath().contains(path) -> {
                resources.getString(R.string.category_enterprise_person_file)
            }
            path == WorkspaceCaller.workspaceRootPath() -> {
                resources.getString(R.string.workspace_dir_name)
            }
            FileSelectUtils.isRestrictedPath(path) -> resources.getString(R.string.category_netdisk)
            else -> {
                val filePath = PathUtils.getFilePath(targetFile.filePath)
                FileSelectUtils.getDisplayFileName(
                    filePath,
                    PathUtils.getFileName(filePath)
                )
            }
        }
    }

    /**
     * Only RESULT_OK is applied, and a missing extra keeps the previous target or cid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if(resultCode == Activity.RESULT_OK){
                    targetFile = data?.getParcelableExtra("SELECT_PATH") ?: targetFile
                    selectCid = data?.getStringExtra("SELECT_ENTERPRISE_CID") ?: selectCid
                    refreshSelectPath()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The fragment returns true when it handled back by leaving a subfolder; only otherwise
        // does the activity close.
        if (fragment.back()) return
        super.onBackPressed()
    }

    /**
     * Colors the navigation bar with 0 and marks it translucent, so the bottom padding from
     * initView supplies the spacing.
     */
    override fun customNavigationBar(): Boolean {
        StatusBarUtils2.setNavigationBarColor(this, 0)
        StatusBarUtils2.setNavigationBarDarkMode(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        return true
    }

    override fun customStatusBar(): Boolean {
        StatusBarUtils2.setStatusBarDarkMode(this, true)
        return true
    }

    override fun isActivityDark(): Boolean = true
}
