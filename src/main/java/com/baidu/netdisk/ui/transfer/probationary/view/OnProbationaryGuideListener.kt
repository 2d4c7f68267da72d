/*
 * Callbacks the probationary guide view makes to its host. Close, purchase, task id, dismissal and
 * the running-task check must be implemented. The tip visibility, statistics and guide action
 * methods have empty defaults, so a host overrides only what it handles.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

interface OnProbationaryGuideListener {
    fun onCloseClicked()
    fun onPurchaseClicked()
    fun getTaskId(): String
    fun setLeftTipVisible(isVisible : Boolean) {}
    fun setRightTipVisible(isVisible : Boolean) {}

    fun onStatisticOne(guideTitle: String?) {}


    fun onStatisticTwo(panelName: String?) {}

    fun onStatisticThree(panelName: String?) {}
    fun onStatisticFour(panelName: String?) {}

    fun onStatisticFive(panelName: String?) {}

    fun onGuideDismissed()

    fun hasRunningTask(): Boolean

    // The guide actions the download list's ProbationaryPresenter takes.
    fun onBuyVip(source: String?) {}
    fun onOpenLink(link: String?) {}
    fun onOpenBusiness(value: String?) {}
    fun onBuyDataPack(url: String?) {}
    fun onBeginSpeedClicked(isOverdueVip: Boolean) {}
    fun onOpenPage(value: String?) {}
    fun onContinueProbationary(isOverdueVip: Boolean) {}
}
