/*
 * Caches one list row's views so getView can skip findViewById on recycled rows.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.view.View
import android.widget.TextView

internal class ViewHolder {

    lateinit var textView: TextView

    lateinit var topLine: View

    lateinit var bottomLine: View
}
