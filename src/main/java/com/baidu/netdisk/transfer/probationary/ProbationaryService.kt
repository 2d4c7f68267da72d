/*
 * Runs a download trial as a state machine. Public calls read the current state from the holder
 * and post it, under a numbered message code, to a handler on a background thread, so the state
 * changes run in posting order and off the caller's thread. The query methods call the privilege
 * API directly and build three prepared states (pre-begin, running, end), each with its own
 * bundle, from the result. Two synchronized sets are shared: trial listeners, also handed to the
 * holder, and ignore-condition listeners. The thread starts in the constructor and destroy quits
 * it.
 */
package com.baidu.netdisk.transfer.probationary

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.BindStatusCallback
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.transfer.business.io.PrivilegeApi
import com.baidu.netdisk.transfer.business.io.model.ProbationaryQueryResult
import com.baidu.netdisk.transfer.probationary.state.ErrorState
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator
import com.baidu.netdisk.transfer.probationary.state.IdleState
import com.baidu.netdisk.transfer.probationary.state.ReadyState
import com.baidu.netdisk.transfer.probationary.state.RunningState
import com.torsavio.kotlin.extension.invoke
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.util.Collections
import java.util.HashSet

/**
 * The scheduler is used only by queryPrivilegeCount; every other request goes through the handler
 * or runs on the caller's thread.
 */
class ProbationaryService(private val scheduler: JobScheduler):IProbationary {
    
    /**
     * Callers can change this set while the query code reads it, so it is synchronized;
     * notifications copy it first so callbacks run on a snapshot.
     */
    private val listeners = Collections.synchronizedSet<OnProbationaryListener>(HashSet())
    /**
     * The holder gets this same set object and passes it on to the states it builds in
     * notifyListeners.
     */
    private val stateHolder = ProbationaryStateHolder(listeners)
    private val handlerThread = HandlerThread("ActionHandlerThread", Process.THREAD_PRIORITY_BACKGROUND)
    private val ignoreConditionListeners = Collections.synchronizedSet<OnIgnoreConditionListener>(HashSet())
    
    // Message codes: 1 allow, 2 begin, 3 turn off, 4 cancel, 5 query, 6 error, 7 turn on, 8 pre-probation
    private val handler:ProbationaryHandler
    
    init {
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that has not started.
        handlerThread.start()
        handler = ProbationaryHandler(this, handlerThread.getLooper())
    }

    fun getStateHolder(): ProbationaryStateHolder {
        return stateHolder
    }

    /**
     * This only acts in RunningState; in any other state, or with no state, the calculator is
     * dropped and no allow message is posted.
     */
    override fun setEffectCalculator(effectCalculator: IEffectCalculator) {
        val state = stateHolder.getCurrentState()
        if (state is RunningState) {
            KernelLog.d(TAG, "allow():$state")
            state.setEffectCalculator(effectCalculator)
            handler.obtainMessage(1, state).sendToTarget()
        }
    }

    /**
     * ReadyState posts begin; ErrorState does nothing; any other state goes through turnOn(true),
     * which does nothing when the state is null.
     */
    override fun begin() {
        KernelLog.d(TAG, "begin: ${stateHolder.getCurrentState()}")
        val state = stateHolder.getCurrentState()
        if (state is ReadyState) {
            handler.obtainMessage(2, state).sendToTarget()
        } else if (state !is ErrorState) {
            turnOn(true)
        }
    }

    /**
     * With no current state, nothing happens, not even the ignore-off notice; otherwise the
     * listeners hear it synchronously before the turn-off message is queued.
     */
    override fun pauseTimer() {
        val state = stateHolder.getCurrentState()
        state?.let {
            notifyIgnoreConditionOff()
            KernelLog.d(TAG, "turnOff():$state")
            handler.obtainMessage(3, state).sendToTarget()
        }
    }

    /**
     * This mirrors pauseTimer, but posts the cancel code instead of turn-off.
     */
    override fun cancel() {
        val state = stateHolder.getCurrentState()
        state?.let {
            notifyIgnoreConditionOff()
            KernelLog.d(TAG, "cancel():$state")
            handler.obtainMessage(4, state).sendToTarget()
        }
    }

