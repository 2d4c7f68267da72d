/*
 * Contract for list data: observeList gives a LiveData of ObjectCursor rows for a FileListState.
 * It is tied to owner, takes an optional thumbnail url getter and a SortConverter.
 */
package com.baidu.netdisk.filelist.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.baidu.netdisk.db.cursor.IThumbUrlGetable
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.sort.converter.SortConverter

interface IFileListRepository<MODEL> {
    fun observeList(
        owner: LifecycleOwner,
        state: FileListState<MODEL>,
        thumbUrlGetable: IThumbUrlGetable?,
        sortConverter: SortConverter,
    ): LiveData<ObjectCursor<MODEL>?>
}
