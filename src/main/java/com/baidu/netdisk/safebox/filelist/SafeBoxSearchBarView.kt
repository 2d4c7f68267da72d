/*
 * Renders the safe box search bar header as a static view whose only behavior is opening search.
 */
package com.baidu.netdisk.safebox.filelist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filesystemcommon.R

class SafeBoxSearchBarView(val activity: Activity, val header: SafeBoxSearchBarHeader) : IListHeaderView<CloudFile, SafeBoxSearchBarHeader> {

    override fun onCreateView(): View {
        // Inflating with a null parent ignores the root's layout params. Clicks anywhere on the
        // view, not only on the text, call the header's openSearch.
        val view = LayoutInflater.from(activity).inflate(R.layout.filelist_search_header, null)
        val tvSearch = view.findViewById<TextView>(R.id.tv_search_text)
        tvSearch.setText(R.string.search_box_hint_text_in_safebox)
        view.setOnClickListener {
            header.openSearch()
        }
        return view
    }

    /**
     * The view keeps no state of its own and uses the header from its constructor, so binding,
     * attaching and detaching need no work.
     */
    override fun bind(header: SafeBoxSearchBarHeader) {

    }

    override fun onAttached(view: View, lifecycleOwner: LifecycleOwner) {

    }

    override fun onDetached(view: View) {

    }
}
