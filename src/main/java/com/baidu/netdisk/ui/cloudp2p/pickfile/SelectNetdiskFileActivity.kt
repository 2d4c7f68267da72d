/*
 * Hosts a screen where the user picks cloud files and copies or moves them into a destination
 * folder supplied by the caller. onCreate reads the caller's extras and takes the destination from
 * them, falling back to the root path. initView passes the same bundle to
 * CloudP2PNetdiskFileFragment, which does the browsing and selection. When the fragment reports a
 * pick through onPickFiles, the activity stores the list and total count, then either copies at
 * once for workspace destinations or opens a copy/move dialog. As IOptionBarView it supplies
 * CloudFileOperationHelper with the selection and destination and receives its callbacks, many of
 * which are empty here.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentTransaction
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.sharedirectory.ShareNotEnoughBottomDialog
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.movecopy.SimpleBottomDialogBuilder
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CloudFileOperationHelper
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView

/**
 * 类说明：选择网盘文件，复制或移动到当前目录
 **/
class SelectNetdiskFileActivity : BaseActivity(), ICommonTitleBarClickListener, IOptionBarView {

    private val TAG = "SelectNetdiskFileActivity"

    private var mBundle: Bundle? = null

    /**
     * Stays -1 until onPickFiles runs, so isSelectAllFiles is false before any pick: -1 never
     * equals the size fallback of 0.
     */
    private var mAllFilesCount = -1

    private var mSelectList: ArrayList<CloudFile>? = null

    private var mOperationHelper: ICloudFileOperationHelper? = null

    private var netdiskFileFragment: CloudP2PNetdiskFileFragment? = null

    /**
     * Destination folder for every copy and move, because getCurrentPath returns it. Starts as the
     * root path.
     */
    private var mCurrentFile: CloudFile = CloudFile("/")

    override fun needSetPortrait(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is added, so this call
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val intent = getIntent()
        mBundle = intent.getExtras()
        if (mBundle == null) {
            Logger2.e(TAG, "mBundle = null")
        }
        // If the extras or this key are missing, the root-path default is kept.
        mCurrentFile = mBundle?.getParcelable<CloudFile>(EXTRA_CURRENT_FOLDER_FILE) ?: mCurrentFile
        super.onCreate(savedInstanceState)
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ubc_show_addfile_clouldpage")
    }

    override fun getLayoutId(): Int {
        return R.layout.select_netdisk_file_activity
    }

