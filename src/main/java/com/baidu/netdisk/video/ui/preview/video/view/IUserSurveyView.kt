/*
 * Callbacks for a survey view being shown or hidden, plus an orientation query.
 */
package com.baidu.netdisk.video.ui.preview.video.view

interface IUserSurveyView {

    fun onUserSurveyViewShow()

    fun onUserSurveyViewHide()

    fun isOrientationPortrait(): Boolean
}
