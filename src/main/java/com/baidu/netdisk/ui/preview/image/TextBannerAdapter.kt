/*
 * Backs a list-style view of story labels: each row gets a title, an icon and a click that opens a
 * location, thing or person timeline for the label's TimelineDay. The label type picks the path: 2
 * is location, 3 thing, 4 person, and the same codes choose the statistics location and extra JSON
 * fields sent on display and click. Icon state moves through three visibility helpers, and the
 * shared isFirst and canShowAnim flags, advanced by recordTag after each icon bind, let the label
 * GIF play only on early binds. changeDatas replaces the rows and refreshes the view.
 */
package com.baidu.netdisk.ui.preview.image

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.base.imageloader.GifListener
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cloudimage.TimelineDay
import com.baidu.netdisk.cloudimage.io.model.ImagePerson
import com.baidu.netdisk.cloudimage.io.model.ImageTag
import com.baidu.netdisk.preview.image.component.caller.ImageModuleCaller
import com.baidu.netdisk.story.model.ImagePagerStoryInfo
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import org.json.JSONObject

/**
 * fromPage is converted by toStatisticsFrom for every statistics event this adapter sends.
 */
class TextBannerAdapter(private val activity: Activity, private val fromPage:String) : BaseAdapter() {

    private val layoutInflater = LayoutInflater.from(activity)

    private val datas = arrayListOf<ImagePagerStoryInfo>()

    /**
     * Shared across all rows and never reset, even by changeDatas; recordTag advances them.
     */
    private var isFirst = true
    private var canShowAnim = true

    override fun getCount(): Int = datas.size

    override fun getItem(position: Int): Any = datas[position]

    override fun getItemId(position: Int): Long = datas[position].getFsId()

    /**
     * A holder is reused only when convertView's tag already holds one; otherwise a new row is
     * inflated.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewTag = convertView?.tag
        val holder = if (viewTag is TextBannerViewHolder) {
            viewTag
        } else {
            TextBannerViewHolder(
                layoutInflater.inflate(
                    R.layout.item_image_text_banner_child,
                    parent,
                    false
                )
            )
        }

        val info = datas[position].d()

        showIcon(info, holder)
        holder.contentText?.text = info.title
        holder.rootView?.setOnClickListener {
            goToImagePage(info)
        }
        // Runs on every getView call, so scrolling or notifyDataSetChanged logs display again for
        // the same label.
        storyLabelStatistics(info, "display")

        // Falls back to an empty TextView if the holder has no view.
        return holder.view ?: TextView(activity)
    }

    /**
     * Replaces, not appends: a null list leaves the adapter empty.
     */
    fun changeDatas(newDatas: List<ImagePagerStoryInfo>?) {
        datas.clear()
        newDatas?.let { datas.addAll(it) }
        notifyDataSetChanged()

    }

    private fun storyLabelStatistics(info: ImagePagerStoryInfo?, act: String) {

        if (info == null) return

        val type = info.type
        // Example: type 3 gives thing; types other than 2, 3 or 4 give an empty string.
        val location = when(type) {
            2-> "location"
            3-> "thing"
            4-> "people"
            else -> ""
        }

        UBCStatistics.onEventStatistics(
            "4874",
            "netdisk_album",
            act,
            "album_page",
            location,
            fromPage.toStatisticsFrom(),
            getExtJson(info))
    }

