/*
 * A list card for one feedback choice. onCreateView caches the root, icon and title views from the
 * layout named by getLayoutId, and bindData later fills them from a VideoFeedBackItemInfo. A click
 * on the row sends a local broadcast carrying that item, so the choice is handled by whichever
 * receiver listens for that action, not by the card. bindData reads the lateinit views, so
 * onCreateView must run before it.
 */
package com.baidu.netdisk.video.ui.preview.video

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.uiframe.card.BaseCard
import com.baidu.netdisk.video.R

class VideoFeedbackItemHolder : BaseCard() {
    private var rootView: View? = null
    private lateinit var iconImage: ImageView
    private lateinit var titleTextView: TextView


    override fun bindData(data: Any?, index: Int) {
        (data as? VideoFeedBackItemInfo)?.let { info ->
            iconImage.isSelected = info.isSelected
            titleTextView.setText(info.titleRes)
            // The listener is replaced on each bind, so a click sends the item bound most
            // recently. If rootView was never set, no listener is attached.
            rootView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val loc = LocalBroadcastManager.getInstance(getContext())
                    val intent = Intent("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT")
                    intent.putExtra("com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE", info)
                    loc.sendBroadcast(intent)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.video_feedback_choice_item_layout
    }

    override fun onCreateView(convertView: View) {
        rootView = convertView
        iconImage = convertView.findViewById(R.id.video_feedback_item_icon)
        titleTextView = convertView.findViewById(R.id.video_feedback_item_title)
    }

}
