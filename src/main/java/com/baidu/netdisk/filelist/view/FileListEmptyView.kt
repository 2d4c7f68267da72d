/*
 * Shows a file list's empty state in one of three forms: a loading animation with text, an upload
 * panel of four tiles, or a generic panel with an icon, text and button. Construction inflates the
 * layout into this view, caches the child views and wires the tile clicks. Callers then call
 * setLoading while data loads and setLoadNoData once the list is empty. The switch methods set
 * isShowUploadEmptyView, which decides which panel setClEmptyVisible toggles, so a switch should
 * come before those calls. canPlayAnimation is shared by setLoading, setEmptyImage and the
 * asynchronous Lottie callback, so a load that finishes late can be kept from playing.
 */
package com.baidu.netdisk.filelist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.OnCompositionLoadedListener
import com.baidu.netdisk.cursorlist.R
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.view.widget.UITextView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

@Tag("FileListEmptyView")
class FileListEmptyView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    /**
     * Every child view stays null until initView looks it up, and each use goes through ?., so an
     * id missing from the layout just skips that step.
     */
    private var cl_empty_loading: ConstraintLayout? = null
    private var empty_text: TextView? = null
    private var empty_loading: NetdiskLottieView? = null
    private var mEmptyClickListener: EmptyClickListener? = null
    private var iv_vip_tag: UITextView? = null

    /**
     * Set once the display event has been sent, so setLoadNoDataWithStatistics reports at most
     * once per instance.
     */
    private var ubcStatisticsFirstLoad = false

    /**
     * Read by the Lottie load callback; setEmptyImage clears it so a composition arriving after
     * the list has settled to empty does not start playing.
     */
    private var canPlayAnimation = false
    /**
     * True makes the upload panel cl_empty the target of setClEmptyVisible; false makes
     * normal_empty_view the target.
     */
    private var isShowUploadEmptyView = false
    private var cl_upload_photo: ConstraintLayout? = null
    private var cl_upload_video: ConstraintLayout? = null
    private var cl_upload_doc: ConstraintLayout? = null
    private var cl_upload_folde: ConstraintLayout? = null
    private var cl_empty: ConstraintLayout? = null
    private var llEmptyRefresh: LinearLayout? = null

    var tv_upload_folder: TextView? = null

    /**
     * The flags are set before initView so the view starts in upload mode with animation allowed;
     * initData must run after initView because it attaches listeners to the views that initView
     * looks up.
     */
    init {
        canPlayAnimation = true
        isShowUploadEmptyView = true
        initView()
        initData()
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(mContext)
        // Passing this as the root attaches the layout to this view, so the lookups below search
        // this view's own tree.
        val root = layoutInflater.inflate(R.layout.layout_file_list_empty, this)
        cl_upload_photo = root.findViewById(R.id.cl_upload_photo)
        cl_upload_video = root.findViewById(R.id.cl_upload_video)
        cl_upload_doc = root.findViewById(R.id.cl_upload_doc)
        cl_upload_folde = root.findViewById(R.id.cl_upload_folde)
        cl_empty_loading = root.findViewById(R.id.cl_empty_loading)
        cl_empty = root.findViewById(R.id.cl_empty)
        empty_loading = root.findViewById(R.id.empty_loading)
        iv_vip_tag = root.findViewById(R.id.iv_vip_tag)
        tv_upload_folder = root.findViewById(R.id.tv_upload_folder)
        empty_text = root.findViewById(R.id.empty_text)
        llEmptyRefresh = root.findViewById(R.id.ll_empty_refresh)
        empty_loading?.setImageDrawable(resources.getDrawable(R.drawable.loading_red))
        // 企业版隐藏会员icon
        iv_vip_tag?.isVisible = !EnterpriseSpaceUtils.isEnterpriseSpace()
    }

    private fun initData()
    {
        // The tiles cl_upload_photo, cl_upload_video, cl_upload_doc and cl_upload_folde report
        // types 1, 2, 3 and 4. The interface listener is told first, then the lambda; the
        // isInitialized check avoids an UninitializedPropertyAccessException when no lambda was
        // assigned.
        cl_upload_photo?.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                mEmptyClickListener?.onClick(1)
                if (!::emptyItemCLick.isInitialized) return
                emptyItemCLick.invoke(1)
            }

        })
        cl_upload_video?.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                mEmptyClickListener?.onClick(2)
                if (!::emptyItemCLick.isInitialized) return
                emptyItemCLick.invoke(2)
            }

        })
        cl_upload_doc?.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                mEmptyClickListener?.onClick(3)
                if (!::emptyItemCLick.isInitialized) return
                emptyItemCLick.invoke(3)
            }

        })
        cl_upload_folde?.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                mEmptyClickListener?.onClick(4)
                if (!::emptyItemCLick.isInitialized) return
                emptyItemCLick.invoke(4)
            }

        })
    }
    /**
     * An optional lambda alongside EmptyClickListener; the click handlers check it before each
     * invoke.
     */
    lateinit var emptyItemCLick: (uploadType: Int) -> Unit

    fun setEmptyClickListener(listener: EmptyClickListener) {
        mEmptyClickListener = listener
    }

    /**
     * 空白页点击刷新文件列表
     * @param listener
     */
    fun setRefreshListener(listener: OnClickListener) {
        llEmptyRefresh?.setOnClickListener(listener)
    }

    fun switchToNormalEmptyView() {
        isShowUploadEmptyView = false
        findViewById<ConstraintLayout>(R.id.normal_empty_view)?.visibility = VISIBLE
        cl_empty?.visibility = GONE
    }

    fun switchToUploadEmptyView() {
        isShowUploadEmptyView = true
        cl_empty?.visibility = VISIBLE
        findViewById<ConstraintLayout>(R.id.normal_empty_view)?.visibility = GONE
    }

    /**
     * Fills the normal panel; each call replaces the button's listener with a new one wrapping
     * doNormalClick.
     */
    fun setNormalEmptyViewData(
        iconRes: Int,
        textResId: Int,
        buttonTextRes: Int,
        doNormalClick: () -> Unit
    ) {
        findViewById<ImageView>(R.id.normal_empty_icon)?.setImageResource(iconRes)
        findViewById<TextView>(R.id.normal_empty_text)?.setText(textResId)
        findViewById<UIButton>(R.id.normal_empty_button)?.apply {
            setText(buttonTextRes)
            setOnClickListener(NormalEmptyButtonListener(buttonTextRes, doNormalClick))
        }
    }

    /**
     * Resets canPlayAnimation so an earlier setEmptyImage cannot block this animation. It then
     * shows the loading group, starts the asynchronous Lottie load, sets the text and hides
     * whichever empty panel is active.
     */
    fun setLoading(resId: Int) {
        canPlayAnimation = true
        setLoadingView(true)
        setLoadingLottieAnimation()
        setEmptyText(resId)
        setClEmptyVisible(false)
    }

    /**
     * Chooses filelist_page when isDirRoot is true and folder_page otherwise. It only reports the
     * event and changes no visibility.
     */
    fun setLoadNoDataWithStatistics(isDirRoot: Boolean) {
        if (!ubcStatisticsFirstLoad) {
            UBCStatistics.onEventStatistics(
                "4054",
                "net_basics",
                "display",
                if (isDirRoot) "filelist_page" else "folder_page",
                null,
                null
            )
            ubcStatisticsFirstLoad = true
        }
    }

    /**
     * Shows the active panel and hides the loading group; setEmptyImage then stops the animation
     * and clears canPlayAnimation.
     */
    fun setLoadNoData() {
        setClEmptyVisible(true)
        setLoadingView(false)
        setEmptyImage()
    }

    interface EmptyClickListener {
        fun onClick(uploadType: Int)
    }

    private fun setClEmptyVisible(visible: Boolean) {
        if (isShowUploadEmptyView) {
            cl_empty?.isVisible = visible
        } else {
            findViewById<ConstraintLayout>(R.id.normal_empty_view)?.isVisible = visible
        }
    }


    /**
     * The container, the animation and the text always show or hide together.
     */
    private fun setLoadingView(isVisible: Boolean) {
        cl_empty_loading?.isVisible = isVisible
        empty_loading?.isVisible = isVisible
        empty_text?.isVisible = isVisible
    }

    /**
     * The text colour and a static drawable are set first, so something shows before the asset
     * loads and the callback arrives.
     */
    private fun setLoadingLottieAnimation() {
        setEmptyTextColor(resources.getColor(com.baidu.netdisk.component.base.R.color.common_color_666))
        empty_loading?.setImageDrawable(resources.getDrawable(com.baidu.netdisk.component.base.R.drawable.loading_red))
        LottieComposition.Factory.fromAssetFileName(context, "pullToRefresh.json", object : OnCompositionLoadedListener {
            override fun onCompositionLoaded(composition: LottieComposition?) {
                // If setLoading is followed by setLoadNoData before the asset loads, the flag is
                // false here and the composition is dropped.
                if (canPlayAnimation) {
                    composition?.let { empty_loading?.setComposition(it) }
                    empty_loading?.setScale(0.6f)
                    // Skipping playAnimation while one is running avoids restarting when repeated
                    // setLoading calls each deliver a composition.
                    if (empty_loading?.isAnimating == false) {
                        empty_loading?.playAnimation()
                    }
                }
                // Restored after every callback, whether it played or not, so one suppressed load
                // does not block later ones.
                canPlayAnimation = true
            }

        })

    }

    /**
     * Clears the image and background, rewinds progress to 0, cancels and hides the animation. A
     * Throwable on any step is logged with e() and handed to failure; otherwise success is called.
     * Neither result is used here.
     */
    fun setEmptyImage() {
        try {
            empty_loading?.apply {
                setImageResource(0)
                setBackgroundDrawable(null)
                progress = 0f
                cancelAnimation()
                visibility = GONE
            }
            canPlayAnimation = false
            success(Unit)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }

    fun setEmptyText(resId: Int) {
        empty_text?.setText(resId)
    }

    fun setEmptyTextColor(colorId: Int) {
        empty_text?.setTextColor(colorId)
    }

    fun setUploadFolderContent(drawableResId: Int, textResId: Int) {
        setDrawableTop(tv_upload_folder, drawableResId)
        tv_upload_folder?.setText(textResId)
    }

    /**
     * The drawable is resolved through the application context and set as the top compound
     * drawable at its intrinsic bounds, which clears the other three sides.
     */
    fun setDrawableTop(textView: TextView?, bitmap: Int, padding: Int = 0) {
        val drawable = ContextCompat.getDrawable(BaseApplication.mContext, bitmap)
        textView?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }
    /**
     * Forwards each click on the normal panel's button to doNormalClick.
     */
    private class NormalEmptyButtonListener(
        private val buttonTextRes: Int,
        private val doNormalClick: () -> Unit
    ) : OnClickListener {
        override fun onClick(v: View) {
            doNormalClick()
        }
    }

}
