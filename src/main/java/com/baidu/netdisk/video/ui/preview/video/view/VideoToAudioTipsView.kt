/*
 * Panel that shows video-to-audio conversion progress, failure and retry. Callers drive it through
 * onConverting, onError and onSuccessEnd, which all funnel into setState. setState records the
 * state, sets the close icon's visibility, and swaps between the converting and fail groups or
 * hides the whole view. setTipsListener must be called to wire the close, back-to-video and retry
 * taps to an IVideoToAudioTips. Statistics events are logged on entering the converting or failed
 * state and on back-to-video.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.main.account.isSVip
import com.torsavio.kotlin.extension.Tag

@Tag("VideoToAudioTipsView")
class VideoToAudioTipsView @kotlin.jvm.JvmOverloads constructor(context: Context, attr: AttributeSet): ConstraintLayout(context,attr) {
    /**
     * Starts at NONE and is read by the close tap to decide canClose.
     */
    private var currentSate = ViewState.NONE

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).
            inflate(R.layout.view_video_to_audio_tips,this)
       }

    fun setTipsListener(listener:IVideoToAudioTips){
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Reports canClose as false only while a conversion is in progress; the panel hides
            // either way.
            listener.onCloseClick(currentSate!= ViewState.CONVERTING)
            this.makeGone()
        }
        findViewById<TextView>(R.id.tv_back_to_video).setOnClickListener {
            listener.onCloseClick(true)
            this.makeGone()
            UBCStatistics.onEventStatistics("2024", "video", "", "", "", "")
        }
        findViewById<TextView>(R.id.tv_retry).setOnClickListener (RetryClickListener(listener))
    }

    fun onError(){
        setState(ViewState.END_FAIL)
    }



    /**
     * Because res has a default, callers relying on it must pass showClose by name.
     */
    fun onConverting(res: Int = R.drawable.ic_video_to_audio_voice_headset, showClose: Boolean){
        findViewById<ImageView>(R.id.imv_converting).setImageDrawable(resources.getDrawable(res))
        setState(ViewState.CONVERTING, showClose)
    }

    fun onSuccessEnd(){
        setState(ViewState.END_SUCCESS)
    }

    private fun setState(state: ViewState,showClose: Boolean = true) {
        currentSate = state
        // onError and onSuccessEnd rely on the default, so the close icon is shown in those
        // states.
        findViewById<ImageView>(R.id.iv_close).setShown(showClose)
        when(state){
            ViewState.CONVERTING->{
                setConvertView()
                this.show()
                UBCStatistics.onEventStatistics("2033", "video", "", "", "", "")
            }
            ViewState.END_SUCCESS->{
                // Success only hides the panel, leaving the inner groups as they were.
                this.makeGone()

            }
            ViewState.END_FAIL->{
                setFailView()
                this.show()
                UBCStatistics.onEventStatistics("2025", "video", "", "", "", "")
            }
            else -> {}
        }
    }
    private enum class ViewState {
        NONE,
        CONVERTING,
        END_SUCCESS,
        END_FAIL,
    }

    private fun setConvertView(){
        findViewById<ConstraintLayout>(R.id.cl_converting).show()
        findViewById<ConstraintLayout>(R.id.cl_convert_fail).makeGone()
        // The SVIP badge is re-checked each time conversion starts, so it follows the current
        // account.
        val isSVip = isSVip()
        val svipView = findViewById<ImageView>(R.id.iv_svip_privilege)
        if (isSVip){
            svipView.show()
        }else{
            svipView.makeGone()
        }
    }

    private fun setFailView(){
        findViewById<ConstraintLayout>(R.id.cl_converting).makeGone()
        findViewById<ConstraintLayout>(R.id.cl_convert_fail).show()
    }

    /**
     * Callback contract for the panel's retry and close actions.
     */
    interface IVideoToAudioTips{
        fun onRetry()
        fun onCloseClick(canClose: Boolean)
    }
}
