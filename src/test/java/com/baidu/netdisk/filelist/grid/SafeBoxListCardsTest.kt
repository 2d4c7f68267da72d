package com.baidu.netdisk.filelist.grid

import android.app.Activity
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.FileListRecyclerView
import com.baidu.netdisk.filelist.view.ListLayoutConfig
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.widget.layoutmanager.SafeGridLayoutManager
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The safe box list's two layouts, made as SafeBoxListLayoutFactory makes them (layout 0: a
 * SafeLinearLayoutManager with LinearItemCardInflater; layout 1: a two-column SafeGridLayoutManager
 * with GridCardInflater(2)) and applied to the list by ListLayoutConfig: each row shows the file's
 * name, its type icon and whether it is selected, and a tap reaches the adapter's listener.
 */
@RunWith(RobolectricTestRunner::class)
class SafeBoxListCardsTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private lateinit var list: FileListRecyclerView
    private lateinit var adapter: FileListAdapter<CloudFile>

    @Before
    fun showTheSafeBoxFiles() {
        app.onPrivacyAgreed()
        val rows = MatrixCursor(arrayOf("_id", "fid", "server_path", "file_name", "isdir", "file_size", "server_mtime"))
        rows.addRow(arrayOf<Any>(1, "1", "/docs", "docs", 1, 0L, 1_600_000_000L))
        rows.addRow(arrayOf<Any>(2, "2", "/a.pdf", "a.pdf", 0, 2048L, 1_600_000_000L))
        rows.addRow(arrayOf<Any>(3, "3", "/clip.mp4", "clip.mp4", 0, 4096L, 0L))
        adapter = FileListAdapter(ObjectCursor(rows, CloudFile.FACTORY))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        list = FileListRecyclerView(activity)
        list.adapter = adapter
        activity.setContentView(list)
    }

    @Test
    fun listRowsShowNameSizeIconAndSelection() {
        show(ListLayoutConfig(0, SafeLinearLayoutManager(app), LinearItemCardInflater()))
        assertEquals(listOf("docs", "a.pdf", "clip.mp4"), (0..2).map { linear(it).titleView.text.toString() })
        assertEquals("", linear(0).sizeView.text.toString())
        assertEquals(FileSizeUtils.formatFileSize(2048L), linear(1).sizeView.text.toString())
        assertEquals(listOf("yyyy-MM-dd  HH:mm".length, 0), listOf(linear(1).mtimeView.text.length, linear(2).mtimeView.text.length))
        assertTrue(linear(1).thumbView.drawable != null)
        assertEquals(View.VISIBLE, linear(1).actionButton.visibility)

        // Multiple choice: the row's check mark shows the choice and its select button hides.
        adapter.selectMode = 2
        adapter.selectedPositions = setOf(1)
        adapter.notifyDataSetChanged()
        layOut()
        assertEquals(listOf(false, true, false), (0..2).map { linear(it).checkableLayout.isChecked })
        assertEquals(View.GONE, linear(1).actionButton.visibility)
    }

    @Test
    fun gridCardsShowTypeIconSelectionAndTap() {
        show(ListLayoutConfig(1, SafeGridLayoutManager(app, 2), GridCardInflater(2)))
        assertEquals(listOf("docs", "a.pdf", "clip.mp4"), (0..2).map { grid(it).fileNameView.text.toString() })
        assertEquals(listOf(R.drawable.icon_filelist_grid_folder, R.drawable.icon_filelist_grid_pdf, R.drawable.icon_filelist_grid_video),
                (0..2).map { shadowOf(grid(it).iconView.drawable).createdFromResId })
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(grid(0).smallIconView.visibility, grid(1).smallIconView.visibility))
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { grid(it).playIcon.visibility })
        assertEquals(R.drawable.file_select_middle, shadowOf(grid(1).selectButton.drawable).createdFromResId)

        adapter.selectMode = 2
        adapter.selectedPositions = setOf(1)
        adapter.notifyDataSetChanged()
        layOut()
        assertEquals(R.drawable.flie_icon_selected, shadowOf(grid(1).selectButton.drawable).createdFromResId)
        assertEquals(R.drawable.file_icon_select_big, shadowOf(grid(0).selectButton.drawable).createdFromResId)
        assertFalse((grid(0).fileLayout.background as ColorDrawable).color == (grid(1).fileLayout.background as ColorDrawable).color)

        var tapped: Pair<Int, String>? = null
        adapter.onItemClickListener = { _, position, file, _ -> tapped = position to file.fileName }
        grid(2).rootView.performClick()
        assertEquals(2 to "clip.mp4", tapped)
    }

    private fun show(layout: ListLayoutConfig<CloudFile>) {
        layout.applyTo(list, adapter)
        layOut()
    }

    private fun layOut() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun holder(position: Int): RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(position)!!

    private fun linear(position: Int) = holder(position) as LinearViewHolder

    private fun grid(position: Int) = holder(position) as GridViewHolder
}
