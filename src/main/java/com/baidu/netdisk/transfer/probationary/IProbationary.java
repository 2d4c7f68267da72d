/*
 * Declares the trial service that callers drive. Callers register OnProbationaryListener and
 * OnIgnoreConditionListener instances, then move the trial with begin, turnOn, pauseTimer,
 * resetTimer, cancel, error, markFinished, close and destroy. They can also set pending and
 * requesting flags and an IEffectCalculator. Privilege count, privilege state and purchase
 * requests are answered asynchronously through a ResultReceiver.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.ResultReceiver;

import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;

/**
 *
 * 试用入口服务接口
 */
public interface IProbationary {

    void addListener(final OnProbationaryListener listener);

    void addListenerAndStart(final OnProbationaryListener listener,
                             boolean isTestUpload,
                             boolean isSpeed);

    void addIgnoreConditionListener(OnIgnoreConditionListener listener);

    void begin();

    void markFinished();

    void pauseTimer();

    void resetTimer();

    void cancel();

    void error();

    void destroy();

    void queryPrivilegeCount(ResultReceiver resultReceiver);

    void queryPrivilegeState(ResultReceiver resultReceiver);

    void setEffectCalculator(IEffectCalculator calculator);

    void removeListener(OnProbationaryListener listener);

    void removeIgnoreConditionListener(OnIgnoreConditionListener listener);

    void setPending(boolean isPending);

    // The members the download list's ProbationaryPresenter drives the trial by.
    void turnOn(boolean directRun);

    void close();

    void sendPurchaseRequest(ResultReceiver resultReceiver);

    void onPurchaseSuccess();

    void bindListener(com.baidu.netdisk.ui.transfer.probationary.view.OnProbationaryGuideListener listener);

    void setIsRequesting(boolean isRequesting);

}
