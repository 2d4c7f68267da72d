package com.baidu.netdisk.ui.localfile.selectfile.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.widget.staterecyclerview.StateRecycleView
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * The cloud folder a picker page shows: the folder entered, its rows (from the file service's
 * directory list) and the list's state. The space, its cid and the folder type pick what is listed.
 */
open class SelectFileViewModel : ViewModel() {
    val spaceType = MutableLiveData<NetworkSpaceType>()
    val enterpriseCid = MutableLiveData<String>()
    val folderType = MutableLiveData<Int>()
    val viewState = MutableLiveData<StateRecycleView.State>()
    private val files = MutableLiveData<List<CloudFile>>()
    private val currentDir = MutableLiveData<CloudFile>()
    private val presetPath = MutableLiveData<String>()
    private val tabPosition = MutableLiveData<Int>()
    private var actionType: String? = null
    private var hiddenSmartFiles = false

    /** Takes the listing of the folder entered last; a late answer for a folder left since is dropped. */
    protected val resultReceiver = object : BaseResultReceiver<SelectFileViewModel>(this, Handler(Looper.getMainLooper()), null) {
        override fun onSuccess(reference: SelectFileViewModel, resultData: Bundle?) {
            if (resultData?.getString("com.baidu.netdisk.EXTRA_PATH") != (currentPath() ?: "/")) return
            val list = resultData?.getParcelableArrayList<CloudFile>("com.torsavio.RESULT").orEmpty()
            files.value = list
            viewState.value = if (list.isEmpty()) StateRecycleView.State.EMPTY else StateRecycleView.State.NORMAL
        }

        override fun onFailed(reference: SelectFileViewModel, errorType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            // A failure names no folder; once the current folder's listing is shown, a late one is stale.
            if (viewState.value != StateRecycleView.State.INIT_LOADING) return true
            viewState.value = if (errorType == ErrorType.NETWORK_ERROR) StateRecycleView.State.NET_ERROR else StateRecycleView.State.ERROR
            return true
        }
    }

    fun fileList(): LiveData<List<CloudFile>> = files

    fun stateLiveData(): LiveData<StateRecycleView.State> = viewState

    fun curDir(): LiveData<CloudFile> = currentDir

    fun initPath(): MutableLiveData<String> = presetPath

    fun tabPositionLiveData(): MutableLiveData<Int> = tabPosition

    fun currentPath(): String? = currentDir.value?.filePath

    fun setActionType(type: String) {
        actionType = type
    }

    /** Kept for the hidden-files page; the directory list the service sends has nothing to leave out for it. */
    fun setHiddenSmartFiles(hidden: Boolean) {
        hiddenSmartFiles = hidden
    }

    fun enterDir(dir: CloudFile) {
        currentDir.value = dir
        loadFiles()
    }

    fun enterDir(path: String) {
        enterDir(CloudFile(path))
    }

    fun refresh() {
        loadFiles()
    }

    /** Lists the files and folders of the current folder. */
    open fun loadFiles() {
        viewState.value = StateRecycleView.State.INIT_LOADING
        CloudFileServiceHelper.getDirectoryListFull(BaseApplication.mContext, resultReceiver, spaceType.value,
                enterpriseCid.value, false, currentPath() ?: "/", "name", false, folderType.value ?: 0)
    }
}
