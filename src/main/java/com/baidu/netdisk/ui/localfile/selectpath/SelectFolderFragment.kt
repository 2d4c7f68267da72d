/*
 * Folder picker built on SelectFileFragment. It configures a SelectFolderViewModel from fragment
 * arguments: space type, action type, enterprise cid and folder type. Those values choose the root
 * directory and set up the adapter. Each value emitted by the current-directory LiveData is passed
 * to folderChangeListener. Callers drive navigation through refreshDir and enterDir. They call
 * isConfirmButtonEnable to ask whether the current location can be chosen; the answer depends on
 * the folder type, whether the view is at the file root, and an optional FolderTabConfig argument.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.localfile.selectfile.SelectFileFragment
import com.baidu.netdisk.ui.localfile.selectfile.viewmodel.SelectFileViewModel
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SelectFolderViewModel
import com.baidu.netdisk.widget.customrecyclerview.OnRefreshListener
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 选择文件夹页面
 */
@Tag("SelectFolderFragment")
internal class SelectFolderFragment : SelectFileFragment(), OnRefreshListener {

    var folderChangeListener: ((CloudFile) -> Unit)? = null

    override fun createViewModel(): SelectFileViewModel {
        val model = ViewModelProvider(this).get(SelectFolderViewModel::class.java)
        // A missing or wrongly typed space type falls back to DEFAULT, and a missing action type
        // becomes "save". Bundle.getInt already returns 0 for an absent key, so the folder type
        // fallback only matters when there are no arguments.
        model.spaceType.value = arguments?.getSerializable("extra_space_type") as? NetworkSpaceType
            ?: NetworkSpaceType.DEFAULT
        model.setActionType(arguments?.getString("extra_action_type") ?: "save")
        model.enterpriseCid.value = arguments?.getString("extra_enterprise_cid") ?: ""
        model.folderType.value = arguments?.getInt("extra_enterprise_folder_type") ?: 0
        return model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.choiceMode = 0
        // Adapter settings copy the view model's space type and folder type, using DEFAULT and 0
        // when they are unset.
        adapter.spaceType = viewModel?.spaceType?.value ?: NetworkSpaceType.DEFAULT
        adapter.displayMode = viewModel?.folderType?.value ?: 0
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. The listener is read on each emission, so setting it later affects later
        // directories.
        viewModel?.curDir()?.observe(viewLifecycleOwner, Observer {
            "folderChangeListener()".d()
            folderChangeListener?.invoke(it)
        })
    }

    override fun getRootDir(): CloudFile {
        // Work space uses the workspace root whatever the folder type. Otherwise folder types 0, 1
        // and 2 each pick their own root. For example, folder type 1 on DEFAULT space gives the
        // fixed path below. Any other value falls back to the base root.
        return when (viewModel?.spaceType?.value) {
            NetworkSpaceType.WORK_SPACE -> CloudFile(WorkspaceCaller.workspaceRootPath())
            else -> when (viewModel?.folderType?.value) {
                0 -> CloudFile(EnterpriseSpaceUtils.getRootPath())
                1 -> CloudFile("/_pcs_.appdata/ent/sharedir")
                2 -> CloudFile(EnterpriseSpaceUtils.getEnterpriseRootPath())
                else -> super.getRootDir()
            }
        }
    }

    /**
     * 刷新目录
     */
    fun refreshDir() {
        viewModel?.refresh()
    }

    /**
     * 进入指定目录
     */
    fun enterDir(targetDir: String) {
        viewModel?.enterDir(targetDir)
    }

    /**
     * 判断是否可以点击选择
     *
     * @return true 代表可以选择
     */
    fun isConfirmButtonEnable(): Boolean {
        val tabToken = arguments?.getParcelable<FolderTabConfig>("extra_enterprise_folder_config")
        // With no tab config, folder type 1 at the file root cannot be confirmed.
        if (tabToken == null
            && viewModel?.folderType?.value == 1
            && isFileRoot()
        ) {
            return false
        }
        // With a config, the first tab whose key equals the folder type decides, but only at the
        // file root. For example, tabs {2: false} with folder type 2 returns false at the root,
        // and true one level below.
        tabToken?.selectableTab?.tabs?.forEach { entry ->
            "key=${entry.key},value=${entry.value},folderType:${viewModel?.folderType?.value},isFileRoo=${isFileRoot()}".d()
            if (entry.key == viewModel?.folderType?.value && isFileRoot()) {
                return entry.value
            }
        }
        return true
    }

}