    /**
     * A null listener is ignored; adding a listener already in the set leaves it unchanged and
     * logs false.
     */
    override fun addListener(listener: OnProbationaryListener?) {
        listener ?: return

        val isAdded = listeners.add(listener)
        KernelLog.d(TAG, "addListener($listener):$isAdded")
    }

    override fun removeListener(listener: OnProbationaryListener?) {
        // A null or unknown listener is simply not found, and false is logged.
        val isRemoved = listeners.remove(listener)
        KernelLog.d(TAG, "removeListener($listener):$isRemoved")
    }

    /**
     * The listener is not added here: it travels as the query message's object, with both flags in
     * the message data, and the handler acts on it later.
     */
    override fun addListenerAndStart(listener: OnProbationaryListener?, queryRunningProbation: Boolean, queryNotRunningProbation: Boolean) {
        listener ?: return
        val msg = handler.obtainMessage(5, listener)
        val bundle = Bundle()
        bundle.putBoolean("extra_query_running_probation", queryRunningProbation)
        bundle.putBoolean("extra_query_not_running_probation", queryNotRunningProbation)
        msg.data = bundle
        msg.sendToTarget()
    }

    override fun error() {
        val state = stateHolder.getCurrentState()
        state?.let { handler.obtainMessage(6, state).sendToTarget() }
    }

    /**
     * begin passes true and resetTimer passes false; the flag rides in the message data under this
     * key.
     */
    override fun turnOn(directRun:Boolean) {
        val state = stateHolder.getCurrentState()
        state?.let {
            KernelLog.d(TAG, "turnOn():$state")
            val msg = handler.obtainMessage(7, state)
            val bundle = Bundle()
            bundle.putBoolean("extra_turn_on_direct_run", directRun)
            msg.data = bundle
            msg.sendToTarget()
        }
    }

    /**
     * This runs on the caller's thread and makes a network call: if the first query gives null or
     * a count of 0 or less, a second query with the first flag set replaces it; for example, a
     * count of 0 triggers the retry and a count of 3 keeps the first result.
     */
    override fun queryPrivilegeState(receiver:ResultReceiver?) {
        var queryResult:ProbationaryQueryResult? = null
        try {
            val bduss = AccountUtils.getInstance().getBduss()
            val uid = AccountUtils.getInstance().getUid()

            val privilegeApi = PrivilegeApi(bduss, uid)
            queryResult = privilegeApi.queryDownloadPrivilege(false, false)
            KernelLog.d(TAG, "queryProbationary count:${queryResult?.count}")
            if ((queryResult?.count ?: 0) <= 0) {
                queryResult = PrivilegeApi(bduss, uid).queryDownloadPrivilege(true, false)
            }

            // The counter is bumped only when both queries finish without throwing.
            updateCount("down_probationary_query", "queryProbationary")
        }catch (e:KeyManagementException) {
            KernelLog.w(TAG, e.message, e)
        }catch (e:UnrecoverableKeyException) {
            KernelLog.w(TAG, e.message, e)
        }catch ( e:NoSuchAlgorithmException) {
            KernelLog.w(TAG, e.message, e)
        }catch ( e:KeyStoreException) {
            KernelLog.w(TAG, e.message, e)
        }catch ( e: JSONException) {
            KernelLog.w(TAG, e.message, e)
        }catch ( e:IOException) {
            KernelLog.w(TAG, e.message, e)
        }catch ( e: RemoteException) {
            KernelLog.w(TAG, e.message, e)
        }

        val b = Bundle()
        // Success needs a non-null result with errorCode 0: the receiver gets code 1 and a flag
        // saying whether guide info exists, and only then are the states rebuilt.
        if (queryResult != null && queryResult.errorCode == 0) {
            KernelLog.d(TAG, "queryProbationary parse data")
            b.putBoolean("com.torsavio.RESULT", queryResult.getGuideInfo() != null)
            receiver?.send(1, b)
            notifyListeners(queryResult)
        } else {
            KernelLog.d(TAG, "queryProbationary no data")
            receiver?.send(2, Bundle.EMPTY)
            updateCount("down_probationary_guide_not_show", "reason_server_data_invalid")
        }

    }

