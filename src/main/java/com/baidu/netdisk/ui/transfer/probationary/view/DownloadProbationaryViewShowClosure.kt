/*
 * Shows the probationary guide panel when called with the loaded guide actions. It works as a
 * one-argument callback. It picks the title texts and fills in their placeholders, either with the
 * download percent or with the remaining count depending on state, and highlights the filled-in
 * number. It then binds the titles and actions to view.guideStrategy and wires both close
 * controls. It reports statistics, makes the panel visible, and records the state on the view
 * last.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.view.View
import android.widget.LinearLayout
import com.baidu.netdisk.business.extension.highLightRange
import com.baidu.netdisk.business.extension.highLightText
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.transfer.business.io.model.NextPrivilege
import com.baidu.netdisk.transfer.business.io.model.ProbationGuideData
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.torsavio.kotlin.extension.d

/**
 * 根据引导数据展示试用引导列表
 */
internal class DownloadProbationaryViewShowClosure(
    private val view: DownloadProbationaryView,
    private val guideData: ProbationGuideData,
    private val state: DownloadProbationaryView.State,
    private val percent: Int,
    private val leftCount: Int,
    private val nextPrivilege: NextPrivilege?,
    private val speed: Long
) : Function1<List<GuideActionBean>, Unit> {
    override fun invoke(list: List<GuideActionBean>) {
        d("list Data: ${list.joinToString()}")
        // Only the first element's probationTitle is read, and it is used only when the list holds
        // exactly one item.
        val guideTitleKey = list.firstOrNull()?.probationTitle
        // For example, one item with an empty probationTitle falls back to guideData.introDown.
        // Two items always use introDown, even when the first has a title.
        val introDownList = if (list.size == 1) { //返回列表为单条且标题不为空时，界面文本使用该标题
            if (!guideTitleKey.isNullOrEmpty()) {
                listOf(guideTitleKey)
            } else {
                guideData.introDown
            }
        } else {  //否则显示本地文案
            guideData.introDown
        }
        val titleList: List<CharSequence> =
            if (state == DownloadProbationaryView.State.END) {
                val notGoodDownList = guideData.introDownNotGood
                // For example, percent 15 with a non-empty introDownNotGood gives a one-entry list
                // of that text. Percent 20 or above uses introDownList.
                val titleList = if (percent < 20 && !(notGoodDownList.isNullOrEmpty())) {  //下载进度低于20%时，用introDownNotGood文案，否则用introDownList
                    listOf(notGoodDownList)
                } else {
                    introDownList
                }
                // Every "X" becomes the percent with a sign and every "Y" becomes the count. With
                // percent 35 and leftCount 2, "X done, Y left" becomes "35% done, 2 left".
                // highLightRange is then given "35" and "%" as its bounds.
                titleList.map {
                    it.replace(oldValue = "X", newValue = "$percent%").replace(oldValue = "Y", newValue = "$leftCount")
                }.map {
                    it.highLightRange(percent.toString(), "%", view.foreGroundYellow)
                }
            } else {
                // In states other than END, "X" stands for the remaining count instead, and "Y" is
                // left as is. The count's digits are highlighted in yellow.
                introDownList
                    .map { ("${it.replace(oldValue = "X", newValue = "$leftCount")}") }
                    .map { it.highLightText(leftCount.toString(), view.foreGroundYellow) }
            }
        // 如果开启协议标题属性，展示标题和按钮
        val agreementList = guideData.showAgreement ?: emptyList()
        // Each action click forwards the state, the clicked action, nextPrivilege and speed to the
        // view's clickListener, then reports a click statistic with that action's type.
        view.guideStrategy.bind(list, titleList, agreementList) {
            view.clickListener.invoke(state, it, nextPrivilege, speed)
            view.onStatistics(list, state, it.type)
        }
        //统计列表
        view.onStatistics(list,state)
        // One listener serves both close controls. It reports -1 where action clicks report
        // it.type, then notifies probationaryListener if one is set.
        val closeClickListener: (view1: View) -> Unit = { _ ->
            view.onStatistics(list,state,-1)
            view.probationaryListener?.onCloseClicked()
        }
        view.findViewById<LinearLayout>(R.id.close_probationary_guide_layout)
            .setOnClickListener(closeClickListener)
        view.findViewById<GuideSingleLineView>(R.id.view_guide_single_line)
            .setCloseListener(closeClickListener)
        val parent = view.findViewById<UIConstraintLayout>(R.id.cl_probationary_guide)
        parent.show()
        // The state is stored only after the panel has been shown.
        view.state = state
    }

}
