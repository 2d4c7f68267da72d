/*
 * A search-bar header for the cloud file list: it can be cached, reports the type
 * "file_list_search_bar", and stays sticky only while the view model's state is at the root
 * directory. startSearch reads that same state to choose between a global search and a search
 * limited to one directory, and stores that choice in the view model's search info. It then
 * reports a click and opens either the Flutter search screen or a native activity, depending on a
 * remote config switch. If search is disabled, it returns before doing any of this.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller
import com.baidu.netdisk.component.filesystem.caller.FileSystemConstantsCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.statistics.ClickType
import com.baidu.netdisk.filelist.statistics.reportFunctionClick
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.cloudfile.SearchActivity
import com.baidu.netdisk.ui.cloudfile.SearchDirectoryActivity

open class SearchBarHeader(viewModel: FileListViewModel<CloudFile>) : ListHeader<CloudFile>(viewModel) {
    override fun isCacheable(): Boolean {
        return true
    }

    override fun getType(): String {
        return "file_list_search_bar"
    }

    override fun isSticky(): Boolean {
        // If no state has loaded yet, the value is null and the header is not sticky.
        val rootDir = viewModel.fileListState().value?.isRootDir()

        return rootDir ?: false
    }

    fun startSearch(activity: Activity) {
        if (viewModel.isSearchDisabled()) {
            return
        }

        val fileListState = viewModel.fileListState().value
        // This stays null for a root or global search, so the Flutter path gets no directory.
        var currentPath: String? = null // 全局搜索

        val intent: Intent
        val inSubDir: Boolean
        // A null state counts as root, so before the state loads the global SearchActivity is
        // chosen.
        if (fileListState == null || fileListState.isRootDir()) {
            intent = Intent(activity, SearchActivity::class.java)
            inSubDir = false
        } else {
            intent = Intent(activity, SearchDirectoryActivity::class.java)
            intent.putExtra("search_dir_path", fileListState.currentDir().path)
            currentPath = fileListState.currentDir().path
            inSubDir = true // 局部搜索
        }

        // The scope is recorded on both launch paths, including the Flutter one, which ignores the
        // built intent.
        viewModel.searchInfo().setSearchInDirectory(inSubDir)

        reportFunctionClick(viewModel, ClickType.SEARCH_CLK)

        // Only a value of exactly 1 enables this path; a missing key defaults to 0 and falls back
        // to the native activity.
        val openSearchSwitch =
            AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1
        val sourceFromFileTab = FileSystemConstantsCaller.getOpenSearchFromFileTab()
        // Outside enterprise space, this resolves to the file-tab source, so one variable covers
        // both cases.
        val sourceFromEnterprise = if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            FileSystemConstantsCaller.getOpenSearchFromEnterPrise()
        } else {
            sourceFromFileTab
        }

        if (openSearchSwitch) {
            // The intent and its search_dir_path extra are dropped here; the directory is passed
            // only through currentPath.
            FlutterNavigationCaller.openSearchActivity(
                activity,
                null,
                false,
                currentPath,
                -1, false, null, sourceFromEnterprise
            )
        } else {
            // The native path always sets source 2, whether or not the user is in enterprise
            // space.
            intent.putExtra("search_activity_source_from", 2)
            activity.startActivity(intent)
        }
    }
}
