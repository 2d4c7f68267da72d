/*
 * An Android view for the size tip: a LinearLayout that inflates its layout into itself, starts
 * GONE and becomes visible only through show(). During construction it passes itself to the
 * optional SelectSizeTipBar through bindView, so the bar's observers exist as soon as the view
 * does. destroy detaches it from whatever parent holds it. As an IFloatingBarView it returns
 * itself from onCreateView and does nothing on attach or detach.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.AlbumBackupBar
import com.baidu.netdisk.filelist.extraview.IFloatingBarView
import com.baidu.netdisk.myfiles.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("SelectSizeTipBarView")
class SelectSizeTipBarView(
    private val fragment: Fragment,
    private val selectSizeTipBar: SelectSizeTipBar?
) : LinearLayout(fragment.context), IFloatingBarView<Any, AlbumBackupBar> {

    var contentView: View? = null

    var tvInfo: TextView? = null

    init {
        initUI()
    }

    private fun initUI() {
        // Inflating with this as the root attaches the layout's children to this view, so
        // contentView is this view itself.
        contentView = LayoutInflater.from(fragment.context)
            .inflate(R.layout.layout_down_size_tip_bar_view, this)
        tvInfo = contentView?.findViewById(R.id.tv_info)
        selectSizeTipBar?.bindView(this)
        visibility = View.GONE
    }

    fun show(text: String){
        d("show: text:$text")
        setContent(text)
        // The view becomes VISIBLE only while the fragment has an activity that is not finishing.
        // Otherwise the text is still updated, but visibility stays as it was.
        fragment.activity?.let {
            when(!it.isFinishing){
                true-> it
                else -> null
            }
        }?.let {
            visibility = View.VISIBLE
        }
    }

    private fun setContent(text: String){
        tvInfo?.text = text
    }

    fun destroy(){
        // When there is no parent, the removal is skipped, so a second call only logs.
        d("destroy: $parent")
        (parent as? ViewGroup)?.removeView(this)
    }


    override fun onCreateView(): View {
        return this
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {

    }

    override fun onDetached(view: View?) {
    }
}