    /**
     * This queries running privileges with (false, true); what happens next depends on the count,
     * the current state and allowGuide.
     */
    fun queryRunningProbation(allowGuide:Boolean) {
        val privilegeContext = stateHolder.getCurrentState()
        KernelLog.d(TAG, "queryRunningProbation " + allowGuide + ", " + privilegeContext)
        try {
            val bduss = AccountUtils.getInstance().getBduss()
            val uid = AccountUtils.getInstance().getUid()

            val queryResultRunning = PrivilegeApi(bduss, uid).queryDownloadPrivilege(false, true)
            KernelLog.d(TAG, "queryRunningProbation response=" + queryResultRunning)
            if ((queryResultRunning?.count?:0) > 0) {
                // When a running privilege is already speeding up while the state is running, the
                // states are rebuilt from it and the holder's running state is set again; no guide
                // is shown.
                if (privilegeContext is RunningState && queryResultRunning != null && queryResultRunning.getNextPrivilege()?.inSpeedingUp() == true) {
                    KernelLog.d(TAG, "正在使用加速券，加速券id:" + queryResultRunning.getNextPrivilege()?.privilegeId + ", current state:" + stateHolder.getCurrentState())
                    notifyListeners(queryResultRunning)
                    stateHolder.setState(stateHolder.getRunningState())
                } else if (allowGuide) {
                    // Because the count is positive here, the result is non-null, so this return
                    // is never taken.
                    showGuide(queryResultRunning ?: return)
                } else {
                    notifyListeners(queryResultRunning ?: return)
                    updateCount("down_probationary_guide_not_show", "reason_server_data_invalid")
                }
            } else if (allowGuide) {
                // Nothing running: fall back to the general probation query
                showGuide(PrivilegeApi(bduss, uid).queryDownloadPrivilege(false, false) ?: return)
            } else {
                // When the count came from a null result, this return leaves the whole method and
                // skips the query counter below.
                notifyListeners(queryResultRunning ?: return)
                updateCount("down_probationary_guide_not_show", "reason_server_data_invalid")
            }
            updateCount("down_probationary_query", "queryRunningProbation")
        } catch (e:Exception) {
            KernelLog.w(TAG, e.message, e)
            updateCount("down_probationary_guide_not_show", "reason_server_data_invalid")
        }

    }

    /**
     * A guide is shown only with guide info and outside ErrorState; IdleState moves to the
     * pre-begin state first, and any other state is left as it is.
     */
    private fun showGuide(info: ProbationaryQueryResult) {
        if (info.getGuideInfo() == null) {
            updateCount("down_probationary_guide_not_show", "reason_server_data_invalid")
            return
        }

        if (stateHolder.getCurrentState() is ErrorState) {
            updateCount("down_probationary_guide_not_show", "reason_state_error")
            return
        } else if (stateHolder.getCurrentState() is IdleState) {
            val state = stateHolder.getPreBeginState()
            stateHolder.setState(state)
        }
        notifyListeners(info)
        val bundle = info.getExtras()
        // Bundle(bundle) copies the extras, so the countdown and current guide added here do not
        // change the result's own bundle; listeners get this copy through onGuideDataReady.
        val finalBundle1 = Bundle(bundle).invoke {
            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - info.count
            if (info.getGuideInfo().getCurrentGuide() != null) {
                "com.torsavio.RESULT" - info.getGuideInfo().getCurrentGuide()
            }
        }
        dispatchResult(finalBundle1)
    }

    /**
     * This posts the pre-probation code 8, as the log tag shows.
     */
    override fun markFinished() {
        val state = stateHolder.getCurrentState()
        state?.let {
            KernelLog.d(TAG, "onPreProbation():$state")
            handler.obtainMessage(8, state).sendToTarget()
        }
    }

    /**
     * Unlike queryPrivilegeState, this runs as a scheduler job; the credentials are read now, on
     * the caller's thread, and the result goes to the receiver through the callback.
     */
    override fun queryPrivilegeCount(resultReceiver: ResultReceiver) {
        val bduss = AccountUtils.getInstance().getBduss()
        val uid = AccountUtils.getInstance().uid
        scheduler.addJob(ProbationaryQueryJob(BindStatusCallback(null, resultReceiver, uid, bduss), false))
    }

