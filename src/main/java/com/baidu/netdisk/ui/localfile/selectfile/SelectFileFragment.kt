/*
 * Shows one cloud folder's contents in a pull-to-refresh list where the user can open subfolders
 * and select files, with the state held in SelectFileViewModel. onViewCreated builds the view
 * model and binds the list to the adapter. It then observes three LiveData streams: the file list
 * feeds the adapter, the load state switches between the list, a loading view and an empty or
 * error view, and the current folder is forwarded to curDirChangedListener. initDir chooses the
 * starting folder, and back climbs to the parent folder until it reaches the root, a restricted
 * path or the caller's preset root.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.localfile.selectfile.viewmodel.SelectFileViewModel
import com.baidu.netdisk.ui.localfile.selectpath.FolderTabConfig
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderRouter
import com.baidu.netdisk.ui.view.widget.empty.UIEmptyView
import com.baidu.netdisk.ui.widget.staterecyclerview.StateRecycleView
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.widget.customrecyclerview.OnRefreshListener
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.io.File

@Tag("TabFragment")
open class SelectFileFragment : BaseFragment(), OnRefreshListener {
    /**
     * Called on every adapter selection change with the number of selected ids and the adapter's
     * total item count.
     */
    var selectFileChangedListener: ((selectSize: Int, totalSize: Int) -> Unit)? = null
    /**
     * Called from the curDir observer each time the view model enters another folder, including
     * the starting one chosen by initDir.
     */
    var curDirChangedListener: ((cloudFile: CloudFile) -> Unit)? = null

    private var recycleView: PullWidgetRecyclerView? = null
    private var emptyView: UIEmptyView? = null
    private var isHiddenSmartFiles = false
    val adapter = FileSelectAdapter()

    /**
     * Stays null until onViewCreated, so every use goes through safe calls and getCurDir falls
     * back to the root before then.
     */
    var viewModel: SelectFileViewModel? = null

    /**
     * Open so a subclass can supply its own view model; ViewModelProvider(this) scopes it to this
     * fragment rather than the activity.
     */
    open fun createViewModel(): SelectFileViewModel {
        return ViewModelProvider(this).get(SelectFileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.empty_view)
        recycleView = view.findViewById(R.id.file_list)
        viewModel = createViewModel()
        recycleView?.apply {
            setHasFixedSize(true)
            setRefreshEnabled(true)
            layoutManager = LinearLayoutManager(requireActivity())
            setOnRefreshListener(this@SelectFileFragment)
            adapter = this@SelectFileFragment.adapter
        }
        emptyView?.setTextButtonClickListener {
            onRefresh()
        }
        // Missing arguments or a missing key both give false; the flag reaches the view model
        // before the list observer is attached.
        isHiddenSmartFiles = arguments?.getBoolean("hidden_smart_files",false) ?: false
        viewModel?.setHiddenSmartFiles(isHiddenSmartFiles)
        viewModel?.fileList()?.observe(viewLifecycleOwner, Observer {
            adapter.setData(it)
        })
        viewModel?.stateLiveData()?.observe(viewLifecycleOwner, Observer {
            when (it) {
                StateRecycleView.State.EMPTY -> {
                    val emptyIcon = when {
                        // The youth-app check comes first, so it wins over the enterprise icon
                        // even in enterprise space.
                        PackageChecks.isYouthApp(BaseApplication.getInstance()) -> R.drawable.youth_filelist_empty_icon
                        viewModel?.spaceType?.value == NetworkSpaceType.ENTERPRISE -> R.drawable.enterprise_empty_doc
                        else -> R.drawable.empty_doc
                    }
                    val emptyText = when {
                        PackageChecks.isYouthApp(BaseApplication.getInstance()) -> getString(R.string.youth_filelist_empty_text)
                        else -> getString(R.string.select_folder_is_empty)
                    }
                    emptyView?.showEmpty(emptyIcon,emptyText,buttonText = getString(R.string.menu_item_refresh))
                    recycleView?.visibility = View.GONE
                }
                StateRecycleView.State.INIT_LOADING -> {
                    // On the first load with no rows yet, the full-screen loading view replaces
                    // the list; if rows already exist, they stay visible under the pull-to-refresh
                    // spinner.
                    if(viewModel?.fileList()?.value.isNullOrEmpty()){
                        emptyView?.showLoading(getString(R.string.loading))
                        recycleView?.visibility = View.GONE
                    }else{
                        emptyView?.hide()
                        recycleView?.visibility = View.VISIBLE
                        recycleView?.isRefreshing = true
                    }

                }
                StateRecycleView.State.NORMAL -> {
                    emptyView?.hide()
                    recycleView?.apply {
                        isRefreshing = false
                        visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Every state not matched above shows the error tips; its button runs
                    // onRefresh through the listener set on emptyView.
                    emptyView?.showEmpty(
                        text = getString(R.string.home_list_error_tips), buttonText = getString(R.string.retry)
                    )
                    recycleView?.visibility = View.GONE
                }
            }
        })

        adapter.apply {
            choiceMode = 2
            // Only folder clicks do anything here. The selection is cleared before entering, so
            // ids picked in the old folder do not carry over to the new one.
            itemClickListener = { holder, position, item ->
                if(item.isDirectory){
                    adapter.selectedIds.clear()
                    viewModel?.enterDir(item)
                    SelectFolderRouter.reportSaveClick(viewModel?.currentPath(),"Exist_folder_c")
                }

            }
            selectionChangedListener = {
                selectFileChangedListener?.invoke(selectedIds.size, itemCount)
            }
        }
        viewModel?.curDir()?.observe(viewLifecycleOwner, Observer {
            curDirChangedListener?.invoke(it)
        })
        initDir()
    }

    /**
     * Opens the target path when the target tab matches this folder type,
     * otherwise the preset initial path, otherwise the root directory.
     */
    private fun initDir(){
        val path = arguments?.getParcelable<FolderTabConfig>("extra_enterprise_folder_config")?.initSelectedPath
        val targetTab = arguments?.getInt("extra_target_tab",0)
        d("SelectFileFragment path = "+path+" ")
        d("SelectFileFragment tab = "+targetTab+" ")
        d("SelectFileFragment viewModel?.folderType?.value = "+viewModel?.folderType?.value)
        // The caller's target path only counts when extra_target_tab matches this view model's
        // folder type. The tab defaults to 0, so a fragment whose folderType is 0 also reads
        // extra_target_path.
        val targetPath = if(targetTab == viewModel?.folderType?.value){
            arguments?.getString("extra_target_path")
        }else{
            ""
        }

        // A target path wins over the preset path, and with neither one set the fragment opens the
        // root folder.
        if(targetPath.isNullOrBlank()&&path.isNullOrBlank()){
            viewModel?.enterDir(getRootDir())
        }else if(!targetPath.isNullOrBlank()){
            viewModel?.enterDir(CloudFile(targetPath))
        }else if(!path.isNullOrBlank()){
            // Storing the preset path in initPath lets isPresetRoot treat it as a floor that back
            // will not climb past.
            viewModel?.initPath()?.value = path
            viewModel?.enterDir(CloudFile(path))
        }else{
            viewModel?.enterDir(getRootDir())
        }
    }

    open fun getRootDir(): CloudFile {
        return CloudFile("/")
    }

    /**
     * Returns the root when there is no view model or no folder has been entered yet.
     */
    fun getCurDir(): CloudFile {
        return viewModel?.curDir()?.value ?: getRootDir()
    }

    fun getSelectedFiles(): List<CloudFile> {
        return adapter.getSelectedFiles()
    }

    override fun onRefresh() {
        viewModel?.refresh()
    }

    /**
     * The default is worked out at call time from the current folder, and is an empty string when
     * there is none.
     */
    fun isFileRoot(curPath: String  = viewModel?.curDir()?.value?.filePath?:""): Boolean {
        return FileSelectUtils.isRestrictedPath(curPath) || isPresetRoot(curPath)
    }

    /**
     * True when the path equals the initial path preset by the caller.
     */
    private fun isPresetRoot(curPath: String): Boolean {
        // Returns false when the caller set no preset path.
        val initPath =viewModel?.initPath()?.value ?: return false
        d("SelectFileFragment isPresetRoot() initPath:$initPath")
        return initPath == curPath
    }

    /**
     * Returns false when there is nowhere to go up to, so the caller can handle the back press
     * itself; returns true after entering the parent folder.
     */
    fun back(): Boolean {
        if (getRootDir().path == viewModel?.curDir()?.value?.filePath) {
            return false
        }
        val curPath = FileUtils2.getFilePath(viewModel?.curDir()?.value?.filePath) ?: ""
        d("SelectFileFragment back() curPath:$curPath")
        if (isFileRoot(curPath)) {
            return false
        }
        var parentPath = FileUtils2.getParentPath(curPath) ?: ""
        d("SelectFileFragment back() parentPath:$parentPath")
        // A restricted parent path, or one not ending in the separator, is used as it is;
        // otherwise it goes through getFileDirectoryWithOutSlash first, so "/a/b/" takes the
        // second branch and "/a/b" the first.
        var file = if (FileSelectUtils.isRestrictedPath(parentPath) || !parentPath.endsWith(File.separator)) {
            CloudFile(parentPath)
        } else {
            CloudFile(FileUtils2.getFileDirectoryWithOutSlash(parentPath))
        }
        // Clears the selection before leaving, as the folder-click handler does, so no stale ids
        // survive the move.
        adapter.selectedIds.clear()
        viewModel?.enterDir(file)
        return true
    }


    fun toggleSelectAll() {
        adapter.toggleSelectAll()
    }
}
