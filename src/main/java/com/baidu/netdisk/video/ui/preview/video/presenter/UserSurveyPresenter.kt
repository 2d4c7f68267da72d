/*
 * Shows the survey only when the view reports landscape orientation, logging either outcome, and
 * passes hide requests straight to the view.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter

import com.baidu.netdisk.video.ui.preview.video.view.IUserSurveyView
import com.torsavio.kotlin.extension.d

class UserSurveyPresenter(private val userSurveyView: IUserSurveyView) {

    /**
     * 仅横屏时展示调研
     */
    fun checkAndShowSurvey() {
        if (userSurveyView.isOrientationPortrait()) {
            //当前为竖屏，不展示调研
            "3、当前为竖屏，不展示敏捷调研".d()
        } else {
            "3、满足条件，展示".d()
            userSurveyView.onUserSurveyViewShow()
        }
    }

    fun hideSurvey() {
        userSurveyView.onUserSurveyViewHide()
    }
}
