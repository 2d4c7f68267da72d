/*
 * Wraps NetdiskAlbumOperation so view models can read and change album import data for the
 * signed-in account. Each method reads uid and bduss from AccountUtils and builds an Evidence from
 * them. It then passes that Evidence, with any arguments, to one operation call and returns that
 * call's LiveData unchanged. No state is kept between calls, so each call uses the account as it
 * is at that moment.
 */
package com.baidu.netdisk.cloudimage.operation.viewmodel.repository

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.operation.NetdiskAlbumOperation
import com.baidu.netdisk.cloudimage.operation.model.CommunityTag
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse
import com.torsavio.kotlin.service.Result

/**
 * CloudImageRepository
 * 相册管理操作仓库，主要用于管理ViewModel对数据的增删改查操作。
 */
class CloudImageRepository(private val manager: NetdiskAlbumOperation) {


    /**
     * Returns null, not an empty LiveData, when uid or bduss is null or empty, so callers must
     * null-check before observing. The same rule holds in every method here.
     */
    fun queryHasImportedAlbum(): LiveData<Result<Boolean>>? {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid, bduss)
        return manager.isYiKeUser(evidence)
    }

    fun queryHasImportedYiKe(): LiveData<Result<Boolean>>? {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid, bduss)
        return manager.isCloudImageNewUser(evidence)
    }

    /**
     * Calls refresh and returns nothing, so without credentials it does nothing, and a caller
     * cannot tell that case from a refresh.
     */
    fun syncImportState() {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return
        }
        val evidence = Evidence(uid, bduss)
        manager.refresh(evidence)
    }

    /**
     * The status flag goes to getAlbumTipType, and its Int result is passed through as it is.
     */
    fun updateImportSwitch(status: Boolean): LiveData<Result<Int>>? {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid, bduss)
        return manager.getAlbumTipType(evidence, status)
    }

    fun queryImportedStatus(): LiveData<Result<Boolean>>? {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid, bduss)
        return manager.clearCache(evidence)
    }

    /**
     * fsIds are passed on as given; an empty array is not checked here and reaches importImages.
     */
    fun importFiles(fsIds: LongArray): LiveData<Result<ImportResultResponse>>? {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid, bduss)
        return manager.importImages(evidence, fsIds)
    }

    /**
     * cursor is passed straight to fetchCommunityTags; this class stores no paging state, so the
     * caller must keep it.
     */
    fun fetchCommunityTags(cursor: String): LiveData<Result<List<CommunityTag>>>? {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(uid, bduss)
        return manager.fetchCommunityTags(evidence, cursor)
    }
}
