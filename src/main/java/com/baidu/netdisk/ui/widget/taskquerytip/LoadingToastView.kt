/*
 * Custom toast widget built by inflating a layout into a FrameLayout, with a close icon, a left
 * slot, a progress bar and a text line. The left slot shows either a static image or a rotating
 * loading icon, and each setter hides the other. Taps go to an optional LoadingToastListener. The
 * child views are looked up once in initView, which every constructor reaches through the
 * three-argument one, so all setters assume initView has run.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.widget.RotateImageView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("LoadingToastView")
class LoadingToastView : FrameLayout {
    
    var root: View? = null
    private var closeView: ImageView? = null
    private var leftImageView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var loadingImageView: RotateImageView? = null
    private var textView: TextView? = null

    var listener : LoadingToastListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        "初始化 LoadingToastView".d()
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are ignored. addView below then gives it default FrameLayout params.
        root = LayoutInflater.from(context).inflate(R.layout.loading_toast_layout, null) //加载toast布局
        closeView = root?.findViewById(R.id.close)
        leftImageView = root?.findViewById(R.id.image_left)
        progressBar = root?.findViewById(R.id.progress_bar)
        loadingImageView = root?.findViewById(R.id.loading_icon)
        textView = root?.findViewById(R.id.text)

        closeView?.setOnClickListener {
            "关闭按钮".d()
            listener?.close()
        }
        // A tap on the close icon is handled by the icon's own listener, so it fires close and not
        // also click.
        root?.setOnClickListener {
            "toast点击事件回调".d()
            listener?.click()
        }

        addView(root)
    }

    /**
     * Shows the static image and hides the loading icon. Unlike stopLeftLoading, it does not stop
     * the icon's rotation.
     */
    fun setLeftImageView(drawable: Drawable){
        leftImageView?.setImageDrawable(drawable)
        leftImageView?.visibility = View.VISIBLE
        loadingImageView?.visibility = View.GONE
    }

    fun startLeftLoading(){
        loadingImageView?.visibility = View.VISIBLE
        leftImageView?.visibility = View.GONE
        loadingImageView?.startRotate()
    }

    /**
     * Reveals the left image even if no drawable was ever set.
     */
    fun stopLeftLoading(){
        loadingImageView?.stopRotate()
        loadingImageView?.visibility = View.GONE
        leftImageView?.visibility = View.VISIBLE
    }

    /**
     * The value is read against the bar's max. Each call also makes the bar visible again after
     * hideProgressBar.
     */
    fun setProgress(progress: Int){
        progressBar?.progress = progress
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgressBar(){
        progressBar?.visibility = View.GONE
    }

    fun setToastText(hint:String){
        textView?.text = hint
    }

}
