/*
 * Shows the device's image buckets in a RecyclerView and relays a tapped bucket to whoever sets
 * itemCLick. newInstance stores the preselected bucket id in the arguments, and onCreate reads it
 * back. onViewCreated wires the list and the adapter's click relay. When initLoader is called, a
 * BucketCursorLoader is started. onLoadFinished toggles the empty view, swaps the cursor into the
 * adapter and marks the preselected bucket. itemCLick must be set by the host before a tap for
 * that tap to be forwarded.
 */
package com.baidu.netdisk.ui.localfile.upload

import android.database.MatrixCursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.localfile.basecursorloader.BucketCursorLoader
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment

/**
 * Must match the key used in newInstance, since onCreate reads the id back with it.
 */
private const val ARG_BUCKET_ID = "param1"

class LocalPhotoAlbumFragment : LocalFileBaseFragment(), LoaderManager.LoaderCallbacks<MatrixCursor> {
    private val TAG: String = "LocalPhotoAlbumFragment"
    private var bucketId: String? = null

    /**
     * Set by the host fragment; until it is set, taps are dropped by the isInitialized guard in
     * initView.
     */
    lateinit var itemCLick: (bucketId: String, bucketName: String) -> Unit

    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val selectLocalAlbumAdapter by lazy {
        SelectLocalAlbumAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bucketId = it.getString(ARG_BUCKET_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_local_photo_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.choose_recycleview).apply {
            layoutManager = linearLayoutManager
            adapter = selectLocalAlbumAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // The adapter's callback forwards only when the host has initialised itemCLick, so an
        // early tap is silently ignored rather than throwing UninitializedPropertyAccessException.
        selectLocalAlbumAdapter.itemCLick = { bucketId, bucketName ->
            if (this::itemCLick.isInitialized) {
                itemCLick.invoke(bucketId, bucketName)
            }
        }
    }

    override fun initLoader(loaderId: Int, args: Bundle?) {
        // The passed args are discarded and null is given instead; a loader already registered
        // under the same id is reused rather than recreated.
        loaderManager.initLoader(loaderId, null, this)
    }

    /**
     * Every id gets a fresh BucketCursorLoader (the image buckets) with no arguments.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<MatrixCursor> {
        return BucketCursorLoader(context)
    }

    override fun onLoadFinished(loader: Loader<MatrixCursor>, data: MatrixCursor?) {
        if (data == null) {
            showEmptyView()
            return
        }
        // A cursor with zero rows shows the empty view but is still swapped in below, so the
        // adapter never keeps stale rows.
        if (data.count <= 0) {
            showEmptyView()
        } else {
            mEmptyView.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.choose_recycleview).visibility = View.VISIBLE
        }
        // The cursor is swapped before the selection is set, so setSelectedBucketId is applied
        // against the new rows.
        selectLocalAlbumAdapter.swapCursor(data)
        // 保证进入页面选中正确的bucketId
        selectLocalAlbumAdapter.setSelectedBucketId(bucketId)
    }

    override fun onLoaderReset(loader: Loader<MatrixCursor>) {

    }

    companion object {
        /**
         * 使用 bucketId 构造照片选择相册界面
         * @param bucketId 相册bucket id
         * @return 对应相册
         */
        @JvmStatic
        fun newInstance(bucketId: String?) =
            LocalPhotoAlbumFragment().apply {
                // A null bucketId is stored as is, and onCreate then leaves bucketId null.
                arguments = Bundle().apply {
                    putString(ARG_BUCKET_ID, bucketId)
                }
            }
    }
}
