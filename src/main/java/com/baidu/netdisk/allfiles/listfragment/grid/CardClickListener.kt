/*
 * Forwards a card click to the adapter's optional callback with the clicked view's id and the
 * position and file bound to this listener.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.view.FileListAdapter

internal class CardClickListener(
    private val adapter: FileListAdapter,
    private val position: Int,
    private val file: CloudFile
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Position and file are the ones captured at construction, not re-read at click time;
        // nothing happens if the adapter has no callback.
        adapter.cardClickCallback?.invoke(v!!.id, position, file)
    }
}
