/*
 * Shows a dialog with a swipeable pager of guide images, plus a close button and a confirm button.
 * The title and content text follow the current page. Each page is an image view with rounded top
 * corners, filled either from a themed drawable resource or from a URL. Both buttons dismiss the
 * dialog before notifying the optional listener.
 */
package com.baidu.netdisk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.view.widget.viewpager.BasePagerAdapter
import com.baidu.netdisk.ui.view.widget.viewpager.UIViewPager
import com.baidu.netdisk.ui.widget.IGuideClickListener
import com.bralatec.themeskin.loader.ThemeSkinLoader

class CenterPagerGuideDialog(context: Context,
                             val list: List<GuideItem>,
                             private val commitText: String?,
                             private val commitListener: IGuideClickListener?) :
        Dialog(context, R.style.BaiduNetDiskDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.center_view_pager_guide)

        findViewById<UIViewPager>(R.id.guide_viewpager).adapter = object : BasePagerAdapter<GuideItem>(list) {
            override fun createItemView(container: ViewGroup, item: GuideItem?, position: Int): View {
                val context = container.context
                // The top-left and top-right corners are rounded by 12dp, converted to pixels with
                // the dialog's context.
                return UIImageView(context).apply {
                    setCornerTopLeft(DimensionUtils.dip2px(this@CenterPagerGuideDialog.context, 12f))
                    setCornerTopRight(DimensionUtils.dip2px(this@CenterPagerGuideDialog.context, 12f))
                    scaleType = ImageView.ScaleType.FIT_XY
                }
            }

            // The page's data is read from list by pageIndex, not from item. An index past the end
            // of the list leaves the view blank.
            override fun bindItemView(itemView: View, item: GuideItem?, pageIndex: Int, isLoadingMore: Boolean) {
                val currentList = this@CenterPagerGuideDialog.list
                // 首先检查是否为UIImageView以避免类型转换异常
                if (itemView is UIImageView && currentList.size > pageIndex) {
                    // A null resource id counts as 0, meaning none, so the URL path is used.
                    val resId = currentList[pageIndex].getResId() ?: 0
                    if (resId != 0) {
                        // 如果有资源ID，设置背景
                        itemView.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(resId))
                    } else {
                        // 否则加载图片URL（如果存在）
                        val url = currentList[pageIndex].url
                        // With no id and no url, the page stays empty.
                        if (!url.isNullOrEmpty()) {
                            ImageLoader.getInstance().displayImage(
                                currentList[pageIndex].url,
                                R.drawable.icon_list_large_image_no_shadow,
                                true,
                                itemView as ImageView,
                                null)
                        }
                    }
                }
            }
        }

        findViewById<UIViewPager>(R.id.guide_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Guards against positions beyond the list before indexing it.
                if (position < list.size) {
                    findViewById<TextView>(R.id.guide_title).text = list[position].title
                    findViewById<TextView>(R.id.guide_content).text = list[position].content
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

        })
        // The page listener is not called for the page shown at start, so page 0's texts are set
        // here. An empty list leaves the layout's own text.
        if (list.isNotEmpty()) {
            findViewById<TextView>(R.id.guide_title).text = list[0].title
            findViewById<TextView>(R.id.guide_content).text = list[0].content
        }
        // A null or empty commitText keeps the confirm button's text from the layout.
        if (!commitText.isNullOrEmpty()) {
            findViewById<UITextView>(R.id.go_to_try).text = commitText
        }
        findViewById<UIImageView>(R.id.btn_close).visibility = View.VISIBLE
        // The dialog is dismissed before the callback runs, so the listener sees it already
        // closed.
        findViewById<UIImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
            commitListener?.onClickClose()
        }
        findViewById<UITextView>(R.id.go_to_try).setOnClickListener {
            dismiss()
            commitListener?.onClickConfirm()
        }
    }

}
