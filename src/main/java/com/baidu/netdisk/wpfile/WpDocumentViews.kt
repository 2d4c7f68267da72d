package com.baidu.netdisk.wpfile

import android.view.View
import android.widget.TextView

/**
 * A null name counts as non-WP, so the view ends up visible.
 */
fun TextView?.hideIfWpDocument(name: String?) {
    this?.visibility = if (name.isWpDocument()) View.GONE else View.VISIBLE
}

fun TextView?.invisibleIfWpDocument(name: String?) {
    this?.visibility = if (name.isWpDocument()) View.INVISIBLE else View.VISIBLE
}
