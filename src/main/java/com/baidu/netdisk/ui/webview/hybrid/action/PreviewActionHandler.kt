/*
 * Routes preview-page calls from the H5 page to an IPreviewAction, chosen by the call's func name.
 * handle stores the incoming call as the request, then matches func against eight action-name
 * constants. Actions without parameters are forwarded directly. setPageInfo, logSend and
 * passwordSend first parse mParams as JSON with PreviewPageParser or PreviewParser. Nothing is
 * forwarded once the action reports it is destroyed, and unknown names or unparsable JSON are
 * dropped without any callback.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import com.baidu.netdisk.ui.webview.hybrid.parser.PreviewPageParser
import com.baidu.netdisk.ui.webview.hybrid.parser.PreviewParser
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * Action Name 集合，与H5交流的接口
 */
private const val openByOtherWaysAction = "openByOtherWays"
private const val passwordCancelAction = "passwordCancel"
private const val setPageInfoAction = "setPageInfo"
private const val closeCatalogAction = "closeCatalog"
private const val logSendAction = "logSend"
private const val passwordSendAction = "passwordSend"
private const val immersionStateAction = "immersionState"
private const val wakeupKeyboardAction = "wakeupKeyboard"

/**
 * 处理PreviewAction 的事件
 */
@Tag("HybridActionPreview")
class PreviewActionHandler(baseView: IBaseView, private val previewAction: IPreviewAction) : HybridAction(baseView) {

    override fun handle(param: HybridCallParams?) {
        // The raw params are logged before any check, so calls that are later dropped as
        // destroyed, null or unknown still appear in the log.
        d("action HybridActionPreview param.mParams: ${param?.mParams}")
        if (isDestroy()) {
            return
        }
        param?.apply {
            // Stored before dispatch; param is non-null here because the block runs only through
            // the safe call.
            request = param
            // A func matching none of the eight names falls through with no effect, as does a null
            // param.
            when (func) {
                setPageInfoAction -> handleSetPageInfo(mParams)
                passwordCancelAction -> invokePasswordCancel()
                openByOtherWaysAction -> invokeOpenByOtherWays()
                closeCatalogAction -> invokeCloseCatalog()
                wakeupKeyboardAction -> invokeWakeupKeyboard()
                immersionStateAction -> invokeImmersionState()
                logSendAction -> handleLogSend(mParams)
                passwordSendAction -> handlePasswordSend(mParams)
            }
        }
    }

    /**
     * 唤醒键盘
     */
    private fun invokeWakeupKeyboard() {
        previewAction.wakeupKeyboard()
    }

    /**
     * 沉浸式模式
     */
    private fun invokeImmersionState() {
        previewAction.immersionState()
    }

    /**
     * 密码预览取消输入
     */
    private fun invokePasswordCancel() {
        previewAction.passwordCancel()
    }

    /**
     * 密码预览
     */
    private fun handlePasswordSend(param: String) {
        // Password and page number share the PreViewPageActionParam shape. JSON that cannot be
        // parsed yields null, and the call is skipped.
        val action = PreviewPageParser().parsePreviewPage(param)
        action?.apply {
            // Only data.passWord is read from the parsed page parameter.
            previewAction.passWordInfo(action.data.passWord)
        }
    }

    /**
     * 日志上传
     */
    private fun handleLogSend(param: String) {
        // logSend reads data.type from a PreViewLogActionParam; a parse failure yields null and
        // skips the callback.
        val action = PreviewParser().parsePreview(param)
        action?.apply {
            previewAction.logSend(action.data.type)
        }
    }

    /**
     * 关掉二级菜单
     */
    private fun invokeCloseCatalog() {
        previewAction.closeCatalog()
    }

    /**
     * 设置页码信息
     */
    private fun handleSetPageInfo(param: String) {

        // Uses the same parser as passwordSend, but forwards only data.page, which setPageInfo
        // accepts as a nullable Int.
        val action = PreviewPageParser().parsePreviewPage(param)
        action?.apply {
            previewAction.setPageInfo(action.data.page)
        }
    }

    /**
     * 其他方式打开
     */
    private fun invokeOpenByOtherWays() {
        previewAction.openByOtherWays()
    }

}
