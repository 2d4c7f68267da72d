/*
 * Handles hybrid bridge calls from a web page that ask to open a native page. handle accepts only
 * the function name "open". It stores the request and passes it to dispatchPage, which reads the
 * "page" field from the JSON params. dispatchPage then hands the request to the first
 * ForwardOperation whose pageName matches. The operations come from a ForwardOperationList placed
 * in a ListHolder during construction. The send methods are overridden only to make them public,
 * so operations given this object can reply to the page.
 */
package com.baidu.netdisk.youth.web.hybrid.forward

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import com.baidu.netdisk.youth.web.hybrid.factory.ForwardOperation
import com.baidu.netdisk.youth.web.hybrid.factory.ForwardOperationList
import com.baidu.pyramid.annotation.component.DefaultListHolder
import com.baidu.pyramid.annotation.component.ListHolder
import com.baidu.sofire.xclient.privacycontrol.PrvDataManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import org.json.JSONObject

@Tag("HybridActionForward")
class HybridActionForward(baseView: IBaseView) : HybridAction(baseView) {

    /**
     * Filled by initActions from the init block, before any call to handle.
     */
    private var actions: ListHolder<ForwardOperation>? = null

    init {
        initActions()
    }

    override fun handle(request: HybridCallParams?) {
        // Once the view reports destroyed, calls are dropped with no reply to the page.
        if (isDestroy()) {
            return
        }
        // Kept so replies sent from dispatchPage and from operations answer this call.
        this.request = request
        d("HybridActionForward param:${request?.mParams} actions:${actions?.list?.size}")
        // Any other function name, or a null request, gets sendError.
        if ("open" == request?.func) {
            d(dispatchPage(request), "HybridActionForward result")
        } else {
            sendError(request)
        }
    }

    private fun dispatchPage(request: HybridCallParams?): Boolean {
        request ?: return false
        // Params that are not valid JSON throw here and become null, so they get the params error
        // reply below.
        val pageName =  try {
            JSONObject(request.mParams).optString("page")
        } catch (throwable: Throwable) {
            null
        }
        // optString returns an empty string for a missing key, so both a missing page and bad JSON
        // reply code 0 with "params error".
        if (pageName.isNullOrEmpty()) {
            sendResponse(this.request, 0, "params error", JSONObject())
            return false
        }

        // Opens the third-party share list directly, then still continues to the lookup below,
        // whose result alone decides the reply and return value.
        if (pageName == "third_share_list") {
            gotoThirdSharePage()
        }

        // Only the first operation with a matching pageName runs, and its handle result is
        // returned. With no match, the page gets code 0 with "not support" and the method returns
        // false.
        return actions?.list?.firstOrNull { it.pageName() == pageName }?.run {
            return@run this.handle(mBaseView, request, this@HybridActionForward)
        } ?: kotlin.run {
            d("can't find forward opearation for:$pageName")
            sendResponse(this.request, 0, "not support", JSONObject())
            return@run false
        }
    }

    /**
     * Called from init, so the list is in place before the first handle call.
     */
    open fun initActions() {
        actions = DefaultListHolder.create()
        actions?.setList(ForwardOperationList())
    }

    /**
     * Lets operations close the host activity. An embedded page keeps it open, and any failure
     * from finish is ignored.
     */
    fun finishActivity(isEmbeded: Boolean) {
        if (isEmbeded) {
            return
        }
        try {
            mBaseView.activity.finish()
        } catch (throwable: Throwable) {
            // ignore
        }
    }

    /**
     * This override and the three below only widen visibility to public, so ForwardOperation
     * handlers holding this object can reply or raise events.
     */
    public override fun sendResponse(
        request: HybridCallParams?,
        code: Int,
        msg: String?,
        result: JSONObject?
    ) {
        super.sendResponse(request, code, msg, result)
    }

    public override fun sendError(request: HybridCallParams?) {
        super.sendError(request)
    }

    public override fun sendEvent(
        funName: String?,
        code: Int,
        msg: String?,
        result: JSONObject?
    ) {
        super.sendEvent(funName, code, msg, result)
    }

    public override fun callH5Function(
        funName: String?,
        code: Int,
        msg: String?,
        result: JSONObject?
    ) {
        super.callH5Function(funName, code, msg, result)
    }

    /**
     * Falls back to the application context when the view has no activity; errors are logged, not
     * rethrown.
     */
    private fun gotoThirdSharePage() {
        kotlin.runCatching {
            PrvDataManager.gotoDoubleListThirdPage(mBaseView.activity ?: BaseApplication.mContext)
        }.onFailure {
            e(it)
        }
    }
}
