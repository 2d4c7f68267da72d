package com.baidu.netdisk.ui.sharedirectory

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.netdisk.filesystemcommon.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Sheet shown when files could not be moved into a folder shared to the user because the folder
 * owner's space is full: it says so and closes on its button.
 */
class ShareNotEnoughBottomDialog(context: Context, theme: Int, ownerUK: Long) :
    BottomSheetDialog(context, theme) {

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply { setText(R.string.share_directory_owner_space_not_enough) })
        root.addView(Button(context).apply {
            setText(R.string.share_directory_owner_space_not_enough_ok)
            setOnClickListener { dismiss() }
        })
        setContentView(root)
    }
}
