/*
 * Runs probationary commands on the given looper, one per message code. Start and resume call
 * advance on the state in msg.obj, pause calls markFinished, cancel calls cancel and error calls
 * error. The direct-run codes set or clear that state's pending flag. A state query reads the
 * service's current state and answers the listener in msg.obj. A message is dropped when the
 * handler passes in no service.
 */
package com.baidu.netdisk.transfer.probationary

import android.os.Looper
import android.os.Message
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler
import com.baidu.netdisk.transfer.probationary.state.ErrorState
import com.baidu.netdisk.transfer.probationary.state.IProbationaryState
import com.baidu.netdisk.transfer.probationary.state.IdleState

internal class ProbationaryHandler(
        service: ProbationaryService?,
        looper: Looper) : WeakFragmentHandler<ProbationaryService>(service, looper) {

    companion object {
        const val ACTION_START = 1
        const val ACTION_RESUME = 2
        const val ACTION_PAUSE = 3
        const val ACTION_CANCEL = 4
        const val ACTION_QUERY_STATE = 5
        const val ACTION_ERROR = 6
        const val ACTION_SET_DIRECT_RUN = 7
        const val ACTION_UNSET_DIRECT_RUN = 8

        /**
         * Read only for ACTION_SET_DIRECT_RUN. A missing bundle or key gives false, so that
         * message then clears pending rather than setting it.
         */
        const val EXTRA_TURN_ON_DIRECT_RUN = "extra_turn_on_direct_run"

        /**
         * 以下两个key值一并放入Bundle中
         */
        const val EXTRA_QUERY_RUNNING_PROBATION = "extra_query_running_probation"
        const val EXTRA_QUERY_NOT_RUNNING_PROBATION = "extra_query_not_running_probation"
    }

    override fun handleReferencedMessage(service: ProbationaryService?, msg: Message) {
        service ?: return

        when (msg.what) {
            ACTION_START -> {
                (msg.obj as IProbationaryState).advance()
            }
            ACTION_RESUME -> {
                (msg.obj as IProbationaryState).advance()
            }
            ACTION_PAUSE -> {
                (msg.obj as IProbationaryState).markFinished()
            }
            ACTION_CANCEL -> {
                (msg.obj as IProbationaryState).cancel()
            }
            ACTION_QUERY_STATE -> {
                var softLeadQuery = false
                val bundle = msg.data
                // The service is queried only when the running flag is true, and the not-running
                // flag becomes the soft-lead argument. For example, both flags true with an
                // unfinished IdleState as current state gives queryRunningProbation(false).
                if (bundle != null && bundle.getBoolean(EXTRA_QUERY_RUNNING_PROBATION, false)) {
                    softLeadQuery = bundle.getBoolean(EXTRA_QUERY_NOT_RUNNING_PROBATION, false)

                    val currentState = service.getStateHolder().getCurrentState()
                    // IDLE或ERROR态且不可用时，按false处理
                    if (softLeadQuery && (currentState is ErrorState || currentState is IdleState) && !currentState.isFinished) {
                        softLeadQuery = false
                    }

                    service.queryRunningProbation(softLeadQuery)
                }

                val listener = msg.obj as OnProbationaryListener
                // The current state is read again after the query, so the listener sees the state
                // as it stands then. Here msg.obj must be an OnProbationaryListener, or the cast
                // throws.
                val currentState = service.getStateHolder().getCurrentState()

                // 状态不可用时注册监听等待结果，否则直接回调false
                if (currentState != null && !currentState.isFinished) {
                    currentState.notifyListener(listener)
                } else {
                    listener.onPendingChanged(false)
                }
            }
            ACTION_ERROR -> {
                (msg.obj as? IProbationaryState)?.error()
            }
            ACTION_SET_DIRECT_RUN -> {
                val state = msg.obj as IProbationaryState
                val data = msg.data
                state.setPending(data?.getBoolean(EXTRA_TURN_ON_DIRECT_RUN, false) ?: false)
            }
            ACTION_UNSET_DIRECT_RUN -> {
                val state = msg.obj as? IProbationaryState
                state?.setPending(false)
            }
        }
    }
}
