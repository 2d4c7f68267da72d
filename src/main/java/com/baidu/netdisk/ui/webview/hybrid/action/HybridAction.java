/*
 * Base class for native handlers that answer calls from a web page: a subclass gets the parsed
 * call in handle and replies through one of the four send methods. Each send method first checks
 * with isDestroy that the hosting activity is alive and that a WebView is available. It then
 * builds a call entity and passes it, with that WebView, to JsCallDispatcher.dispatch. If either
 * check fails, the message is dropped without any error.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.call.CallbackResponse;
import com.baidu.netdisk.ui.webview.hybrid.call.EventCallEntity;
import com.baidu.netdisk.ui.webview.hybrid.call.HandlerCall;
import com.baidu.netdisk.ui.webview.hybrid.call.JsCallDispatcher;
import com.baidu.netdisk.ui.webview.hybrid.call.JsCallEntity;
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams;

import org.json.JSONObject;

/**
 * H5功能中Native功能的实现
 */

public abstract class HybridAction {

    private static final String TAG = "HybridAction";

    /** 当前的操作上下文 */
    protected final IBaseView mBaseView;

    protected IWebViewListener webViewListener;

    /** H5对Native功能调用的参数 */
    protected HybridCallParams request;

    /**
     * The hosting activity is tried before the view, so it wins when both implement
     * IWebViewListener. When neither does, the listener stays null and every send method returns
     * without sending. The view must not be null, because getActivity is called on it.
     */
    public HybridAction(final IBaseView view) {
        this.mBaseView = view;
        if (view.getActivity() instanceof IWebViewListener) {
            this.webViewListener = (IWebViewListener) view.getActivity();
        } else if (view instanceof IWebViewListener) {
            this.webViewListener = (IWebViewListener) view;
        }
    }

    /**
     * H5功能调用的参数处理
     *
     * @param request request H5调用对应的参数
     */
    public abstract void handle(HybridCallParams request);

    /**
     * 向JS发送回调数据
     *
     * @param request H5的回调请求
     * @param code 业务对应的错误码
     * @param msg 业务对应的消息
     * @param result 与JS交互约定的结果
     */
    protected void sendResponse(HybridCallParams request, int code, String msg, JSONObject result) {
        if (isDestroy()) {
            return;
        }

        if (webViewListener == null || webViewListener.getWebView() == null) {
            return;
        }

        // The request's callbackId becomes the response's responseId; no other field of the
        // request is read.
        CallbackResponse callbackResponse = new CallbackResponse(request.callbackId, code, msg, result);
        JsCallDispatcher.dispatch(webViewListener.getWebView(), callbackResponse);
    }

    /**
     * 向JS发送失败的回调数据
     *
     * @param request H5的回调请求
     */
    protected void sendError(HybridCallParams request) {
        if (isDestroy()) {
            return;
        }

        if (webViewListener == null || webViewListener.getWebView() == null) {
            return;
        }

        // Sends the fixed handler name handleError with the request's callbackId, raw action key
        // and func, so request.key must be non-null here.
        HandlerCall handlerCall = new HandlerCall("handleError", request.callbackId, request.key.rawKey, request.func);
        JsCallDispatcher.dispatch(webViewListener.getWebView(), handlerCall);
    }

    /**
     * 向JS发送回调数据,客户端主动发起
     *
     * @param event 调用JS的方法名
     * @param code 业务对应的错误码
     * @param msg 业务对应的消息
     * @param result 与JS交互约定的结果
     */
    protected void sendEvent(String event, int code, String msg, JSONObject result) {
        if (isDestroy()) {
            return;
        }

        if (webViewListener == null || webViewListener.getWebView() == null) {
            return;
        }

        EventCallEntity response = new EventCallEntity(event, code, msg, result);
        JsCallDispatcher.dispatch(webViewListener.getWebView(), response);
    }

    /**
     * 直接调JS函数
     *
     * @param event 调用JS的方法名
     * @param code 业务对应的错误码
     * @param msg 业务对应的消息
     * @param result 与JS交互约定的结果
     */
    protected void callH5Function(String event, int code, String msg, JSONObject result) {
        if (isDestroy()) {
            return;
        }

        if (webViewListener == null || webViewListener.getWebView() == null) {
            return;
        }

        // No callbackId is involved here: the page function is addressed only by name, through
        // JsCallEntity's responseName.
        JsCallEntity response = new JsCallEntity(event, code, msg, result);
        JsCallDispatcher.dispatch(webViewListener.getWebView(), response);
    }

    /**
     * 判断当前页面是否被销毁
     *
     * @return true 页面已经销毁，false 页面仍保留
     */
    protected boolean isDestroy() {
        // The checks run left to right, so getActivity is only called on a non-null view. An
        // activity that is finishing already counts as destroyed.
        return (mBaseView == null || mBaseView.getActivity() == null || mBaseView.getActivity().isFinishing());
    }
}
