/*
 * Shows at most three story titles as tappable tags and logs a display event each time a tag is
 * bound. Setting list replaces the data and refreshes the whole adapter. onBindViewHolder fills
 * the TagViewHolder title, forwards taps to the onClick callback given at construction, and sends
 * the story strategy as a JSON parameter.
 */
package com.baidu.netdisk.ui.preview.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.cloudimage.io.model.StoryInfo
import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import org.json.JSONObject

class StoryTagAdapter(private val onClick: (StoryInfo) -> Unit) : RecyclerView.Adapter<TagViewHolder>(){

    var list: List<StoryInfo> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tag_information, parent, false)
        return TagViewHolder(view)
    }

    /**
     * Caps the count: with 5 stories only indices 0 to 2 are bound, while with 2 stories both are
     * shown.
     */
    override fun getItemCount(): Int = minOf(list.size, 3)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val storyInfo = list[position]

        holder.tagName?.apply {
            text = storyInfo.title
            setOnClickListener {
                onClick(storyInfo)
            }
        }

        // A failure while building the JSON is caught and logged with e(), so it does not stop the
        // display event below.
        val either: Either<Throwable, JSONObject> = try {
            success(JSONObject().put("strategy", storyInfo.strategy))
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }
        val param = either.successOrNull()

        UBCStatistics.onEventStatistics(
            "4874",
            "netdisk_album",
            "display",
            "album_page",
            "more_story",
            "",
            param
        )
    }
}
