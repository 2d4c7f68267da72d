/*
 * Exposes a CloudFile list as LiveData fed by a throttled cursor loader that runs in the caller's
 * Fragment LoaderManager. observeList builds the loader callbacks and starts the loader under the
 * id found in loadParams. Each finished cursor is pushed into the returned LiveData, and the
 * LiveData is cleared when the loader resets. The query combines the bundle's projection,
 * selection and selection args with the list state's sort key and the converter's order. An
 * optional thumbnail-URL callback is registered when the loader is created and unregistered when
 * it resets.
 */
package com.baidu.netdisk.filelist.repository

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.IThumbUrlGetable
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.db.cursor.ObjectCursorLoader
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.data.IFileListRepository
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.sort.converter.SortConverter
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * @Description: 匹配CloudFile的通用完整列表实现
 */
@Tag("CloudFileListRepository")
class CloudFileListRepository : IFileListRepository<CloudFile> {

    override fun observeList(
        lifecycleOwner: LifecycleOwner,
        listDirectory: FileListState<CloudFile>,
        thumbUrlGetable: IThumbUrlGetable?,
        sqlConverter: SortConverter
    ): LiveData<ObjectCursor<CloudFile>?> {
        // This LiveData is returned in every case; when no loader starts, it never receives a
        // value.
        val liveData = MutableLiveData<ObjectCursor<CloudFile>?>()

        // Only a Fragment can host the LoaderManager used below, so any other owner gets a
        // LiveData that stays empty.
        if(lifecycleOwner !is Fragment) return liveData

        // A missing loader id also leaves the returned LiveData with no loader behind it.
        val loaderId = listDirectory.loadParams["com.baidu.netdisk.EXTRA_LOADER_ID"] as Int?
        if(loaderId != null) {
            val loadCallbacks = object : LoaderManager.LoaderCallbacks<ObjectCursor<CloudFile>> {
                override fun onCreateLoader(
                    id: Int,
                    args: Bundle?
                ): Loader<ObjectCursor<CloudFile>> {
                    val projection = args?.getStringArray("com.baidu.netdisk.EXTRA_PROJECTION")
                    // The cursor's sortKey is ANDed onto the bundle's selection, so "a=1" and
                    // "b>2" become "a=1 AND b>2".
                    val selection = appendSelection(args?.getString("com.baidu.netdisk.EXTRA_SELECTION"), listDirectory.cursor?.sortKey)
                    val selectionArgs = args?.getStringArray("com.baidu.netdisk.EXTRA_SELECTION_ARGS")
                    val orderBy = sqlConverter.getOrderBy()

                    "uri:${listDirectory.uri}".d()
                    "projection:${Gson().toJson(projection)}".d()
                    "selection:${selection}".d()
                    "selectionArgs:${selectionArgs}".d()
                    "sort:${orderBy}".d()

                    val loader = ObjectCursorLoader(
                        BaseApplication.mContext,
                        listDirectory.uri,
                        projection,
                        selection, selectionArgs, orderBy,
                        CloudFile.FACTORY)
                    // Content changes that arrive within 400 ms are merged into one reload.
                    loader.setUpdateThrottle(400L)//延时更新，一段时间内多次回调会优化成一次

                    if(thumbUrlGetable != null) {
                        // The callback is registered for each created loader and unregistered in
                        // onLoaderReset, so the pair follows the loader's lifetime.
                        ImageLoader.getInstance().getThumbUrlCacheable().registerCallback(thumbUrlGetable)
                    }

                    return loader
                }

                override fun onLoadFinished(
                    loader: Loader<ObjectCursor<CloudFile>>,
                    data: ObjectCursor<CloudFile>?
                ) {
                    //更新设置表示已经升级了数据库
                    if(!AppConfig4.getInstance().getBoolean("key_cloud_file_database_upgraded", false)) {
                        // The flag is set only once: after the first finished load it stays true,
                        // and asyncCommit persists it without blocking.
                        AppConfig4.getInstance().putBoolean("key_cloud_file_database_upgraded", true)
                        AppConfig4.getInstance().asyncCommit()
                    }

                    val id = loader.id
                    // This is equivalent to loader.id == loaderId, so results from any other
                    // loader id are ignored.
                    if (!(loaderId == null || id != loaderId)) {
                        NetdiskLog.log("filelist","104000","DirectoryListRepository: Load finished: ${listDirectory.model.filename} has ${data?.count ?: 0} items")

                        // Setting value directly relies on LoaderManager delivering callbacks on
                        // the main thread.
                        liveData.value = data
                    }
                }

                override fun onLoaderReset(loader: Loader<ObjectCursor<CloudFile>>) {
                    val id = loader.id
                    if (!(loaderId == null || id != loaderId)) {
                        // Observers receive null so they stop using the cursor that belonged to
                        // the reset loader.
                        liveData.value = null
                        NetdiskLog.log("filelist","104000","CloudFileListRepository: Loader reset: ${listDirectory.model.filename}")

                        if(thumbUrlGetable != null) {
                            ImageLoader.getInstance().getThumbUrlCacheable()?.unregisterCallback(thumbUrlGetable)
                        }
                    }
                }
            }

            //不支持detach
            if(!lifecycleOwner.isDetached) {
                val loaderManager = LoaderManager.getInstance(lifecycleOwner)
                // initLoader reuses an existing loader with the same id and redelivers its last
                // result instead of calling onCreateLoader again; loadParams becomes the args
                // Bundle read there.
                loaderManager.initLoader(loaderId, listDirectory.loadParams, loadCallbacks)
            }
        }

        return liveData
    }

    /**
     * Returns selection unchanged when sortKey is null or empty, sortKey alone when selection is
     * null or empty, and otherwise both joined with AND. No parentheses are added, so a selection
     * that contains OR groups differently after the join.
     */
    private fun appendSelection(selection: String?, sortKey: String?): String? {
        var newSelection = selection
        if (!TextUtils.isEmpty(sortKey)) {
            newSelection = if (TextUtils.isEmpty(newSelection)) {
                sortKey
            } else {
                newSelection + " AND " + sortKey
            }
        }
        return newSelection
    }

    interface ILoaderManagerFacade
}
