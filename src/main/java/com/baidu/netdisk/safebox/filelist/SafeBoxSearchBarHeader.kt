/*
 * Defines the sticky search bar header, whose openSearch picks one of two search screens based on
 * a stored preference.
 */
package com.baidu.netdisk.safebox.filelist

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.cloudfile.SearchActivity
import android.content.Context
import android.content.Intent

class SafeBoxSearchBarHeader(private val viewModel: FileListViewModel<CloudFile>) : ListHeader<CloudFile>(viewModel) {

    fun openSearch() {
        // Taps are ignored while the list is loading.
        if (viewModel.isLoading) return
        // A stored value of 1 selects the FlutterNavigationCaller search, which starts from the
        // current directory's path, or from an empty path when the list state has no model. Any
        // other value, including the default 0, uses SearchActivity.
        if (AppConfig.getPrefs().getInt("search_to_flt_search_switch", 0) == 1) {
            val currentFile = viewModel.listState.value?.model
            FlutterNavigationCaller.openSearchActivity(
                viewModel.activity,
                null,
                false,
                currentFile?.path ?: "",
                -1,
                true,
                null,
                0
            )
        } else {
            // The embed flag comes from the fragment arguments and is false when the bundle is
            // missing. It is passed on to SearchActivity as an extra.
            val bundle = viewModel.fragment.arguments
            val embed = bundle?.getBoolean(
                SafeBoxFragment.EXTRA_EMBED_IN_MAIN_TAB
            ) ?: false
            val intent = Intent(viewModel.activity as Context, SearchActivity::class.java)
            intent.putExtra("search_activity_source_from", 2)
            intent.putExtra("search_activity_extra_type", 0)
            intent.putExtra("extra_from_embed_safe_box", embed)
            // Started for a result on the activity with request code 1, so the result goes to the
            // activity's onActivityResult.
            viewModel.activity
                .startActivityForResult(intent, 1)
        }
    }

    override fun isCacheable() = true

    override fun isSticky() = true

    /**
     * Matches the branch in SafeBoxHeaderViewFactory that builds SafeBoxSearchBarView.
     */
    override val type: String = SafeBoxHeaderTypes.SAFE_BOX_SEARCH_BAR_TYPE
}
