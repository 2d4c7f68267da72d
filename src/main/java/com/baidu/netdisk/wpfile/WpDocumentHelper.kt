/*
 * Decides from a file name's extension whether it is a WP document, matching it against type nodes
 * parsed from the config JSON under "wp_document_config_info" and falling back to one built-in
 * node when that list is missing, empty or unparsable. The matched node supplies the convert
 * resource, the open flag and the display name for a menu entrance offered for a single selected
 * file. The config is read and parsed again on every lookup, since findDocumentType calls
 * getWpDocumentTypes each time. A separate method shows a not-supported dialog over the current
 * top activity.
 */
package com.baidu.netdisk.wpfile

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentConfigHelper
import com.baidu.netdisk.document.DocumentFileChecker
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.netdisk.utils.file.FileUtils
import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

class WpDocumentHelper(private val name: String) {

    private fun getWpDocumentTypes(): List<WpDocumentTypeNode> {
        // Any Throwable while reading or parsing is logged through e() and wrapped as a failure
        // instead of being thrown.
        val either = try {
            success(JsonUtils.fromJson(AppConfig4.getInstance().getString("wp_document_config_info"),
                    WpDocumentTypeListToken().type) as List<WpDocumentTypeNode>?)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val list = either.successOrNull()
        // 未下发配置时使用默认配置
        if (list.isNullOrEmpty()) {
            val exportWord = BaseApplication.mContext.resources.getString(R.string.wp_export_to_word)
            return arrayListOf(WpDocumentTypeNode("PanD", 12, true, exportWord))
        }
        return list
    }

    fun findDocumentType(): WpDocumentTypeNode? {
        val extensionWithoutDot = FileUtils.getExtensionWithoutDot(name)
        return getWpDocumentTypes().find {
            // Case is ignored, so a node with suffix "abc" matches both "x.abc" and "x.ABC".
            it.suffix.equals(extensionWithoutDot, true)
        }
    }

    fun isWpDocument(): Boolean {
        return findDocumentType() != null
    }

    fun getConvertRes(): Int {
        // -1 when the name matches no node.
        return findDocumentType()?.convertRes ?: -1
    }

    val entranceProvider: (files: List<CloudFile>, dirType: Int) -> List<DocumentConfigEntrance> =
        { files: List<CloudFile>, dirType: Int ->
            ArrayList<DocumentConfigEntrance>().also {
                buildEntrance(files, dirType).apply {
                    // The returned list holds the entrance only when showType is not -1, so a
                    // multi-file selection yields an empty list.
                    if (showType != -1) {
                        it.add(this)
                    }
                }
            }
        }

    /**
     * 构建WP文档入口，多选时不展示
     */
    private fun buildEntrance(files: List<CloudFile>, dirType: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(12)
        // Zero files and three files both get showType -1.
        if (files.size != 1) {
            entrance.showType = -1
            return entrance
        }
        val isSupportTheFile = DocumentFileChecker().isValidOptionPair(12, dirType)
        val wpDocumentTypeNode = findDocumentType()
        // The open == true test also fails for a null node, so an unmatched name leaves showType
        // and displayName as constructed.
        if (isSupportTheFile && wpDocumentTypeNode?.open == true) {
            entrance.showType = DocumentConfigHelper().resolveShowType(files, 12, null, false)
            entrance.displayName = wpDocumentTypeNode.displayName
        }
        return entrance
    }

    // 构建文件不支持预览弹框
    fun showNotSupportedDialog(context: Context, dialogCtr: DialogCtrListener) {
        val topActivity = BaseActivity.getTopActivity()
        val resources: Resources? = context.resources
        // Returns without a dialog when resources are missing or no live top activity can host it.
        if (resources == null || topActivity == null ||
                topActivity.isFinishing || topActivity.isDestroyed) {
            return
        }
        ConfirmDialogBuilder().run {
            setOnDialogCtrListener(dialogCtr)
            val dialog = buildDialog(topActivity,
                    resources.getString(R.string.ok),
                    resources.getString(R.string.wp_export_to_word),
                    resources.getString(R.string.wp_preview_not_support),
                    resources.getString(R.string.wp_preview_tips),
                    false,
                    R.drawable.wp_document_preview_not_support,
                    -1, true)
            with(dialog) {
                // These view changes come before show(), so they appear on the dialog's first
                // display.
                findViewById<TextView>(R.id.sub_content).gravity = Gravity.START
                findViewById<TextView>(R.id.dialog_button_cancel).setTextColor(ContextCompat.getColor(context, R.color.ui_color_gc32))
                setCanceledOnTouchOutside(true)
                show()
            }
        }
    }
}
