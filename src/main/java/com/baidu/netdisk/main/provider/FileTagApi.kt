package com.baidu.netdisk.main.provider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.filetag.FileTagItem
import com.baidu.netdisk.filetag.FileTagNode
import com.baidu.netdisk.filetag.IFileTagCallback
import com.baidu.netdisk.filetag.job.FileTagOperation

/**
 * File tag provider of the modules' FileTagApiGen callers: the account's file tags (the table the
 * main config sync fills), handed to the callback once as items whose selection is the tag's match
 * rule; no account or no tags gives an empty list.
 */
class FileTagApi {

    fun getFileTagList(owner: LifecycleOwner, context: Context, callback: IFileTagCallback) {
        val tags = FileTagOperation(context).loadFileTags(owner)
        tags.observe(owner, object : Observer<ArrayList<FileTagNode>?> {
            override fun onChanged(nodes: ArrayList<FileTagNode>?) {
                tags.removeObserver(this)
                callback.onTagsLoaded(nodes.orEmpty().mapTo(ArrayList()) { node ->
                    FileTagItem().apply {
                        key = node.nodeKey
                        name = node.nodeName
                        selection = node.ruleList
                    }
                })
            }
        })
    }
}
