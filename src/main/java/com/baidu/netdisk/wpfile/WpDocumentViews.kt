@file:JvmName("WpFileUtils2")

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

/**
 * A WP document's row names it without the WP suffix; any other row keeps its text.
 */
fun TextView?.setWpFileText(path: String?) {
    if (path.isWpDocument()) this?.text = path.removeSpecialSuffix()
}

/**
 * A WP document's row shows where it is saved in place of its size; any other row keeps its text.
 */
fun TextView?.showLocalPath(localPath: String?) {
    if (localPath.isWpDocument()) this?.text = localPath
}
