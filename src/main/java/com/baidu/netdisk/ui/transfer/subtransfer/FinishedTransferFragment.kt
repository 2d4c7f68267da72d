/*
 * Lists finished transfer tasks for one source folder, lets the user open subfolders and files,
 * and supports selecting and deleting items. A stack of folder paths drives navigation: its top is
 * built into the query URI, so pushing or popping a path and restarting loader 1 reloads the list
 * for that folder. Loader results come back through onLoadFinished, which toggles the empty view
 * and swaps the cursor into the adapter. Edit mode is entered through showEditView and left
 * through showNormalView, which resets check mode and the selection; the title bar's cancel and
 * select-all callbacks feed the same path. The root path must be pushed before the loader starts,
 * since every URI is built by peeking the stack.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.component.transfer.caller.AudioFacade
import com.baidu.netdisk.component.transfer.caller.AudioPlayCaller
import com.baidu.netdisk.component.transfer.caller.ImageApiCaller
import com.baidu.netdisk.component.transfer.caller.VideoPlaybackCaller
import com.baidu.netdisk.config.AppConfig3
import com.baidu.netdisk.db.DatabaseCursorLoader
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.ui.transfer.TransferListFragment
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.util.Stack

@Tag("FinishedTransferFragment")
class FinishedTransferFragment : BaseFragment(), LoaderManager.LoaderCallbacks<Cursor>,
    ITitleBarSelectedModeListener {
    private var recycleView: PullWidgetRecyclerView? = null
    private var emptyView: EmptyView? = null
    /**
     * Null until bindView runs with an activity attached; every adapter call here is null-safe, so
     * without an activity clicks, selection and cursor swaps do nothing.
     */
    internal var finishedTransferAdapter: FinishedTransferAdapter? = null
    private var isEditMode = false
    private var editToolsBox // 工具框
            : LinearLayout? = null
    /**
     * Read from the "source_dir_path" argument; it seeds the root stack entry and is the selection
     * argument that limits which directory rows the loader returns.
     */
    private var sourceDirPath: String? = null

    /**
     * True when at least one item is unselected or the list is empty, false when every item is
     * selected or there is no adapter; e.g. 3 of 5 selected gives true, 5 of 5 gives false. The
     * value is passed to adapter.selectAll on the select-all click.
     */
    private val isSelectAll: Boolean
        get() = finishedTransferAdapter?.let { adapter ->
            adapter.selectedTasks.size != adapter.getItemCount() || adapter.getItemCount() == 0
        } ?: false

    private var editToolsDeleteBtn: Button? = null

    /**
     * Each entry is a folder path ending in PATH_CONNECTOR, or null when the source path was null;
     * the bottom entry is the root pushed in onCreateView and the top is the folder on screen.
     */
    private val parentPathStack = Stack<String?>()

    private var titleBar: CommonTitleBar? = null

    private val parentPath: String?
        get() = parentPathStack.peek()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView: View = inflater.inflate(R.layout.fragment_sub_transfer, null)
        bindView(rootView)
        sourceDirPath = arguments?.getString("source_dir_path")
        // The connector is appended so this root entry has the same form canFinish compares
        // against and folder entries pushed on click use.
        parentPathStack.push(sourceDirPath?.let { it + FileUtils2.PATH_CONNECTOR })
        activity?.let {
            // Loader id 1 is the same id that folder clicks and canFinish restart, so all reloads
            // go through onCreateLoader with the current stack top.
            LoaderManager.getInstance(it).initLoader(1, null, this)
        }
        return rootView
    }

    private fun bindView(rootView: View) {
        emptyView = rootView.findViewById(R.id.empty_view)
        editToolsBox = rootView.findViewById(R.id.edit_tools_box)
        editToolsDeleteBtn = rootView.findViewById(R.id.edit_tools_delete_btn)
        recycleView = rootView.findViewById(R.id.download_task_list_view)

        // The title bar is only found when the activity is a BaseActivity; otherwise it stays null
        // and every title-bar update here is skipped.
        titleBar = (activity as? BaseActivity)?.getTitleBar()
        titleBar?.setSelectedModeListener(this@FinishedTransferFragment)

        activity?.let { activity ->
            recycleView?.layoutManager = LinearLayoutManager(activity)
            val adapter = FinishedTransferAdapter(activity)
            // The delete button and the long-click listener get the same adapter instance and this
            // fragment, so they act on the selection shown in the list.
            editToolsDeleteBtn?.setOnClickListener(DeleteClickListener(adapter, activity, this@FinishedTransferFragment))
            adapter.onItemLongClickListener = SelectModeLongClickListener(adapter, activity, this@FinishedTransferFragment)
            finishedTransferAdapter = adapter
            // Must run after the field is assigned, because initAdapter reads
            // finishedTransferAdapter rather than the local adapter.
            initAdapter(activity)
            recycleView?.adapter = finishedTransferAdapter
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter(activity : FragmentActivity) {
        // In check mode a click toggles the row's selection; otherwise the row is handled by the
        // first matching case, in order: directory, image, video or transmitter type "3", playable
        // music, then any other file.
        finishedTransferAdapter?.let { adapter ->
            adapter.onItemClickListener = { holder ->
                if (adapter.checkMode) {
                    // 勾选和取消勾选
                    if (adapter.selectedTasks.containsKey(holder.remoteUrl)) {
                        // Selection is keyed by remoteUrl, so rows sharing a remoteUrl toggle as
                        // one entry.
                        adapter.selectedTasks.remove(holder.remoteUrl)
                    } else {
                        adapter.selectedTasks.put(
                            holder.remoteUrl,
                            SubTransferFile(
                                holder.taskId,
                                holder.isDir,
                                holder.sourceDirPath,
                                holder.remoteUrl,
                                holder.localUrl
                            )
                        )
                    }
                    // Updates the delete button state and the title count, then redraws all rows
                    // so check marks follow the map.
                    onSelectCountChange(adapter.selectedTasks.size)
                    showTitleSelectedNum()
                    adapter.notifyDataSetChanged()
                } else {
                    d("holder:" + holder)
                    if (holder.isDir) {
                        // 重新加载数据
                        parentPathStack.push(holder.remoteUrl?.let { it + FileUtils2.PATH_CONNECTOR })
                        // Pushing first matters: onCreateLoader builds its URI from the new stack
                        // top, so the restarted loader queries the opened folder.
                        LoaderManager.getInstance(activity).restartLoader(1, null, this)
                    } else if (FileType.isImage(holder.localUrl)) {
                        val projection: Array<String?>? = arrayOf(
                            "local_url",
                            "transmitter_type",
                            "remote_url"
                        )
                        // The preview queries the current folder's URI with the same "_id DESC"
                        // order as the list; the row position, or 0 when absent, is passed as the
                        // index to start from.
                        val uri = getFinishedTaskUri(AccountUtils.getInstance().bduss)
                        val index = holder.position ?: 0
                        val sortOrder = "_id DESC"

                        val imagePagerActivity2TaskImage = ImageApiCaller.getImagePagerActivity2TaskImage()
                        val loaderParams = PreviewBeanLoaderParams(
                            uri,
                            projection, sortOrder, index, imagePagerActivity2TaskImage
                        )
                        loaderParams.fromPage = "transfer_list"
                        ImageApiCaller.openImagePreviewActivity(activity, loaderParams)
                    } else if (FileType.isVideo(holder.localUrl) || "3" == holder.transmitterType) {
                        // Media type 0 takes the video branch of playMediaFile and 1 takes the
                        // audio branch.
                        playMediaFile(
                            0,
                            holder.localUrl,
                            holder.remoteUrl,
                            holder.transmitterType
                        )
                    } else if (FileType.isCanPlayMusic(holder.localUrl)) {
                        playMediaFile(
                            1,
                            holder.localUrl,
                            holder.remoteUrl,
                            holder.transmitterType
                        )
                    } else {
                        TransferListFragment.openFileWithoutPlugin(
                            activity,
                            holder.localUrl,
                            holder.remoteUrl
                        )
                    }
                }
            }
        }

    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val taskUri: Uri? = getFinishedTaskUri(AccountUtils.getInstance().bduss)
        // Directory rows are kept only when their source_dir_path equals this fragment's source
        // path, while all non-directory rows pass; which folder is listed comes from the URI.
        val sourcePath: Array<String?>? = arrayOf(sourceDirPath)
        d("onCreateLoader=>uri=" + taskUri + ", sort=_id DESC")
        return DatabaseCursorLoader(
            activity, taskUri, null,
            "((isdir=1 AND source_dir_path=?) OR isdir=0)", sourcePath,
            "_id DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        d("onLoadFinished =>" + data?.count)
        // A null cursor and a cursor with zero rows both show the empty view.
        refreshView((data?.count ?: 0) == 0)
        refreshAdapter(data)
    }

    /**
     * MD 没有数据显示的界面
     * @param isEmpty
     */
    private fun refreshView(isEmpty: Boolean) {
        if (isEmpty) {

            emptyView?.visibility = View.VISIBLE
            recycleView?.visibility = View.GONE
        } else {

            emptyView?.visibility = View.GONE
            recycleView?.visibility = View.VISIBLE
        }
    }

    private fun refreshAdapter(data: Cursor?) {
        finishedTransferAdapter?.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Drops the cursor when the loader resets so the adapter holds no cursor the loader is
        // releasing.
        finishedTransferAdapter?.swapCursor(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears both listeners when the view goes away; they capture the fragment and its
        // activity.
        finishedTransferAdapter?.run {
            finishedTransferAdapter?.onItemClickListener = null
            finishedTransferAdapter?.onItemLongClickListener = null
        }
    }

    /**
     * 对返回键进行处理
     */
    fun canFinish(): Boolean {

        // Returns true when the top of the stack equals the activity's source path plus the
        // connector, or when only the root entry is left. Leaving edit mode, or stepping up a
        // folder, consumes the back press instead.
        var isRoot = false
        // A back press in edit mode only leaves edit mode and never pops the folder stack.
        if (isEditMode) {
            showNormalView()
            return false
        } else {
            // If the activity is not a FinishedTransferActivity, isRoot stays false until only the
            // root entry is left, so each back press pops and reloads up to the root folder.
            val sourcePath = (activity as? FinishedTransferActivity)?.sourceDirPath
            sourcePath?.let {
                // E.g. with an activity source path "/a", a stack top of "/a" plus the connector
                // means the user is back at the activity's root folder.
                isRoot = sourcePath + FileUtils2.PATH_CONNECTOR == parentPathStack.peek()
            }

            isRoot = isRoot || parentPathStack.size <= 1
            // The empty check keeps pop from running on an empty stack; when not at the root, one
            // folder is popped and the list reloads for the parent.
            if (!isRoot && !parentPathStack.empty()) {
                parentPathStack.pop()
                activity?.let {
                    LoaderManager.getInstance(it).restartLoader(1, null, this)
                }
            }
            return isRoot
        }
    }

    /**
     * 进入编辑(显示工具框样式)
     */
    fun showEditView() {
        // The flag is read by canFinish so the next back press leaves edit mode; the floating
        // audio view is hidden here and shown again in showNormalView.
        isEditMode = true
        editToolsBox?.let {
            it.visibility = View.VISIBLE
            it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.bottom_bar_show))
        }
        titleBar?.enterEditMode()
        showTitleSelectedNum()
        AudioFacade.setAudioCircleViewManagerAudioCircleVisible(false)
        AudioFacade.hideAudioCircleViewManagerAudio()
    }

    /**
     * 退出编辑工具框
     */
    fun showNormalView() {
        isEditMode = false
        editToolsBox?.visibility = View.GONE
        titleBar?.exitEditMode()
        // Turns off check mode and disables the delete button before the selection map is cleared.
        setAllItemUnchecked()
        finishedTransferAdapter?.selectedTasks?.let {
            it.clear()
        }
        AudioFacade.setAudioCircleViewManagerAudioCircleVisible(true)
        AudioFacade.showAudioCircleViewManagerAudio()
    }

    /**
     * 选择任务数量改变
     *
     * @param count
     */
    fun onSelectCountChange(count: Int) {
        // Delete is enabled only while at least one task is selected.
        editToolsDeleteBtn?.setEnabled(count > 0)
    }

    private fun setAllItemUnchecked() {
        finishedTransferAdapter?.let { adapter ->
                adapter.checkMode = false
            adapter.notifyDataSetChanged()
        }
        onSelectCountChange(0)
    }

    /**
     * 播放媒体文件
     * @param mediaType
     * @param localUrl
     * @param remoteUrl
     */
    private fun playMediaFile(
        mediaType: Int,
        localUrl: String?,
        remoteUrl: String?,
        transferType: String?
    ) {
        // Audio queries the current folder filtered by music suffixes on local_url; the video
        // branch filters by video suffixes or transmitter_type=3, matching the click dispatch.
        if (mediaType == 1) {
            val where: String = FileType.getFileSelection(
                "local_url", FileType.MUSIC_SUFFIX
            )
            d("mediaType=" + mediaType + ", localUrl = " + localUrl + ", remoteUrl=" + remoteUrl + ", transferType=" + transferType + ", where = " + where)
            AudioPlayCaller.openTransmitAudio(
                getContext(),
                mediaType,
                getFinishedTaskUri(AccountUtils.getInstance().bduss),
                getTaskProjection(),
                where,
                null,
                "_id DESC",
                remoteUrl, localUrl, transferType, getSourceType(), getTransferSourceType(), object :
                    IVideoPluginInstallCallbacker {
                    // When the player plugin install starts or succeeds, the local file is opened
                    // without the plugin.
                    override fun onInstallStart() {
                        TransferListFragment.openFileWithoutPlugin(activity, localUrl)
                    }

                    override fun onInstallSuccess() {
                        TransferListFragment.openFileWithoutPlugin(activity, localUrl)
                    }

                    override fun onInstallFailure() {
                        // On install failure the page key is saved, then the player is opened
                        // again with no where filter and this same callback object, so another
                        // failure repeats this step.
                        AppConfig3.getPrefs().put("key_from_page_to_enter_video_play", "FinishedTransferFragment")
                        AudioPlayCaller.openTransmitAudio(
                            getContext(),
                            mediaType,
                            getFinishedTaskUri(AccountUtils.getInstance().bduss),
                            getTaskProjection(),
                            null,
                            null,
                            "_id DESC",
                            remoteUrl,
                            localUrl,
                            transferType,
                            getSourceType(),
                            getTransferSourceType(),
                            this
                        )
                    }
                })
        } else {
            var where: String = FileType.getFileSelection(
                "local_url", FileType.VIDEO_SUFFIX
            )
            where = "(" + where + ") OR (transmitter_type=3)"
            d("mediaType=" + mediaType + ", localUrl = " + localUrl + ", remoteUrl=" + remoteUrl + ", transferType=" + transferType + ", where = " + where)
            VideoPlaybackCaller.openTransmitVideo(
                getContext(),
                mediaType,
                getFinishedTaskUri(AccountUtils.getInstance().bduss),
                getTaskProjection(),
                where,
                null,
                "_id DESC",
                remoteUrl, localUrl, transferType, getSourceType(), getTransferSourceType(), object :
                    IVideoPluginInstallCallbacker {
                    override fun onInstallStart() {
                        TransferListFragment.openFileWithoutPlugin(activity, localUrl)
                    }

                    override fun onInstallSuccess() {
                        TransferListFragment.openFileWithoutPlugin(activity, localUrl)
                    }

                    override fun onInstallFailure() {
                        AppConfig3.getPrefs().put("key_from_page_to_enter_video_play", "FinishedTransferFragment")
                        VideoPlaybackCaller.openTransmitVideo(
                            getContext(),
                            mediaType, getFinishedTaskUri(AccountUtils.getInstance().bduss), getTaskProjection(), null,
                            null, "_id DESC", remoteUrl, localUrl, transferType,
                            getSourceType(),
                            getTransferSourceType(), this
                        )
                    }
                })
        }
    }

    private fun getTaskProjection(): Array<String?>? {
        return TransferContract.Tasks.CommonQuery.PROJECTION
    }

    private fun getFinishedTaskUri(bduss: String?): Uri? {
        // Every query here (list, image preview, audio and video players) uses this URI, so they
        // all follow the folder on top of the stack.
        return TransferContract.SubfinishedTasks.buildSubfinishedUri(bduss, parentPathStack.peek())
    }

    override fun onCancelClick() {
        showNormalView()
    }

    /**
     * Passes isSelectAll so a select-all click with every item already selected hands false to the
     * adapter.
     */
    override fun onSelectAllClick() {
        finishedTransferAdapter?.selectAll(isSelectAll)
        showTitleSelectedNum()
    }

    /**
     * 标题栏显示选中文件总数目
     */
    private fun showTitleSelectedNum() {
        finishedTransferAdapter?.let {
            var selectNum = it.selectedTasks.size
            var totalNum = it.getItemCount()
            // E.g. 2 selected out of 7 rows gives updateSelectedCount(2, 7).
            titleBar?.updateSelectedCount(selectNum, totalNum)
        }
    }

    /**
     * Fixed value passed as the source type to both players.
     */
    private fun getSourceType(): Int {
        return 2
    }

    /**
     * Fixed value passed as the transfer source type to both players.
     */
    private fun getTransferSourceType(): Int {
        return 1
    }
}