    /**
     * Ignore-on is sent before the turn-on message is queued, the reverse of pauseTimer and
     * cancel, which send ignore-off.
     */
    override fun resetTimer() {
        notifyIgnoreConditionOn()
        turnOn(false)
    }

    private fun notifyIgnoreConditionOn() {
        // A snapshot copy, so listeners added or removed from another thread during the loop do
        // not change this pass.
        val listeners = ArrayList(ignoreConditionListeners)
        listeners.forEach { listener ->
            listener.onIgnoreChanged(true)
        }
    }

    private fun notifyIgnoreConditionOff() {
        val listeners = ArrayList(ignoreConditionListeners)
        listeners.forEach { listener ->
            listener.onIgnoreChanged(false)
        }
    }

    override fun addIgnoreConditionListener(listener: OnIgnoreConditionListener?) {
        listener ?:return
        ignoreConditionListeners.add(listener)
    }

    override fun removeIgnoreConditionListener(listener: OnIgnoreConditionListener?) {
        listener ?:return
        ignoreConditionListeners.remove(listener)
    }

    /**
     * Despite its name, this calls no listener directly: it hands the set to the holder with a
     * fresh bundle for each of three states, and with no guide info it returns and leaves the
     * states as they were.
     */
    private fun notifyListeners(info: ProbationaryQueryResult) {
        if (info.getGuideInfo() == null) {
            return
        }
        val bundle = info.getExtras()
        // The pre-begin bundle carries the full count with the current guide, while the running
        // and end bundles carry count minus one; for example, count 3 gives 3, 2 and 2.
        stateHolder.obtainPreBeginState(listeners, Bundle(bundle).invoke {
            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - info.count
            if (info.getGuideInfo().getCurrentGuide() != null) {
                "com.torsavio.RESULT" - info.getGuideInfo().getCurrentGuide()
            }
        })

        stateHolder.obtainRunningState(listeners, Bundle(bundle).invoke {
            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - (info.count - 1)
            if (info.getGuideInfo().getNextGuide() != null) {
                "com.torsavio.RESULT" - info.getGuideInfo().getNextGuide()
            }
        })

        // The after-guide fields are set only when that guide exists, but the countdown is always
        // set.
        stateHolder.obtainEndState(listeners, Bundle(bundle).invoke {
            val r = info.getGuideInfo().getAfterGuide()
            if (r != null) {
                "com.baidu.netdisk.transfer.extra.AFTER_FILE_SIZE_LB" - r.fileSizeLb
                "com.baidu.netdisk.transfer.extra.AFTER_DOWNLOAD_SPEED" - r.downloadSpeed
                "com.baidu.netdisk.transfer.extra.AFTER_SPEEDUP_RATIO_LB" - r.speedupRatioLb
                "com.torsavio.RESULT" - r
            }
            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - (info.count - 1)
        })
    }

    private fun dispatchResult(info: Bundle) {
        // This local copy shadows the field, so onGuideDataReady runs outside the set's lock.
        val listeners = ArrayList(listeners)
        listeners.forEach { listener ->
            listener.onGuideDataReady(info)
        }
    }

    override fun destroy() {
        // pauseTimer notifies the ignore listeners synchronously and posts turn-off before quit
        // stops the handler thread's looper.
        pauseTimer()
        handlerThread.quit()
    }

    override fun setPending(isPending: Boolean) {
        // Unlike the other state changes, this calls the current state directly on the caller's
        // thread instead of posting a message.
        stateHolder.getCurrentState()?.setPending(isPending)
    }

    /**
     * The download list's trial controls: closing turns the trial off; no purchase is made here,
     * so a purchase request is answered with no data (code 2) and the purchase and guide calls do
     * nothing.
     */
    override fun close() {
        // The handler thread keeps running after this, unlike destroy.
        pauseTimer()
    }

    override fun sendPurchaseRequest(resultReceiver: ResultReceiver?) {
        resultReceiver?.send(2, Bundle.EMPTY)
    }

    override fun onPurchaseSuccess() {
    }

    override fun bindListener(listener: com.baidu.netdisk.ui.transfer.probationary.view.OnProbationaryGuideListener?) {
    }

    override fun setIsRequesting(isRequesting: Boolean) {
    }

    companion object {
        private const val TAG = "ProbationaryServiceInfo"
    }
}