    /**
     * Each type adds its own fields; a JSONException stops the remaining puts, but the partly
     * filled object is still returned.
     */
    private fun getExtJson(info: ImagePagerStoryInfo): JSONObject {

        val extJson = JSONObject()
        try {
            when (info.type) {
                2-> {
                    if (info.imageInfo != null) {
                        extJson.put("tag", info.title ?: "")
                    }
                }
                3-> {
                    if (info.tag != null) {
                        extJson.put("tag", info.tag?.tagId ?: "")
                    }
                }
                4-> {
                    info.person?.let {
                        // face is 1 when the person has a non-empty name, else 0.
                        val face = if ((it.name?.length ?: 0) > 0) "1" else "0"
                        extJson.put("face", face)
                        extJson.put("faceID", it.personId.toString())
                        extJson.put("rec", info.source)
                    }
                }
            }
            // A null imageInfo or fsId is written as the text null.
            extJson.put("fsid", "${info.imageInfo?.fsId}")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return extJson
    }

    /**
     * A missing required field for the type returns early, so no clk event is logged; an unknown
     * type navigates nowhere but is still logged.
     */
    private fun goToImagePage(info: ImagePagerStoryInfo?) {
        if (info == null) return

        when (info.type) {
            2-> {
                val imageInfo = info.imageInfo ?: return
                goToLocation(imageInfo)
            }
            3-> {
                val imageInfo = info.imageInfo ?: return
                val tagInfo = info.tag ?: return
                goToThing(imageInfo, tagInfo)
            }
            4-> {
                val imageInfo = info.imageInfo ?: return
                val personInfo = info.person ?: return
                goToPerson(imageInfo, personInfo)
            }
        }

        storyLabelStatistics(info, "clk")
    }

    /**
     * 5 and photo_preview are passed unchanged to every timeline launch here.
     */
    private fun goToLocation(timelineDay: TimelineDay) {
        ImageModuleCaller.startLocationTimelineActivity(
            activity,
            timelineDay,
            5,
            "photo_preview"
        )
    }

    private fun goToThing(timelineDay: TimelineDay, tagInfo: ImageTag) {
        ImageModuleCaller.startThingsTimelineActivity(
            activity,
            tagInfo.tagId,
            tagInfo.tagName,
            timelineDay,
            5,
            "photo_preview"
        )
    }

    private fun goToPerson(timelineDay: TimelineDay, personInfo: ImagePerson) {
        ImageModuleCaller.startPersonTimelineActivityWithDay(
            activity,
            personInfo,
            timelineDay,
            5,
            "photo_preview"
        )
    }

    private fun showIcon(info: ImagePagerStoryInfo, holder: TextBannerViewHolder) {
        // A type 4 label without a person falls back to the classification icon.
        if (4 == info.type && info.person != null) {
            showPersonLabel(info, holder)
        } else {
            showClassificationLabel(info, holder)
        }

    }

    private fun showPersonLabel(info: ImagePagerStoryInfo, holder: TextBannerViewHolder) {
        ImageLoader.getInstance().loadImage(
            info.person?.coverUrl,
            R.drawable.person_label,
            holder.personIcon,
            true
        )
        // When the GIF reports finished, the person view is shown and the GIF view gets the static
        // drawable.
        if (canShowAnim) {
            showGif(holder)
            ImageLoader.getInstance().loadGif(
                R.drawable.person_label_gif,
                holder.gifIcon,
                1,
                object : GifListener {
                    override fun onGifFinished() {
                        showPersonIcon(holder)
                        ImageLoader.getInstance().showResource(
                            R.drawable.person_label,
                            holder.gifIcon
                        )
                    }
                }
            )
        } else {
            showPersonIcon(holder)
        }
        // Called after the GIF is started, so the current bind still animates even if it flips
        // canShowAnim.
        recordTag()
    }

    private fun showClassificationLabel(info: ImagePagerStoryInfo, holder: TextBannerViewHolder) {

        ImageLoader.getInstance().showResource(R.drawable.classification_label, holder.iconView)
        if (canShowAnim) {
            showGif(holder)
            ImageLoader.getInstance().loadGif(
                R.drawable.classification_label_gif,
                holder.gifIcon,
                1,
                object : GifListener {
                    override fun onGifFinished() {
                        // This is the one-argument showIcon, which only toggles visibility, not
                        // the label-choosing overload.
                        showIcon(holder)
                        ImageLoader.getInstance().showResource(R.drawable.classification_label, holder.gifIcon)
                    }
                }
            )
        } else {
            showIcon(holder)
        }
        recordTag()
    }

    /**
     * Trace: bind 1 clears isFirst, bind 2 clears canShowAnim, so only the first two label binds
     * play a GIF, counted across all rows.
     */
    private fun recordTag() {
        if (isFirst) {
            isFirst = false
        } else {
            canShowAnim = false
        }
    }

    /**
     * The three helpers below each show one of the icon, GIF and person views and hide the other
     * two.
     */
    private fun showPersonIcon(holder: TextBannerViewHolder) {
        holder.iconView?.hide()
        holder.gifIcon?.hide()
        holder.personIcon?.show()
    }

    private fun showIcon(holder: TextBannerViewHolder) {
        holder.iconView?.show()
        holder.gifIcon?.hide()
        holder.personIcon?.hide()
    }

    private fun showGif(holder: TextBannerViewHolder) {
        holder.iconView?.hide()
        holder.gifIcon?.show()
        holder.personIcon?.hide()
    }

    /**
     * All views are nullable; a missing view or id leaves that field null and its uses are skipped
     * through safe calls.
     */
    inner class TextBannerViewHolder(val view: View?) {
        val rootView: View? = view?.findViewById(R.id.cl_child)
        val contentText: TextView? = view?.findViewById(R.id.tv_content)
        val iconView: ImageView? = view?.findViewById(R.id.iv_icon)
        val personIcon: ImageView? = view?.findViewById(R.id.person_icon)
        val gifIcon: ImageView? = view?.findViewById(R.id.iv_gif_icon)
    }

}
