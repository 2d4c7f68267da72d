package com.baidu.netdisk.ui.localfile.upload

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.filesystemcommon.R

/**
 * The album list of the local photo album picker: one row per image bucket of the cursor
 * (BucketCursorLoader's columns) with its newest picture, name and count; the selected bucket is
 * checked, and a tap hands the bucket's id and name to [itemCLick].
 */
class SelectLocalAlbumAdapter : RecyclerView.Adapter<SelectLocalAlbumAdapter.AlbumViewHolder>() {
    private var cursor: Cursor? = null
    private var selectedBucketId: String? = null

    var itemCLick: ((bucketId: String, bucketName: String) -> Unit)? = null

    fun swapCursor(newCursor: Cursor?) {
        cursor = newCursor
        notifyDataSetChanged()
    }

    fun setSelectedBucketId(bucketId: String?) {
        selectedBucketId = bucketId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cursor?.count ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder =
        AlbumViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.select_local_album_item, parent, false))

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val c = cursor ?: return
        if (!c.moveToPosition(position)) return
        val bucketId = c.getString(c.getColumnIndex("BUCKET_ID")) ?: ""
        val bucketName = c.getString(c.getColumnIndex("NAME")) ?: ""
        holder.name.text = bucketName
        holder.count.text = c.getInt(c.getColumnIndex("_count")).toString()
        ImageLoader.getInstance().displayImage(c.getString(c.getColumnIndex("COVER_PHOTO_PATH_0")),
            holder.cover)
        holder.check.visibility = if (bucketId == selectedBucketId) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { itemCLick?.invoke(bucketId, bucketName) }
    }

    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.album_cover)
        val name: TextView = view.findViewById(R.id.album_name)
        val count: TextView = view.findViewById(R.id.album_count)
        val check: ImageView = view.findViewById(R.id.album_check)
    }
}
