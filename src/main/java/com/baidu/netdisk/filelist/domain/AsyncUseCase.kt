/*
 * Lets a synchronous execute report back through a callback. executeAsync copies params into a
 * HiddenParamMap, stores the callback in its hidden map, then runs execute. execute goes through
 * requestListData to realExecute. A subclass ends the work by calling finish or finishAsync with
 * that same map, which takes the callback out and invokes it. Any other map finds no callback, so
 * nothing is reported.
 */
package com.baidu.netdisk.filelist.domain

abstract class AsyncUseCase<VM> : FileListUseCase<VM>() {

    fun executeAsync(
        viewModel: Any,
        params: Map<String, Any>,
        finish: (Boolean, Any, Map<String, Any>) -> Unit
    ): Boolean {
        if (viewModel != null) {
            val callbackParams = HiddenParamMap()
            if (!params.isEmpty()) {
                callbackParams.putAll(params)
            }
            // the callback travels hidden beside the visible params until finishAsync picks it up
            callbackParams.hiddenParams.put(
                "AsyncUseCase_async_callback",
                finish
            )
            return execute(viewModel as VM, callbackParams)
        } else {
            finish(false, viewModel, params)
            return false
        }
    }

    /**
     * The list fetch use cases do their work under requestListData (the safe box's under
     * realExecute) and end it with finish: their names for execute and finishAsync.
     */
    override fun execute(viewModel: VM, params: Map<String, Any>): Boolean = requestListData(viewModel, params)

    open fun requestListData(viewModel: VM, params: Map<String, Any?>): Boolean = realExecute(viewModel, params)

    /**
     * The default starts nothing and never calls finish, so a callback given to executeAsync does
     * not fire.
     */
    open fun realExecute(viewModel: VM, params: Map<String, Any?>): Boolean = false

    @Suppress("UNCHECKED_CAST")
    fun finish(success: Boolean, viewModel: VM, params: Map<String, Any?>) =
        finishAsync(success, viewModel, params as Map<String, Any>)

    /**
     * Synchronized so two finishes on this use case cannot both take the same callback.
     */
    @Synchronized
    protected fun finishAsync(success: Boolean, viewModel: VM, params: Map<String, Any>) {
        var callback: ((Boolean, Any, Map<String, Any>) -> Unit)? = null
        if (params is HiddenParamMap) {
            // Removing the callback makes it one-shot: a second finish with the same map invokes
            // nothing.
            val any = params.hiddenParams.remove("AsyncUseCase_async_callback")
            if (any is Function3<*, *, *, *>) {
                callback = any as ((Boolean, Any, Map<String, Any>) -> Unit)?
            }
        }
        callback?.invoke(success, viewModel as Any, params)
    }


    /**
     * Hidden entries sit outside the map's own entries, so use cases reading params never see the
     * callback.
     */
    private class HiddenParamMap : HashMap<String, Any>() {
        val hiddenParams: HashMap<String, Any> = HashMap<String, Any>()
    }
}