    override fun initView() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setTitleRes(R.string.select_netdisk_file_title)
        mTitleBar.setOnCommonClickListener(this)
        netdiskFileFragment = CloudP2PNetdiskFileFragment()
        // The fragment receives the whole intent bundle, which may be null, so it sees the same
        // extras as this activity.
        netdiskFileFragment?.setArguments(mBundle)
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of it not being restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, netdiskFileFragment as CloudP2PNetdiskFileFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
        // onPickFiles and showMore reach the helper through safe calls, so before this line they
        // start no operation.
        mOperationHelper = CloudFileOperationHelper(this, context)
    }

    override fun onBackButtonClicked() {
        finish()
    }

    override fun onRightButtonClicked(view: View?) {
    }

    override fun onBackPressed() {
        onBackButtonClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded because the fragment was added by this activity and handles its
        // own requests.
        netdiskFileFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 选择要操作的文件
     */
    fun onPickFiles(bundle: Bundle) {
        // A missing count key reads as 0 through getInt, and a missing list leaves the selection
        // null.
        mSelectList = bundle.getParcelableArrayList<CloudFile>(EXTRA_SELECT_FILES)
        mAllFilesCount = bundle.getInt(EXTRA_ALL_FILES_COUNT)
        // Workspace destinations skip the dialog. Copy starts at once and task completion is
        // reported, and move is never offered there.
        if (WorkspaceCaller.isWorkspaceFile(currentPath.path)) {
            mOperationHelper?.dealCopy(true, currentPath)
            completeTask()
        } else {
            showMore()
        }
        Logger2.d(TAG, "选中文件个数--------${mSelectList?.size}")
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ubc_click_addfile_clouldpage_add")
    }

    override fun showMore() {
        val dialogBuilder = SimpleBottomDialogBuilder(this)
        dialogBuilder.addItem(R.string.bottom_bar_action_copy_to_current_dir, R.string.bottom_bar_action_copy_to_current_dir_desc, R.drawable.edit_tools_copy_btn,
            View.OnClickListener {
                Logger2.d(TAG, "点击复制到当前目录")
                mOperationHelper?.dealCopy(true, currentPath)
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ubc_click_addpage_copy")
            })
        // Copy is always offered, but move is added only when the destination is not a
        // shared-to-me directory. The helper's page is set to 1 only in that case.
        if (!mCurrentFile.isSharedToMeDirectory()) {
            dialogBuilder.addItem(R.string.bottom_bar_action_move_to_current_dir, R.string.bottom_bar_action_move_to_current_dir_desc, R.drawable.edit_tools_move_btn, View.OnClickListener {
                Logger2.d(TAG, "点击移动到当前目录")
                mOperationHelper?.dealMove(4, true, currentPath, null)
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ubc_click_addpage_move")

            })
            (mOperationHelper as CloudFileOperationHelper).mCurrentPage = 1
        }
        // Auto-dismiss closes the sheet once an item is tapped.
        dialogBuilder.setAutoDismiss(true).build().show()

    }


    override fun getSelectedFiles(): MutableList<CloudFile>? {
        return mSelectList
    }

    override fun dismissProcessingDialog() {
    }

    override fun onMoveFinished(status: Int, code: Int) {
        netdiskFileFragment?.cancelEditMode()
        // Edit mode is always cancelled. Code -10 into a shared-to-me folder also opens
        // ShareNotEnoughBottomDialog for that folder's owner, while other codes show nothing more.
        if (code == -10 && currentPath.isSharedToMeDirectory()) {
            ShareNotEnoughBottomDialog(this, R.style.BaiduNetDiskCompatDialogTheme, currentPath.ownerUK).show()
        }
    }

    override fun handleCannotMoveFiles(cannotMoveFiles: HashSet<CloudFile>) {
    }

    override fun showProcessingDialog(resId: Int) {
    }

    override fun getViewActivity(): Activity {
        return this
    }

    override fun getViewContext(): Context {
        return context
    }

    override fun getEmptyView(): EmptyView? {
        return null
    }

    override fun getCurrentPath(): CloudFile {
        return mCurrentFile
    }

    override fun onRenameSuccess(oldPath: String?, newFilePath: String?, newFileName: String?) {
    }

    override fun onRenameSuccess(status: Int) {
    }

    override fun onDeleteSuccess(status: Int) {
    }

    override fun onDeleteFailed(status: Int) {
    }

    override fun getCurrentCategory(): Int {
        return -1
    }

    override fun cancelEditMode() {
    }

    override fun isSelectAllFiles(): Boolean {
        // Example: count 5 with 5 selected gives true, and 3 selected gives false. A pick bundle
        // without the count or list gives 0 == 0, which is true.
        return mAllFilesCount == (mSelectList?.size ?: 0)
    }

    override fun getAudioItemListId(cloudFileList: MutableList<CloudFile>?): ArrayList<String>? {
        return null

    }

    override fun onCollectionSuccess(operation: Int) {
    }

    override fun cancelCollectionSuccess(operation: Int) {
    }

    override fun onResume() {
        // The task-query tip flag is on only while this screen is resumed. onPause clears it.
        TaskQueryCaller.setShowTaskQueryTip(true)
        super.onResume()
    }

    override fun onPause() {
        TaskQueryCaller.setShowTaskQueryTip(false)
        super.onPause()
    }

    /**
     * 上报任务完成
     */
    private fun completeTask() {
        // Only the workspace path calls this. Without an "extra_task_type" extra nothing is
        // reported.
        val taskId = getIntent().getStringExtra("extra_task_type")
        if (taskId != null) {
            CommonApiCaller.completeTaskScore(getApplicationContext(), taskId)
        }
    }

    companion object {

        const val FORM_PAGE_SELECT_NETDISK_FILE = 100
        /**
         * Keys are full qualified strings, so they do not clash with other extras in the shared
         * bundle.
         */
        const val EXTRA_CURRENT_FOLDER_FILE = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_CURRENT_FOLDER_FILE"
        const val EXTRA_ALL_FILES_COUNT = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_ALL_FILES_COUNT"
        const val EXTRA_SELECT_FILES = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_SELECT_FILES"
        const val EXTRA_FORM_PAGE = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_FORM_PAGE"

        fun getIntent(context: Activity?, bundle: Bundle?): Intent {
            // With a null activity the Intent has no component and does not target this screen.
            // Otherwise it is built from the application context.
            val intent = if (context != null) Intent(context.applicationContext, SelectNetdiskFileActivity::class.java) else Intent()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }
}
