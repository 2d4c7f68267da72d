/*
 * Hosts a file picker for enterprise or workspace cloud folders. createViewModel fills the view
 * model from the fragment arguments, and onViewCreated copies its space type and folder type onto
 * the adapter. Folder changes from the view model are passed on to folderChangeListener, and
 * getRootDir uses the same two values to choose the starting path.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.localfile.selectfile.viewmodel.EnterpriseSelectFileViewModel
import com.baidu.netdisk.ui.localfile.selectfile.viewmodel.SelectFileViewModel
import com.baidu.netdisk.widget.customrecyclerview.OnRefreshListener
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 选择企业空间文件(夹)的界面
 */
@Tag("SelectEnterpriseFileFragment")
class SelectEnterpriseFileFragment : SelectFileFragment(), OnRefreshListener {

    /**
     * 当前目录变化时的回调
     */
    var folderChangeListener : ((folder: CloudFile)->Unit)? = null


    /**
     * Missing or wrongly typed arguments fall back to NetworkSpaceType.DEFAULT, an empty cid and
     * folder type 0.
     */
    override fun createViewModel(): SelectFileViewModel {
        val viewModel = ViewModelProvider(this)[EnterpriseSelectFileViewModel::class.java]
        val arguments: Bundle? = arguments
        viewModel.spaceType.value = (arguments?.getSerializable("select_space") as? NetworkSpaceType) ?: NetworkSpaceType.DEFAULT
        viewModel.cid.value = arguments?.getString("select_cid") ?: ""
        viewModel.folderType.value = arguments?.getInt("extra_enterprise_folder_type")?:0
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.choiceMode = 2
        // Uses the same defaults as createViewModel when the view model or its values are null.
        adapter.spaceType = viewModel?.spaceType?.value ?: NetworkSpaceType.DEFAULT
        adapter.displayMode = viewModel?.folderType?.value ?: 0
        // The observer is tied to viewLifecycleOwner, so forwarding stops when the view is
        // destroyed. With no listener set, a change is only logged.
        viewModel?.folderChange?.observe(viewLifecycleOwner){
            "folderChangeListener()".d()
            folderChangeListener?.invoke(it)
        }
    }

    /**
     * WORK_SPACE ignores folder type. Any other or null space type maps folder type 0, 1 and 2 to
     * the public, secondary and other roots. For example, type 3 falls through to
     * super.getRootDir().
     */
    override fun getRootDir(): CloudFile? {
        return when(viewModel?.spaceType?.value){
            NetworkSpaceType.WORK_SPACE -> CloudFile(WorkspaceCaller.workspaceRootPath())
            else -> when(viewModel?.folderType?.value){
                0 -> CloudFile(EnterpriseSpaceUtils.publicFolderRootPath())
                1 -> CloudFile(EnterpriseSpaceUtils.secondaryFolderRootPath())
                2 -> CloudFile(EnterpriseSpaceUtils.otherFolderRootPath())
                else -> super.getRootDir()
            }
        }
    }

}
