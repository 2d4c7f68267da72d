/*
 * Binds one row of the recent-documents list from a cursor and wires up its clicks. refreshView
 * reads the row's columns and passes them on. bindValues fills the title, source text, time, icon,
 * day header, check state and star icon. bindActions sets listeners that open the file, toggle
 * selection through the adapter, or add or cancel the file's collection. Collection requests go
 * out through FSCommonApiCaller with a receiver that shows a toast for the outcome. Every bind
 * replaces all four listeners, so they always act on the row bound last.
 */
package com.baidu.netdisk.recent.ui.viewholder

import android.database.Cursor
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.cloudfile.helper.BaseCloudFileHelper
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.recent.main.caller.FSCommonApiCaller
import com.baidu.netdisk.recent.main.caller.RecentOperations
import com.baidu.netdisk.recent.ui.recent.RecentAdapter
import com.baidu.netdisk.recent.display.RecentDisplay
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.CheckableItemLayout
import com.baidu.netdisk.wpfile.WpFileUtils
import com.example.baidunetdiskmodules_recent.R
import org.json.JSONArray

class DocumentViewHolder(adapter: RecentAdapter, view: View) : BaseRecentViewHolder(adapter, view) {
    private val mServerMtimeView: TextView = itemView.findViewById(R.id.server_mtime)
    private val mFileSizeView: TextView = itemView.findViewById(R.id.filesize)
    private val mTitleView: TextView = itemView.findViewById(R.id.text1)
    private val mIconView: ImageView = itemView.findViewById(R.id.image1)
    private val mTodayLayout: View = itemView.findViewById(R.id.today_layout)
    private val mTodayView: TextView = itemView.findViewById(R.id.today)
    private val mCheckButton: ImageButton = itemView.findViewById(android.R.id.button1)
    private val mCheckableLayout: CheckableItemLayout = itemView.findViewById(R.id.checkable_layout)
    private val mCollectButton: ImageButton = itemView.findViewById(R.id.action_collect)

    /**
     * The star button is shown on every document row; its image is set on each bind.
     */
    init {
        mIconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mCollectButton.visibility = View.VISIBLE
    }

    override fun refreshView(cursor: Cursor) {
        // Columns are looked up by name on each call, so the cursor must already be on the row to
        // show.
        val mTime = cursor.getLong(cursor.getColumnIndex("m_time"))
        val fileName = cursor.getString(cursor.getColumnIndex("file_name"))
        val serverPath = cursor.getString(cursor.getColumnIndex("server_path"))
        val clientType = cursor.getString(cursor.getColumnIndex("client_type"))
        val opType = cursor.getInt(cursor.getColumnIndex("op_type"))
        val fileCategory = cursor.getInt(cursor.getColumnIndex("file_category"))
        val opId = cursor.getString(cursor.getColumnIndex("op_id"))
        val fsid = cursor.getLong(cursor.getColumnIndex("fsid"))
        // Only the value 1 counts as collected; any other value shows the unselected star.
        val isCollection =
            cursor.getInt(cursor.getColumnIndex("file_is_collection")) == 1
        bindValues(
            opId, fileName, clientType, opType,
            fileCategory, mTime, cursor.position, isCollection
        )
        bindActions(serverPath, fileName, fsid, opId, isCollection)
    }

    private fun bindValues(
        opId: String, fileName: String, clientType: String,
        opType: Int, fileCategory: Int, mTime: Long,
        position: Int, isCollection: Boolean
    ) {
        mTitleView.text = WpFileUtils.removeSpecialSuffix(fileName)
        val clientName = RecentDisplay.getClientName(clientType)
        val opDescription = RecentDisplay.getOpDescription(opType, fileCategory)
        // The size view holds the client name followed by the operation description.
        mFileSizeView.text = clientName + opDescription
        val mtimeText = RecentDisplay.formatMtime(mTime)
        mServerMtimeView.text = mtimeText
        (adapter.getCloudFile(opId))?.let {
            // Reached only when the adapter has a cloud file for opId; otherwise the image from an
            // earlier bind stays.
            val directory = CloudFileContract.isDirectory(it.isDir)
            val mPictureUrl = BaseCloudFileHelper.getFilePreferPath(it.path, it.filename)
            val icon: Int = BaseCloudFileHelper.getFileIcon(
                mPictureUrl, directory,
                it.getFilePath(), it.getDirectoryType(),
                it.isSharedToMeDirectory() || it.isMySharedDirectory()
            )
            mIconView.setImageResource(icon)
        }
        val todayText: String = RecentDisplay.formatTodayText(mTime)
        // The adapter decides from the label and this row's position whether the day header is
        // shown.
        if (adapter.isTimeAtPosition(todayText, position)) {
            mTodayView.text = todayText
            mTodayLayout.visibility = View.VISIBLE
        } else {
            mTodayLayout.visibility = View.GONE
        }

        // 处理多选模式
        val choiceMode = adapter.choiceMode
        mCheckableLayout.setChoiceMode(choiceMode)
        // Only choice mode 2 restores the check state from the adapter's selected op ids; every
        // other mode shows the row unchecked.
        if (choiceMode == 2) {
            val selectedOpIds = adapter.selectedOpIds
            if (selectedOpIds.contains(opId)) {
                mCheckableLayout.setChecked(true)
            } else {
                mCheckableLayout.setChecked(false)
            }
        } else {
            mCheckableLayout.setChecked(false)
        }

        //设置收藏图标, 0：未收藏 1：已收藏
        mCollectButton.setImageResource(if (isCollection) R.drawable.ic_collect_select else R.drawable.ic_collect_unselect)
    }

    private fun bindActions(
        serverPath: String, fileName: String,
        fsid: Long, opId: String, isCollection: Boolean
    ) {
        val context = itemView.context
        // In choice mode 0 a tap opens the document and logs a usage event; in any other mode it
        // toggles selection.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (adapter.choiceMode == 0) {
                    RecentOperations.openDoc(adapter.getCloudFile(opId), context)
                    UBCStatistics.onEventStatistics(
                        "2056", "doc",
                        "clk", "", "", "Used"
                    )
                } else {
                    adapter.toggleSelect(mCheckableLayout, opId)
                }
            }
        })
        itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // 列表项长按事件默认选中
                adapter.toggleSelect(mCheckableLayout, opId)
                // Returning true consumes the long press, so no click follows it.
                return true
            }
        })
        mCheckButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The check button toggles selection in every mode, unlike a plain tap.
                adapter.toggleSelect(mCheckableLayout, opId)
            }
        })
        mCollectButton.setOnClickListener(object : View.OnClickListener {
            // The action depends on isCollection as read at the last bind.
            override fun onClick(v: View) {
                //添加、取消收藏
                if (isCollection) {
                    val fsidList = arrayListOf(fsid)
                    // A single fsid becomes a one-element JSON array, so 123 gives [123].
                    val fsidListJson = JSONArray(fsidList).toString()
                    // The receiver gets this holder and a new Handler on the click thread's
                    // looper.
                    FSCommonApiCaller.cancelCollection(
                        AppContext.getContext(),
                        CancelCollectionReceiver(this@DocumentViewHolder, Handler()), fsidListJson
                    )
                } else {
                    UBCStatistics.onEventStatistics(
                        "3193",
                        "doc",
                        "",
                        "",
                        "dochome_collect",
                        ""
                    )
                    // Adding takes the bare fsid, while cancelling takes the JSON array.
                    FSCommonApiCaller.addCollection(
                        AppContext.getContext(),
                        CollectionReceiver(this@DocumentViewHolder, Handler()), fsid
                    )
                }
            }
        })
    }
}
