/*
 * Adapts an ObjectCursor of MODEL rows to a RecyclerView and hands view types, holder creation and
 * binding to the swappable itemCardInflater, which ListLayoutConfig.applyTo replaces on each
 * layout change. For each bind, the cursor becomes a MODEL through createObject, and the model,
 * holder and cursor go to the inflater. Selection state (selectMode with selectedPositions), the
 * current directory and the click callbacks are public fields set from outside, and inflaters can
 * read them through the adapter they receive. When the data changes, the inflater is notified and
 * the directory's section index is cleared.
 */
package com.baidu.netdisk.filelist.view

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter

class FileListAdapter<MODEL>(cursor: ObjectCursor<MODEL>?) :
        RecyclerCursorAdapter<RecyclerView.ViewHolder>(cursor) {

    @Suppress("UNCHECKED_CAST", "PropertyName")
    var dataCursor: ObjectCursor<MODEL>? = cursor
        set(value) {
            field = value
        }

    /**
     * Starts as a placeholder that creates blank holders and reports view type 0 for every
     * position, so the adapter works before any layout is applied. The cast to MODEL is unchecked.
     */
    var itemCardInflater: IItemCardInflater<MODEL, *> = EmptyItemCardInflater() as IItemCardInflater<MODEL, *>

    var selectMode: Int = 0

    /**
     * Holds adapter positions. Whether a listed position counts as checked or unchecked depends on
     * selectMode, as read by isItemChecked.
     */
    var selectedPositions: Set<Int> = HashSet()

    var directory: FileListState<MODEL>? = null

    var filterKeys: List<String>? = null // 过滤key

    /** The paths of the folders whose list rows show the shared badge; null shows none. */
    var sharedBadgeNames: Set<String>? = null

    var onItemSelectedListener: ((Int, Int, MODEL) -> Unit)? = null // 选中模式时（多选模式），条目选中、取消选中时回调

    var onItemLongClickListener: ((Int, Int, MODEL) -> Unit)? = null // 长按条目回调

    var onItemClickListener: ((Int, Int, MODEL, Boolean) -> Unit)? = null // 点击条目回调

    val extras = HashMap<String, Any>() // 额外参数

    override fun getItemViewType(position: Int): Int {
        return itemCardInflater.getViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return itemCardInflater.createViewHolder(parent, viewType)
    }

    /**
     * Returns without binding when the holder is null or the cursor is not an ObjectCursor.
     * Otherwise the row is turned into a MODEL and passed on.
     */
    override fun bindCursorToViewHolder(holder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        if (holder == null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val dataCursor = cursor as? ObjectCursor<MODEL> ?: return
        @Suppress("UNCHECKED_CAST")
        val cardData = dataCursor.createObject() as MODEL
        bindItemCard(holder, cardData, dataCursor)
    }

    /**
     * The cast lets the inflater take any ViewHolder, so it relies on the holder having come from
     * the same inflater's createViewHolder.
     */
    private fun bindItemCard(holder: RecyclerView.ViewHolder, model: MODEL, cursor: ObjectCursor<MODEL>) {
        @Suppress("UNCHECKED_CAST")
        (itemCardInflater as IItemCardInflater<MODEL, RecyclerView.ViewHolder>)
                .bindViewHolder(this, holder, model, cursor)
    }

    fun getDirectoryCallback(): FileListSectionProvider<MODEL, *>? {
        return directory?.indexer
    }

    /**
     * The base class handles the change first, then the inflater is notified. After that, the
     * current directory's section index is cleared so it keeps nothing from the earlier data; this
     * step is skipped when no directory is set.
     */
    override fun onDataChanged() {
        super.onDataChanged()

        itemCardInflater.onDirectoryChanged(this)
        directory?.indexer?.clearIndex()
    }

    /**
     * Keeps dataCursor in step with the cursor given to the base class. A cursor that is not an
     * ObjectCursor leaves dataCursor null.
     */
    override fun swapCursor(newCursor: Cursor?): Cursor? {
        @Suppress("UNCHECKED_CAST")
        dataCursor = newCursor as? ObjectCursor<MODEL>
        return super.swapCursor(newCursor)
    }

    fun updateDirectory(directory: FileListState<MODEL>) {
        this.directory = directory
        this.notifyDataSetChanged() // todo: 内部使用 notifyItemRangeChanged
    }

    /**
     * Example: with selectMode 3 and selectedPositions {2}, position 5 is checked and position 2
     * is not. With selectMode 1 the same set gives the opposite answers, and any unlisted mode
     * reports unchecked.
     */
    fun isItemChecked(position: Int): Boolean {
        return when (selectMode) {
            0 -> false // 正常模式 不做选中处理
            1, 2 -> selectedPositions.contains(position) // 以集合中记录的 position 为选中
            3 -> !selectedPositions.contains(position) // 集合为反过来标记
            else -> false
        }
    }

    /**
     * Placeholder that binds nothing, has no decoration, reports span count 0 and maps every
     * position to view type 0.
     */
    private class EmptyItemCardInflater : IItemCardInflater<Any, EmptyViewHolder> {

        override fun onDirectoryChanged(adapter: FileListAdapter<Any>) {
        }

        override fun bindViewHolder(adapter: FileListAdapter<Any>, holder: EmptyViewHolder, model: Any,
                                    cursor: ObjectCursor<Any>) {
        }

        override fun getItemDecoration(): RecyclerView.ItemDecoration? {
            return null
        }

        override fun getSpanCount(): Int {
            return 0
        }

        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EmptyViewHolder()
        }

        override fun getViewType(position: Int): Int {
            return 0
        }
    }

    /**
     * Wraps an empty View built on BaseApplication.mContext when the holder is created.
     */
    private class EmptyViewHolder : RecyclerView.ViewHolder(View(BaseApplication.mContext))

}
