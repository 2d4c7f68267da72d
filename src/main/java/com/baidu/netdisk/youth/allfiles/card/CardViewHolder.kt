/*
 * Holds a row's view binding plus the file last bound to it, which late thumbnail callbacks
 * compare against.
 */
package com.baidu.netdisk.youth.allfiles.card

import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.youth.databinding.CardYouthListLinearBinding

class CardViewHolder(val binding: CardYouthListLinearBinding) : RecyclerView.ViewHolder(binding.root) {
    var currentFile: CloudFile? = null
}
