/*
 * Launches the system document picker from a Fragment or Activity and stores the directory the
 * caller passed, so it can be read once a result comes back. The intent always uses
 * ACTION_OPEN_DOCUMENT with openable items and a wildcard type. That type is narrowed only when
 * MIME types are given, and launch failures are logged and shown as a toast.
 */
package com.baidu.netdisk.partition

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.torsavio.kotlin.extension.e

const val REQUEST_OPEN_DOCUMENT = 0x4929
const val REQUEST_CODE_ALT = 0x492A
/*
 * 这个是我们在点击文件选择后保存的地址
 * */
var destDirectory = ""
    /**
     * Only openDocumentPicker writes this, and each call replaces the previous value, even with an
     * empty string.
     */
    private set
private val BT_MIME_TYPES = arrayOf("application/x-bittorrent")

/**
 * Returns the shared array itself, so a change made by one caller is seen by every later caller.
 */
fun getBtMimeTypes(): Array<String> {
    return BT_MIME_TYPES
}

// 打开文件选择器。
fun openDocumentPicker(owner: LifecycleOwner, destDirectory: String = "",
                       ss: Array<String>? = null, b: Boolean? = true, i: Int = REQUEST_OPEN_DOCUMENT) {
    com.baidu.netdisk.partition.destDirectory = destDirectory
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, b)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.type = "*/*"
    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    if (ss != null && ss.isNotEmpty()) {
        // 设置要查找的类型
        intent.putExtra(Intent.EXTRA_MIME_TYPES, ss)
    }
    // Fragment is checked first; an owner that is neither only logs an error, and no picker opens.
    if (owner is Fragment) {
        try {
            owner.startActivityForResult(intent, i)
        } catch (exception: ActivityNotFoundException) {
            e(exception)
            // A detached fragment has no context, so the error is logged but no toast appears.
            val context = owner.context ?: return
            Toast.makeText(context, exception.message.toString(), Toast.LENGTH_LONG).show()
        }
    } else if (owner is Activity) {
        try {
            (owner as Activity).startActivityForResult(intent, i)
        } catch (exception: ActivityNotFoundException) {
            e(exception)
            Toast.makeText(owner as Activity, exception.message.toString(), Toast.LENGTH_LONG).show()
        }

    } else {
        e("owner must be Activity or Fragment")
    }
}
