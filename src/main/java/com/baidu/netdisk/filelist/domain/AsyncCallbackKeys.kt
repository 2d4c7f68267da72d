package com.baidu.netdisk.filelist.domain

/**
 * 异步回调KEY
 */
private const val ASYNC_CALLBACK_TAG = "AsyncUseCase_async_callback"
