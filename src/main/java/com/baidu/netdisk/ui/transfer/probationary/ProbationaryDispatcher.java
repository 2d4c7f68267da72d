/*
 * Implements IProbationary by turning most calls into a new task object that carries the
 * arguments; each task's constructor calls bind() and later applies the same call to the
 * IProbationary it is handed. The task objects are not kept, so no call returns a result, and
 * queries reply only through the ResultReceiver passed in. Several names differ from their tasks:
 * markFinished uses StopTask, resetTimer uses FinishTask, setPending uses EnabledTask,
 * queryPrivilegeCount uses UnreceiverTask and queryPrivilegeState uses ReceiverTask.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;

/**
 * 探针分发器
 *  远程通知子类
 */
public class ProbationaryDispatcher implements IProbationary {
    private final Context mContext;

    public ProbationaryDispatcher(Context context) {
        mContext = context;
    }

    @Override
    public void setEffectCalculator(IEffectCalculator effectCalculator) {
        // The new object is discarded; its constructor alone starts the forwarding.
        new SetEffectCalculatorTask(mContext, effectCalculator);
    }

    @Override
    public void begin() {
        new BeginTask(mContext);
    }

    @Override
    public void markFinished() {
        new StopTask(mContext);
    }

    /**
     * pauseTimer, like error and destroy below, does nothing here and is not forwarded.
     */
    @Override
    public void pauseTimer() {
    }

    @Override
    public void error() {
    }

    @Override
    public void cancel() {
        new CancelTask(mContext);
    }

    @Override
    public void addListener(OnProbationaryListener probationaryListener) {
        new AddListenerTask(mContext, probationaryListener);
    }

    @Override
    public void removeListener(OnProbationaryListener probationaryListener) {
        new RemoveListenerTask(mContext, probationaryListener);
    }

    @Override
    public void addListenerAndStart(OnProbationaryListener probationaryListener, boolean forcedTest, boolean timer) {
        // forcedTest and timer go in as the task's enabled and forced, and they keep their
        // positions when the call is applied again.
        new SetListenerTask(mContext, probationaryListener, forcedTest, timer);
    }

    @Override
    public void setPending(boolean dataSwitchEnabled) {
        new EnabledTask(mContext, dataSwitchEnabled);
    }

    @Override
    public void queryPrivilegeCount(ResultReceiver resultReceiver) {
        // The receiver is passed through unchanged; the count arrives there, not as a return
        // value.
        new UnreceiverTask(mContext, resultReceiver);
    }

    @Override
    public void queryPrivilegeState(ResultReceiver receiver) {
        new ReceiverTask(mContext, receiver);
    }

    @Override
    public void resetTimer() {
        new FinishTask(mContext);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void addIgnoreConditionListener(OnIgnoreConditionListener conditionListener) {
        new AddIgnoreConditionTask(mContext,conditionListener);
    }

    @Override
    public void removeIgnoreConditionListener(OnIgnoreConditionListener conditionListener) {
        new RemoveConditionTask(mContext,conditionListener);
    }

    /**
     * The download list's trial controls (turn on, close, purchase) are not forwarded either: the
     * bound service answers them.
     */
    @Override
    public void turnOn(boolean directRun) {
    }

    @Override
    public void close() {
    }

    @Override
    public void sendPurchaseRequest(ResultReceiver resultReceiver) {
    }

    @Override
    public void onPurchaseSuccess() {
    }

    /**
     * bindListener and setIsRequesting are empty here as well.
     */
    @Override
    public void bindListener(com.baidu.netdisk.ui.transfer.probationary.view.OnProbationaryGuideListener listener) {
    }

    @Override
    public void setIsRequesting(boolean isRequesting) {
    }

}
