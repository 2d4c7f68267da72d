/*
 * Inflates the file-list search bar, sets its hint text and sends a click to
 * SearchBarHeader.startSearch along with the host activity. Unlike the other header views it is
 * typed over CloudFile. Its bind and lifecycle callbacks are empty, so the bar stays as it was
 * built.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filesystemcommon.R

class SearchHeaderView(val activity: Activity, val header: SearchBarHeader) :
    IListHeaderView<CloudFile, SearchBarHeader> {

    override fun bind(header: SearchBarHeader) {}

    /**
     * Creates the search bar header; clicking it starts the search.
     */
    override fun onCreateView(): View {
        val searchBar = LayoutInflater.from(activity).inflate(R.layout.filelist_search_header, null)
        // The hint is set in code, so it replaces any text the layout gives this view.
        searchBar.findViewById<TextView>(R.id.tv_search_text)
            .setText(R.string.search_box_hint_text)
        searchBar.setOnClickListener {
            header.startSearch(activity)
        }
        return searchBar
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {

    }

    override fun onDetached(view: View?) {

    }
}
