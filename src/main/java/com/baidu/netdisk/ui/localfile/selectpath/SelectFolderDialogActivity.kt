/*
 * Shows a full-screen dialog activity where the user picks a space and then a folder inside it as
 * the target of a copy, move, import, upload or save, or picks only a space. Two fragments are
 * swapped into R.id.content: SelectSpaceFragment reports a SpaceInfo through selectSpaceListener,
 * which stores selectSpaceType, selectCid and selectEnterpriseName and then shows
 * SelectFolderTabFragment for that space. The folder fragment's folderChangeListener keeps the
 * title, back button, space label and confirm button in step with the current directory. After
 * each switch only one fragment reference is non-null, and refreshBottomBar relies on that. The
 * confirm button returns the current directory through setResult.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.business.extension.NotchScreenUtils
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper
import com.baidu.netdisk.ui.localfile.selectfile.FileSelectUtils
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceInfo
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.path.FileUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.bralatec.themeskin.util.SkinResourcesUtils
import com.bralatec.themeskin.util.StatusBarUtils2

@Tag("SelectFolderDialogActivity")
class SelectFolderDialogActivity : BaseActivity() {

    private var titleBack: UITextView? = null
    private var title: TextView? = null
    private var selectBtn: TextView? = null
    private var closeBtn: ImageView? = null
    private var currentSpaceView: TextView? = null
    private var changeSpaceBtn: TextView? = null
    private var newFolder: UITextView? = null
    private var selectSpaceInfo: View? = null
    private var selectFileInfo: View? = null
    private var selectFileIcon: UIImageView? = null
    private var selectFileText: TextView? = null
    private var bottomBar: View? = null
    private var confirmButton: UITextView? = null
    /**
     * Non-null only while the space list is shown. changeToFolderFragment clears it, and
     * refreshBottomBar and onBackPressed read it to tell which fragment is showing.
     */
    private var spaceFragment: SelectSpaceFragment? = null
    /**
     * Non-null only while a folder list is shown. changeToSpaceFragment clears it. Many title and
     * button lookups go through its getCurDir, so they get null while the space list is up.
     */
    internal var folderTabFragment: SelectFolderTabFragment? = null
    /**
     * The space whose folders are listed. It is null while the space list is shown, which sends
     * the when blocks below to their fallback branch.
     */
    private var selectSpaceType: NetworkSpaceType? = null
    /**
     * Enterprise id of the chosen space. It is passed to the folder fragment and
     * CreateFolderHelper, and it is returned as SELECT_ENTERPRISE_CID.
     */
    private var selectCid: String = ""
    private var selectEnterpriseName: String = ""
    private val receiver = CreateFolderReceiver(this)
    var createFolderHelper: CreateFolderHelper? = null
    /**
     * True when the user must pick a space first. onBackPressed then returns to the space list
     * instead of closing the activity.
     */
    private var showSpaceFragment: Boolean = true
    /**
     * Set in initView and cleared in onBackPressed before the activity closes.
     */
    var changeToShareTabListener: ((isShareTab: Boolean) -> Unit)? = null

    @JvmField
    var actionType: String? = "move"

    @JvmField
    var allowNormal: Boolean = true

    @JvmField
    var allowWork: Boolean = true

    @JvmField
    var allowEnterprise: Boolean = true

    @JvmField
    var cid: String? = ""

    @JvmField
    var enterpriseName: String? = ""

    @JvmField
    var fileInfo: String = ""

    @JvmField
    var tabInfo: String? = null

    /**
     * Compared with the typeValue of the three NetworkSpaceType constants in initView. A value
     * that matches none of them leaves the space list as the first screen.
     */
    @JvmField
    var selectSpaceTypeValue: Int = -1

    /**
     * Zero or less hides the selected-file row. One shows a thumbnail of fileInfo, and more shows
     * a generic multiple-file icon.
     */
    @JvmField
    var fileCount: Int = 0

    @JvmField
    var allImage: Boolean = false

    @JvmField
    var filterCidUK: String? = null

    /**
     * Passed to the folder fragment only on the first folder screen opened from initView, not
     * after a later space switch.
     */
    @JvmField
    var targetDirPath: String? = null

    @JvmField
    var targetDirTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the routed values are in the fields before
        // super.onCreate and handleSelectSpace run.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // Fills the whole window and anchors the content to the bottom, so the layout draws as a
        // bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        // In select_space mode with exactly one stored enterprise space, this returns that space
        // and finishes at once, without waiting for a choice.
        handleSelectSpace()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_select_folder
    }

    override fun initView() {
        SelectFolderRouter.reportSaveDisplay(actionType, "Select_direc_d")

        d("selectSpaceTypeValue：$selectSpaceTypeValue")

        // Only the three known space values skip the space list. Each of them fixes the space type
        // and hides the picker.
        selectSpaceType = when (selectSpaceTypeValue) {
            NetworkSpaceType.DEFAULT.typeValue -> {
                showSpaceFragment = false
                NetworkSpaceType.DEFAULT
            }
            NetworkSpaceType.ENTERPRISE.typeValue -> {
                showSpaceFragment = false
                NetworkSpaceType.ENTERPRISE
            }
            NetworkSpaceType.WORK_SPACE.typeValue -> {
                showSpaceFragment = false
                NetworkSpaceType.WORK_SPACE
            }
            else -> {
                showSpaceFragment = true
                null
            }
        }
        // A non-blank cid overrides selectSpaceTypeValue. For example, cid "x" with value -1 still
        // opens the enterprise folder list directly, named by enterpriseName.
        if (!cid.isNullOrBlank()) {
            selectCid = cid ?: ""
            selectEnterpriseName = enterpriseName ?: ""
            selectSpaceType = NetworkSpaceType.ENTERPRISE
            showSpaceFragment = false
        }

        titleBack = findViewById(R.id.back_button)
        title = findViewById(R.id.middle_title_text)
        selectBtn = findViewById(R.id.select_button)
        closeBtn = findViewById(R.id.close_btn)
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            context?.resources?.getDrawable(R.drawable.youth_title_back)?.apply {
                titleBack?.getHelper()?.setLeftDrawable(this)
            }
            closeBtn?.setImageResource(R.drawable.youth_title_close)
        }
        selectFileInfo = findViewById(R.id.select_file_info)
        selectFileIcon = findViewById(R.id.select_file_icon)
        selectFileText = findViewById(R.id.select_file_text)

        // Because the window is full-screen with a translucent navigation bar, the container is
        // pushed below the status bar and padded above the navigation bar.
        findViewById<View>(R.id.dialog_container)?.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = StatusBarUtils2.getStatusBarHeight(this@SelectFolderDialogActivity.context)
            layoutParams = params
            setPadding(0, 0, 0, NotchScreenUtils.getNavigationBarHeightPx())
        }
        selectBtn?.visibility = View.GONE
        titleBack?.setOnClickListener {
            onBackPressed()
        }

        closeBtn?.setOnClickListener {
            finish()
        }

        refreshTitleBar()

        initSpaceInfo()

        // The lambda reads newFolder when it runs, not when it is assigned, so it sees the view
        // looked up further down.
        changeToShareTabListener = { isShareTab ->
            d("isShareTab=$isShareTab")
            if (isShareTab) {
                newFolder?.text = getString(R.string.new_share_folder)
            } else {
                newFolder?.text = getString(R.string.new_folder)
            }
        }

        bottomBar = findViewById(R.id.bottom_bar)
        newFolder = findViewById(R.id.create_folder)
        newFolder?.setOnClickListener {
            // Without a current directory the click does nothing. Otherwise the helper is rebuilt
            // for the current directory's filePath and the current space and cid.
            folderTabFragment?.getCurDir()?.let {
                createFolderHelper = CreateFolderHelper(this@SelectFolderDialogActivity,
                        receiver, it.filePath, null,
                        1, selectSpaceType, selectCid)
                createFolderHelper?.resetInputState()

                SelectFolderRouter.reportSaveClick(actionType, "New_folder_c")
            }
        }
        confirmButton = findViewById(R.id.button)
        confirmButton?.setOnClickListener {
            // If no directory is current, no result intent is set. The count, the report and
            // finish still happen.
            folderTabFragment?.getCurDir()?.let {
                val intent = Intent()
                intent.putExtra("SELECT_PATH", it)
                intent.putExtra("SELECT_PATH_STRING", it.path)
                intent.putExtra("SELECT_PATH_TYPE", it.directoryType)
                // The space type extras are added only when a space is chosen. The cid extra is
                // always added and may be empty.
                selectSpaceType?.apply {
                    intent.putExtra("SELECT_SPACE_TYPE", this)
                    intent.putExtra("SELECT_SPACE_TYPE_STRING", this.name)
                }
                intent.putExtra("SELECT_ENTERPRISE_CID", selectCid)
                d("folderTabFragment?.getCurrentFolderTab() = ${folderTabFragment
                        ?.getCurrentFolderTab()}")
                intent.putExtra("SELECT_ENTERPRISE_CID_TAB", folderTabFragment
                        ?.getCurrentFolderTab())

                setResult(Activity.RESULT_OK, intent)
            }
            when (actionType) {
                "copy" ->
                    updateCount("files_copy_to_destenation_click")
                "save" ->
                    updateCount("files_save_to_destenation_click")
                else -> {
                }
            }
            SelectFolderRouter.reportSaveClick(actionType, "Transfer_to_c")
            finish()
        }
        // The label follows actionType. Unknown actions, including save and select_space, get the
        // save wording.
        confirmButton?.text = when (actionType) {
            "copy" -> resources.getString(R.string.copy_to_here)
            "move" -> resources.getString(R.string.move_to_here)
            "import" -> resources.getString(R.string.import_to_here)
            "upload" -> resources.getString(R.string.upload_to_here)
            else -> resources.getString(R.string.save_to_here)
        }

        // This picks the first screen. Passing true lets the folder fragment open at targetDirPath
        // and targetDirTab.
        if (showSpaceFragment) {
            changeToSpaceFragment()
        } else {
            changeToFolderFragment(true)
        }
        refreshSelectFilesInfo()
    }

    private fun initSpaceInfo() {
        selectSpaceInfo = findViewById(R.id.select_space_info)
        currentSpaceView = findViewById(R.id.current_space)
        changeSpaceBtn = findViewById(R.id.change_space)
        // Switching space discards the current folder fragment and its position.
        changeSpaceBtn?.setOnClickListener {
            changeToSpaceFragment()
            SelectFolderRouter.reportSaveClick(actionType, "Space_switch_c")
        }
    }

    /**
     * Shown at most once per install. The flag is stored right after the first display, so later
     * calls return early.
     */
    private fun showChangeSpaceTips() {
        if (AppConfig4.getInstance().getBoolean("show_switch_space_tips", false)) {
            return
        }
        changeSpaceBtn?.let { anchor ->
            UITooltip.Builder(this).anchor(anchor, 0, 0, true)
                    .setText(BaseApplication.getInstance().getString(R.string.space_switch_tips))
                    .setDuration(5000L)
                    .build()
                    .show(anchor, UITooltip.Gravity.BOTTOM, true)
            AppConfig4.getInstance().putBoolean("show_switch_space_tips", true)
        }
    }

    private fun refreshSpaceInfo() {
        // Any type other than enterprise or work space, including null, is labelled as the
        // personal space. An enterprise space without a stored name gets the generic enterprise
        // label.
        when (selectSpaceType) {
            NetworkSpaceType.ENTERPRISE -> {
                if (selectEnterpriseName.isBlank()) {
                    currentSpaceView?.text = context.resources.getString(R.string.enterprise_space_version)
                } else {
                    currentSpaceView?.text = context.resources.getString(R.string.enterprise_space_name, selectEnterpriseName)
                }
            }
            NetworkSpaceType.WORK_SPACE -> {
                currentSpaceView?.text = context.resources.getString(R.string.work_space_version)
            }
            else -> {
                currentSpaceView?.text = context.resources.getString(R.string.self_space_version)
            }
        }
    }

    /**
     * At a restricted path (a space root) the name shown is the space's name rather than the
     * folder's. For example, with actionType copy at the work-space root, the title is
     * copy_to_space followed by workspace_dir_name. Deeper down, it is copy_to_space followed by
     * the folder's filename.
     */
    private fun getTitleText(): String {
        val curDir = folderTabFragment?.getCurDir()
        d("current dir:" + curDir.toString() + ", current path:" + curDir?.path)
        val name = if (FileSelectUtils.isRestrictedPath(curDir?.path ?: "")) {
            when {
                selectSpaceType == NetworkSpaceType.ENTERPRISE -> {
                    selectEnterpriseName
                }
                selectSpaceType == NetworkSpaceType.WORK_SPACE -> {
                    getResources().getString(R.string.workspace_dir_name)
                }
                selectSpaceType == NetworkSpaceType.DEFAULT -> {
                    if (PackageChecks.isYouthApp(BaseApplication.mContext)) {
                        getResources().getString(R.string.tab_filelist)
                    } else {
                        getResources().getString(R.string.normal_space)
                    }
                }
                else -> {
                    ""
                }
            }
        } else {
            curDir?.filename ?: ""
        }
        d("current dir name:" + name)
        return when (actionType) {
            "copy" -> resources.getString(R.string.copy_to_space) + name
            "move" -> resources.getString(R.string.move_to_space) + name
            "import" -> resources.getString(R.string.import_to_space) + name
            "upload" -> resources.getString(R.string.upload_to_space) + name
            "select_space" -> resources.getString(R.string.select_space)
            else -> {
                // Save and any unlisted action show a prefix only at a space root, and the bare
                // folder name elsewhere.
                getSaveName(curDir?.path, name)
            }
        }
    }

    private fun getSaveName(path: String?, name: String): String {
        if (!FileSelectUtils.isRestrictedPath(path ?: "")) {
            return name
        }
        return resources.getString(R.string.save_to_space) + name
    }

    /**
     * Builds the toast for a tab that cannot be chosen. For example, with move and pos 2 it joins
     * qr_schema_not_netdisk_title, move_to_space and category_enterprise_person_file. Any pos
     * other than 1 or 2 uses the all-files label.
     */
    private fun getUnSupportSelectTipsString(pos: Int): String {
        val action = when (actionType) {
            "copy" -> resources.getString(R.string.copy_to_space)
            "move" -> resources.getString(R.string.move_to_space)
            "import" -> resources.getString(R.string.import_to_space)
            "upload" -> resources.getString(R.string.upload_to_space)
            "select_space" -> resources.getString(R.string.select_space)
            else -> resources.getString(R.string.save_to_space)
        }
        val spaceStr = when (pos) {
            1 -> {
                resources.getString(R.string.category_enterprise_share_file)
            }
            2 -> {
                resources.getString(R.string.category_enterprise_person_file)
            }
            else -> {
                resources.getString(R.string.category_enterprise_all_file)
            }
        }
        return resources.getString(R.string.qr_schema_not_netdisk_title) + action + spaceStr
    }

    /**
     * The space row and its tooltip are used only for save. Other actions leave the row's
     * visibility as the layout sets it.
     */
    private fun hideSpaceSpaceGuide() {
        if (actionType == "save") {
            selectSpaceInfo?.visibility = View.GONE
        }
    }

    private fun showSpaceSpaceGuide() {
        if (actionType == "save") {
            selectSpaceInfo?.visibility = View.VISIBLE
            showChangeSpaceTips()
        }
    }

    private fun changeToSpaceFragment() {
        supportFragmentManager.beginTransaction().apply {
            // A new fragment is built on each switch, with the allow flags, the action and the
            // enterprise filter passed as arguments. The invalid-certification guide is requested
            // for every action except move.
            spaceFragment = SelectSpaceFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean("extra_show_normal_space", allowNormal)
                    it.putBoolean("extra_show_work_space", allowWork)
                    it.putBoolean("extra_show_enterprise", allowEnterprise)
                    it.putString("extra_action_type", actionType)
                    it.putString("extra_filter_enterprise", filterCidUK)
                    it.putBoolean("extra_show_certification_invalid_guide", actionType != "move")
                }

                // Routes the picked space. Upload first checks that the space fits the current
                // account type, select_space returns the id at once, and every other action opens
                // the space's folders.
                selectSpaceListener = { spaceInfo ->
                    when (actionType) {
                        "upload" -> {
                            uploadFileActionSelected(spaceInfo)
                        }
                        "select_space" -> {
                            onSpaceSelected(spaceInfo.id)
                        }
                        else -> {
                            selectSpaceChange(spaceInfo)
                        }
                    }
                }
            }

            // These are cleared before the refresh calls, so the bottom bar hides and the title is
            // computed with no space and no directory.
            selectSpaceType = null
            folderTabFragment = null
            replace(R.id.content, spaceFragment!!)
            commitAllowingStateLoss()
            refreshBottomBar()
            refreshTitleBar()
            hideSpaceSpaceGuide()
        }
    }

    /**
     * Allowed cases are an enterprise account choosing its own enterprise space
     * (EnterpriseConfig.cid equal to the space id), or a non-enterprise account choosing a
     * non-enterprise space. Each other combination only shows a toast and stays on the space list.
     */
    private fun uploadFileActionSelected(spaceInfo: SpaceInfo) {
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            if (spaceInfo.spaceType != NetworkSpaceType.ENTERPRISE) {
                ToastUtils2.showToast(R.string.upload_file_person_space_tips)
            } else {
                if (EnterpriseConfig.cid != spaceInfo.id) {
                    ToastUtils2.showToast(R.string.upload_file_un_support_tips)
                } else {
                    selectSpaceChange(spaceInfo)
                }
            }
        } else {
            if (spaceInfo.spaceType == NetworkSpaceType.ENTERPRISE) {
                ToastUtils2.showToast(R.string.upload_file_enterprise_space_tips)
            } else {
                selectSpaceChange(spaceInfo)
            }
        }
    }

    /**
     * The space fields are stored before changeToFolderFragment because the new fragment's
     * arguments and the bottom-bar colours read them.
     */
    private fun selectSpaceChange(spaceInfo: SpaceInfo) {
        selectSpaceType = spaceInfo.spaceType
        selectCid = spaceInfo.id ?: ""
        selectEnterpriseName = spaceInfo.name ?: ""
        changeToFolderFragment(false)
        if (spaceInfo.spaceType == NetworkSpaceType.WORK_SPACE) {
            UBCStatistics.onEventStatistics("4121", "working_space",
                    "clk", "space_page", "trans_work_clk", "")
        }
        when (selectSpaceType) {
            NetworkSpaceType.DEFAULT -> {
                SelectFolderRouter.reportSaveClick(actionType, "Person_space_c")
            }
            NetworkSpaceType.WORK_SPACE -> {
                SelectFolderRouter.reportSaveClick(actionType, "synch_space_c")
            }
            NetworkSpaceType.ENTERPRISE -> {
                SelectFolderRouter.reportSaveClick(actionType, "Enterp_space_c")
            }
            else -> {
            }
        }
    }

    /**
     * A null id does nothing, and the dialog stays open.
     */
    private fun onSpaceSelected(cid: String?) {
        cid?.let {
            val intent = Intent()
            intent.putExtra("space_id", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * origin is true only for the first folder screen from initView, and only then are the target
     * path and tab passed on.
     */
    private fun changeToFolderFragment(origin: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            folderTabFragment = SelectFolderTabFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable("extra_space_type", selectSpaceType)
                    it.putString("extra_enterprise_cid", selectCid)
                    it.putString("extra_enterprise_cid", selectCid)
                    it.putString("extra_action_type", actionType)
                    if (!tabInfo.isNullOrBlank()) {
                        it.putString("extra_enterprise_tab_info", tabInfo)
                    }
                }
                if (origin) {
                    arguments?.putString("extra_target_path", targetDirPath)
                    arguments?.putInt("extra_target_tab", targetDirTab)
                }
                // Runs whenever the fragment's directory changes, so the title, back button, space
                // label and confirm enable state follow navigation.
                folderChangeListener = {
                    refreshTitleBar()
                    refreshSpaceInfo()
                    confirmButton?.let { button ->
                        button.isEnabled = isConfirmButtonEnable()
                    }
                }
            }

            // Gson gives null for a null tabInfo, and a malformed string is caught. Both leave
            // folderTabConfig null, which turns off the tab check below.
            val folderTabConfig = try {
                Gson().fromJson<FolderTabConfig>(tabInfo, FolderTabConfigTypeToken().type)
            } catch (e: Throwable) {
                e(e)
                null
            }

            // With no config or no selectable tabs, every tab click is accepted silently.
            // Otherwise a tab whose position is not a key in tabs shows the unsupported toast.
            folderTabFragment?.tabClickListener = setTabClickListener@{
                val tabs = folderTabConfig?.selectableTab?.tabs ?: return@setTabClickListener
                if (!tabs.containsKey(it)) {
                    ToastUtils2.showToast(getUnSupportSelectTipsString(it))
                }
            }

            // Clearing the space fragment reference makes refreshBottomBar take the folder-screen
            // branch.
            spaceFragment = null
            bottomBar?.let {
                it.visibility = View.VISIBLE
            }
            replace(R.id.content, folderTabFragment!!)
            commitAllowingStateLoss()
            refreshBottomBar()
            showSpaceSpaceGuide()
        }
    }

    /**
     * The row is hidden first, so a count of zero or an unparsable fileInfo leaves it hidden.
     */
    private fun refreshSelectFilesInfo() {
        selectFileInfo?.visibility = View.GONE
        if (fileCount <= 0) {
            return
        }
        val cloudFile = try {
            Gson().fromJson<CloudFile>(fileInfo, CloudFileTypeToken().type)
        } catch (e: Throwable) {
            e(e)
            null
        }
        cloudFile?.let {
            selectFileInfo?.visibility = View.VISIBLE
            selectFileText?.text = getString(R.string.selected_file_count, fileCount)
            // For one file, the type icon from CloudFileIconUtils is the placeholder while the
            // thumbnail loads by filePath and md5. For several files, the multiple-file drawable
            // is shown as is.
            val defaultIcon = if (fileCount == 1) {
                CloudFileIconUtils.getFileTsBgIcon(it.filename,
                        it.isDirectory, it.path, it.directoryType, it.isMySharedDirectory)
            } else R.drawable.ic_multiple_file

            if (fileCount == 1) {
                ImageLoader.getInstance().displayImage(ImageLoadRequest(cloudFile.filePath,
                        cloudFile.md5), defaultIcon, 0, 0, true,
                        ThumbnailSizeType.LIST_THUMBNAIL_SIZE, selectFileIcon, null)
            } else {
                ImageLoader.getInstance().displayDrawable(defaultIcon, selectFileIcon)
            }
        }
    }

    private fun refreshTitleBar() {
        title?.text = getTitleText()
        refreshBackButton()
    }

    /**
     * At a space root the back button is hidden. Below that, it shows the parent's name, and a
     * blank name leaves its visibility unchanged.
     */
    private fun refreshBackButton() {
        val curPath = folderTabFragment?.getCurDir()?.path ?: ""
        if (FileSelectUtils.isRestrictedPath(curPath)) {
            titleBack?.visibility = View.GONE
        } else {
            val parentPath = FileUtils2.getParentPath(curPath) ?: ""
            val name = getParentName(curPath, parentPath)
            d("curPath:$curPath parentPath:$parentPath parentName:$name")

            if (name.isNotBlank()) {
                titleBack?.text = name
                titleBack?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called only when curPath is not restricted, so the when subject is true and the first branch
     * whose condition is true is taken. A direct child of the enterprise root gets the enterprise
     * name. A parent that is not a root gets its own file name, and a parent that is a root gets
     * the space's name.
     */
    private fun getParentName(curPath: String, parentPath: String): String {
        return when (!FileSelectUtils.isRestrictedPath(curPath)) {
            (selectSpaceType == NetworkSpaceType.ENTERPRISE && EnterpriseSpaceUtils.isSpaceRootPath(parentPath)) -> {
                selectEnterpriseName
            }
            (!FileSelectUtils.isRestrictedPath(FileUtils2.getFileDirectoryWithOutSlash(parentPath))) -> {
                FileUtils2.getFileName(FileUtils2.getFileDirectoryWithOutSlash(parentPath)) ?: ""
            }
            (selectSpaceType == NetworkSpaceType.ENTERPRISE) -> {
                selectEnterpriseName
            }
            (selectSpaceType == NetworkSpaceType.WORK_SPACE) -> {
                resources.getString(R.string.workspace_dir_name)
            }
            (selectSpaceType == NetworkSpaceType.DEFAULT) -> {
                resources.getString(R.string.normal_space)
            }
            else -> {
                ""
            }
        }
    }

    private fun refreshBottomBar() {
        if (spaceFragment != null) {
            // 网盘、协作空间、企业空间，当前在SpaceFragment时候不显示底部栏
            bottomBar?.visibility = View.GONE
        } else {
            // The folder screen colours its buttons by variant. PackageChecks.isYouthApp takes
            // priority over the enterprise colours, and every other space uses the default
            // colours.
            bottomBar?.visibility = View.VISIBLE
            if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
                context?.resources?.getDimension(R.dimen.dimen_2dp)?.let {
                    confirmButton?.getHelper()?.setCornerRadius(it)
                }
                confirmButton?.getHelper()?.setBackgroundColor(SkinResourcesUtils.getColor(R.color.color_0EC3E2))
                newFolder?.setTextColor(SkinResourcesUtils.getColor(R.color.color_09D4F6))
                newFolder?.getHelper()?.setLeftDrawable(SkinResourcesUtils.getDrawable(R.drawable.ic_youth_new_folder))
            } else if (selectSpaceType == NetworkSpaceType.ENTERPRISE) {
                confirmButton?.getHelper()?.setBackgroundColor(SkinResourcesUtils.getColor(R
                        .color.ui_color_gc53))
                newFolder?.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc53))
                newFolder?.getHelper()?.setLeftDrawable(SkinResourcesUtils.getDrawable(R.drawable.ic_enterprise_new_folder))
            } else {
                confirmButton?.getHelper()?.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ui_color_gc36))
                newFolder?.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc36))
                newFolder?.getHelper()?.setLeftDrawable(SkinResourcesUtils.getDrawable(R.drawable.ic_normal_new_folder))
            }
        }
    }

    private fun handleSelectSpace() {
        if (actionType == "select_space" && getEnterpriseSpaceCount() == 1) {
            onSpaceSelected(getEnterpriseSpaceCid())
        }
    }

    /**
     * Reads a stored count that defaults to 0, so without a stored value handleSelectSpace never
     * auto-selects.
     */
    private fun getEnterpriseSpaceCount(): Int {
        return AppConfig4.getInstance().getInt("enterprise_space_count", 0)
    }

    private fun getEnterpriseSpaceCid(): String? {
        return AppConfig4.getInstance().getString("enterprise_space_cid")
    }

    override fun needSetPortrait(): Boolean {
        return true
    }

    /**
     * Returning true leaves the navigation bar as configured here, translucent and not in light
     * mode.
     */
    override fun customNavigationBar(): Boolean {
        StatusBarUtils2.setNavigationBarColor(this, 0)
        StatusBarUtils2.setNavigationBarLightMode(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        return true
    }

    override fun customStatusBar(): Boolean {
        StatusBarUtils2.setStatusBarLightMode(this, true)
        return true
    }

    /**
     * Steps go back in this order: up one folder inside the folder fragment, then back to the
     * space list when a space had to be picked, and only then close the activity.
     */
    override fun onBackPressed() {
        if (folderTabFragment?.back() == true) {
            return
        }
        if (showSpaceFragment && spaceFragment == null) {
            changeToSpaceFragment()
            return
        }
        changeToShareTabListener = null
        super.onBackPressed()
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    /**
     * Subclasses of TypeToken keep the generic type at runtime so that Gson can parse into it.
     */
    class CloudFileTypeToken : TypeToken<CloudFile>()
    class FolderTabConfigTypeToken : TypeToken<FolderTabConfig?>()
}
